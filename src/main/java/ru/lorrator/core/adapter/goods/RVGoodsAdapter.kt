/*
 * Adapts a goods list to a RecyclerView whose rows come from rvItems entries, each pairing a type
 * code with an index into items: 1 for a good, 0 for a filler cell padding the last row to
 * spanCount, 2 for an optional promotion header at the top. createHolder picks a layout from the
 * type and modeView, bindHolder dispatches on the type, and goods are looked up through their
 * source index, so the header offset never reaches items. Display flags, banner data and listeners
 * are set through setters and handed to each GoodsViewHolder when it is created.
 */
package ru.lorrator.core.adapter.goods

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lorrator.core.R
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.PromoactionList.Promoaction
import timber.log.Timber

/**
 * Адаптер для RecyclerView, отображающего список товаров разными представлениями
 */
class RVGoodsAdapter : BaseGoodsAdapter {

    //designates if price that was lowered should be shown
    private var mShowOldPrice = true
    /**
     * Read from the feature flag once, when the adapter is built; showRating overrides it.
     */
    private var mShowRating = FeatureProvider.isReviewEnabled.value
    private var mShowGoodsName = true
    private var mShowAlternativeButton: Boolean = false
    private var mShowSaleUnitPrice: Boolean = false
    private var mUseExternalClickListener: Boolean = false
    private var mScrollListener: OnScrollListener? = null
    private var mListingClickListener: ListingGoodListener? = null
    /**
     * Highest adapter position already reported to mScrollListener.
     */
    private var maxScrolledPosition = 0
    private var bannerName: String? = null
    private var bannerPlace: String? = null
    private var bannerId: String? = null
    private var bannerNumber: Int? = null

    //analytics
    private var analytics: Analytics

    private var hasPromoactionHeader: Boolean = false
    private var promoactionList: List<Promoaction>? = null

    /**
     * Builds the rows at once, so the header row exists before the first bind.
     */
    constructor(
        goods: ArrayList<GoodsItem>,
        listener: GoodsMiniCardListener,
        viewType: Int,
        hasPromoactionHeader: Boolean,
        promoactionList: List<Promoaction>,
        analytics: Analytics
    ) : super(goods, listener, viewType) {
        this.analytics = analytics
        this.hasPromoactionHeader = hasPromoactionHeader
        this.promoactionList = promoactionList
        fillRvItems()
    }

    /**
     * Leaves hasPromoactionHeader false and promoactionList null, so fillRvItems adds no type-2
     * row.
     */
    constructor(
        goods: List<GoodsItem>,
        listener: GoodsMiniCardListener,
        viewType: Int,
        analytics: Analytics
    ) : super(goods, listener, viewType) {
        this.analytics = analytics
    }

    // item types: 0 - empty cell, 1 - good, 2 - promoaction header
    override fun fillRvItems() {
        // Rebuilt from scratch on each call. Example: 7 goods with spanCount 3 leave 7 % 3 = 1, so
        // 2 filler cells make 9 rows; a header then makes 10, with goods at positions 1 to 7.
        rvItems.clear()
        val size = items.size
        for (i in 0 until size) {
            rvItems.add(RVItem(1, i))
        }

        //add empty positions to maintain row full even with no data for rendering
        if (rvItems.size % spanCount != 0) {
            val emtyTail = spanCount - rvItems.size % spanCount
            for (i in 0 until emtyTail) {
                rvItems.add(RVItem(0, 0))
            }
        }
        if (hasPromoactionHeader) {
            // Inserted after padding, so the filler count is computed over goods alone.
            rvItems.add(0, RVItem(2, 0))
        }
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when {
            viewType == 2 -> {
                val promoactionHeaderHolder = holder as PromoactionHeaderHolder
                // Only the first promotion is shown; an empty or null list leaves the header
                // unbound.
                promoactionList?.let {
                    if (!it.isEmpty()) {
                        promoactionHeaderHolder.bind(it[0])
                    }
                }
            }
            // Filler cells bind no data; they only pass their position to loadMoreItems.
            viewType == 0 -> loadMoreItems(position)
            else -> bindGood(holder, position)
        }
    }

