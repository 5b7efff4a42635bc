package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event
import ru.lorrator.network.backend.entities.DeepLink

/**
 * A deep link asks for the landing page of the deep link.
 */
class NavigateToLandingRequested(val deepLink: DeepLink) : Event()
