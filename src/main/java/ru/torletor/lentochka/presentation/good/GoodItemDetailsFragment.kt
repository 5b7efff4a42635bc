/*
 * Shows the detail page of one product and keeps it in step with the cart, favourites and reviews.
 * onCreate reads the id and tracking values from the arguments, and onViewCreated wires the
 * listeners, starts the load and observes the view model. The loaded GoodsItemDetails reaches
 * onGoodsItemLoaded, which stores goodsItem and calls initGoodUi; the render helpers then fill the
 * page from that item. The helpers read goodsItem with !!, so they must not run before a load has
 * set it. EventBus subscriber methods reload the item after a comment or a cart lookup, and cart
 * changes go through cartUtils while analytics events are logged.
 */
package ru.torletor.lentochka.presentation.good

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.torletor.platform.auth.phone.EnterPhoneSource

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.adapter.GoodsCommentsAdapter
import ru.torletor.lentochka.adapter.GoodsImagePreviewAdapter
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.UserUtils
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.core.dialog.AreYouAdultDialogListener
import ru.lorrator.core.events.AddGoodRatingEvent
import ru.lorrator.core.events.AddGoodsCommentEvent
import ru.lorrator.core.events.CartItemModifiedEvent
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.GoodImageClickEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.getChips
import ru.lorrator.core.utils.getChipsErrorMessage
import ru.lorrator.core.utils.getTotalPrice
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.invisible
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.setFontForMenu
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.GoodCounterButton
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.core.view.compose.chips.ChipItemsViewState
import ru.lorrator.core.view.compose.chips.ChipSelectionView
import ru.lorrator.entity.pojo.CommentList
import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemDetails
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentGoodItemDetailsBinding

import timber.log.Timber

/**
 * Also acts as the GoodsMiniCardListener for the similar-goods carousel, so clicks on those mini
 * cards arrive in the overrides below.
 */
@Suppress("PrivatePropertyName")
@AndroidEntryPoint
class GoodItemDetailsFragment : Hilt_GoodItemDetailsFragment(), GoodsMiniCardListener {
    /**
     * Scoped to this fragment; its LiveData fields carry the details, similar goods, comments and
     * favourite changes that the observers below react to.
     */
    private val goodItemDetailsViewModel: GoodItemDetailsViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; binder throws if it is read outside
     * that window, for example by a late callback.
     */
    private var _binder: FragmentGoodItemDetailsBinding? = null
    private val binder get() = _binder!!

    /**
     * Built once per view by setSimilarGoodsAdapter together with its LiveData observer, and
     * cleared in onDestroyView so a new view gets a new adapter.
     */
    private var similarGoodsAdapter: RVGoodsAdapter? = null

    @Inject
    lateinit var userUtils: UserUtils

    @Inject
    lateinit var cartUtils: ICartUtils

    private var goodsItemId: String? = null
    /**
     * Stays null until the first load finishes, and onGoodsItemLoaded uses that null to tell a
     * first open (log a page view) from a reload (compare ratings).
     */
    private var goodsItem: GoodsItem? = null
    /**
     * Replaced on every load and left empty when reviews are turned off; setCommentsList and
     * showRateFragment decide their state from its size.
     */
    private var commentsList = arrayListOf<CommentList.Comment>()

    /**
     * Tracking values that come from the arguments and are passed unchanged to the analytics
     * calls.
     */
    private var source: String? = null
    private var bannerName: String? = null
    private var bannerId: String? = null
    private var bannerPlace: String? = null
    private var bannerNumber: Int? = null
    private var sourcePosition: Int = 0
    private var setId: String? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // The fragment adds to the toolbar menu, so it must opt in before its menu is built.
        setHasOptionsMenu(true)

