/*
 * Handles a pick in the chip selection dialog: it stores the chosen chip's count on the goods
 * item, then asks the fragment to refresh its data.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.entity.pojo.GoodsItem

class ChipsClickCallback(
    private val item: GoodsItem, 
    private val chips: List<Chip>, 
    private val fragment: GoodsFragment
) : ChipSelectionDialogFragment.ChipSelectionCallback {
    override fun onItemClick(which: Int) {
        // which indexes into chips, so an index outside the list throws.
        item.chipsPerItem = chips[which].chipCount
        fragment.refreshDataSets()
    }
}
