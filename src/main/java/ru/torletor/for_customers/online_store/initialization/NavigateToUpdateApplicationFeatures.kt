package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Event

/**
 * The start screen is shown; the application features may be updated.
 */
class NavigateToUpdateApplicationFeatures : Event()
