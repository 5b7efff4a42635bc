/*
 * Forwards the bottom bar's sort and filter clicks unchanged to the matching GoodsViewListeners
 * callbacks, so GoodsView can give BottomBarView one listener object.
 */
package ru.lorrator.core.view.decoration.compose

import ru.lorrator.core.view.compose.bottomBar.BottomBarListeners

class GoodsViewBottomBarListeners(
    private val viewListeners: GoodsViewListeners
) : BottomBarListeners {

    override fun onSortClickListener() {
        viewListeners.onSortClickListener()
    }

    override fun onFilterClickListener() {
        viewListeners.onFilterClickListener()
    }
}
