package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action
import ru.lorrator.network.backend.entities.DeepLink

/**
 * Opens the app store page of the app.
 */
class NavigateToStore(val deepLink: DeepLink) : Action()
