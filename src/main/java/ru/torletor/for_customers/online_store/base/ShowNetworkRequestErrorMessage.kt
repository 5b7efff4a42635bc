package ru.torletor.for_customers.online_store.base

import ru.brivitor.flow_architecture.Action

/**
 * Shows the message of a failed network request on the screen.
 */
class ShowNetworkRequestErrorMessage(val message: String) : Action()
