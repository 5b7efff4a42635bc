package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Action

/**
 * Shows the start screen while the application features are updated.
 */
class NavigateToApplicationFeatures : Action()
