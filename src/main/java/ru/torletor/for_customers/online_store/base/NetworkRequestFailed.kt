package ru.torletor.for_customers.online_store.base

import ru.brivitor.flow_architecture.Event

/**
 * A network request of a performer failed; the flow shows its message.
 */
class NetworkRequestFailed(val message: String) : Event()
