package ru.torletor.for_customers.online_store.initialization

import android.content.Intent
import ru.brivitor.flow_architecture.Action

/**
 * Starts the initialization of a launch with the intent of the launching activity (push extras, deep link data).
 */
class StartInitialization(val intent: Intent) : Action()
