/*
 * Shows a list of replacement actions as rows, each with a title, an optional description and a
 * selection mark, and reports the tapped action through the onClick callback. Items arrive through
 * ListAdapter's list submission, and DiffUtil compares them by id and then by equality to decide
 * which rows to update. The selected action is kept on the adapter and read by each row when it
 * binds.
 */
package ru.torletor.lentochka.presentation.replacements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.entity.pojo.ReplacementAction
import ru.zenvano.android.utkonoid.R

class ReplacementActionsAdapter(
        private val onClick: (item: ReplacementAction) -> Unit
) : ListAdapter<ReplacementAction, ReplacementActionsAdapter.ReplacementActionViewHolder>(ReplacementItemDiffUtilCallback()) {

    /**
     * Compared against each row when it binds, so changing this value alone leaves already-bound
     * rows unchanged until they are bound again.
     */
    var selectReplacementAction: ReplacementAction? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplacementActionViewHolder {
        return ReplacementActionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.replacement_action_item,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: ReplacementActionViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ReplacementActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val actionTitle: TextView = itemView.findViewById(R.id.actionTitle)!!
        private val actionDescription: TextView = itemView.findViewById(R.id.actionDescription)!!
        private val selection: AppCompatTextView = itemView.findViewById(R.id.selection)!!


        fun bind(replacementAction: ReplacementAction) {
            actionTitle.text = replacementAction.text
            actionDescription.text = replacementAction.description

            // A null or empty description hides its view instead of leaving a blank line.
            actionDescription.visibleOrGone(!replacementAction.description.isNullOrEmpty())

            // Uses ReplacementAction's equals, so a different instance with equal contents also
            // counts as selected.
            selection.isSelected = replacementAction == selectReplacementAction

            // The position is read when the row is clicked, not when it is bound, so the callback
            // gets the item at the row's current position.
            itemView.setOnClickListener { onClick(getItem(adapterPosition)) }
        }
    }

    class ReplacementItemDiffUtilCallback : DiffUtil.ItemCallback<ReplacementAction>() {
        override fun areItemsTheSame(oldItem: ReplacementAction, newItem: ReplacementAction): Boolean {
            // The id decides whether two entries are the same row, so a changed text with the same
            // id updates the row instead of replacing it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ReplacementAction, newItem: ReplacementAction): Boolean {
            // Any difference found by equals causes the row to be bound again.
            return oldItem == newItem
        }
    }
}
