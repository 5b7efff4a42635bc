package ru.torletor.for_customers.online_store.deep_link_destination

import ru.brivitor.flow_architecture.Action
import ru.lorrator.network.backend.entities.DeepLink

/**
 * Активация навигации из диплинка в конкретное место
 */
class NavigateFromDeepLink(val deepLink: DeepLink): Action()
