package ru.torletor.for_customers.online_store.deep_link_destination

import ru.brivitor.flow_architecture.Action

/**
 * Disables the held deep link once its navigation is done, so it is not handled again.
 */
class DisableDeepLink : Action()
