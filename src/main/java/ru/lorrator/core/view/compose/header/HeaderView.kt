/*
 * Composes a header with a toolbar on top and a horizontal bar of category chips beneath it. Back
 * and search clicks on the toolbar go straight to the caller's HeaderViewListeners. Category taps
 * travel from the chip bar through an adapter listener to those same listeners.
 */
package ru.lorrator.core.view.compose.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.lorrator.core.view.compose.ToolbarWithMenu

@Composable
fun HeaderView(
    item: HeaderItem,
    viewListeners: HeaderViewListeners
) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar's leading parameters keep their default values
        ToolbarWithMenu(
            title = item.title,
            isShowSearchIcon = item.isShowSearchIcon,
            onBackClick = {
                viewListeners.onBackClickListener()
            },
            onSearchClick = {
                viewListeners.onSearchClickListener()
            }
        )

        val categories = mutableListOf<Category>()


        // Only the entry whose index equals selectedCategoryIndex is marked selected, so an index
        // outside the list, such as -1, leaves every chip unselected; for example, ["A","B"] with
        // index 1 gives A unselected and B selected.
        item.categories.forEachIndexed{ index, cat ->
            categories.add(Category(cat, index == item.selectedCategoryIndex))
        }

        // PropertyBarItem takes an ArrayList, so the built list is copied into one.
        PropertyBarView(
            PropertyBarItem(
                item.filterIsSelected,
                item.propertyIsEmpty,
                ArrayList(categories)
            ),
            object : PropertyBarListeners {
                // The status passed on is the chip's flag at composition time, that is, its state
                // before the tap.
                override fun onCategoryClickListener(selectedCategory: String, selectStatus: Boolean) {
                    viewListeners.onCategorySelectListener(selectedCategory, selectStatus)
                }
            }
        )
    }
}
