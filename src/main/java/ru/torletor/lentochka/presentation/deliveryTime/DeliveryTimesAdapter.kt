/*
 * Shows delivery intervals as a selectable list, each row with its time title, its price and an
 * optional notice about the next price tier. The adapter keeps one selected interval. Taps and
 * setInterval replace it and redraw every row, and bind highlights the row whose Id matches.
 * Tapped intervals go to the onClick callback, while list changes are diffed by Id.
 */
package ru.torletor.lentochka.presentation.deliveryTime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.lorrator.core.databinding.DeliveryTimeListItemBinding
import ru.lorrator.core.utils.deliveryTitleWithTime
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.zenvano.android.utkonoid.R

class DeliveryTimesAdapter(val onClick: (DeliveryInterval) -> Unit) :
    ListAdapter<DeliveryInterval, DeliveryTimesAdapter.DeliveryTimeViewHolder>(
        DeliveryTimeDiffUtilCallback()
    ) {

    /**
     * Compared by Id when binding, so a matching interval stays highlighted even if it is another
     * instance.
     */
    var selectedInterval: DeliveryInterval? = null

    fun setInterval(interval: DeliveryInterval) {
        selectedInterval = interval
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryTimeViewHolder =
        DeliveryTimeViewHolder(
            DeliveryTimeListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: DeliveryTimeViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class DeliveryTimeViewHolder(val binding: DeliveryTimeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(timeRange: DeliveryInterval) {
            val interval = currentList[adapterPosition]
            binding.deliveryTimeRange.text = interval.deliveryTitleWithTime(
                itemView.context
            )
            binding.selection.isSelected = timeRange.Id == selectedInterval?.Id
            itemView.findViewById<TextView>(R.id.deliveryPrice)!!.text =
                deliveryPrice(interval.price, itemView.context)
            itemView.findViewById<TextView>(R.id.deliveryPriceNotice)!!.apply {
                // With no NextPrice the notice is hidden and cleared, so a recycled view keeps no
                // old text. Otherwise BasketTotalForNextPrice must also be non-null, or !! throws.
                if (interval.NextPrice == null) {
                    visibility = View.GONE
                    text = ""
                } else {
                    visibility = View.VISIBLE
                    text = deliveryPriceNotice(
                        interval.BasketTotalForNextPrice!!.toDouble(),
                        interval.NextPrice!!.toDouble(),
                        context
                    )
                }
            }
            // A tap records the selection, reports it to onClick, then redraws all rows so only
            // the tapped one shows as selected.
            itemView.setOnClickListener {
                selectedInterval = interval
                onClick(selectedInterval!!)
                notifyDataSetChanged()
            }
        }
    }

    fun deliveryPrice(deliveryPrice: Double, context: Context): String {
        // Any positive price is shown truncated to whole units, e.g. 149.9 becomes 149. Zero or a
        // negative price shows the free-delivery string.
        return if (deliveryPrice > 0) {
            context.getString(R.string.delivery_price, deliveryPrice.toInt())
        } else context.getString(R.string.free_delivery)
    }

    fun deliveryPriceNotice(
        total: Double,
        untilFreeDelivery: Double,
        context: Context
    ): String {
        // A positive next price yields a notice with that price and the basket total, both
        // truncated. Otherwise the free variant shows the total only.
        return if (untilFreeDelivery > 0.0)
            context.getString(
                R.string.delivery_next_price,
                untilFreeDelivery.toInt(),
                total.toInt()
            )
        else
            context.getString(
                R.string.delivery_next_price_free,
                total.toInt()
            )
    }

    class DeliveryTimeDiffUtilCallback : DiffUtil.ItemCallback<DeliveryInterval>() {
        override fun areItemsTheSame(
            oldItem: DeliveryInterval,
            newItem: DeliveryInterval
        ): Boolean = oldItem.Id == newItem.Id

        /**
         * Contents are compared by Id alone, the same test as item identity.
         */
        override fun areContentsTheSame(
            oldItem: DeliveryInterval,
            newItem: DeliveryInterval
        ): Boolean = oldItem.Id == newItem.Id
    }
}
