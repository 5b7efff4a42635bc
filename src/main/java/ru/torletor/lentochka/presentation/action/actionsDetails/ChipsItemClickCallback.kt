/*
 * Applies the chip chosen in the selection dialog to one goods item, then refreshes the fragment's
 * goods list.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.entity.pojo.GoodsItem

internal class ChipsItemClickCallback(
  private val item: GoodsItem,
  private val chips: List<Chip>,
  private val fragment: ActionDetailsFragment) : ChipSelectionDialogFragment.ChipSelectionCallback {
  override fun onItemClick(index: Int) {
    // An index outside chips throws IndexOutOfBoundsException.
    item.chipsPerItem = chips.get(index).chipCount
    // When goodsAdapter is null nothing is redrawn, but the item keeps its new count.
    fragment.goodsAdapter?.swapDataWithRange()
  }
}
