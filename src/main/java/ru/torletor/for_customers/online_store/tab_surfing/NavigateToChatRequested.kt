package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event

/**
 * The support chat is to be opened.
 */
class NavigateToChatRequested : Event()
