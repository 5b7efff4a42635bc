/*
 * Binds one GoodsItem into a list cell in one of two modes: the classic view layout, or a Compose
 * product card sized for a two-column listing. bind picks the mode by whether a
 * ListingGoodListener is passed. Each mode shows its own container and hides the other, so a
 * recycled holder never shows both. Display flags from setFlags are kept in fields and read by the
 * next setItemInfo call, so they must be set before binding to take effect. Banner fields are read
 * only when the add-to-cart callback fires, so they always reflect the latest setBannerInfo call.
 */
package ru.lorrator.core.adapter.goods

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import ru.lorrator.core.R
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.displayWidth
import ru.lorrator.core.utils.dpToPx
import ru.lorrator.core.utils.getTotalPrice
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.invisible
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.ButtonAddToCard
import ru.lorrator.core.view.RatingView
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.core.view.compose.listing.ProductItem
import ru.lorrator.core.view.compose.listing.ProductItemListeners
import ru.lorrator.core.view.compose.listing.ProductItemView
import ru.lorrator.core.view.compose.listing.getCartCountWithUnitName
import ru.lorrator.core.view.compose.listing.getMaxCartCountWithUnitName
import ru.lorrator.core.view.compose.listing.increaseCount
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils

class GoodsViewHolder(itemView: View, analytics: Analytics) : BaseGoodsViewHolder(itemView, analytics) {
    /**
     * Null when the inflated layout has no ratingBarSet view; the rating step is then skipped.
     */
    private var ratingBarSet: RatingView? = null

    private var showOldPrice: Boolean = true

    private var showRating: Boolean = true

    private var showGoodsName: Boolean = true

    private var showSaleUnitPrice: Boolean = false

    private var bannerId: String? = null

    private var bannerName: String? = null

    private var bannerPlace: String? = null

    private var bannerNumber: Int? = null

    private var buttonAddToCard: ButtonAddToCard? = null

    /**
     * When true, setItemInfo installs no click listener on frameRoot, so whatever listener is
     * already there stays in place.
     */
    private var useExternalClickListener: Boolean = false

    private var compose: ComposeView? = null

     /**
      * Each view is looked up once per holder. An id missing from the layout leaves its field
      * null, and the binding code skips that view through ?.let or ?. calls.
      */
     init {
        root = itemView.findViewById(R.id.root_item)
        frameRoot = itemView.findViewById(R.id.item)

        textName = itemView.findViewById(R.id.textName)
        textPreorderDate = itemView.findViewById(R.id.textPreorderDate)
        textPrice = itemView.findViewById(R.id.textPrice)
        imageIcon = itemView.findViewById(R.id.imageIcon)
        textIconText = itemView.findViewById(R.id.textIconText)
        textPriceOld = itemView.findViewById(R.id.textPriceOld)
        ratingBarSet = itemView.findViewById(R.id.ratingBarSet)

        buttonAddToCard = itemView.findViewById(R.id.buttonAddToCard)
        buttonCreatePreorder = itemView.findViewById(R.id.buttonCreatePreorder)
        buttonAddToFavorite = itemView.findViewById(R.id.buttonAddToFavorite)
        buttonAddToPersonalDiscount = itemView.findViewById(R.id.buttonPersonalDiscount)
        textQuantity = itemView.findViewById(R.id.textQuantity)

        compose = itemView.findViewById(R.id.compose_view)
     }

    /**
     * A null listener selects the classic layout. A non-null one selects the Compose column card,
     * which routes its callbacks to that listener.
     */
    fun bind(goodsItem: GoodsItem, position: Int, listener: ListingGoodListener? = null) {
        if(listener == null)  setItemInfo(goodsItem, position)
        else setItemInfoInColumnListing(goodsItem, listener)
    }

