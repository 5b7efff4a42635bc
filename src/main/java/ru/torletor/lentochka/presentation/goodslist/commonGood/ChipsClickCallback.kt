/*
 * Handles a pick in the chip selection dialog. It copies the chosen chip's count onto one goods
 * item, then asks the fragment to redraw its items.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.entity.pojo.GoodsItem

class ChipsClickCallback(
    private val item: GoodsItem,
    private val chips: List<Chip>,
    private val fragment: CommonGoodListFragment
) : ChipSelectionDialogFragment.ChipSelectionCallback {

    override fun onItemClick(position: Int) {
        // position must index into chips, or the lookup throws.
        item.chipsPerItem = chips[position].chipCount
        fragment.updateItems()
    }
}
