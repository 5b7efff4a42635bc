/*
 * Lists the actions an order can offer, each with a string resource title and a color resource.
 */
package ru.torletor.lentochka.presentation.orderlist

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ru.zenvano.android.utkonoid.R

/**
 * Color defaults to styleLightActive; only CANCEL_EDIT and CANCEL override it with
 * accentTextColor.
 */
enum class OrderAction(@StringRes val title: Int, @ColorRes val color: Int = R.color.styleLightActive) {
    EDIT(R.string.change),
    CANCEL_EDIT(R.string.edit_order_cancel_with_break, R.color.accentTextColor),
    REPEAT(R.string.repeat_order),
    RATE(R.string.rate),
    CANCEL(R.string.button_cancel, R.color.accentTextColor)
}
