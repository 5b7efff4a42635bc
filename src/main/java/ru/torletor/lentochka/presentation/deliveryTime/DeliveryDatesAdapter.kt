/*
 * Shows a list of date strings and tracks a single selected date, marking the matching row through
 * its view's selected state. The selection changes either from outside through setDate or by
 * tapping a row. Both paths rebind every row, because the selection is kept in the adapter rather
 * than in the list items, so DiffUtil would see no change. A tap also passes the chosen string to
 * onClick.
 */
package ru.torletor.lentochka.presentation.deliveryTime

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.lorrator.core.databinding.DeliveryDateListItemBinding

class DeliveryDatesAdapter(val onClick: (String) -> Unit) :
    ListAdapter<String, DeliveryDatesAdapter.DeliveryDateViewHolder>(DeliveryDateDiffUtilCallback()) {

    /**
     * Null means no row is marked. Matching is by string equality, so equal strings in the list
     * would all be marked.
     */
    var selectedDate: String? = null
    fun setDate(date: String) {
        selectedDate = date
        // A full rebind is required here because the list contents did not change, only which row
        // is marked.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryDateViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DeliveryDateListItemBinding.inflate(layoutInflater, parent, false)
        return DeliveryDateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeliveryDateViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class DeliveryDateViewHolder(private val binding: DeliveryDateListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(day: String) {
            binding.deliveryDate.text = day
            binding.deliveryDate.isSelected = day == selectedDate
            itemView.setOnClickListener {
                // The item is read by the row's current position when the tap happens, not by the
                // day captured at bind time.
                selectedDate = currentList[bindingAdapterPosition]
                notifyDataSetChanged()
                onClick(selectedDate!!)
            }
        }
    }

    /**
     * Each string serves as both its identity and its content, so a changed label is treated as a
     * removal plus an insertion.
     */
    class DeliveryDateDiffUtilCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