     /**
      * Hides the Compose view and shows the classic frame, which undoes any earlier column-mode
      * bind of this recycled holder.
      */
     fun setItemInfo(item: GoodsItem, position: Int) {
        compose?.gone()
        frameRoot?.visible()

        val oldPrice = item.oldPrice
        var rating = item.Rating
        var priceForMinimalUnit: String = if(showSaleUnitPrice) item.priceForMinimalUnit else item.priceForMinimalUnit
        var unit = ""
        if(!showSaleUnitPrice) {
            priceForMinimalUnit = item.priceForMinimalUnit
            // Only the last slash splits the text. For "120.50/kg", the price becomes "120.50" and
            // unit becomes "/kg". An index of 0 or -1 leaves the whole string as the price.
            val index = priceForMinimalUnit.lastIndexOf("/")
            if(index > 0) {
                unit = priceForMinimalUnit.substring(index)
                priceForMinimalUnit = priceForMinimalUnit.substring(0, index)
            }
        }

        // The steps below run after bindViews, so their visibility and text settings win for any
        // view that bindViews also touches.
        bindViews(item, position)

        // The old price shows only when the flag is on and oldPrice is above zero. A zero or
        // negative value hides it.
        textPriceOld?.let { textPriceOld ->
            if (showOldPrice && oldPrice > 0) {
                setTextPriceOld(item)
            } else {
                textPriceOld.gone()
            }
        }

        // Unconfirmed adults who tap an adult good go to the age-gate callback instead of the
        // regular good click.
        if(!useExternalClickListener) {
            frameRoot?.setOnClickListener {
                if (item.isAdultGood() && !AppUtils.isConfirmedAdult()) {
                    listener.onAdulthoodUnconfirmedViewDetails(item, sourceAddToCart, position)
                } else {
                    listener.onGoodClick(item, sourceAddToCart, position)
                }
            }
        }

        textName?.let { textName ->
            if (showGoodsName) textName.visible() else textName.gone()
            textName.text = item.Name
        }

        textPrice?.let { textPrice ->
            textPrice.text = priceForMinimalUnit.plus(unit)
            // The pixel dimension is divided by density and applied in sp
            textPrice.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textPrice.context.resources.getDimension(R.dimen.price_text_size_catalog) / textPrice.context.resources.displayMetrics.density
            )
        }

