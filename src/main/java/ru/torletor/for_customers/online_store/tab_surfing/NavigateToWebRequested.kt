/*
 * Carries a DeepLink as an Event, matching NavigateToWeb's Action payload.
 */
package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event
import ru.lorrator.network.backend.entities.DeepLink

class NavigateToWebRequested(val deepLink: DeepLink) : Event()
