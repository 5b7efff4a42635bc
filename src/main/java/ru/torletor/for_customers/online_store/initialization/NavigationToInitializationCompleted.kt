/*
 * Event that carries the launch intent from the fragment into StartInitialization.
 */
package ru.torletor.for_customers.online_store.initialization

import android.content.Intent
import ru.brivitor.flow_architecture.Event

class NavigationToInitializationCompleted(
    val intent: Intent
) : Event()
