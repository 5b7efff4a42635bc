package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action
import ru.lorrator.network.backend.entities.DeepLink

/**
 * Opens the FAQ page of the deep link.
 */
class NavigateToFaq(val deepLink: DeepLink) : Action()
