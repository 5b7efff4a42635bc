/*
 * Shows user addresses as clickable chips in a RecyclerView and highlights the chip whose Id
 * equals selectedAddress. A tap on a chip with Id "-1" calls onOtherClickListener. A tap on any
 * other chip with a non-null Id makes it the selection and passes its Id to
 * onAddressClickListener. Setting selectedAddress redraws every row, so the highlight moves.
 */
package ru.torletor.lentochka.presentation.mainpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import ru.lorrator.core.utils.getScreenWidth
import ru.lorrator.entity.pojo.UserAddress
import ru.zenvano.android.utkonoid.R

class AddressesAdapter(
    val items: List<UserAddress>,
    val onAddressClickListener: (String) -> Unit,
    val onOtherClickListener: () -> Unit
) : RecyclerView.Adapter<AddressesAdapter.AddressViewHolder>() {

    /**
     * Holds the Id of the highlighted chip. The setter calls notifyDataSetChanged so every row
     * rebinds and the old chip loses its selected state.
     */
    var selectedAddress: String? = null
        set(selectedAddress) {
            field = selectedAddress
            notifyDataSetChanged()
        }

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: CardView = itemView.findViewById(R.id.root)!!
        val chipsTitle: TextView = itemView.findViewById(R.id.chips_title)!!
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AddressViewHolder {
        val item = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.chips, viewGroup, false)
        return AddressViewHolder(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: AddressViewHolder, position: Int) {
        val item = items[position]
        viewHolder.chipsTitle.text = item.shortAddress
        val itemId = item.Id
        // The highlight comes from comparing Id strings, so a chip lights up only when
        // selectedAddress holds its exact Id.
        viewHolder.chipsTitle.isSelected = itemId == selectedAddress
        with(viewHolder.root) {
            this.setOnClickListener {
                // Taps on items without an Id do nothing; "-1" marks the other entry, which leaves
                // the selection unchanged.
                if (itemId != null) {
                    when (itemId) {
                        "-1" -> onOtherClickListener()
                        else -> {
                            // The selection changes before the callback runs, so the listener sees
                            // the new highlight already in place.
                            selectedAddress = itemId
                            onAddressClickListener(itemId)
                        }
                    }
                }
            }

            // Shrink chips wider than the screen
            post {
                // post waits until the chip has been laid out, so width is the measured value; for
                // example, on a 1080 px screen a 1200 px chip is set to 880.
                val nameWidth = width
                if (nameWidth > context.getScreenWidth()) setLayoutParams(layoutParams.apply { width = context.getScreenWidth() - 200 })
            }
        }
    }

    companion object
}