    fun bindGood(holder: RecyclerView.ViewHolder, position: Int) {
        val ph = holder as GoodsViewHolder
        // Goods holders are not handed back for reuse once bound.
        ph.setIsRecyclable(false)
        //add tablet margin to the first item
        if (position == 0 && modeView == 2) {
            val lmp =
                ph.frameRoot?.layoutParams as ViewGroup.MarginLayoutParams
            try {
                lmp.leftMargin =
                    ph.itemView.resources.getDimensionPixelSize(R.dimen.main_page_good_list_tablet_margin)
            } catch (ex: Resources.NotFoundException) {
                Timber.e(ex)
            }
            ph.frameRoot?.layoutParams = lmp
        }

        // Maps the adapter position to the goods index, skipping the header row.
        val pos = rvItems[position].posInSource
        val goodsItem = items[pos]
        // onItemView fires only when position passes maxScrolledPosition, which then stores that
        // position.
        if (position > maxScrolledPosition) {
            // With a strict comparison and a start of 0, position 0 is not reported, and scrolling
            // back reports nothing until a new furthest position is reached.
            maxScrolledPosition = position
            mScrollListener?.onItemView(goodsItem, sourceAddToCart, ph.bindingAdapterPosition)
        }
        ph.bind(goodsItem, position, mListingClickListener)
        loadMoreItems(position)
    }

    override fun createHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            2 -> {
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_promoaction_header, viewGroup, false)
                holder = PromoactionHeaderHolder(view)
            }
            0 -> {
                // Only mode 0 has a dedicated empty layout; in other modes filler cells get a
                // normal goods card, which bindHolder leaves unbound.
                if (modeView == 0) {
                    val view =
                        LayoutInflater.from(viewGroup.context).inflate(R.layout.item_good_grid_tablet_empty, viewGroup, false)
                    return EmptyGoodsViewHolder(view)
                } else {
                    holder = goodsViewHolder(viewGroup)
                }
            }
            else -> holder = goodsViewHolder(viewGroup)
        }
        return holder
    }

    fun goodsViewHolder(viewGroup: ViewGroup): GoodsViewHolder {
        // Layout by modeView: 1 list, 0 tablet grid, 3 mini grid, anything else, 2 included, the
        // standard grid.
        val view = when (modeView) {
            1 -> LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_good_list, viewGroup, false)
            0 -> LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_good_grid_tablet, viewGroup, false)
            3 -> LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_good_grid_mini, viewGroup, false)
            else -> LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_good_grid, viewGroup, false)
        }
        // Settings are copied into the holder only here, so flag, banner and source changes made
        // later reach only holders created afterwards.
        return GoodsViewHolder(
            view,
            analytics
        ).also {
            it.setGoodsMiniCardListener(listener)
            it.sourceAddToCart = sourceAddToCart
            it.recipeId = recipeId
            it.recipeName = recipeName
            it.sourceSetId = sourceSetId
            // Argument order differs from setBannerSource: id, name, place, number.
            it.setBannerInfo(bannerId, bannerName, bannerPlace, bannerNumber)
            it.setFlags(
                mShowOldPrice,
                mShowRating,
                mShowGoodsName,
                mShowAlternativeButton,
                mShowSaleUnitPrice,
                mUseExternalClickListener
            )
        }
    }

    /**
     *  Определяет, будет ли в карточке отображаться название товара
     *
     *  @param showName - надо или не надо показывать название
     */
    fun showName(showName: Boolean) {
        mShowGoodsName = showName
    }

    /**
     *  Определяет, будет ли в карточке отображаться цена, по которой товар продавался до распродажи
     *
     *  @param showOldPrice - надо или не надо показывать старую цену
     */
    fun showOldPrice(showOldPrice: Boolean) {
        mShowOldPrice = showOldPrice
    }

    /**
     *  Определяет, будет ли в карточке отображаться рейтинг
     *
     *  @param showRating - надо или не надо показывать рейтинг
     */
    fun showRating(showRating: Boolean) {
        mShowRating = showRating
    }

    /**
     *  Определяет, будет ли в карточке отображаться альтернативная кнопка
     *
     *  @param show - надо или не надо показывать кнопку
     */
    fun showAlternativeButton(show: Boolean) {
        mShowAlternativeButton = show
    }

    fun showSaleUnitPrice(show: Boolean) {
        mShowSaleUnitPrice = show
    }

    fun setBannerSource(
        bannerPlace: String?,
        bannerName: String?,
        bannerId: String?,
        bannerNumber: Int?
    ) {
        this.bannerName = bannerName
        this.bannerPlace = bannerPlace
        this.bannerId = bannerId
        this.bannerNumber = bannerNumber
    }

    fun setOnScrollListener(listener: OnScrollListener) {
        mScrollListener = listener
    }

    fun setListingClickListener(listener: ListingGoodListener) {
        mListingClickListener = listener
    }

    /**
     * Called for each newly reached furthest goods position, with the good, sourceAddToCart and
     * the holder's binding position.
     */
    interface OnScrollListener {
        fun onItemView(item: GoodsItem, source: String, position: Int)
    }

    companion object
}
