package ru.torletor.for_customers.online_store.deep_link_destination

import ru.brivitor.flow_architecture.Event
import ru.lorrator.network.backend.entities.DeepLink

/**
 * Событие для активации навигации из диплинка
 */
class NavigationFromDeepLinkRequested(val deepLink: DeepLink): Event()
