package ru.torletor.for_customers.online_store.tab_surfing

import androidx.annotation.IdRes
import ru.zenvano.android.utkonoid.R

/**
 * The tabs of the tab host, each with the id of its bottom navigation item.
 */
enum class Tabs(@IdRes val tabId: Int) {
    HOME(R.id.action_main),
    CATALOG(R.id.action_catalog),
    CART(R.id.action_cart),
    PROFILE(R.id.action_profile);

    companion object {
        /**
         * The tab of a bottom navigation item id; an unknown id gives the home tab.
         */
        fun fromInt(@IdRes tabId: Int): Tabs = values().firstOrNull { it.tabId == tabId } ?: HOME
    }
}
