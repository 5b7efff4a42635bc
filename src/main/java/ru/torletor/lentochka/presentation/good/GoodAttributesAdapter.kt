/*
 * Shows a goods item's properties as single text rows that read "title: value", with the title and
 * the value in two different colours. ListAdapter compares submitted lists through the diff
 * callback. It matches rows by id and rebinds a row when equals reports a change. onBindViewHolder
 * passes the current item to the holder's bind.
 */
package ru.torletor.lentochka.presentation.good

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.lorrator.entity.pojo.GoodsProperty
import ru.zenvano.android.utkonoid.R

class GoodAttributesAdapter : ListAdapter<GoodsProperty, GoodAttributesAdapter.AttributeViewHolder>(GoodsPropertyDiffUtilCallback()) {

    class AttributeViewHolder(private val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView) {

        /**
         * The length is read before each append, so each span covers only the text just added. For
         * example, the title "Weight" gives the span 0..8 over "Weight: ", and the value span
         * starts at 8.
         */
        fun bind(attribute: GoodsProperty) {
            val stringBuilder = SpannableStringBuilder()

            var spanColor = ContextCompat.getColor(textView.context, R.color.styleLightGrayBlue)
            var colorSpan = ForegroundColorSpan(spanColor)
            val start = stringBuilder.length
            stringBuilder.append("${attribute.title}: ").setSpan(colorSpan, start, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            spanColor = ContextCompat.getColor(textView.context, R.color.styleLightSecondary)
            colorSpan = ForegroundColorSpan(spanColor)
            val start2 = stringBuilder.length
            stringBuilder.append(attribute.value).setSpan(colorSpan, start2, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // The text is copied into an immutable SpannedString, so the view does not keep the
            // mutable builder.
            textView.text = SpannedString(stringBuilder)
        }
    }

    private class GoodsPropertyDiffUtilCallback : DiffUtil.ItemCallback<GoodsProperty>() {

        override fun areItemsTheSame(oldItem: GoodsProperty, newItem: GoodsProperty): Boolean {
            // Rows with the same id count as the same row, so DiffUtil can animate a change or
            // move instead of a removal and an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GoodsProperty, newItem: GoodsProperty): Boolean {
            // Any difference found by equals makes the row rebind.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
        // The cast needs the root of item_goods_property to be an AppCompatTextView; any other
        // root throws ClassCastException.
        val textView = LayoutInflater.from(parent.context).inflate(R.layout.item_goods_property, parent, false) as AppCompatTextView
        return AttributeViewHolder(textView)
    }

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        holder.bind(currentList[position])
    }
}
