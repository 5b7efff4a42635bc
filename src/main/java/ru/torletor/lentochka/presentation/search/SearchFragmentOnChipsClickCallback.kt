/*
 * Applies a chip picked in the selection dialog to one goods item, then asks the search screen to
 * redraw.
 */
package ru.torletor.lentochka.presentation.search

import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.entity.pojo.GoodsItem

/**
 * Обработчик выбора чипа для товара в поиске
 */
class SearchFragmentOnChipsClickCallback(
    private val item: GoodsItem,
    private val chips: List<Chip>,
    private val fragment: SearchFragment
) : ChipSelectionDialogFragment.ChipSelectionCallback {

    override fun onItemClick(position: Int) {
        // The position indexes chips directly, so a position outside the list throws
        // IndexOutOfBoundsException.
        item.chipsPerItem = chips[position].chipCount
        fragment.refreshDataSets()
    }
}
