package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event

/**
 * The user asked for the catalog tab.
 */
class SwitchingToCatalogTabRequested : Event()
