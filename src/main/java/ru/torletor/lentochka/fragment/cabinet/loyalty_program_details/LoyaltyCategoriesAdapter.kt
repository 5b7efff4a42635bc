/*
 * Shows loyalty categories in a RecyclerView list, picking the row style by whether a click
 * listener has been set. onCreateViewHolder checks that listener each time it builds a holder:
 * with a listener it makes selectable rows, without one it makes view-only rows. Both row types
 * share the icon, title and order binding in the abstract holder. Set the listener before items
 * are submitted, because holders that were already built keep their style. List updates are diffed
 * by category id, then by whole-object equality.
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import ru.lorrator.entity.pojo.LoyaltyCategory
import ru.zenvano.android.utkonoid.R

class LoyaltyCategoriesAdapter : ListAdapter<LoyaltyCategory, LoyaltyCategoriesAdapter.LoyaltyCategoryViewHolder>(LoyaltyCategoryDiffUtilCallback()) {

    /**
     * Derived from the listener on every read; the setter only accepts non-null, so once true it
     * stays true for this adapter.
     */
    val isInteractable: Boolean
        get() = onCategoryClickListener != null

    private var onCategoryClickListener: OnCategoryClickListener? = null

    fun setOnCategoryClickListener(onCategoryClickListener: OnCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener
    }

    /**
     * viewType is ignored, so all holders made at one time share one style, and rows built before
     * the listener was set stay view-only when recycled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (isInteractable) {
        SelectableLoyaltyCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.selectable_loyalty_category_item, parent, false))
    } else {
        ViewOnlyLoyaltyCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.loyalty_category_item, parent, false))
    }


    override fun onBindViewHolder(holder: LoyaltyCategoryViewHolder, position: Int) {
        val category = currentList[position]


        holder.bind(category)
    }

    abstract inner class LoyaltyCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The `!!` calls mean both row layouts must contain the icon, title and order ids, or
         * creating the holder throws.
         */
        private val icon: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.icon)!!
        private val title: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.title)!!
        val order: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.order)!!

        open fun bind(category: LoyaltyCategory) {
            Picasso.get()
                .load(category.imageUrl)
                .placeholder(R.drawable.placeholder_good_photo)
                .error(R.drawable.placeholder_good_photo)
                .into(icon)
            title.text = category.title
            // Only positive orders are shown; for example order 3 shows "3", while 0 or below
            // clears the text so a recycled row keeps no old number.
            order.text = if (category.order > 0) category.order.toString() else ""
        }
    }

    inner class SelectableLoyaltyCategoryViewHolder(itemView: View) : LoyaltyCategoriesAdapter.LoyaltyCategoryViewHolder(itemView) {
        override fun bind(category: LoyaltyCategory) {
            super.bind(category)

            // The listener is set again on each bind so that it captures this position's category,
            // and a recycled row reports the item it now shows.
            itemView.setOnClickListener { onCategoryClickListener?.onCategoryClicked(category) }

            order.isSelected = category.isSelected
            itemView.isSelected = category.isSelected
        }
    }

    inner class ViewOnlyLoyaltyCategoryViewHolder(itemView: View) : LoyaltyCategoriesAdapter.LoyaltyCategoryViewHolder(itemView) {
        override fun bind(category: LoyaltyCategory) {
            super.bind(category)

            // Here the selected state marks an achieved category rather than a user choice.
            order.isSelected = category.isAchieved
        }
    }

    class LoyaltyCategoryDiffUtilCallback : DiffUtil.ItemCallback<LoyaltyCategory>() {
        override fun areItemsTheSame(oldItem: LoyaltyCategory, newItem: LoyaltyCategory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LoyaltyCategory, newItem: LoyaltyCategory): Boolean {
            // Relies on the equals of LoyaltyCategory, so a change in isSelected redraws a row
            // only if equals compares that field.
            return oldItem == newItem
        }
    }

    fun interface OnCategoryClickListener {
        fun onCategoryClicked(category: LoyaltyCategory)
    }
}
