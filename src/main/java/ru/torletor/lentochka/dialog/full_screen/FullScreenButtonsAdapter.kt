/*
 * Shows a list of Button entries as a RecyclerView of buttons, and each click is passed to the
 * onClicked callback given to the constructor. getItemViewType maps SUCCESS to code 0 and every
 * other type to code 1. onCreateViewHolder turns those codes into the success or cancel layout,
 * and both holders share bind from ButtonViewHolder. ButtonDiffUtilCallback lets ListAdapter diff
 * each submitted list by id and then by equality.
 */
package ru.torletor.lentochka.dialog.full_screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.lorrator.entity.pojo.Button
import ru.zenvano.android.utkonoid.R

class FullScreenButtonsAdapter(
    val onClicked: (Button) -> Unit,
) : ListAdapter<Button, FullScreenButtonsAdapter.ButtonViewHolder>(
    ButtonDiffUtilCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        return when (viewType) {
            0 -> {
                ButtonSuccessViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.full_screen_success_button_view_holder, parent, false)
                )
            }
            1 -> {
                ButtonCancelHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.full_screen_cancel_button_view_holder, parent, false)
                )
            }
            else -> {
                // Reached only if getItemViewType returns a code other than 0 or 1, and the
                // mapping below never does that.
                error("Wrong view type")
            }
        }
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * For example, a CANCEL button gets code 1, and so does any other type that is not SUCCESS.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position].type) {
        Button.Type.SUCCESS -> 0
        else -> 1
    }

    inner class ButtonSuccessViewHolder(itemView: View): ButtonViewHolder(itemView)
    inner class ButtonCancelHolder(itemView: View): ButtonViewHolder(itemView)

    /**
     * The class is inner so that bind can reach the adapter's onClicked.
     */
    abstract inner class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(button: Button) {
            // Both button layouts must contain a view with this id, or the !! throws.
            itemView.findViewById<AppCompatButton>(
                R.id.button
            )!!.apply {
                text = button.title
                // The listener captures the button bound now, so rebinding a recycled holder
                // replaces it with the new item.
                setOnClickListener { onClicked.invoke(button) }
            }
        }
    }

    class ButtonDiffUtilCallback : DiffUtil.ItemCallback<Button>() {
        /**
         * Rows with the same id count as one item, so a changed title with an unchanged id is
         * rebound in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Button, newItem: Button): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Button, newItem: Button): Boolean =
            oldItem == newItem
    }
}