        arguments?.let {
            goodsItemId = it.getString(EXTRA_GOODS_ITEM_ID)
            source = it.getString(EXTRA_SOURCE)
            bannerName = it.getString(EXTRA_BANNER_NAME)
            bannerId = it.getString(EXTRA_BANNER_ID)
            bannerPlace = it.getString(EXTRA_BANNER_PLACE)
            // Bundle.getInt without a default returns 0 when the key is absent, so bannerNumber
            // becomes 0 rather than null once arguments exist.
            bannerNumber = it.getInt(EXTRA_BANNER_NUMBER)
            sourcePosition = it.getInt(EXTRA_SOURCE_POSITION, 0)
            setId = it.getString(EXTRA_SET_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binder = FragmentGoodItemDetailsBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The action bar title is cleared so that only toolbarTitle shows a title; the toolbar is
        // then installed as the support action bar.
        binder.toolbar.apply {
            (activity as? AppCompatActivity)?.supportActionBar?.title = ""
            setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back)
        }
        binder.toolbarTitle.text = getString(R.string.title_activity_goods_details)
        (activity as? AppCompatActivity)?.setSupportActionBar(binder.toolbar)
        binder.toolbar.menu.setFontForMenu(requireContext())

        binder.buttonAddToFavorite.setOnClickListener {
            changeGoodsFavoriteStatus(goodsItem)
        }

        // With the review feature off, the rating block is hidden and has no click handler;
        // buttonSeeMore is still wired, and setCommentsList decides whether it is shown.
        if (FeatureProvider.isReviewEnabled.value) {
            with(binder.ratingLayout) {
                visible()
                setOnClickListener { showRateFragment() }
            }
        } else {
            binder.ratingLayout.gone()
        }
        binder.buttonSeeMore.setOnClickListener { showRateFragment() }

        // Starts the request before the observers are attached; LiveData hands its latest value to
        // an observer when it is added, so a fast result is not lost.
        initGoodsItemDetails()

        goodItemDetailsViewModel.run {
            onGoodsItemDetailsReceive.observe(viewLifecycleOwner) {
                // Null payloads are skipped, so the page keeps its previous content.
                onGoodsItemLoaded(it ?: return@observe)
            }
            onFavoriteItemModified.observe(viewLifecycleOwner) {
                // Favourite changes for other ids, such as carousel items, are ignored; the icon
                // is redrawn only for the item on this page.
                if (it == goodsItem?.Id) {
                    setFavorite()
                }
            }
        }
        // Similar goods are requested by id alongside the details; the result reaches the observer
        // set up in setSimilarGoodsAdapter.
        goodItemDetailsViewModel.getGoodItemSimilarGoods(goodsItemId!!)
    }

    private fun initGoodsItemDetails() {
        binder.goodNotFound.gone()
        // A preset item is rendered at once after its count is synced with the cart; otherwise it
        // is loaded by id, and with no id the screen is left.
        if (goodsItem != null) {
            cartUtils.setGoodsCountAsCart(arrayListOf(goodsItem!!))
            initGoodUi()
        } else {
            goodsItemId?.let {
                getGoodsItemDetails()
            } ?: baseActivity?.popBackStackOld()
        }
    }

    private fun getGoodsItemDetails() {
        // The spinner is hidden at the top of initGoodUi when the result is drawn.
        binder.progress.visible()
        goodItemDetailsViewModel.goodsItemSearchById(goodsItemId!!)
    }

    private fun onGoodsItemLoaded(goodsItemDetails: GoodsItemDetails) {
        // Only the first entry of the result list is used; the value is null when the list is
        // null.
        val loadedGoodsItem = goodsItemDetails.GoodsItemList?.get(0)
        if (goodsItem == null) {
            analytics.logViewProductPageEvent(
                source = if (source == "unknown") {
                    SettingsManager.getInstance().getString("previous_screen", "unknown")
                } else {
                    source
                },
                item = loadedGoodsItem,
                screenName = bannerPlace,
                listName = bannerName,
                itemId = bannerId,
                position = sourcePosition,
            )
        } else {
            // On a reload, a change in the user's rating is posted as a sticky event, so
            // subscribers that register later still receive it.
            if (loadedGoodsItem?.userRating != goodsItem?.userRating) {
                EventBus.getDefault().postSticky(AddGoodRatingEvent(loadedGoodsItem))
            }
            // chipsPerItem is kept from the old item, so the loyalty chip choice survives the
            // reload.
            goodsItem?.let { loadedGoodsItem?.chipsPerItem = it.chipsPerItem }
        }

        commentsList = if (FeatureProvider.isReviewEnabled.value) {
            goodsItemDetails.CommentList
        } else {
            arrayListOf()
        }
        goodsItem = loadedGoodsItem
        initGoodUi()
    }

