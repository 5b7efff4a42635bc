/*
 * Shows a paged, sortable and filterable goods list for one category, with a row of subcategory
 * chips, and leaves the actual network requests to subclasses through loadGoods and
 * onApplyFilters. Each load ends in onGoodsItemLoaded or onGoodsItemSearchError. These callbacks
 * append pages to goodsItemList, record totalCount, refresh the filter properties and push the
 * list to listingViewModel. Sorting changes travel as a SortingChangeEvent on EventBus and are
 * handled by onSortChange, which empties the list and reloads it or reapplies the filters. Cart
 * count changes are buffered in addedToCardGoodsItems and sent together in addToCart. The binding
 * is created in onCreateView and must be cleared in onDestroyView, and most methods assume it is
 * still present.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.MessageFormat
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.adapter.SubcategoryGoodsAdapter
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.dialog.SortingDialog
import ru.lorrator.core.base.BaseFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.torletor.lentochka.presentation.goodslist.commonFiltersViewModel.CommonFiltersViewModel
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.filter.FilterFragment
import ru.torletor.lentochka.presentation.goodslist.listing.AddToCartListener
import ru.torletor.lentochka.presentation.goodslist.listing.ListingViewModel
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.torletor.lentochka.utils.getSortingStateName
import ru.torletor.lentochka.view.compose.GoodsScreen
import ru.torletor.lentochka.view.compose.GoodsScreenListeners
import ru.torletor.lentochka.view.compose.GoodsScreenTitleListeners
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.SortingChangeEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.utils.getChips
import ru.lorrator.core.utils.getChipsErrorMessage
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.SortingState
import ru.lorrator.core.view.chipslayoutmanager.ChipsLayoutManager
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.GoodsCategorySearchRequest
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.settings.SettingsManager
import ru.lorrator.storage.NetworkStorageApi
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentCommonGoodListBinding
import timber.log.Timber

/**
 * Subclasses must override loadGoods and onApplyFilters to issue the real requests; the base
 * versions only show the progress bar or store the range flag.
 */
