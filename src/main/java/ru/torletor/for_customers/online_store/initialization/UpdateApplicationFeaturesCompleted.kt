package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Event

/**
 * Features and version check are done; initialization may go on.
 */
class UpdateApplicationFeaturesCompleted : Event()
