/*
 * Shows a mixed list of payment rows (headers, saved cards, an add-card row, payment categories
 * and a no-cards row) in a RecyclerView. Each subtype gets its own layout and holder. Rows arrive
 * through ListAdapter's submitList and are diffed by id. The chosen payment is kept apart in
 * selectedPaymentType, and the card and category holders read it at bind time to mark the selected
 * row. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on every type constant.
 */
package ru.torletor.lentochka.presentation.payment_methods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ru.torletor.lentochka.utils.cardIcon
import ru.torletor.lentochka.utils.isGooglePay
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.zenvano.android.utkonoid.R

class PaymentTypesAdapter : ListAdapter<PaymentTypeItem, ViewHolder>(PaymentItemDiffUtil()) {

    companion object {
        /**
         * getItemViewType and onCreateViewHolder must use the same constants, and any other value
         * makes onCreateViewHolder throw.
         */
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_CARD = 2
        private const val VIEW_TYPE_ADD_CARD = 3
        private const val VIEW_TYPE_CATEGORY = 4
        private const val VIEW_TYPE_NO_CARDS = 5
    }

    /**
     * Stays null until setSelectedPaymentType is called, so until then no card or category shows
     * as selected.
     */
    private var selectedPaymentType: PaymentTypeData? = null

    fun setSelectedPaymentType(selectedPaymentPaymentTypeCategory: PaymentTypeData) {
        selectedPaymentType = selectedPaymentPaymentTypeCategory
        // The selection is not part of the list items, so DiffUtil sees no change, and a full
        // rebind is needed for the holders to re-read selectedPaymentType.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so this compiles only while the checks cover every subclass of
        // the sealed PaymentTypeItem.
        return when (currentList[position]) {
            is Header -> VIEW_TYPE_HEADER
            is Card -> VIEW_TYPE_CARD
            is AddCard -> VIEW_TYPE_ADD_CARD
            is PaymentTypeCategory -> VIEW_TYPE_CATEGORY
            is NoCards -> VIEW_TYPE_NO_CARDS
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = layoutInflater.inflate(
                    R.layout.payment_header,
                    viewGroup, false
                )
                HeaderViewHolder(view)
            }
            VIEW_TYPE_CARD -> {
                val view = layoutInflater.inflate(
                    R.layout.payment_card_item,
                    viewGroup, false
                )
                CardViewHolder(view)
            }
            VIEW_TYPE_ADD_CARD -> {
                val view = layoutInflater.inflate(
                    R.layout.payment_card_add_item,
                    viewGroup, false
                )
                AddCreditCardViewHolder(view)
            }
            VIEW_TYPE_CATEGORY -> {
                val view = layoutInflater.inflate(
                    R.layout.item_select_payment_type,
                    viewGroup, false
                )
                CategoryViewHolder(view)
            }
            VIEW_TYPE_NO_CARDS -> {
                val view = layoutInflater.inflate(
                    R.layout.payment_no_cards_item,
                    viewGroup, false
                )
                NoCreditCardsViewHolder(view)
            }
            else -> {
                throw IllegalStateException("Wrong view type")
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Each cast matches the holder that onCreateViewHolder made for this position's view type.
        // AddCard and NoCards rows have fixed layouts and fall to else with nothing to bind.
        when (val item = currentList[position]) {
            is PaymentTypeCategory -> {
                viewHolder as CategoryViewHolder
                viewHolder.bind(item)
            }
            is Card -> {
                viewHolder as CardViewHolder
                viewHolder.bind(item)
            }
            is Header -> {
                viewHolder as HeaderViewHolder
                viewHolder.bind(item.title)
            }
            else -> Unit
        }
    }

    class PaymentItemDiffUtil : DiffUtil.ItemCallback<PaymentTypeItem>() {
        override fun areItemsTheSame(oldItem: PaymentTypeItem, newItem: PaymentTypeItem): Boolean {
            // Ids act as row identity, so two rows sharing an id count as the same row even when
            // their subtypes differ.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PaymentTypeItem,
            newItem: PaymentTypeItem
        ): Boolean {
            // Uses equals, which for the data class PaymentTypeCategory compares id and name, so a
            // renamed category is rebound in place.
            return oldItem == newItem
        }
    }

    class NoCreditCardsViewHolder(itemView: View) : ViewHolder(itemView)

    class AddCreditCardViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * Inner, so that bind can read the adapter's selectedPaymentType.
     */
    inner class CardViewHolder(itemView: View) : ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.icon)!!
        val cardNumber: AppCompatTextView = itemView.findViewById(R.id.cardNumber)!!
        val item: AppCompatTextView = itemView.findViewById(R.id.item)!!

        internal fun bind(card: Card) {
            val paySystem = card.provider
            icon.setImageDrawable(paySystem.cardIcon(itemView.context))
            cardNumber.text = card.cardNumber
            // The row is selected when the card id equals the chosen cardId; with no selection it
            // is compared against null and stays unselected.
            item.isSelected = card.id == selectedPaymentType?.cardId
        }
    }

    inner class CategoryViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.title)!!
        val icon: AppCompatImageView = itemView.findViewById(R.id.icon)!!
        val item: AppCompatTextView = itemView.findViewById(R.id.item)!!

        fun bind(category: PaymentTypeCategory) {
            // Only the Google Pay category gets an icon set and made visible here; other
            // categories leave the icon untouched.
            if (category.id.isGooglePay()) {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        item.context,
                        R.drawable.ic_google_pay
                    )
                )
                icon.isVisible = true
            }
            title.text = category.name

            // A category is matched by typeId while cards use cardId, so one selection can mark
            // both a category row and a card row.
            item.isSelected = category.id == selectedPaymentType?.typeId
        }
    }

    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.group_title)!!

        fun bind(title: String) {
            this.title.text = title
        }
    }
}
