/*
 * Binds one cart goods item to a list row. The init block fills view fields inherited from
 * BaseGoodsViewHolder. bind then runs the base bindViews before it writes the name, total price,
 * per-unit price, old-price divider and a chips badge. The counter button reports quantity changes
 * back through onAddGood with the row position, and it rewrites the total price text in place. Any
 * view found by id may be missing from a layout, so each one is null-checked before use.
 */
package ru.lorrator.cart.presentation

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import ru.lorrator.cart.R
import ru.lorrator.core.adapter.goods.BaseGoodsViewHolder
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.utils.getTotalPrice
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.GoodCounterButton
import ru.lorrator.core.view.compose.ChipsLabel
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils

class CartGoodsViewHolder(itemView: View, analytics: Analytics) :
    BaseGoodsViewHolder(itemView, analytics) {

    /**
     * This is set in init rather than at its declaration, and stays null when the layout has no
     * counter view.
     */
    var cartGoodCounterButton: GoodCounterButton? = null

    val priceForUnit: TextView? = itemView.findViewById(R.id.priceForUnit)
    val priceForUnitContainer: LinearLayout? = itemView.findViewById(R.id.priceForUnitContainer)
    val unit: TextView? = itemView.findViewById(R.id.unit)
    val priceDivider: TextView? = itemView.findViewById(R.id.priceDivider)
    var appliedChips: ComposeView? = itemView.findViewById(R.id.appliedChips)

    /**
     * These assignments must run before any bind call, because bind and setButtonAddToCart read
     * these fields.
     */
    init {
        frameRoot = itemView.findViewById(R.id.item)
        textName = itemView.findViewById(R.id.textName)
        textPrice = itemView.findViewById(R.id.textPrice)
        imageIcon = itemView.findViewById(R.id.imageIcon)
        textIconText = itemView.findViewById(R.id.textIconText)
        textPriceOld = itemView.findViewById(R.id.textPriceOld)
        cartGoodCounterButton = itemView.findViewById(R.id.cartGoodCounterButton)
        itemView.findViewById<ComposeView>(R.id.composeAddToCartButton)
        buttonCreatePreorder = itemView.findViewById(R.id.buttonCreatePreorder)
        buttonAddToFavorite = itemView.findViewById(R.id.buttonAddToFavorite)
        textQuantity = itemView.findViewById(R.id.textQuantity)
    }

    fun bind(item: GoodsItem, position: Int) {
        // The total is computed from the item as passed in, before bindViews runs.
        val totalPriceString = item.getTotalPrice()
        val oldPriceDouble = item.oldPrice
        // Base setup runs first, so the writes below replace anything it put into the same views.
        bindViews(item, position)

        priceForUnit?.text = AppUtils.getPrice(item.price, "")
        // With minUnitName "kg" this reads "/kg" next to the per-unit price.
        unit?.text = "/${item.minUnitName}"
        // The old price is set only when it is positive. A zero or negative oldPrice leaves
        // textPriceOld as the base binding left it.
        if (textPriceOld != null && oldPriceDouble > 0) {
            setTextPriceOld(item)
        }
        textName?.visible()
        textName?.text = item.Name
        textPrice?.text = totalPriceString
        if (priceForUnitContainer != null) {
            if (priceDivider != null) {
                // The divider shows only when there is an old price. For example, 120.0 shows it
                // and 0.0 hides it.
                if (item.oldPrice > 0.0) {
                    priceDivider!!.visible()
                } else {
                    priceDivider!!.gone()
                }
            }
            priceForUnitContainer.visible()
        }
        // With chips 3, the icon text is hidden and a badge reading "3" is composed. With 0 or
        // less, the badge is hidden and textIconText is left unchanged.
        if (item.chips > 0) {
            textIconText?.gone()
            appliedChips?.visible()
            appliedChips?.setContent {
                LentaTheme {
                    ChipsLabel(label = item.chips.toString())
                }
            }
        } else {
            appliedChips?.gone()
        }
    }

    override fun setButtonAddToCart(item: GoodsItem, position: Int) {
        cartGoodCounterButton?.apply {
            setOnAddGoodToCardListener(object :
                GoodCounterButton.OnAddGoodToCardListener {
                // The count change is forwarded with only the position captured when the listener
                // was set, and null for every other argument.
                override fun onAddGoodToCard(count: Int, oldCount: Int, goodsItem: GoodsItem) {
                    onAddGood(
                        count,
                        oldCount,
                        goodsItem,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        position,
                        null
                    )
                }

                override fun onTotalPriceChanged(goodsItem: GoodsItem) {
                    textPrice?.text = goodsItem.getTotalPrice()
                }
            })

            // This uses bindingAdapterPosition, which can differ from the captured position if the
            // list has shifted since binding.
            setGood(item, bindingAdapterPosition, false) { }
        }
    }
}
