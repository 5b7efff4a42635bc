/*
 * Callback contract for the adult-confirmation dialog; only the negative click has a default empty
 * body.
 */
package ru.lorrator.core.dialog

import androidx.fragment.app.DialogFragment
import ru.lorrator.entity.pojo.GoodsItem

interface AreYouAdultDialogListener {
    fun onAreYouAdultDialogPositiveClick(dialog: DialogFragment, item: GoodsItem?)
    fun onAreYouAdultDialogNegativeClick(dialog: DialogFragment) {}
}
