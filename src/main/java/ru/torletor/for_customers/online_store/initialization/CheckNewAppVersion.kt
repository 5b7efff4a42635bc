package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Action

/**
 * Checks whether a newer app version is required or offered.
 */
class CheckNewAppVersion : Action()
