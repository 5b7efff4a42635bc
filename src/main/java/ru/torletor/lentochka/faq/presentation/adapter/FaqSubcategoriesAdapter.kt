/*
 * Renders subarticles whose bodies are HTML and rewrites every link so a tap reports its URL to
 * the listener. Tapping a row either expands or collapses its body in place, or, for rows not
 * enabled for inline reading, hands the article to the listener. The parent category name is used
 * only to label the analytics event sent when a body is expanded.
 */
package ru.torletor.lentochka.faq.presentation.adapter

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.view.ExpandableLayout
import ru.lorrator.entity.pojo.Faq
import ru.zenvano.android.utkonoid.R

class FaqSubcategoriesAdapter(
    private val subarticleList: ArrayList<Faq.PageArticle>,
    private val parentCategoryName: String
) : RecyclerView.Adapter<FaqSubcategoriesAdapter.FaqItemViewHolder>() {

    private var listener: FaqAdapter.OnFaqItemClickListener? = null

    fun setOnFaqItemClickListener(listener: FaqAdapter.OnFaqItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FaqItemViewHolder {
        return FaqItemViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_faq_subcategory, viewGroup, false)
        )
    }

    override fun getItemCount(): Int = subarticleList.size

    override fun onBindViewHolder(holder: FaqItemViewHolder, position: Int) {

        val subcategory = subarticleList[position]

        holder.title.text = subcategory.Title
        // The body is parsed again on each bind. The LinkMovementMethod set on the next line is
        // what makes the rewritten spans respond to taps.
        holder.content.text = createMultiLinksSpannableText(subcategory.Body)
        holder.content.movementMethod = LinkMovementMethod.getInstance()

        holder.root.setOnClickListener {
            // Enabled is compared with the string "1". Any other value sends the tap to the
            // listener instead of expanding the row.
            if (subcategory.Enabled == "1") {
                // This is checked before toggle(), so a collapsed body means this tap expands it:
                // the read event is logged and the icon turns to 90 degrees. Collapsing sets the
                // icon back to 0 and logs nothing.
                if (holder.contentLayout.isCollapsed()) {
                    AnalyticsImpl.logReadFaqEvent(parentCategoryName, subcategory.Title)
                    holder.icon.rotation = 90f
                } else holder.icon.rotation = 0f
                holder.contentLayout.toggle()
            } else listener?.onFaqItemClick(subcategory)
        }

    }

    class FaqItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView.findViewById(R.id.root)
        val contentLayout: ExpandableLayout = itemView.findViewById(R.id.contentLayout)

        val title: TextView = itemView.findViewById(R.id.title)
        val content: TextView = itemView.findViewById(R.id.content)

        val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
    }

    // Replaces the URL span with a clickable span that forwards the link to the listener
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)

        // The new span takes the same start, end and flags as the URLSpan, so the link covers the
        // same text range. Removing the URLSpan afterwards leaves only this handler to run on tap.
        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onFaqHyperlinkClick(span.url)
            }
        }, start, end, flags)
        strBuilder.removeSpan(span)
    }

    private fun createMultiLinksSpannableText(text: String): SpannableStringBuilder {

        val html = Html.fromHtml(text)
        val strBuilder = SpannableStringBuilder(html)
        // Collects every URLSpan over the whole parsed text and swaps each one in place; text with
        // no links is returned as parsed.
        val urls = strBuilder.getSpans(0, html.length, URLSpan::class.java)

        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }

        return strBuilder
    }

}
