/*
 * Wires deep-link handling into a flow: NavigationFromDeepLinkRequested becomes a
 * NavigateFromDeepLink action with the same link, and NavigationFromDeepLinkCompleted becomes
 * DisableDeepLink.
 */
package ru.torletor.for_customers.online_store.deep_link_destination

import ru.brivitor.flow_architecture.Flow

/**
 * Интерфейс для реализации диплинков
 */
interface DeepLinkDestinationFlow {
    fun start() {
        // Implementers must also be a Flow, or this cast throws. Each call adds two more
        // listeners, so calling start twice makes every event act twice.
        with(this as Flow) {
            onEvents.add {
                if (it is NavigationFromDeepLinkRequested) {
                    performAction(NavigateFromDeepLink(it.deepLink))
                }
            }
            onEvents.add {
                if (it is NavigationFromDeepLinkCompleted) {
                    performAction(DisableDeepLink())
                }
            }
        }
    }
}
