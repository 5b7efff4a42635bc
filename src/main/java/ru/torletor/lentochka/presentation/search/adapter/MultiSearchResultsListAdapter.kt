/*
 * Renders one row per multi-search query, each row holding a header and either a horizontal list
 * of matching goods or a "no results" message. Sections arrive through submitList, are diffed by
 * COMPARATOR, and each visible row is filled by ViewHolder.bind. A section with goods gets a
 * clickable header whose tag carries the row position for OnHeaderClickListener. It also gets a
 * fresh nested RVGoodsAdapter wired to the shared GoodsMiniCardListener.
 */
package ru.torletor.lentochka.presentation.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.MultisearchGoodsItem
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.ItemGoodsBinding

class MultiSearchResultsListAdapter(
    private val miniCardClickListener: GoodsMiniCardListener,
    private val onHeaderCLickListener: OnHeaderClickListener
) : ListAdapter<MultisearchGoodsItem, MultiSearchResultsListAdapter.ViewHolder>(COMPARATOR) {

    companion object {
        /**
         * Rows count as the same section when both the goodListIds() result and the query match.
         * They count as unchanged when the full goodsItemList and the query are equal, so a
         * changed item inside a section rebinds that row.
         */
        val COMPARATOR: DiffUtil.ItemCallback<MultisearchGoodsItem> =
            object : DiffUtil.ItemCallback<MultisearchGoodsItem>() {
                override fun areItemsTheSame(
                    oldItem: MultisearchGoodsItem,
                    newItem: MultisearchGoodsItem
                ): Boolean =
                    oldItem.goodListIds() == newItem.goodListIds() && oldItem.query == newItem.query

                override fun areContentsTheSame(
                    oldItem: MultisearchGoodsItem,
                    newItem: MultisearchGoodsItem
                ): Boolean = oldItem.goodsItemList == newItem.goodsItemList &&
                    oldItem.query == newItem.query
            }
    }

    /**
     * The list is copied into a new ArrayList, so a caller can resubmit the same mutated list and
     * ListAdapter still sees a new instance to diff. The range notification then forces every row
     * of currentList, as it stands at this call, to rebind, including rows the diff judged
     * unchanged.
     */
    override fun submitList(list: MutableList<MultisearchGoodsItem>?) {
        super.submitList(list?.let { ArrayList(it) })
        notifyItemRangeChanged(0, currentList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemGoodsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class ViewHolder(var binding: ItemGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The when chooses the layout from whether the section has goods. Each branch sets or
         * clears every view it touches, because recycled holders keep the state left by the
         * previous section.
         */
        fun bind(
            wishListSection: MultisearchGoodsItem,
            position: Int
        ) {
            with(binding) {
                when {
                    wishListSection.goodsItemList.isNotEmpty() -> {
                        with(header) {
                            textHeader.text = wishListSection.query
                            textGoodCount.visible()
                            textGoodCount.text = root.context.getString(R.string.button_more)
                        }
                        // The header click handler receives only the View, so the tag is how the
                        // listener learns which section position was tapped.
                        headerContainer.tag = position
                        headerContainer.setOnClickListener { onHeaderCLickListener.onHeaderClicked(it) }
                        // A new nested adapter is built on each bind and replaces any adapter the
                        // recycled goodsList held. It is also given a new horizontal
                        // LinearLayoutManager.
                        val mAdapter = RVGoodsAdapter(
                            wishListSection.goodsItemList, miniCardClickListener,
                            3, AnalyticsImpl
                        ).apply {
                            showAlternativeButton(true)
                            showSaleUnitPrice(false)
                        }.also { it.setSource("search/multi") }
                        with(goodsList) {
                            adapter = mAdapter
                            layoutManager =
                                LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                            visible()
                        }
                    }
                    else -> {
                        // With an empty goodsItemList, the query is substituted into the
                        // no_search_result string. For example, the query "milk" produces that
                        // template filled with "milk".
                        header.textHeader.text =
                            String.format(
                                header.root.context.getString(R.string.no_search_result),
                                wishListSection.query
                            )
                        header.textGoodCount.gone()
                        goodsList.gone()
                        // The listener and tag are cleared so a recycled header does not report a
                        // tap on a section that has no goods.
                        headerContainer.setOnClickListener(null)
                        headerContainer.tag = null
                    }
                }
            }
        }

    }
}
