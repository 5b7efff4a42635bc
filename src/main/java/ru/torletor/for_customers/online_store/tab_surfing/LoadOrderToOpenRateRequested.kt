package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event
import ru.lorrator.network.backend.entities.DeepLink

/**
 * A deep link asks to rate the order its last path segment names.
 */
class LoadOrderToOpenRateRequested(val deepLink: DeepLink) : Event()
