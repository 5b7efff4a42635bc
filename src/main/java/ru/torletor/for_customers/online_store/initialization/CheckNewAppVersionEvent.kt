package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_architecture.Event

/**
 * The application features are updated; the app version may be checked.
 */
class CheckNewAppVersionEvent : Event()
