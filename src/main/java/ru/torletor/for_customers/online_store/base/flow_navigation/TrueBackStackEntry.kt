package ru.torletor.for_customers.online_store.base.flow_navigation

/**
 * Элемент стека навигации.
 *
 * Хранит идентификатор вкладки в BottomNavigationBar.
 */
abstract class TrueBackStackEntry {
    /**
     * Each subclass supplies this; it is the BottomNavigationBar tab id this entry sits under.
     */
    abstract val tabId: Int
}
