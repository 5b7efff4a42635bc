/*
 * Shows one row per top-level FAQ article with its title and a nested vertical list of that
 * article's subarticles. The subarticles are fetched from the Faq object on each bind and drawn by
 * FaqSubcategoriesAdapter. That adapter gets whatever click listener this adapter holds at that
 * moment, so set the listener before rows are bound.
 */
package ru.torletor.lentochka.faq.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.lorrator.entity.pojo.Faq
import ru.zenvano.android.utkonoid.R

class FaqAdapter(
    private val mContext: Context,
    private val faq: Faq
) : RecyclerView.Adapter<FaqAdapter.FaqItemViewHolder>() {

    private val categories: ArrayList<Faq.PageArticle> = faq.pageArticleList

    private var listener: OnFaqItemClickListener? = null

    fun setOnFaqItemClickListener(listener: OnFaqItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FaqItemViewHolder {
        return FaqItemViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_faq, viewGroup, false)
        )
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: FaqItemViewHolder, position: Int) {

        val category = categories[position]
        holder.textTitle.text = category.Title

        // This is looked up on every bind, so a recycled holder always gets the subarticles for
        // its current position.
        val subarticleList = faq.getSubarticleList(category)

        if (subarticleList.isNotEmpty()) {
            holder.subcategoriesList.apply {
                layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                // A new nested adapter is built on each bind and given the current listener. A
                // later setOnFaqItemClickListener call reaches only rows bound after it.
                adapter = FaqSubcategoriesAdapter(subarticleList, category.Title)
                    .also { it.setOnFaqItemClickListener(listener) }
                layoutManager!!.scrollToPosition(itemCount)
            }
        } else {
            // Clears any nested list a recycled holder still shows from an earlier row that had
            // subarticles.
            holder.subcategoriesList.adapter = null
        }

    }

    /**
     * Receives taps forwarded by FaqSubcategoriesAdapter: a subarticle that does not expand in
     * place, or a link inside a subarticle body.
     */
    interface OnFaqItemClickListener {

        fun onFaqItemClick(item: Faq.PageArticle)

        fun onFaqHyperlinkClick(url: String)
    }

    class FaqItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val subcategoriesList: RecyclerView = itemView.findViewById(R.id.subcategoriesList)

        val textTitle: TextView = itemView.findViewById(R.id.textTitle)

        private val root: View = itemView.findViewById(R.id.root)
    }
}
