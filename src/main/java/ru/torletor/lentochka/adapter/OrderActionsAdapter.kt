/*
 * Shows a list of order actions as rows of text and icon, and reports taps back through
 * OnActionClick. Each row finds its action by position through getTypeByIndex. Cancel-type actions
 * are coloured with the accent colour and all other actions with the secondary colour.
 */
package ru.torletor.lentochka.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.lorrator.core.utils.setOneShotClickListener
import ru.zenvano.android.utkonoid.R

class OrderActionsAdapter(
    val types: ArrayList<OrderDetailsAction>?,
    val listener: OnActionClick
): RecyclerView.Adapter<OrderActionsAdapter.ActionsViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ActionsViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_order_action,viewGroup, false)

        return ActionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ActionsViewHolder, position: Int) {
        // Null when types is null or the position is past its end. The row then hides its icon,
        // and a tap still reports the null action.
        var action = getTypeByIndex(position)

        if (action != null) {
            holder.actionText.text = holder.itemView.context.getString(action.textRes)

            holder.actionText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (action == OrderDetailsAction.EDIT_ORDER_CANCEL || action == OrderDetailsAction.CANCEL_ORDER) {
                        R.color.accentTextColor
                    } else {
                        R.color.secondaryColor
                    }
                )
            )
            holder.actionLogo.visibility = View.VISIBLE
            holder.actionLogo.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, action.icon))
        } else
            holder.actionLogo.visibility = View.GONE

        holder.itemView.setOneShotClickListener { listener.onActionClick(action) }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created.
        return types?.size ?: 0
    }

    fun getTypeByIndex(index: Int):OrderDetailsAction?{
        // Walks the list and counts down from index. A negative index never reaches zero, and an
        // index at or past the size runs off the end; both return null. Example: index 2 over [A,
        // B, C] returns C.
        var i = index
        for (type in types ?: return null){
            if (i == 0)
                return type
            i--
        }
        return null
    }

    class ActionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions make a layout without either id fail when the holder is created,
         * not later at bind time.
         */
        val actionText = itemView.findViewById<TextView>(R.id.actionText)!!
        val actionLogo = itemView.findViewById<AppCompatImageView>(R.id.actionLogo)!!
    }

    fun interface OnActionClick {
        fun onActionClick(action: OrderDetailsAction?)
    }

}
