package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action
import ru.lorrator.network.backend.entities.DeepLink

/**
 * Opens the goods search for the deep link.
 */
class NavigateToSearch(val deepLink: DeepLink) : Action()