    /**
     * Hides the spinner before the visibility check so it never stays up, then returns early if
     * the fragment is not visible. Prices default to the per-unit price and old price. With the
     * chips flag on, chipsPerItem of 2 and promo prices present, the badge shows the chip percent,
     * the price shows the chip price, and the regular price moves to the struck-through old price.
     */
    private fun initGoodUi() {
        binder.progress.gone()
        if (!isVisible) return
        var price = goodsItem!!.priceForMinimalUnit
        var oldPrice = goodsItem!!.oldPriceForMinimalUnit
        var discountText = goodsItem!!.IconText ?: ""

        if (FeatureProvider.useLoyaltyChips.value && goodsItem!!.chipsPerItem > 0 && !goodsItem!!.promoChipsPrices.isNullOrEmpty()) {
            discountText = "-${goodsItem!!.chipsPrice.getIntegerPercent()}%"
            price = goodsItem!!.chipPriceForMinimalUnit
            oldPrice = goodsItem!!.priceForMinimalUnit
        }

        // The adult check runs first; a positive answer in its dialog calls initGoodUi again,
        // which redraws the whole page.
        checkIsAdultGoodsItem()
        setGoodsCountAsCart()
        setGoodsImageAdapter()
        setDiscountIcon(discountText)
        setFavorite()
        binder.textName.text = goodsItem?.Name
        setPriceText(price, oldPrice)
        setDescriptionText()
        setGoodsPropertyList()
        setSimilarGoodsAdapter()
        setCommentsList()

        binder.pageScrollView.visible()

        // ADD GOOD TO CART BUTTON
        goodsItem?.let {
            // Binds the item and the counter listener to the cart button; the lambda routes to
            // createPreOrder for the preorder, alternatives or notification flow.
            binder.addToCartButton.setShoppingCartView(it, onAddGoodToCardListener) {
                createPreOrder()
            }
            // setButtonAddToCart is called only for a positive Count; otherwise the button keeps
            // the state set by setShoppingCartView.
            if (it.Count > 0) {
                binder.addToCartButton.setButtonAddToCart(it)
            }
        }

        setChips()
    }

    private fun checkIsAdultGoodsItem() {
        try {
            // If the item is for adults and adulthood is not yet confirmed, the confirmation
            // dialog is shown on top of the content.
            if (goodsItem!!.isAdultGood && !AppUtils.isConfirmedAdult()) {
                showAreYou18Dialog()
            }
        } catch (e: IndexOutOfBoundsException) {
            baseActivity?.showInfoMessage(requireContext().getString(R.string.product_currently_unavailable))
            baseActivity?.popBackStackOld()
        }
    }

    /**
     * The count is synced only when an item with the same id is already in the cart; the sync goes
     * through the application-level cartUtils.
     */
    private fun setGoodsCountAsCart() {
        cartUtils.goodsItemsInCart.find { it.Id == goodsItem?.Id }?.let {
            LentaApplication.getApp().cartUtils.setGoodsCountAsCart(arrayListOf(goodsItem!!))
        }
    }

    private fun setGoodsImageAdapter() {
        // SET GOOD IMAGE ADAPTER
        val adapter = GoodsImagePreviewAdapter(
            this,
            goodsItem?.Images
        )
        // A new image adapter is built on each render; the indicator is hidden when there is at
        // most one image.
        binder.pager.adapter = adapter
        binder.indicator.setViewPager(binder.pager)
        // INDICATOR VISIBILITY
        if (goodsItem!!.Images.size > 1) {
            binder.indicator.visible()
        } else {
            binder.indicator.gone()
        }
    }