        // A null rating makes the bar invisible whatever showRating says. INVISIBLE, unlike GONE,
        // keeps the bar's space in the layout.
        ratingBarSet?.let {
            if (rating == null) {
                it.invisible()
            } else {
                it.rating = rating.Rate
                if (showRating) it.visible() else it.invisible()
            }
        }

    }

    /**
     * Shows the Compose view and hides the classic frame, the reverse of setItemInfo.
     */
    fun setItemInfoInColumnListing(item: GoodsItem, listener: ListingGoodListener) {
        compose?.visible()
        frameRoot?.gone()
        root?.let { root ->
            // Set width item in column is half screen
            val columnWidth = (displayWidth(root.context) - 24.dpToPx()) / 2
            root.layoutParams = FrameLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Each bind replaces the content lambda, so the card always draws the item from the
            // latest bind.
            compose?.setContent {
                LentaTheme {
                    // amount holds the cart count shown on the card. The plus and minus handlers
                    // change it locally, without waiting for a rebind.
                    val amount = remember { mutableStateOf(item.InCartCount) }
                    // A stock Count of 0 always shows the "product finished" text, even when
                    // IconText is set. Otherwise the label is IconText, or empty when IconText is
                    // null.
                    var iconText: String = (if (item.Count == 0) stringResource(R.string.product_finished) else "")
                    item.IconText?.let {
                        iconText = if (item.Count != 0) it else stringResource(R.string.product_finished)
                    }

                    val isShowPromo = !item.promoChipsPrices.isNullOrEmpty()
                    // Without chips, the old-price slot shows oldPriceForMinimalUnit and the sale
                    // slot shows priceForMinimalUnit. Both are hidden when OldPrice is null or
                    // empty.
                    var oldPrice = item.oldPriceForMinimalUnit
                    var price = item.priceForMinimalUnit
                    var isHidePrice = item.OldPrice.isNullOrEmpty()
                    // When chips apply per item, the old-price slot shows the chip price per
                    // minimal unit instead. That slot is hidden when chipsPrice.price is 0.
                    if (item.chipsPerItem > 0) {
                        isHidePrice = item.chipsPrice.price == 0
                        price = item.priceForMinimalUnit
                        oldPrice = item.chipPriceForMinimalUnit
                    }
                    // isAdult is set only for adult goods whose buyer has not confirmed adulthood.
                    // chosen is set when FavoriteCategoryId is positive.
                    val productItemParams = ProductItem(
                        name = item.Name,
                        imageUri = item.getImageUrl(GoodsItem.ImageSize.SIZE_200),
                        isAdult = item.isAdultGood() && !AppUtils.isConfirmedAdult(),
                        rating = item.rating,
                        chosen = item.FavoriteCategoryId > 0,
                        stock = item.Count,
                        discountLabelText = iconText,
                        discountPrice = oldPrice,
                        regularPrice = price,
                        discountPriceIsEmpty = isHidePrice,
                        itemPackage = item.Package ?: "",
                        itemPrice = item.getTotalPrice(),
                        itemInCartCount = amount.value,
                        quantityInCartWithUnitName = getCartCountWithUnitName(item, amount.value),
                        availableQuantityWithUnitName = getMaxCartCountWithUnitName(item),
                        chipsEnabled = isShowPromo,
                        chipsPricesIsNotEmpty = !item.promoChipsPrices.isEmpty(),
                        chipsPerItem = item.chipsPerItem,
                        isReviewEnabled = FeatureProvider.isReviewEnabled.value
                    )
                    // Each handler reads bindingAdapterPosition when it fires, not when the holder
                    // binds, so it reports the holder's current adapter position.
                    val productItemListeners = object : ProductItemListeners {
                        override fun onIncreaseValueListener() {
                            increaseCount(
                                item = item,
                                listener = listener,
                                count = amount.value,
                                position = bindingAdapterPosition,
                                onPlusMinus = { value -> amount.value = value },
                            )
                        }

                        // Decrements only while amount is positive. Above minSaleQuantity the step
                        // is foldQuantity(); at or below it, the whole minSaleQuantity is removed.
                        // For example, with min 2 and foldQuantity() returning 1, a count of 3
                        // drops to 2, and a count of 2 drops to 0.
                        override fun onDecreaseValueListener() {
                            if (amount.value > 0) {
                                val nextValue =
                                    if (amount.value > item.minSaleQuantity) item.foldQuantity()
                                    else item.minSaleQuantity
                                amount.value -= nextValue
                                // The listener is told after the local count has already dropped.
                                listener.onRemoveToCart(item, bindingAdapterPosition)
                            }
                        }

                        override fun onViewClickListener() {
                            listener.onGoodClick(item, bindingAdapterPosition)
                        }

                        override fun onFavoriteClickListener() {
                            listener.onItemFavoriteClick(item)
                        }

                        override fun onPreorderClickListener() {
                            listener.onPreorderButtonClick(item, bindingAdapterPosition)
                        }

                        override fun onChipsClick() {
                            listener.onChipsClick(item, bindingAdapterPosition)
                        }
                    }
                    // Whenever the count differs from item.InCartCount, it is pulled back to that
                    // value, so the card follows the item's cart count.
                    if (amount.value != item.InCartCount) amount.value = item.InCartCount
                    ProductItemView(
                        item = productItemParams,
                        listeners = productItemListeners
                    )
                }
            }
        }

    }

    /**
     * Unlike the Compose handlers, this captures position at bind time. An item with a stock Count
     * of 0 has its cart button hidden.
     */
    override fun setButtonAddToCart(item: GoodsItem, position: Int) {
        buttonAddToCard?.let { btn ->
            btn.setGood(item)
            if (item.Count == 0) btn.hideCartButton() else btn.showCartButton()
            btn.setOnAddGoodToCardListener(object : ButtonAddToCard.OnAddGoodToCardListener {
                override fun onAddGoodToCard(count: Int, oldCount: Int, goodsItem: GoodsItem) {
                    // Banner fields are read when the callback fires, so banner info set after
                    // this call still applies.
                    onAddGood(count, oldCount, goodsItem, bannerId, bannerName, bannerPlace,
                            bannerNumber, recipeId, recipeName, position, sourceSetId)
                }

                // Age-restricted goods take a separate path that ignores count and oldCount.
                override fun onAddAlcoholTobaccoToCart(count: Int, oldCount: Int, goodsItem: GoodsItem) {
                    // Age-restricted goods take this separate path, which ignores count and
                    // oldCount.
                    onAddAlcoholTobacco(goodsItem)
                }
            })
        }
    }

    /**
     * Only stores the flags. They take effect the next time the item is bound through setItemInfo.
     */
    fun setFlags(
        showOldPrice: Boolean,
        showRating: Boolean,
        showGoodsName: Boolean,
        showAlternativeButton: Boolean,
        showSaleUnitPrice: Boolean,
        useExternalClickListener: Boolean
    ) {
        this.showOldPrice = showOldPrice
        this.showRating = showRating
        this.showGoodsName = showGoodsName
        // This flag is stored on the base holder rather than on this class.
        this.showAlternativeButton = showAlternativeButton
        this.showSaleUnitPrice = showSaleUnitPrice
        this.useExternalClickListener = useExternalClickListener
    }

    /**
     * Only stores the values. The add-to-cart callback reads them when a good is added.
     */
    fun setBannerInfo(bannerId: String?, bannerName: String?, bannerPlace: String?, bannerNumber: Int?) {
        this.bannerId = bannerId
        this.bannerName = bannerName
        this.bannerPlace = bannerPlace
        this.bannerNumber = bannerNumber
    }
}
