package ru.torletor.for_customers.online_store.initialization

import ru.brivitor.flow_navigation.action.NavigateForwardAtFragmentLevel
import ru.torletor.for_customers.online_store.base.BaseFlow
import ru.torletor.lentochka.presentation.map.MapFragment

/**
 * Opens the first-launch delivery address screen in place of the start screen. The map screen has
 * no flow of its own, so the action waits for none.
 */
class NavigateToCheckDeliveryAddress : NavigateForwardAtFragmentLevel(MapFragment::class.java, BaseFlow::class.java) {
    override var clearHistory = true
}
