/*
 * Shows feedback choices as rows of image, text and checkbox, and writes each tick straight back
 * into the RateOrderUserSelection objects it was given. There is no callback: the caller reads the
 * result from its own list.
 */
package ru.torletor.lentochka.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.lorrator.entity.pojo.RateOrderUserSelection
import ru.zenvano.android.utkonoid.R

class UserFeedbackSelectionAdapter(
    private val listOfSelections: ArrayList<RateOrderUserSelection>
): RecyclerView.Adapter<UserFeedbackSelectionAdapter.UserFeedbackSelectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserFeedbackSelectionViewHolder {
        return UserFeedbackSelectionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_feedback,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: UserFeedbackSelectionViewHolder, position: Int) {
        val item = listOfSelections[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
       return listOfSelections.size
    }


    class UserFeedbackSelectionViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {

        private val image = itemView.findViewById<ImageView>(R.id.image)!!
        private val title = itemView.findViewById<TextView>(R.id.title)!!
        private val userSelection = itemView.findViewById<CheckBox>(R.id.userSelection)!!

        fun bind(selection: RateOrderUserSelection) {
            image.setImageResource(selection.imageRes)
            title.setText(selection.messageRes)

            // Both flags are set from the model so a recycled row does not keep the previous
            // item's tick.
            userSelection.isSelected = selection.isSelected
            userSelection.isChecked = selection.isSelected

            // A click flips the model flag and copies it into isSelected. The CheckBox toggles its
            // own checked state on a click, so that state stays equal to the model as long as the
            // two started equal.
            userSelection.setOnClickListener {
                selection.isSelected = !selection.isSelected
                userSelection.isSelected = selection.isSelected
            }
        }
    }
}
