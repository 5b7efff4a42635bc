/*
 * Lists the items of one order, showing the replacement for any item that has one, and passes
 * clicks, favourite toggles and end-of-list events to an OrderItemAdapterListener. The items are
 * copied from the order once, at construction. Each bind looks up the matching GoodsItem on the
 * order by id and hands both to OrderItemViewHolder.bind, which draws the image, chips, price,
 * quantity and the replacement block. The Picasso instance is set in onCreateViewHolder, so images
 * can only load once a holder has been created. Row clicks go through onItemClick, which sends
 * adult goods to a separate callback while adulthood is unconfirmed.
 */
package ru.torletor.lentochka.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.compose.ChipsLabel
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.Order.OrderItem
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.ItemOrderItemListOrderHistoryBinding

class OrderItemAdapter(
    private val order: Order,
    private val listener: OrderItemAdapterListener?
) : RecyclerView.Adapter<OrderItemAdapter.OrderItemViewHolder>() {

    var imageLoader: Picasso? = null
    /**
     * Filled once from order.OrderItemList in init. Items added to or removed from that list later
     * are not seen here.
     */
    private val orderItems: MutableList<OrderItem> = mutableListOf()

    init {
        orderItems.clear()
        orderItems.addAll(order.OrderItemList)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OrderItemViewHolder {
        imageLoader = Picasso.get()
        return OrderItemViewHolder(
            ItemOrderItemListOrderHistoryBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val item =
            orderItems[position] // Этот OrderItem всегда ссылается на товар, независимо от того, замена это или нет

        // With a replacement, the replacement becomes the displayed item and the original stays as
        // the source for the replacement block. Without one, both roles get the same item.
        val replacementItem = if (item.replacementItem != null) item!!.replacementItem else item

        if (replacementItem != null) {
            // The goods are looked up by the displayed item's Id, so for a replaced position they
            // belong to the replacement.
            holder.bind(
                order.getGoodsItemById(replacementItem.Id),
                replacementItem,
                item,
                position
            )
        }
    }

    override fun getItemCount(): Int {
        return orderItems.size
    }

    fun onItemClick(item: OrderItem, goodsItem: GoodsItem?, triggerPosition: Int) {
        // No goods means no callback at all. Adult goods go to the details callback until
        // adulthood is confirmed.
        if (goodsItem != null) {
            if (goodsItem.isAdultGood() && !AppUtils.isConfirmedAdult()) {
                listener?.onAdulthoodUnconfirmedViewDetails(goodsItem, triggerPosition)
            } else {
                listener?.onOrderItemClick(item, triggerPosition)
            }
        }
    }

    fun setButtonAddToFavorite(
        orderItemDTO: ItemOrderItemListOrderHistoryBinding,
        goodsItem: GoodsItem?
    ) {
        // Переключение иконки "В избранное"
        if (goodsItem == null) return

        val button = orderItemDTO.buttonAddToFavorite

        button.setImageResource(
            when (goodsItem.FavoriteCategoryId > 0) {
                true -> R.drawable.ic_bold_fav_new_active
                else -> R.drawable.ic_bold_fav_new
            }
        )

        button.setOnClickListener {
            // Before the listener runs, the icon flips to the opposite of the current
            // FavoriteCategoryId state. goodsItem is not changed here, so a second tap shows the
            // same flipped icon until the row is bound again.
            button.setImageResource(
                when (goodsItem.FavoriteCategoryId > 0) {
                    true -> R.drawable.ic_bold_fav_new
                    else -> R.drawable.ic_bold_fav_new_active
                }
            )
            listener?.onOrderItemFavoriteClick(goodsItem)
        }
    }

    fun getQuantity(item: OrderItem?): String {
        val quantity = item!!.Quantity
        val quantityRepresentation = item.baseUnit().representation
        // Precision is 0 for "шт.". Otherwise it is 1 when the hundredths digit is zero and 2 when
        // it is not. Example: 1.5 gives 150 % 10 == 0, so "1,5"; 1.25 gives 125 % 10 == 5, so
        // "1,25". The Russian locale supplies the comma.
        val precision = when {
            quantityRepresentation == "шт." -> 0
            (quantity * 100).toInt() % 10 == 0 -> 1 //10.0 шт.
            else -> 2 //11.1 шт. //11.11 шт.
        }
        // Builds the pattern "%1$.Nf %2$s": the quantity with N decimals, a space, then the unit
        // representation.
        return String.format(Locale("ru"), "%" + "1" + "\$" + "." + precision + "f %2" + "\$s", quantity, quantityRepresentation)
    }

    inner class OrderItemViewHolder(val binding: ItemOrderItemListOrderHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GoodsItem?, orderItem: OrderItem, sourceOrderItem: OrderItem, position: Int) {

            // item - это GoodsItem-товар,
            // sourceOrderItem - OrderItem, от которого получаем информацию о ЗАМЕНАХ, который нужно ОТРИСОВЫВАТЬ в списке
            //orderItem - настоящий OrderItem, который нужно вставлять в onItemClick,
            // чтобы не сломать список с ЗАМЕНАХ при переходе на детальную карточку.

            if (item == null) {
                // Cancelling stops a pending load on a recycled view from replacing the
                // placeholder later.
                imageLoader?.cancelRequest(binding.imageIcon)
                binding.imageIcon.setImageResource(R.drawable.placeholder_good_photo)
            }

            item?.let {
                if (item.isAdultGood() && !AppUtils.isConfirmedAdult()) {
                    // Unconfirmed adult goods get the ic_over_eighteen drawable, and their photo
                    // is not loaded.
                    binding.imageIcon.setImageResource(R.drawable.ic_over_eighteen)
                } else {
                    imageLoader?.let { loader ->
                        val resource = item.getImageUrl(GoodsItem.ImageSize.SIZE_200)
                        loader.load(resource)
                            ?.placeholder(R.drawable.placeholder_good_photo)
                            ?.into(binding.imageIcon)
                    }
                }
            }

            // Zero chips hides the label. Otherwise the label is disabled when the quantity is
            // exactly 0.0.
            if (orderItem.chips == 0) {
                gone(binding.chipsView)
            } else {
                visible(binding.chipsView)
                binding.chipsView.setContent {
                    ChipsLabel(label = orderItem.chips.toString(), enabled = orderItem.Quantity != 0.0)
                }
            }

            binding.textName.text = orderItem.Name
            // PositionValue is rounded half-up to two decimals before it is formatted as a price.
            binding.textPrice.text =
                AppUtils.getPrice(
                    BigDecimal(orderItem.PositionValue)
                        .setScale(2, RoundingMode.HALF_UP).toDouble(),
                    ""
                )
            binding.textQuantity.text = "за ${getQuantity(orderItem)}"

            // The row itself opens the displayed item, while the replacement name and quantity
            // open the source item. All of them pass the displayed item's goods and the same
            // position.
            binding.root.setOnClickListener {
                this@OrderItemAdapter.onItemClick(orderItem, item, position)
            }
            binding.replacementName.setOnClickListener {
                this@OrderItemAdapter.onItemClick(sourceOrderItem, item, position)
            }
            binding.replacementQuantity.setOnClickListener {
                this@OrderItemAdapter.onItemClick(sourceOrderItem, item, position)
            }
            // Returning true consumes the long press.
            binding.root.setOnLongClickListener {
                listener?.onOrderItemLongClick(orderItem)
                true
            }

            setButtonAddToFavorite(binding, item)

            // Binding the last row asks the listener for more goods. This fires again each time
            // that row is rebound.
            if (position >= itemCount - 1) {
                listener?.onOrderItemLoadNextGoods()
            }

            if (sourceOrderItem.replacementItem != null) {
                visible(binding.replacementGroup)
                binding.replacementName.text = sourceOrderItem.Name
                // The quantity line appears only for a positive quantity. Otherwise its text is
                // cleared so a recycled row does not keep the old value.
                if (sourceOrderItem.Quantity > 0) {
                    binding.replacementQuantity.text = "Количество: ${getQuantity(sourceOrderItem)}"
                    visible(binding.replacementQuantity)
                } else {
                    binding.replacementQuantity.text = ""
                    gone(binding.replacementQuantity)
                }
            } else {
                gone(binding.replacementGroup)
            }
        }
    }

    interface OrderItemAdapterListener {
        fun onAdulthoodUnconfirmedViewDetails(goodsItem: GoodsItem, triggerPosition: Int)
        fun onOrderItemClick(orderItem: OrderItem, triggerPosition: Int)
        fun onOrderItemFavoriteClick(goodsItem: GoodsItem)
        fun onOrderItemLoadNextGoods()
        /**
         * The empty default lets listeners ignore long presses.
         */
        fun onOrderItemLongClick(item: OrderItem) {}
    }
}
