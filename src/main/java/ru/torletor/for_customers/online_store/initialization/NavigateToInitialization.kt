package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Action

/**
 * Goes on to the initialization of the launch.
 */
class NavigateToInitialization : Action()
