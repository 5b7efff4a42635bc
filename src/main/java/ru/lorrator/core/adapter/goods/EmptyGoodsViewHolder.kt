/*
 * Holder that wraps an item view and binds no data.
 */
package ru.lorrator.core.adapter.goods

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyGoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
