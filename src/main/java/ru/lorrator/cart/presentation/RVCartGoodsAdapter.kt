/*
 * Lays out cart goods in a grid or a list on top of the shared goods adapter base. fillRvItems
 * maps each goods entry to a row and pads the last grid row with empty entries. createHolder picks
 * a layout by modeView and view type. bindHolder binds real rows to their goods item, and every
 * row, empty or not, asks the base to load more.
 */
package ru.lorrator.cart.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lorrator.cart.R
import ru.lorrator.core.adapter.goods.BaseGoodsAdapter
import ru.lorrator.core.adapter.goods.EmptyGoodsViewHolder
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.RVItem
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.entity.pojo.GoodsItem

class RVCartGoodsAdapter(
    goods: MutableList<GoodsItem>,
    listener: GoodsMiniCardListener,
    spanCount: Int,
    private val analytics: Analytics
) : BaseGoodsAdapter(goods, listener, spanCount) {

    override fun fillRvItems() {
        rvItems.clear()
        for (i in items.indices) {
            // Stores the goods index i, which bindHolder later reads back as posInSource to find
            // the item.
            rvItems.add(RVItem(1, i))
        }
        // spanCount must be non-zero, since the modulo would throw on zero. For 5 goods and
        // spanCount 2, 5 % 2 is 1, so addCount is 1 and the list grows to 6 rows; 6 goods need no
        // padding.
        if (rvItems.size % spanCount != 0) {
            val addCount = spanCount - rvItems.size % spanCount
            for (i in 0 until addCount) {
                //Добавляем пустые элементы, чтобы последняя строка плитки была полностью заполнена
                rvItems.add(RVItem(0, 0))
            }
        }
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (getItemViewType(pos) == 0) {
            this.loadMoreItems(pos)
        } else {
            val goodsViewHolder: CartGoodsViewHolder = holder as CartGoodsViewHolder
            // Keeps this holder out of RecyclerView's recycled pool once bound, so rows scrolled
            // back into view get new holders instead of reused ones.
            goodsViewHolder.setIsRecyclable(false)
            val posInSource: Int = rvItems.get(pos).posInSource
            goodsViewHolder.bind(items.get(posInSource), pos)
            loadMoreItems(pos)
        }
    }

    override fun createHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            if (modeView == 0) {
                val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_good_grid_tablet_empty, viewGroup, false)
                return EmptyGoodsViewHolder(view)
            } else {
                // In list mode, padding rows still get a full cart holder, which bindHolder leaves
                // unbound.
                return cartGoodsViewHolder(viewGroup)
            }
        } else {
            return cartGoodsViewHolder(viewGroup)
        }
    }

    fun cartGoodsViewHolder(parent: ViewGroup): CartGoodsViewHolder {
        val view: View = if (modeView == 0) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_good_cart_grid_tablet, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_good_cart_list, parent, false)
        }
        val goodsViewHolder = CartGoodsViewHolder(view, analytics)
        goodsViewHolder.setGoodsMiniCardListener(listener)
        // Copied at creation, so a later change to sourceAddToCart reaches only holders created
        // afterwards.
        goodsViewHolder.sourceAddToCart = sourceAddToCart
        return goodsViewHolder
    }
}
