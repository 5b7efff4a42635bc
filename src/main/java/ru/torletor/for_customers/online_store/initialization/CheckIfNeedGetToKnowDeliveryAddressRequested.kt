package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Event

/**
 * Initialization is done; the delivery address is to be checked.
 */
class CheckIfNeedGetToKnowDeliveryAddressRequested : Event()