    private fun setDiscountIcon(discountText: String) {
        // The background is reset first so a badge from an earlier render does not stay. With text
        // and a nonzero Count the discount badge and tooltip are shown. With a Count of 0 the
        // "finished" badge is shown whatever the text. With empty text and stock the icon is made
        // invisible but keeps its space.
        binder.discountText.setBackgroundResource(0)
        if (discountText.isNotEmpty() && goodsItem!!.Count != 0) {
            try {
                binder.contentIcon.visible()
                binder.discountText.text = discountText
                binder.discountText.setBackgroundResource(R.drawable.goods_minicard_discount_background)
                binder.contentIcon.setOnClickListener(tooltipClickListener)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        } else if (goodsItem!!.Count == 0) {
            binder.discountText.text = requireContext().getString(R.string.product_finished)
            binder.discountText.setBackgroundResource(R.drawable.goods_minicard_discount_background)
            binder.contentIcon.visible()
        } else {
            binder.contentIcon.invisible()
        }
    }

    private fun setPriceText(price: String, oldPrice: String) {
        // SET PRICE
        binder.textPricePerUnit.text = price
        binder.textPriceOld.setTextColor(
            requireContext().getColor(R.color.styleLightGrayBlue)
        )
        // The old price is compared with the formatted string "0 ₽". A match means there is no old
        // price, so it is hidden and the price uses the active colour; any other value is struck
        // through and the price turns red.
        if (oldPrice == "0 ₽") {
            binder.textPriceOld.gone()
            binder.textPricePerUnit.setTextColor(
                requireContext().getColor(R.color.styleLightActive)
            )
        } else {
            binder.textPriceOld.visible()
            binder.textPriceOld.text = oldPrice
            // Assigning paintFlags replaces every other paint flag on that view, not only adding
            // strike-through.
            binder.textPriceOld.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binder.textPricePerUnit.setTextColor(
                requireContext().getColor(R.color.styleLightRed)
            )
        }
    }

    private fun setDescriptionText() {
        if (!goodsItem?.Description.isNullOrBlank()) {
            // The description is parsed as HTML; a null or blank description hides the view.
            binder.textDescription.text = AppUtils.fromHtml(goodsItem?.Description ?: "")
            binder.textDescription.visible()
        } else {
            binder.textDescription.gone()
        }
    }

    private fun setGoodsPropertyList() {
        goodsItem?.run {
            // A new attributes adapter is created on every render and filled with the item's
            // PropertyList.
            val adapter = GoodAttributesAdapter()
            binder.goodsPropertiesList.adapter = adapter
            adapter.submitList(PropertyList)
        }
    }

    private fun setSimilarGoodsAdapter() {
        with(binder.similarGoods) {
            // The adapter and its observer are created only once per view, so later renders reset
            // only the title and the button and do not stack observers.
            if (similarGoodsAdapter == null) {
                similarGoodsAdapter = RVGoodsAdapter(
                    ArrayList(),
                    this@GoodItemDetailsFragment,
                    3,
                    analytics,
                )
                similarGoodsAdapter!!.setSource("similar_products")
                similarGoodsAdapter!!.setOnScrollListener(object : RVGoodsAdapter.OnScrollListener {
                    override fun onItemView(goods: GoodsItem, source: String, position: Int) {
                        analytics.logViewItemEvent(goods, source, position)
                    }
                })
                carouselGoods.adapter = similarGoodsAdapter

                // The carousel is shown only for a non-empty similar list and hidden for null or
                // empty results.
                goodItemDetailsViewModel.goodItemSimilarListLd.observe(viewLifecycleOwner) {
                    if (!it?.GoodsItemList.isNullOrEmpty()) {
                        layoutCarouselGoods.visible()
                        similarGoodsAdapter!!.submitList(it!!.GoodsItemList)
                    } else {
                        layoutCarouselGoods.gone()
                    }
                }
            }

            carouselGoodsTitle.setText(R.string.similar_goods)

            buttonShowOrders.apply {
                visible()
                // The button opens the category list together with the ids of the goods now shown
                // in the carousel.
                setOnClickListener { openCategoryGoods() }
            }
        }

    }

    private fun setCommentsList() {
        with(binder) {
            val commentsSize = commentsList.size
            // Zero comments hide the rating, the count and "see more" and show the empty state;
            // otherwise the plural count is shown in brackets and the stars use Rating.Rate, or
            // 0.0 when it is absent.
            when (commentsSize) {
                0 -> {
                    rating.gone()
                    countOfFeedback.gone()
                    noFeedback.visible()
                    buttonSeeMore.gone()
                }
                else -> {
                    countOfFeedback.text =
                        "(" + resources.getQuantityString(
                            R.plurals.feedback_plurals,
                            commentsList.size,
                            commentsList.size
                        ) + ")"
                    countOfFeedback.visible()

                    rating.rating = goodsItem?.Rating?.Rate ?: 0.0
                    rating.visible()

                    noFeedback.gone()
                    buttonSeeMore.visible()
                }
            }
        }

        // The local list is pushed into the view model only when the sizes differ, so an unchanged
        // list does not re-emit to observers.
        if (commentsList.size != goodItemDetailsViewModel.commentsListLd.value?.size) {
            goodItemDetailsViewModel.commentsListLd.value = commentsList
        }
        // The adapter starts with at most five comments; the observer below replaces them whenever
        // commentsListLd changes.
        val commentList = arrayListOf<CommentList.Comment>().apply {
            addAll(getFiveCommentsList(commentsList))
        }
        val commentsAdapter =
            GoodsCommentsAdapter(
                context,
                object : GoodsCommentsAdapter.GoodsCommentsListener {
                    // Asks the view model to fetch the comments for this item id again.
                    override fun onRefreshComments() {
                        goodItemDetailsViewModel.getComments(goodsItem!!.Id)
                    }

                    // Opens the rating dialog as a child fragment, so it shares this fragment's
                    // lifecycle.
                    override fun onCreateComment() {
                        RateFragment.newInstance(goodsItem)
                            .show(childFragmentManager, RateFragment::class.simpleName)
                    }
                }, goodsItem, commentList
            )
        commentsAdapter.setAdapterType(GoodsCommentsAdapter.Type.GOOD_ITEM_DETAILS)
        // A new observer and adapter are made on every call to setCommentsList, that is on every
        // render.
        goodItemDetailsViewModel.commentsListLd.observe(viewLifecycleOwner) {
            commentsAdapter.setCommentsList(getFiveCommentsList(it.orEmpty()))
        }

        binder.commentsListRv.adapter = commentsAdapter
    }

    private fun setChips() {
        // Runs only with the chips flag on and non-empty promo prices. The options come from the
        // chips available in the cart, and the error text depends on those options and
        // InCartCount.
        if (FeatureProvider.useLoyaltyChips.value) {
            val promoPrices = goodsItem?.promoChipsPrices

            if (!promoPrices.isNullOrEmpty()) {
                goodsItem?.let { goodsItem ->
                    val chipsAvailable: Int = LentaApplication.getApp().cartUtils.cart.chipsAvailable
                    val chips = goodsItem.getChips(chipsAvailable)
                    val error = requireContext().getChipsErrorMessage(chips, goodsItem.InCartCount)

                    binder.chipSelectionView.setContent {
                        ChipSelectionView(
                            state = ChipItemsViewState(chips, error),
                            onChipClick = { index ->
                                onAddGoodToCardListener.onAddGoodToCard(
                                    goodsItem.InCartCount + chips[index].chipCount,
                                    goodsItem.InCartCount,
                                    goodsItem
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Возвращает не более пяти первых комментариев
     */
    private fun getFiveCommentsList(list: List<CommentList.Comment>): List<CommentList.Comment> {
        // With 7 comments the result is subList(0, 5), a view backed by the argument list and not
        // a copy; with 3 comments the same list is returned.
        return if (list.size >= 5) {
            list.subList(0, 5)
        } else list
    }

    private fun showAreYou18Dialog() {
        goodsItem!!.let {
            // Confirming adulthood redraws the page through initGoodUi, and declining leaves the
            // screen.
            showAreYou18Dialog(
                item = it,
                listener = object : AreYouAdultDialogListener {
                    override fun onAreYouAdultDialogPositiveClick(
                        dialog: DialogFragment,
                        goodsItem: GoodsItem?
                    ) {
                        initGoodUi()
                    }

                    override fun onAreYouAdultDialogNegativeClick(dialog: DialogFragment) {
                        baseActivity?.popBackStackOld()
                    }
                },
            )
        }
    }

    /**
     * Opens the goods list of the item's root category together with the similar goods ids
     */
    private fun openCategoryGoods() {
        val categoryList = arrayListOf<GoodsCategoryList.GoodsCategory>()
        goodsItem?.run {
            // The root category is added only when its name is non-null; otherwise the list is
            // empty.
            if (RootCategoryName != null) {
                categoryList.add(
                    GoodsCategoryList.GoodsCategory(
                        RootCategoryId,
                        RootCategoryName!!,
                        1,
                        false
                    )
                )
            }
        }
        // When the item has no default category name, a fixed title is used.
        val categoryName = goodsItem?.DefaultCategoryName ?: "Все товары"

        // Carousel ids joined by commas, for example "a" and "b" give "a,b"; the value is null
        // when the adapter is null.
        val similarIds = similarGoodsAdapter?.items?.joinToString(separator = ",") { it.Id }

        startFragment(GoodsFragment.newInstance(categoryList, categoryName, similarIds))
    }

    private fun createPreOrder() {
        goodsItem?.let {
            // Checked in order: a preorder item opens the preorder dialog, an item with
            // alternatives opens the alternatives screen, and anything else opens the notification
            // dialog.
            if (it.preorder) {
                PreorderFragment.newInstance(it).show(childFragmentManager, PreorderFragment::class.simpleName)
            } else if (it.AlternativesGoodsIds.isNotEmpty()) {
                startFragment(AlternativeGoodsFragment.newInstance(it))
            } else {
                try {
                    CreateNotificationFragment.newInstance(it, -1)
                        .show(childFragmentManager, CreateNotificationFragment::class.simpleName)
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun showRateFragment() {
        // With comments present the full comments screen opens; otherwise the rating dialog opens
        // directly so the first review can be written.
        if (commentsList.isNotEmpty()) {
            val fragment = GoodCommentsFragment.newInstance(goodsItem)
            startFragment(fragment)
        } else {
            RateFragment.newInstance(goodsItem)
                .show(childFragmentManager, RateFragment::class.simpleName)
        }
    }

    private fun setFavorite() {
        // Shown as a favourite only for a logged-in user and a FavoriteCategoryId above 0; a null
        // id counts as 0.
        val isFavorite =
            isLoggedIn() && ((goodsItem?.FavoriteCategoryId ?: 0) > 0)
        if (isFavorite) {
            binder.buttonAddToFavorite.setImageResource(R.drawable.ic_bold_fav_new_active)
        } else {
            binder.buttonAddToFavorite.setImageResource(R.drawable.ic_bold_fav_new)
        }
    }

    private fun changeGoodsFavoriteStatus(goodsItem: GoodsItem?) {
        // Logged-out users are sent to authorization tagged with ADD_FAVORITE; for a logged-in
        // user a null item does nothing.
        if (isLoggedIn()) {
            goodsItem?.let { goodItemDetailsViewModel.changeGoodsFavoriteStatus(goodsItem) }
        } else {
            context?.let {
                startActivity(
                    AuthorizationActivity.newIntent(
                        context = it,
                        source = EnterPhoneSource.ADD_FAVORITE
                    )
                )
            }
        }
    }

    private val tooltipClickListener = View.OnClickListener {
        goodsItem?.also { goodsItem ->
            if (!goodsItem.tooltip?.text.isNullOrEmpty()) {
                GoodsItemTooltipFragment(
                    goodsItem.IconText,
                    goodsItem.tooltip
                ).show(childFragmentManager, GoodsItemTooltipFragment::class.simpleName)
            }
        }
    }

    //region Good item click listeners
    private val onAddGoodToCardListener = object : GoodCounterButton.OnAddGoodToCardListener {
        override fun onAddGoodToCard(new: Int, old: Int, goodsItem: GoodsItem) {
            val screen = "product_page"
            // Any positive new count is logged as an add, so going from 3 to 2 is logged as an add
            // with new 2 and old 3. Only a new count of 0 logs a removal with quantity old - new,
            // for example 2 - 0 = 2. A deeplink source is reported as "catalog".
            if (new > 0) {

                analytics.logAddToCartEvent(
                    if (source == "deeplink") "catalog" else screen,
                    new,
                    old,
                    goodsItem,
                    bannerId,
                    bannerName,
                    bannerPlace,
                    bannerNumber,
                    null,
                    null,
                    sourcePosition,
                    setId,
                )
            } else {
                analytics.logRemoveFromCartEvent(
                    "remove_one_from_product_page",
                    screen,
                    goodsItem,
                    old - new
                )
            }
            // The cart update uses this fragment's goodsItem, not the goodsItem parameter.
            this@GoodItemDetailsFragment.goodsItem?.let { onAddToCart(it) }
        }

        override fun onTotalPriceChanged(item: GoodsItem) {
            var price = item.getTotalPrice()
            val chips = item.promoChipsPrices
            // Under the same chip conditions as initGoodUi, the total uses the chip price with
            // pennies instead of the regular price.
            if (FeatureProvider.useLoyaltyChips.value && item.chipsPerItem > 0 && !chips.isNullOrEmpty()) {
                price = item.getTotalPrice(item.chipsPrice.getPriceWithPennies())
            }
            binder.addToCartButton.onTotalPriceChanged(price)
        }
    }

    override fun onFavoriteClick(goodsItem: GoodsItem) {
        changeGoodsFavoriteStatus(goodsItem)
    }

    /**
     * Opens another detail page for the clicked carousel item; a null source becomes "unknown",
     * which makes the page-view log use previous_screen.
     */
    override fun onGoodClick(goodsItem: Any, source: String?, position: Int) {
        startFragment(
            newInstance(
                goodsItemId = (goodsItem as GoodsItem).Id,
                source = source ?: "unknown",
                sourcePosition = position,
            ),
        )
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        // Passes a null listener, so neither answer in the dialog reaches this fragment.
        showAreYou18Dialog(
            goodsItem,
            null
        )
    }

    override fun onAddToCart(goodsItem: GoodsItem) {
        cartUtils.itemModify(goodsItem)
    }
    //end region Good item click listeners

    // Event bus receivers
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserRating(event: AddGoodsCommentEvent) {
        // Reloads the item after a comment is added; onGoodsItemLoaded then posts the rating event
        // if the user rating changed.
        getGoodsItemDetails()
        baseActivity?.showInfoMessage(getString(R.string.your_feedback_left))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartItemModified(event: CartItemModifiedEvent) {
        // Looks up the counter inside the cart button by id; if it is not found, the update is
        // skipped.
        val counter = binder.addToCartButton.findViewById<GoodCounterButton>(R.id.buttonAddToCard)
        goodsItem?.let {
            counter?.setGood(it) { createPreOrder() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookup(event: CartLookupEvent) {
        // A cart lookup reloads both the details and the similar goods, so counts and carousel
        // match the cart.
        getGoodsItemDetails()
        goodItemDetailsViewModel.getGoodItemSimilarGoods(goodsItemId!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoodsImageClick(event: GoodImageClickEvent) {
        goodsItem?.let {
            // Opens the image screen with every image of the current item; nothing happens before
            // the item is loaded.
            val fragment = ImageGoodsFragment.newInstance(it.Images)
            startFragment(fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped with the binding so setSimilarGoodsAdapter builds a new adapter
        // and observer for the next view.
        similarGoodsAdapter = null
        _binder = null
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate.
         */
        private const val EXTRA_GOODS_ITEM_ID = "good_item_id"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_BANNER_ID = "banner_id"
        private const val EXTRA_BANNER_NAME = "banner_name"
        private const val EXTRA_BANNER_PLACE = "banner_place"
        private const val EXTRA_BANNER_NUMBER = "banner_number"
        private const val EXTRA_SOURCE_POSITION = "source_position"
        private const val EXTRA_SET_ID = "set_id"

        @JvmStatic
        fun newInstance(goodsItemId: String, source: String, sourcePosition: Int) =
            GoodItemDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_GOODS_ITEM_ID, goodsItemId)
                    putString(EXTRA_SOURCE, source)
                    putInt(EXTRA_SOURCE_POSITION, sourcePosition)
                }
            }

        /**
         * Variant for banner and set entry points that also carries the banner tracking values and
         * setId.
         */
        fun newInstance(
            goodsItemId: String,
            source: String,
            bannerName: String?,
            bannerId: String?,
            bannerPlace: String?,
            bannerNumber: Int,
            setId: String?,
        ) =
            GoodItemDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_GOODS_ITEM_ID, goodsItemId)
                    putString(EXTRA_SOURCE, source)
                    putString(EXTRA_BANNER_NAME, bannerName)
                    putString(EXTRA_BANNER_ID, bannerId)
                    putString(EXTRA_BANNER_PLACE, bannerPlace)
                    putInt(EXTRA_SOURCE_POSITION, bannerNumber)
                    putString(EXTRA_SET_ID, setId)
                }
            }
    }
}
