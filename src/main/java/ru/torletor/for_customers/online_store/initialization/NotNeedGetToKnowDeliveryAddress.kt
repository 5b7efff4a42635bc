package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Event

/**
 * The user has chosen a delivery address already.
 */
class NotNeedGetToKnowDeliveryAddress : Event()
