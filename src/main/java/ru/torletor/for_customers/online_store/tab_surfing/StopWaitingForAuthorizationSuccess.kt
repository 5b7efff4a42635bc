package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action

/**
 * The user refused to authorize: the profile tab is no longer to be opened after it.
 */
class StopWaitingForAuthorizationSuccess : Action()
