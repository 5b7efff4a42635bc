package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Event

/**
 * The user has not chosen a delivery address yet.
 */
class NeedGetToKnowDeliveryAddress : Event()
