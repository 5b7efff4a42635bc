package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Action

/**
 * Updates the remote application features.
 */
class UpdateApplicationFeatures : Action()
