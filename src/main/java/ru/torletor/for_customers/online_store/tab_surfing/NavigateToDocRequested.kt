package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event
import ru.lorrator.network.backend.entities.DeepLink

/**
 * A deep link asks for the document of the deep link.
 */
class NavigateToDocRequested(val deepLink: DeepLink) : Event()
