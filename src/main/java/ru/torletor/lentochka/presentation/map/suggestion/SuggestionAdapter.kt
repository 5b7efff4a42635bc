package ru.torletor.lentochka.presentation.map.suggestion

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Address suggestions of the suggest dialog; a tap hands the full suggestion text on.
 * The dialog edits its list in place and submits it again, so the list is copied on each submit.
 */
class SuggestionAdapter(
    private val onItemClick: (String) -> Unit,
) : RecyclerView.Adapter<SuggestionAdapter.ViewHolder>() {

    private val items = mutableListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The street part of a suggestion, before its first comma (house and locality follow it). */
    fun getClippedSuggestText(suggest: String): String = suggest.substringBefore(',').trim()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics
        ).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggest = items[position]
        holder.textView.text = suggest
        holder.textView.setOnClickListener { onItemClick(suggest) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
