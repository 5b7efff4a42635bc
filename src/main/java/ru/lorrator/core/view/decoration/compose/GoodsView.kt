/*
 * Builds a goods screen as a Scaffold with a header on top, a sort and filter bottom bar below,
 * and the caller's content in between. The item's fields are split into a HeaderItem and a
 * BottomBarItem. Every header and bottom bar action is forwarded to the single GoodsViewListeners
 * passed in, so the caller handles all screen events in one place.
 */
package ru.lorrator.core.view.decoration.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.lorrator.core.view.compose.bottomBar.BottomBarItem
import ru.lorrator.core.view.compose.bottomBar.BottomBarView
import ru.lorrator.core.view.compose.header.HeaderItem
import ru.lorrator.core.view.compose.header.HeaderView
import ru.lorrator.core.view.compose.header.HeaderViewListeners

@Composable
fun GoodsView(
    item: GoodsViewItem,
    viewListeners: GoodsViewListeners,
    content: @Composable () -> Unit,
) {
    val headerViewListeners = object : HeaderViewListeners {

        override fun onBackClickListener() {
            viewListeners.onBackPressedListener()
        }

        // The header reports both picking and resetting a category through this one callback. The
        // reset flag decides which GoodsViewListeners method receives the category.
        override fun onCategorySelectListener(selectedCategory: String, reset: Boolean) {
            if (reset) {
                viewListeners.onResetCategoriesListener(selectedCategory)
            } else {
                viewListeners.onCategorySelectListener(selectedCategory)
            }
        }

        override fun onSearchClickListener() {
            viewListeners.onSearchClickListener()
        }
    }

    val headerItem = HeaderItem(
        title = item.headerTitle,
        categories = item.categories,
        selectedCategoryIndex = item.selectedCategoryIndex,
        filterIsSelected = item.filterIsSelected,
        propertyIsEmpty = item.propertyIsEmpty,
        isShowSearchIcon = item.isShowSearchIcon,
    )

    Scaffold(
        topBar = { HeaderView(item = headerItem, viewListeners = headerViewListeners) },
        bottomBar = {
            BottomBarView(
                item = BottomBarItem(
                    item.sortingStateId,
                    !item.propertyIsEmpty,
                    item.numberOfSelectedFilters
                ),
                listeners = GoodsViewBottomBarListeners(viewListeners)
            )
        }
    ) {
        // Only the Scaffold's bottom inset is applied, which keeps content above the bottom bar.
        // The top inset from the header is not added by this Box.
        Box(Modifier.padding(bottom = it.calculateBottomPadding())) {
            // Content GoodsView
            content()
        }
    }
}
