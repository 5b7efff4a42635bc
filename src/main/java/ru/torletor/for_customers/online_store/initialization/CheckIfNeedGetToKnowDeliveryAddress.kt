package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Action

/**
 * Checks whether the user has passed the delivery address selection.
 */
class CheckIfNeedGetToKnowDeliveryAddress : Action()