@AndroidEntryPoint
abstract class CommonGoodListFragment :
    Hilt_CommonGoodListFragment(),
    GoodsMiniCardListener,
    GoodsItemSearchRequest.GoodsItemSearchListener,
    FavoriteItemModifyRequest.FavoriteItemModifyListener,
    SubcategoryGoodsAdapter.SubcategoryListener,
    ListingGoodListener,
    AddToCartListener {

    /**
     * Set to null in onDestroyView, so any call to binder after that throws; the error callback
     * reads _binder with safe calls instead.
     */
    private var _binder: FragmentCommonGoodListBinding? = null
    val binder get() = _binder!!

    @Inject
    internal lateinit var networkStorageApi: NetworkStorageApi

    @Inject
    lateinit var cartUtils: ICartUtils

    @Inject
    lateinit var prefs: PreferencesApi

    /**
     * Only created in the legacy branch of onViewCreated, so it stays null in the compose mode and
     * is always used with safe calls.
     */
    var subcategoryGoodsAdapter: SubcategoryGoodsAdapter? = null

    var rootCategory = 0

    /**
     * Holds 0 when the root entry is chosen, whatever id the caller passed.
     */
    var categoryId = 0

    /**
     * Taken from the server response and compared with goodsItemList.size by onLoadNextGoods to
     * decide whether more pages exist.
     */
    var totalCount = 0

    /**
     * Recounted by getPropertyFilter, reset to 0 on subcategory change, and shown as "Фильтр: N"
     * by oldFilterSetter.
     */
    private var countOfAppliedFilters = 0

    /**
     * When true, onSortChange reapplies the current filter selection instead of doing a plain
     * reload, and onGoodsItemLoaded leaves the property lists untouched.
     */
    var isFilteredGoods = false

    /**
     * Cleared and refilled in place rather than reassigned, so it remains the same instance that
     * was handed to SubcategoryGoodsAdapter.
     */
    var goodsSubcategories: ArrayList<GoodsCategoryList.GoodsCategory> = arrayListOf()

    /**
     * Accumulates every loaded page; it is cleared before any reload that changes category,
     * sorting or filters.
     */
    var goodsItemList: ArrayList<GoodsItem> = arrayListOf()

    /**
     * Marks that a batch of cart changes is already open. Only the first change in a batch reports
     * the item's real previous count, and addToCart resets the flag.
     */
    private var needSendNewCount = false

    /**
     * The same key is written literally in onCreate, so both places must change together.
     */
    val sortingPlace = "sorting_in_main"

    var sortingState = SortingState(false, false, sortingPlace)

    private var isShowSubcategories = true

    /**
     * Items whose cart count changed since the last flush, held once per id by findItem and sent
     * and emptied by addToCart.
     */
    private var addedToCardGoodsItems = ArrayList<GoodsItem>()

    var selectedCategoryTitle: String = ""

    val searchResultsSize by lazy { 25 }

    var source = "unknown"

    var goodsCategories = arrayListOf<GoodsCategoryList.GoodsCategory>()

    /**
     * When this is not true, onGoodsItemLoaded drops the received items but still stores
     * totalCount.
     */
    var isValueInsideOfRange: Boolean? = true

    /**
     * Working copy of the properties carrying the user's selections; it is given to FilterFragment
     * and to onApplyFilters.
     */
    val tempGoodsProperties = arrayListOf<GoodsProperty>()
    /**
     * Full property set from the last unfiltered response; the filter button is hidden while it is
     * empty.
     */
    val goodsProperties = arrayListOf<GoodsProperty>()

    val commonViewModel: CommonFiltersViewModel by viewModels()

    val listingViewModel: ListingViewModel by viewModels()

    /**
     * Fixed at false, so onCreateView returns binder.root and onViewCreated takes the legacy
     * branch; the compose code paths run only if this value changes.
     */
    val isNewFiltersEnabled by lazy { false }

    /**
     * Every creation resets the stored sorting for this screen's key to 0, so the list starts in
     * the default order rather than a previously chosen one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SettingsManager.setInt("sorting_in_main", 0)
        commonViewModel.sortingPlace = sortingPlace
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers this fragment as the target for batched cart sends before any view exists.
        listingViewModel.setAddToCartListener(this)

        setHasOptionsMenu(true)

        // Inflated without a parent; the root is returned directly in legacy mode or hosted inside
        // Compose through AndroidViewLayout.
        _binder = FragmentCommonGoodListBinding.bind(
            View.inflate(requireContext(), R.layout.fragment_common_good_list, null)
        )

        return if (isNewFiltersEnabled) {
            val goodsScreenListeners = object : GoodsScreenListeners {
                override fun onSelectedSortingClickListener(value: Int) {
                    onSelectedSortingListener(value)
                }

                override fun onApplyFiltersListener() {
                    applyFilters()
                }
            }

            val goodsScreenTitleListeners = object : GoodsScreenTitleListeners {
                override fun onBackPressedClickListener() {
                    requireActivity().onBackPressed()
                }

                override fun onHeaderSubCategorySelectClickListener(selectedCategory: String) {
                    onHeaderSubcategorySelect(selectedCategory, false)
                }

                override fun onSearchClickListener() {

                }

                override fun onSwitchSheetClickListener(bottomSheet: CommonFiltersViewModel.BottomSheetScreen) {
                    commonViewModel.switchSheet(bottomSheet)
                    if (bottomSheet == CommonFiltersViewModel.BottomSheetScreen.Filters) {
                        analytics.logViewFiltersClicked()
                    }
                    if (bottomSheet == CommonFiltersViewModel.BottomSheetScreen.Sorting) {
                        analytics.logSortingShowType()
                    }
                }

                override fun onResetHeaderSubCategoriesClickListener(selectedCategory: String) {
                    // Always passes an empty title and isRoot = true, ignoring the argument, so
                    // the category falls back to id 0.
                    onHeaderSubcategorySelect("", true)
                }
            }

            // GoodsScreen draws the new header and bottom sheets around the legacy layout, which
            // AndroidViewLayout embeds.
            composeView {
                GoodsScreen(
                    commonViewModel,
                    goodsScreenListeners,
                    goodsScreenTitleListeners
                ) {
                    AndroidViewLayout()
                }
            }
        } else {
            binder.root
        }
    }

    /**
     * For the root entry the id is 0. Otherwise the id is found by exact Name match, and first
     * throws NoSuchElementException when no subcategory has that title.
     */
    fun onHeaderSubcategorySelect(selectedCategoryTitle: String, isRoot: Boolean) {
        val newCategoryId = if(isRoot) {
            0
        } else {
            goodsSubcategories.first { it.Name == selectedCategoryTitle }.Id
        }

        commonViewModel.setSelectedHeaderGoodsCategory(selectedCategoryTitle)
        this.selectedCategoryTitle = selectedCategoryTitle
        setSelectedHeaderGoodsCategory(newCategoryId, selectedCategoryTitle, isRoot)
    }

    /**
     * Loads the next page only when more goods exist and no load is running. For example, with 50
     * of 120 loaded and the progress bar hidden it loads; with the progress bar visible it does
     * nothing, which prevents duplicate page requests.
     */
    override fun onLoadNextGoods() {
        if (goodsItemList.size < totalCount && binder.progress.visibility != View.VISIBLE) {
            loadGoods()
        }
    }

    /**
     * The factory hands the existing binding root to Compose once. The update block calls setData
     * on each update pass, which replaces the grid's content again.
     */
    @Composable
    fun AndroidViewLayout() {
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { binder.root },
            update = {
                setData()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In compose mode GoodsScreen provides its own header and controls, so the legacy toolbar,
        // buttons and dim overlay are hidden.
        if(isNewFiltersEnabled) {
            binder.layoutBaseFragmentToolbar.appbar.gone()
            binder.layoutControlButtons.controlLayout.gone()
            binder.dimLayout.gone()
        } else {
            (activity as? AppCompatActivity)?.setSupportActionBar(binder.layoutBaseFragmentToolbar.toolbar)
            binder.layoutBaseFragmentToolbar.toolbar.setNavigationIcon(R.drawable.ic_back)

            // Pushes the retained list before the grid content is set, so a recreated view shows
            // items loaded earlier.
            listingViewModel.updateGoodsList(goodsItemList)

            binder.gridForListingGoods.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    LentaTheme {
                        // setData, called a few lines below in both modes, calls setContent again
                        // with different content and replaces this.
                        CommonGoodListViewCreatedContent(this@CommonGoodListFragment)()
                    }
                }
            }

            // Tapping the dim overlay that covers the list while chips are expanded closes the
            // chip panel.
            binder.dimLayout.setOnClickListener { collapseSubcategories() }

            val recyclerView = binder.layoutControlButtons.layoutSubcategories.subcategoriesRecyclerView
            val subcategoriesLayout = binder.layoutControlButtons.layoutSubcategories.subcategoriesLayout
            val layoutManager = ChipsLayoutManager.newBuilder(requireContext())
                .setScrollingEnabled(true)
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build()

            // Forces left-to-right so the chip layout is the same under right-to-left locales.
            ViewCompat.setLayoutDirection(recyclerView, ViewCompat.LAYOUT_DIRECTION_LTR)
            recyclerView.layoutManager = layoutManager

            binder.layoutControlButtons.buttonSort.setOnClickListener {
                // The sort dialog opens only when the progress bar is GONE, so it is blocked while
                // a load is in flight.
                if (binder.progress.visibility == View.GONE) openSort()
            }

            // Toggles the chip panel; expanding it also shows the dim overlay and flips the arrow
            // icon, while collapsing goes through collapseSubcategories.
            subcategoriesLayout.setOnClickListener {
                if (subcategoriesLayout.isExpanded) {
                    collapseSubcategories()
                } else {
                    binder.dimLayout.visible()
                    binder.layoutControlButtons.layoutSubcategories.buttonSubcategoryChoice.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_catalog_arrow_up
                        )
                    )
                    subcategoriesLayout.expand()
                    subcategoriesLayout.requestFocus()
                }
            }

            // Gets the shared goodsSubcategories list, which starts empty until
            // categorySearchListener fills it.
            subcategoryGoodsAdapter = SubcategoryGoodsAdapter(this, goodsSubcategories, true).apply {
                setSelectedCategory(categoryId)
                setRootCategory(rootCategory)
            }

            recyclerView.adapter = subcategoryGoodsAdapter
            binder.layoutControlButtons.sortingTitle.text = getSortingStateName(sortingPlace)

            // With no subcategories loaded yet, this hides the chip panel and sizes the list
            // padding for the buttons alone.
            refreshSubcategories()

            binder.layoutControlButtons.buttonFilter.setOnClickListener {
                analytics.logViewFiltersClicked()
                openFilterDialog()
            }

            oldFilterSetter()
        }

        // Runs in both modes and publishes goodsItemList to the grid.
        setData()

        // The list is kept in fragment fields across view recreation, so a first load happens only
        // when nothing has been loaded yet.
        if (goodsItemList.isEmpty()) {
            loadGoods()
        }

        // Listens on the parent manager because setPreorderButtonClick shows
        // CreateNotificationFragment on fragmentManager. A negative position is ignored, and the
        // subscription flags from the returned item are copied onto the list item at that
        // position.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_CREATE_NOTIFICATION",
            viewLifecycleOwner
        ) { _, bundle ->
            val position = bundle.getInt("KEY_POSITION")
            if (position > -1) {
                if (goodsItemList.isEmpty()) {
                    Timber.e("CommonGoodListFragment#onFragmentResult() mGoodsItemList.isEmpty()")
                    return@setFragmentResultListener
                }
                val item = goodsItemList[position]
                bundle.getSerializable("KEY_GOOD_ITEM")?.let {
                    val itemWasSelected = it as GoodsItem
                    item.SubscribeSMS = itemWasSelected.SubscribeSMS
                    item.SubscribeEmail = itemWasSelected.SubscribeEmail
                }
                updateItems()
            }
        }
    }

    /**
     * Resets the grid's Compose content each time it runs, after giving listingViewModel the
     * current list.
     */
    fun setData() {
        listingViewModel.updateGoodsList(goodsItemList)

        binder.gridForListingGoods.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LentaTheme {
                    CommonGoodListSetDataContent(this@CommonGoodListFragment)()
                }
            }
        }
    }

    /**
     * Only republishes goodsItemList to listingViewModel; it does not rebuild the Compose content
     * the way setData does.
     */
    fun updateItems() {
        listingViewModel.updateGoodsList(goodsItemList)
    }

    /**
     * The tag lookup keeps a second SortingDialog from stacking. Showing after the state is saved
     * throws IllegalStateException, which is only logged.
     */
    fun openSort() {
        try {
            val manager = childFragmentManager
            val dialog = manager.findFragmentByTag("SortingDialog") as SortingDialog?
            if (dialog == null) {
                SortingDialog.newInstance(
                    SortingState(sortingPlace),
                    sortingPlace,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                ).show(manager, "SortingDialog")
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    fun collapseSubcategories() {
        binder.dimLayout.gone()
        binder.layoutControlButtons.layoutSubcategories.buttonSubcategoryChoice.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_catalog_arrow_down
            )
        )
        binder.layoutControlButtons.layoutSubcategories.subcategoriesLayout.collapse()
    }

    /**
     * With chips visible, the buttons row is pushed down by the chip panel height and the list's
     * top padding covers both rows. For example, buttons at 48 px and chips at 40 px give 88 px
     * plus the list's own top margin; without chips the padding is 48 px plus that margin.
     */
    fun refreshSubcategories() {
        val layoutParams = (binder.layoutControlButtons.sortingAndFilteringButtonsLayout.layoutParams
                as ViewGroup.MarginLayoutParams)

        val filteringButtonsHeight = resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_sorting_and_filtering_height)

        if (goodsSubcategories.isNotEmpty() && isShowSubcategories) {
            binder.layoutControlButtons.layoutSubcategories.subcategoriesLayout.visible()
            val paddings = filteringButtonsHeight + resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height)
            layoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height), 0, 0)
            setPaddings(paddings)
        } else {
            binder.layoutControlButtons.layoutSubcategories.subcategoriesLayout.gone()
            layoutParams.setMargins(0, 0, 0, 0)
            setPaddings(filteringButtonsHeight)
        }

        binder.layoutControlButtons.sortingAndFilteringButtonsLayout.layoutParams = layoutParams
    }

    /**
     * The bottom padding is always the navigation bar height plus the grid padding, so the last
     * row is not hidden behind the bar.
     */
    fun setPaddings(paddings: Int) {
        binder.gridForListingGoods.setPadding(
            resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_left),
            paddings + resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_top),
            resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_right),
            resources.getDimensionPixelSize(R.dimen.navigation_bottom_bar_height) +
                    resources.getDimensionPixelSize(R.dimen.grid_bottom_padding)
        )
    }


    /**
     * Syncs each item's count with the cart held by the application object, then republishes the
     * list; a NullPointerException from that path is logged instead of crashing.
     */
    override fun onResume() {
        super.onResume()
        try {
            LentaApplication.getApp().cartUtils.setGoodsCountAsCart(goodsItemList)
            updateItems()

        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    /**
     * Filters are tied to a category, so their count is zeroed before the new category loads.
     */
    override fun onSubcategorySelect(categoryId: Int, catalogName: String, position: Int, isRoot: Boolean) {
        countOfAppliedFilters = 0
        setSelectedHeaderGoodsCategory(categoryId, catalogName, isRoot)
        collapseSubcategories()
    }

    /**
     * Clears the items and republishes before loadGoods so the old category never shows under the
     * new header. Clearing both property lists lets the next unfiltered response refill them for
     * the new category.
     */
    fun setSelectedHeaderGoodsCategory(categoryId: Int, catalogName: String, isRoot: Boolean) {
        val screenName = this.javaClass.simpleName
        analytics.logApplySubsectionEvent(catalogName, AnalyticsImpl.screenRenamer(screenName))
        this.categoryId = if (isRoot) 0 else categoryId

        goodsItemList.clear()
        updateItems()
        totalCount = 0

        loadGoods()
        goodsProperties.clear()
        tempGoodsProperties.clear()
    }

    /**
     * Progress visibility also acts as the "load running" flag for onLoadNextGoods and the sort
     * button, so overriders should call this before starting a request.
     */
    open fun loadGoods() {
        binder.progress.visible()
    }

    /**
     * Resets the list and count without starting a load; callers decide how to reload.
     */
    fun loadEmptyList() {
        goodsItemList.clear()
        updateItems()
        totalCount = 0
    }

    /**
     * Only a visible instance reacts, so fragments hidden on the back stack ignore sort changes.
     * Filtered lists reapply tempGoodsProperties; otherwise the list reloads plainly and both
     * property lists are cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSortChange(event: SortingChangeEvent?) {
        if (isVisible) {
            val screenName = this.javaClass.simpleName
            analytics.logApplySortingEvent(getSortingStateName(sortingPlace), AnalyticsImpl.screenRenamer(screenName))
            if(!isNewFiltersEnabled) binder.layoutControlButtons.sortingTitle.text = getSortingStateName(sortingPlace)
            sortingState = SortingState(sortingPlace)

            loadEmptyList()
            if (isFilteredGoods) {
                onApplyFilters(tempGoodsProperties, isValueInsideOfRange)
            } else {
                loadGoods()
                goodsProperties.clear()
                tempGoodsProperties.clear()
            }
        }
    }

    /**
     * Guests are sent to authorization instead of changing favorites.
     */
    override fun onFavoriteClick(goodsItem: GoodsItem) {
        if (isLoggedIn()) {
            FavoriteItemModifyRequest(this@CommonGoodListFragment).modify(goodsItem)
        } else {
            AnalyticsImpl.logViewAuthCodeAuthorization("favorites")
            context?.let { startActivity(AuthorizationActivity.newIntent(it, EnterPhoneSource.ADD_FAVORITE)) }
        }
    }

    /**
     * Sends the change at once, unlike onItemAddToCart, which buffers changes for addToCart.
     */
    override fun onAddToCart(item: GoodsItem) {
        LentaApplication.getApp().cartUtils.itemModify(item)
    }

    /**
     * Checked in order: a preorder item opens PreorderFragment, an item with alternatives opens
     * AlternativeGoodsFragment, and anything else opens the notification dialog whose result is
     * handled in onViewCreated.
     */
    fun setPreorderButtonClick(item: GoodsItem, position: Int) {
        try {
            if (item.preorder) {
                val manager = childFragmentManager
                PreorderFragment
                    .newInstance(item)
                    .show(manager, manager.javaClass.name)
            } else if (item.AlternativesGoodsIds.isNotEmpty()) {
                startFragment(AlternativeGoodsFragment.newInstance(item))
            } else {
                fragmentManager?.run {
                    CreateNotificationFragment
                        .newInstance(item, position)
                        .show(this, this.javaClass.name)
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun onPreorderButtonClick(item: GoodsItem, position: Int) {
        setPreorderButtonClick(item, position)
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    /**
     * The cast throws ClassCastException for anything other than a GoodsItem. The price is the
     * integer cost shifted two decimal places, so 12990 becomes 129.90. The source string must
     * equal a lowercased ProductPageSource name, otherwise CATALOG is used.
     */
    override fun onGoodClick(goodsItem: Any, source: String?, position: Int) {
        val good = goodsItem as GoodsItem

        if (newUiPdpAvailable) {
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        goodsId = good.Id,
                        category = null,
                        categoryId = null,
                        subcategory = null,
                        subcategoryId = null,
                        itemName = good.Name,
                        itemPrice = good.prices.cost?.let { BigDecimal(it.toInt()).movePointLeft(2) },
                        itemRating = good.rating.toFloat(),
                        reviewsAmount = good.votes,
                        productPageSource = ProductPageSource.values().find { it.name.lowercase() == source }
                            ?: ProductPageSource.CATALOG,
                        sourcePosition = position,
                        bannerId = null,
                        bannerName = null,
                        bannerNumber = null,
                        bannerPlace = null,
                        allPreviousLocalGoods = emptyMap(),
                        recipeId = null,
                        recipeName = null,
                        setId = null,
                        hasStamps = good.promoChipsPrices.isNotEmpty(),
                        initialSnackbarThrowable = null,
                    )
                )
            )
            return
        }

        val id: String = good.id
        val screenName = javaClass.simpleName

        startFragment(
            GoodItemDetailsFragment.newInstance(id, AnalyticsImpl.screenRenamer(screenName), position)
        )
    }

    /**
     * The renamed screen name is passed as the source of the detail screen.
     */
    override fun onAdulthoodUnconfirmedViewDetails(item: GoodsItem, source: String?, position: Int) {
        val screenName = this@CommonGoodListFragment.javaClass.simpleName

        navigateToGoodDetailsWithAdultConfirmation(
            item,
            AnalyticsImpl.screenRenamer(screenName),
            position
        )
    }

    /**
     * Hides both progress bars, appends the page, stores the total, then shows the list or the
     * empty layout. A total of 0 shows the empty layout even if items remain from earlier pages.
     */
    override fun onGoodsItemLoaded(response: GoodsItemList, position: Int) {
        binder.progressLoadNext.gone()
        binder.progress.gone()

        if (isNewFiltersEnabled) commonViewModel.hideProgress()

        // null counts as not true, so a null range flag also drops the items.
        if (isValueInsideOfRange == true) {
            goodsItemList.addAll(response.GoodsItemList ?: ArrayList())
        }

        totalCount = response.TotalCount

        if (totalCount > 0) {
            binder.emptyGoodsListLayout.gone()
            updateItems()
        } else {
            binder.emptyGoodsListLayout.visible()
        }

        if (!isFilteredGoods) {
            // Properties are reset only when the response carries some
            if (!response.GoodsPropertyList.isNullOrEmpty()) {
                goodsProperties.clear()
            }

            // Refills only when the list is empty, so a response without properties keeps the
            // previous set.
            if (goodsProperties.isEmpty()) {
                goodsProperties.addAll(response.GoodsPropertyList?:ArrayList())
            }

            // Resets the working copy to the full set, dropping any unapplied selection.
            tempGoodsProperties.clear()
            tempGoodsProperties.addAll(goodsProperties)
            commonViewModel.setSelectedGoodsProperty(goodsProperties)
        }

        oldFilterSetter()

        // Categories are requested only while none are known, which in practice means after the
        // first page.
        if (goodsSubcategories.isEmpty()) {
            GoodsCategorySearchRequest(categorySearchListener).search()
        }
    }

    /**
     * Legacy mode only: three applied filters give "Фильтр: 3", none gives "Фильтр", and the
     * filter button's visibility is then refreshed.
     */
    fun oldFilterSetter() {
        if (!isNewFiltersEnabled) {
            if (countOfAppliedFilters > 0) {
                binder.layoutControlButtons.textFilter.text = MessageFormat.format("Фильтр: {0}", countOfAppliedFilters)
            } else {
                binder.layoutControlButtons.textFilter.text = "Фильтр"
            }

            refreshGoodsProperties()
        }
    }

    /**
     * Keeps only entries whose ParentId is the string "0", in their original order; an empty input
     * gives an empty list.
     */
    fun getSubcategories(categories: ArrayList<GoodsCategoryList.GoodsCategory>): ArrayList<GoodsCategoryList.GoodsCategory> {
        val subcategories = arrayListOf<GoodsCategoryList.GoodsCategory>()

        for (category in categories) {
            if (category.ParentId == "0")
                subcategories.add(category)
        }

        return subcategories
    }

    /**
     * Lazily created once per fragment. Search errors are ignored, and a non-empty session from
     * the check is stored as the token together with the server name.
     */
    val categorySearchListener: GoodsCategorySearchRequest.GoodsCategorySearchListener by lazy {
        object : GoodsCategorySearchRequest.GoodsCategorySearchListener {
            override fun onGoodsCategoryLoaded(goodsCategoryList: GoodsCategoryList) {
                // A null category list is treated as empty, which hides the chip panel.
                val categories = goodsCategoryList.GoodsCategoryList ?: arrayListOf()
                goodsCategories = categories
                goodsSubcategories.clear()
                goodsSubcategories.addAll(getSubcategories(categories))
                subcategoryGoodsAdapter?.notifyDataSetChanged()
                refreshSubcategories()
            }

            override fun onGoodsCategorySearchError(error: String) {
            }

            override fun onCheckSession(answer: ZenvanoAnswer) {
                if (answer.session.isNotEmpty()) {
                    networkStorageApi.setToken(answer.session)
                    SettingsManager.setString("server_name", answer.serverName)
                }
            }
        }
    }

    /**
     * May arrive after the view is destroyed, hence the safe calls. The empty layout is shown only
     * when nothing was loaded, so a failed next page keeps the earlier pages visible.
     */
    override fun onGoodsItemSearchError(error: String) {
        _binder?.progressLoadNext?.gone()
        _binder?.progress?.gone()

        if (isNewFiltersEnabled) commonViewModel.hideProgress()

        if (goodsItemList.isEmpty()) _binder?.emptyGoodsListLayout?.visible()
    }

    /**
     * Items that need adult confirmation go through the confirmation flow before details open.
     * Otherwise this behaves like the other onGoodClick, but with the fragment's source field.
     */
    override fun onGoodClick(item: GoodsItem, position: Int) {
        if (listingViewModel.isAdultConfirmationNeeded(item)) {
            navigateToGoodDetailsWithAdultConfirmation(item, source, position)
        } else {
            if (newUiPdpAvailable) {
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsDetails(
                        GoodsDetailsArguments(
                            goodsId = item.Id,
                            category = null,
                            categoryId = null,
                            subcategory = null,
                            subcategoryId = null,
                            itemName = item.Name,
                            itemPrice = item.prices.cost?.let { BigDecimal(it.toInt()).movePointLeft(2) },
                            itemRating = item.rating.toFloat(),
                            reviewsAmount = item.votes,
                            productPageSource = ProductPageSource.values().find { it.name.lowercase() == source }
                                ?: ProductPageSource.CATALOG,
                            sourcePosition = position,
                            bannerId = null,
                            bannerName = null,
                            bannerNumber = null,
                            bannerPlace = null,
                            allPreviousLocalGoods = emptyMap(),
                            recipeId = null,
                            recipeName = null,
                            setId = null,
                            hasStamps = item.promoChipsPrices.isNotEmpty(),
                            initialSnackbarThrowable = null,
                        )
                    )
                )
                return
            }

            val id: String = item.id
            val screenName = javaClass.simpleName

            startFragment(
                GoodItemDetailsFragment.newInstance(id, AnalyticsImpl.screenRenamer(screenName), position)
            )
        }
    }

    override fun onItemFavoriteClick(item: GoodsItem) {
        if (isLoggedIn()) {
            FavoriteItemModifyRequest(this@CommonGoodListFragment).modify(item)
        } else {
            context?.let { startActivity(AuthorizationActivity.newIntent(it, EnterPhoneSource.ADD_FAVORITE)) }
        }
    }

    /**
     * Items that need adult confirmation show the age dialog and are not counted. Otherwise the
     * change is recorded, the count is raised in listingViewModel, and the item is buffered for
     * addToCart.
     */
    override fun onItemAddToCart(item: GoodsItem, position: Int) {
        if (listingViewModel.isAdultConfirmationNeeded(item)) {
            showAreYou18Dialog(item, null)
        } else {
            setCountSettings(item, position)

            listingViewModel.increaseCount(item)
            findItem(item, addedToCardGoodsItems)
        }
    }

    /**
     * Unlike adding, removal skips the adult check.
     */
    override fun onRemoveToCart(item: GoodsItem, position: Int) {
        setCountSettings(item, position)

        listingViewModel.decreaseCount(item)
        findItem(item, addedToCardGoodsItems)
    }

    /**
     * The chip choices depend on the cart's available chips, and the error text depends on how
     * many units are already in the cart.
     */
    override fun onChipsClick(item: GoodsItem, position: Int) {
        val chips = item.getChips(cartUtils.getCart().chipsAvailable)
        val chipsErrorMessage = requireContext().getChipsErrorMessage(chips, item.InCartCount)
        val fragment = ChipSelectionDialogFragment.newInstance(chips, chipsErrorMessage)
        fragment.setCallback(ChipsClickCallback(item, chips, this))
        fragment.show(childFragmentManager, childFragmentManager.javaClass.name)
    }

    /**
     * For example, an item with InCartCount 2 reports oldCount 2 as the first change of a batch;
     * any later change before addToCart reports 0.
     */
    fun setCountSettings(item: GoodsItem, position: Int) {
        val itemID = item.id

        listingViewModel.setGoodsItemParams(
            goodsItemId = itemID,
            source = source,
            oldCount = if (!needSendNewCount) item.InCartCount else 0,
            position = position
        )

        needSendNewCount = true
    }

    /**
     * Keeps one entry per id: an existing entry takes the new inCartCount, otherwise the item is
     * appended.
     */
    fun findItem(item: GoodsItem, servedGoodsItems: ArrayList<GoodsItem>) {
        val itemID = item.id

        servedGoodsItems.firstOrNull { it.id == itemID }
            ?.apply { inCartCount = item.inCartCount } ?: servedGoodsItems.add(item)
    }

    /**
     * The AddToCartListener callback registered on listingViewModel. Each buffered item is sent
     * and removed through the iterator, which avoids a ConcurrentModificationException, leaving
     * the buffer empty and starting a new batch.
     */
    override fun addToCart() {
        val servedIterator = addedToCardGoodsItems.iterator()

        while (servedIterator.hasNext()) {
            val servedItem = servedIterator.next()

            LentaApplication.getApp().cartUtils.itemModify(servedItem)

            servedIterator.remove()
        }

        needSendNewCount = false
    }

    override fun onLoadNextGoodsListing() {
        onLoadNextGoods()
    }

    /**
     * Copies the chosen sorting from the view model's state into sortingState, marks sorting as
     * changed in prefs and posts SortingChangeEvent, the event that onSortChange handles.
     */
    fun onSelectedSortingListener(position: Int) {
        analytics.logChangeShowType()

        commonViewModel.selectedSorting(position)
        commonViewModel.viewState.value?.let {
            sortingState.setSortingState(it.sortingState.getSortingState(commonViewModel.sortingPlace), commonViewModel.sortingPlace)
        }
        prefs.setSortingChanged(true)
        EventBus.getDefault().post(SortingChangeEvent())
    }

    /**
     * Copies the view model's selection, empties the list, then stores the range flag and applies
     * the filters. Null pointer and illegal state failures are only logged, leaving the list
     * empty.
     */
    fun applyFilters() {
        val newSelectedGoodsProperties = ArrayList(commonViewModel.applyFilters())

        analytics.logViewFiltersClicked()
        analytics.logApplyFilterEvent()

        goodsItemList.clear()
        updateItems()
        totalCount = 0

        try {
            isValueInsideOfRange = commonViewModel.viewState.value?.isValueInsideOfRange
            tempGoodsProperties.clear()
            tempGoodsProperties.addAll(newSelectedGoodsProperties)
            onApplyFilters(newSelectedGoodsProperties, isValueInsideOfRange)
        } catch (e: NullPointerException) {
            Timber.e(e)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * The base version only stores the range flag that onGoodsItemLoaded checks; overriders issue
     * the filtered request.
     */
    open fun onApplyFilters(
        tempGoodsProperties: ArrayList<GoodsProperty>,
        isValueInsideOfRange: Boolean?
    ) {
        this.isValueInsideOfRange = isValueInsideOfRange
    }

    /**
     * Selected values become "propertyId:valueId" strings in a JSON array, and each property with
     * any selection counts once. For example, property 7 with values 3 and 5 selected and property
     * 9 with none gives ["7:3","7:5"] and a count of 1. An empty list gives "[]" and a count of 0.
     */
    fun getPropertyFilter(goodsProperties: ArrayList<GoodsProperty>): String {
        val propertyFilter = JSONArray()

        countOfAppliedFilters = 0

        if (goodsProperties.size > 0) {
            for (goodsProperty in goodsProperties) {
                // Each property with at least one selected value counts as one applied filter
                var isFilterCalculated = false
                for (propertyValue in goodsProperty.propertyValueList) {
                    if (propertyValue.isSelected) {
                        if (!isFilterCalculated) {
                            countOfAppliedFilters ++
                            isFilterCalculated = true
                        }
                        propertyFilter.put(propertyValue.GoodsPropertyId.toString() + ":" + propertyValue.Id)
                    }
                }
            }
        }

        return propertyFilter.toString()
    }

    /**
     * After a cart lookup, the list's counts are overwritten from the cart and republished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookupComplete(event: CartLookupEvent?) {
        cartUtils.setGoodsCountAsCart(goodsItemList)
        listingViewModel.updateGoodsList(goodsItemList)
    }

    /**
     * Seeds the working copy when it is empty. The filter button hides when there are no
     * properties or the feature flag is not true, null included.
     */
    fun refreshGoodsProperties() {
        if (tempGoodsProperties.isEmpty())
            tempGoodsProperties.addAll(goodsProperties)

        if (goodsProperties.isEmpty() || FeatureProvider.isFilterSearchEnabled().value != true) {
            hideButtonFilter()
        } else {
            showButtonFilter()
        }
    }

    fun showButtonFilter() {
        if (!isNewFiltersEnabled) binder.layoutControlButtons.buttonFilter.visible()
    }

    fun hideButtonFilter() {
        if (!isNewFiltersEnabled) binder.layoutControlButtons.buttonFilter.gone()
    }

    /**
     * The tag check prevents a second filter dialog; IllegalStateException from showing late is
     * logged.
     */
    fun openFilterDialog() {
        try {
            val manager = childFragmentManager
            if (manager.findFragmentByTag("FilterFragment") as FilterFragment? == null) {
                FilterFragment.newInstance(goodsProperties, tempGoodsProperties, onFilterChangedListener).show(manager, "FilterFragment")
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Both callbacks empty the list, show progress and apply the received selection, which the
     * parameter carries because the field is updated only afterwards. The parameter shadows the
     * field, hence the qualified this.
     */
    private val onFilterChangedListener: FilterFragment.FilterChangeListener = object : FilterFragment.FilterChangeListener {
        override fun onFilterChanged(tempGoodsProperties: ArrayList<GoodsProperty>) {
            analytics.logApplyFilterEvent()

            loadEmptyList()
            binder.progress.visible()

            onApplyFilters(tempGoodsProperties, isValueInsideOfRange)
            this@CommonGoodListFragment.tempGoodsProperties.clear()
            this@CommonGoodListFragment.tempGoodsProperties.addAll(tempGoodsProperties)
        }

        override fun onFilterCleared(
            tempGoodsProperties: ArrayList<GoodsProperty>,
            oldGoodsProperties: ArrayList<GoodsProperty>
        ) {
            loadEmptyList()
            binder.progress.visible()

            onApplyFilters(tempGoodsProperties, isValueInsideOfRange)
            this@CommonGoodListFragment.tempGoodsProperties.clear()
            this@CommonGoodListFragment.tempGoodsProperties.addAll(tempGoodsProperties)
        }
    }

    /**
     * The binding is dropped before super so nothing keeps the old view tree alive; later calls to
     * binder will throw.
     */
    override fun onDestroyView() {
        _binder = null
        super.onDestroyView()
    }
}
