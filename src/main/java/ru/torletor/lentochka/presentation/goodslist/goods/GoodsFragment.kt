/*
 * Shows a goods listing for a catalog category, subcategory, search query, similar-products set or
 * banner, using one of two layouts. One is a view-based screen with a toolbar, a subcategory chips
 * panel and sort and filter buttons; the other is a Compose screen driven by
 * CommonFiltersViewModel. The companion newInstance overloads set fields and an arguments bundle,
 * and onAttach reads the bundle back. Those values feed a GoodsListPresenter, which loads goods
 * and calls back through the GoodsListView methods to toggle progress, empty state, filters and
 * panels. Cart taps are queued and flushed through addToCart(), sorting is stored per sortingPlace
 * key and announced over EventBus, and most user steps are reported through
 * logDependCatalogLevels.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import android.content.Context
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
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.analytics.BannerPlace
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import java.math.BigDecimal
import java.text.MessageFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.velrovio.sdk.R as VelroVioSdkR
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.adapter.SubcategoryGoodsAdapter
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.dialog.SortingDialog
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.torletor.lentochka.presentation.goodslist.commonFiltersViewModel.CommonFiltersViewModel
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.filter.FilterFragment
import ru.torletor.lentochka.presentation.goodslist.listing.AddToCartListener
import ru.torletor.lentochka.presentation.goodslist.listing.ListingViewModel
import ru.torletor.lentochka.presentation.goodslist.topCategories.TopCategoriesFragment
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.torletor.lentochka.presentation.search.SearchFragment
import ru.torletor.lentochka.utils.getSortingStateName
import ru.torletor.lentochka.view.compose.GoodsScreen
import ru.torletor.lentochka.view.compose.GoodsScreenListeners
import ru.torletor.lentochka.view.compose.GoodsScreenTitleListeners
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.events.AddGoodRatingEvent
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.SortingChangeEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.utils.getChips
import ru.lorrator.core.utils.getChipsErrorMessage
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.isNotNullOrEmpty
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.chipslayoutmanager.ChipsLayoutManager
import ru.lorrator.core.view.chipslayoutmanager.SpacingItemDecoration
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentGoodsBinding
import ru.zenvano.databinding.LayoutGoodsBinding
import timber.log.Timber

/**
 * Фрагмент каталога. Используется в двух вариациях:
 * Как фрагмент категории, требующий получения её данных,
 * а также как фрагмент подкатегорий с данными,
 * ранее полученными для других фрагментов.
 */
class GoodsFragment :
    BaseFragment(),
    GoodsMiniCardListener,
    FavoriteItemModifyRequest.FavoriteItemModifyListener,
    GoodsListView,
    ListingGoodListener,
    AddToCartListener {

    /**
     * Backing field for the view-based layout binding. onCreateView sets it only when the Compose
     * variant is off, and onDestroyView clears it, so it is non-null only between those two calls.
     */
    private var _binderFragmentGoods: FragmentGoodsBinding? = null
    /**
     * Backing field for the layout hosted inside the Compose screen. Only the Compose branch of
     * onCreateView sets it; in the other branch it stays null for the whole view lifetime.
     */
    private var _binderLayoutGoods: LayoutGoodsBinding? = null

    /**
     * Non-null accessor. Reading it before onCreateView, after onDestroyView or while the Compose
     * layout is active throws a NullPointerException, so most callers check isNewFiltersEnabled
     * first.
     */
    private val binderFragmentGoods: FragmentGoodsBinding
        get() = _binderFragmentGoods!!

    /**
     * Same contract as binderFragmentGoods, for the binding created only in the Compose branch.
     */
    private val binderLayoutGoods: LayoutGoodsBinding
        get() = _binderLayoutGoods!!

    /**
     * Fragment-scoped view model. It holds the sorting place, header categories, the selected
     * subcategory and the filter sheet state, and several methods read selectedSubCategory from it
     * to build analytics arguments.
     */
    private val commonFiltersViewModel: CommonFiltersViewModel by viewModels()
    /**
     * Feeds the goods grid. refreshDataSets pushes the presenter's items into it, and
     * onItemAddToCart and onRemoveToCart change in-cart counts through it.
     */
    internal val listingViewModel: ListingViewModel by viewModels()

    /**
     * Read throughout the fragment to choose between the Compose screen with
     * CommonFiltersViewModel and the view-based layout with toolbar, chips panel and buttons.
     */
    private val isNewFiltersEnabled: Boolean by lazy { false }

    /**
     * Must be assigned before onCreateView, which reads its goodsItems. provideGoodsListPresenter
     * builds one from the fields that onAttach fills, so those fields should already be read when
     * it is called.
     */
    internal lateinit var goodsListPresenter: GoodsListPresenter
    /**
     * Adapter for the subcategory chips panel, created by initSubCategoryDataSets. The subcategory
     * listener marks the chosen category on it before navigating away.
     */
    var mSubcategoryGoodsAdapter: SubcategoryGoodsAdapter? = null
    var title: String = ""

    private var ids = ""
    var isText = false
    var fromSearch = false
    var fromMain = false
    var forProperty: GoodsProperty? = null
    var countOfAppliedFilters: Int = 0
    private var isGoodsLoaded = false
    var isShowSearchIcon = false
    /**
     * Stays -1 until a newInstance overload or the arguments set it. When arguments exist without
     * a CATALOG_ID entry, getInt yields 0 instead.
     */
    private var catalogId: Int = -1
    /**
     * Read from the arguments and passed on to newInstance only; the presenter is built without
     * it.
     */
    private var parentId: Int = -1
    private var textSearch: String = ""
    /**
     * Categories shown in the chips panel and the Compose header. They are handed to the
     * presenter, and later code reads them back from there as goodsSubcategories.
     */
    private var goodsSubcategories: ArrayList<GoodsCategoryList.GoodsCategory> = ArrayList()
    /**
     * True when a newInstance overload received an empty subcategory list. It is forwarded to the
     * presenter.
     */
    private var emptyIncomingSubcategories = false
    /**
     * Allows the toolbar spinner arrow and the top-categories picker to show. It is false when the
     * title equals the "all goods" category string, and it survives recreation under the "spinner"
     * key.
     */
    private var enableToolbarSpinner = true
    /**
     * Banner values mark a listing opened from a banner. A non-empty bannerId makes item clicks
     * report best_price, and all four values travel into cart analytics and the product page
     * arguments.
     */
    private var bannerNumber: Int? = null
    private var bannerId: String = ""
    private var bannerName: String = ""
    private var bannerPlace: String = ""
    /**
     * Name of the catalog root this screen sits under. When it is empty, or the listing comes from
     * search, subcategory taps use the plain subsection event instead of logDependCatalogLevels.
     */
    private var rootCatalogName: String = ""
    /**
     * -1 means no known root. openSearchFragment and logDependCatalogLevels then use this screen's
     * own catalogId and title in place of the root.
     */
    private var rootCatalogId = -1
    /**
     * Set only by the similar-products newInstance overload. It makes item clicks report
     * similar_products.
     */
    private var fromSimilarProducts: Boolean = false
    /**
     * Items whose cart count changed since the last flush. findItem keeps at most one entry per
     * id, and addToCart() drains the list.
     */
    private var addedToCardGoodsItems = arrayListOf<GoodsItem>()
    /**
     * False until the first count change after a flush. setCountSettings then sends the item's old
     * count once and 0 for each further change.
     */
    private var needSendNewCount = false
    /**
     * Catalog depth of this screen, default 1. It picks the sorting settings key and, through
     * isOpenNewFragment, whether choosing a category opens a new screen.
     */
    private var level = 1
    /**
     * Settings key for this screen's sorting choice. The value "sorting_in_search" is kept as
     * given; any other value is replaced in onCreateView by the per-level key.
     */
    private var sortingPlace = "sorting_in_catalog"

    /**
     * Receives results from the sheet opened by openFilterDialog. Both callbacks apply the
     * temporary property list to the presenter.
     */
    private val onFilterChangedListener = object : FilterFragment.FilterChangeListener {
        override fun onFilterChanged(tempGoodsProperties: ArrayList<GoodsProperty>) {
            // Only a filter change is reported to analytics, and it carries the currently selected
            // subcategory; clearing filters applies the new list without an event.
            logDependCatalogLevels(
                commonFiltersViewModel.selectedSubCategory?.Name,
                commonFiltersViewModel.selectedSubCategory?.Id?.toString(),
                LogCategoriesType.SELECT_FILTER
            )
            goodsListPresenter.onApplyFilters(tempGoodsProperties)
        }

        // Clearing also receives the previous properties, but only the temporary list is applied.
        override fun onFilterCleared(
            tempGoodsProperties: ArrayList<GoodsProperty>,
            oldGoodsProperties: ArrayList<GoodsProperty>
        ) {
            goodsListPresenter.onApplyFilters(tempGoodsProperties)
        }
    }

    /**
     * Handles taps in the chips panel. Categories at levels 1 and 2 open a new GoodsFragment,
     * while level 3 and deeper reload this listing in place. For example, a level-2 chip collapses
     * the panel and navigates, whereas a level-3 chip sets selectedSubCategory and asks the
     * presenter for that id.
     */
    private val onSubcategorySelectListener =
        SubcategoryGoodsAdapter.SubcategoryListener {
                categoryId: Int,
                categoryName: String,
                categoryLevel: Int,
                isRoot: Boolean,
            ->
            val openNewFragment = isOpenNewFragment(categoryLevel)
            if (openNewFragment) {
                // Collapses the panel and hides the dim overlay before navigating, so the panel is
                // closed when the user comes back.
                binderFragmentGoods.layoutControlButtons?.layoutSubcategories
                    ?.subcategoriesLayout?.collapse()
                binderFragmentGoods.dimLayout.gone()
                mSubcategoryGoodsAdapter?.setSelectedCategory(categoryId)
                // first throws NoSuchElementException when categoryId is not among the presenter's
                // subcategories, so the adapter may only offer ids from that list.
                val category = goodsListPresenter.goodsSubcategories.first { it.Id == categoryId }
                navigateToGoodsFragment(category, categoryLevel)
            } else {
                // Listings without a root name, or opened from search, report the plain subsection
                // event. The others report through logDependCatalogLevels below, so each tap
                // reaches at most one of the two paths.
                if (rootCatalogName.isEmpty() || fromSearch) {
                    analytics.logApplySubsectionEvent(categoryName, CATALOG)
                }
                // The root chip clears the selected subcategory and reloads the presenter's root
                // category.
                if (isRoot) {
                    commonFiltersViewModel.selectedSubCategory = null
                    goodsListPresenter.onSubcategorySelect(goodsListPresenter.rootCategory)
                } else {
                    val category = goodsListPresenter.goodsSubcategories.first { it.Id == categoryId }
                    commonFiltersViewModel.selectedSubCategory = category
                    goodsListPresenter.onSubcategorySelect(categoryId)
                }
            }
            // With no subcategory arguments, logDependCatalogLevels reports the view of the root
            // listing.
            if (rootCatalogName.isNotEmpty() && !fromSearch) {
                if (isRoot) {
                    logDependCatalogLevels()
                } else {
                    logDependCatalogLevels(categoryName, categoryId.toString())
                }
            }
        }

    /**
     * Builds the presenter from fields that onAttach or newInstance set. Called earlier, it gets
     * the defaults instead, such as catalogId -1 and empty strings.
     */
    internal fun provideGoodsListPresenter(): GoodsListPresenter {
        return GoodsListPresenter(
            title,
            ids,
            isText,
            fromSearch,
            fromMain,
            textSearch,
            catalogId,
            countOfAppliedFilters,
            forProperty,
            goodsSubcategories,
            emptyIncomingSubcategories,
            rootCatalogName,
            level = level
        )
    }

    /**
     * Header chip handler for the Compose screen. The category is found by display name, so with
     * duplicate names the first match wins and an unknown name throws NoSuchElementException. It
     * uses the same level split as the chips panel.
     */
    private fun onHeaderSubcategorySelect(selectedCategory: String) {
        val category = goodsListPresenter.goodsSubcategories.first { it.Name == selectedCategory }
        val openNewFragment = isOpenNewFragment(category.Level)
        if (openNewFragment) {
            navigateToGoodsFragment(category, category.Level)
        } else {
            commonFiltersViewModel.setSelectedHeaderGoodsCategory(selectedCategory)
            commonFiltersViewModel.selectedSubCategory = category
            goodsListPresenter.onSubcategorySelect(category.Id)
            if (rootCatalogName.isEmpty() || fromSearch) {
                // Header selections report through the view model, not through the analytics call
                // used by the chips panel.
                commonFiltersViewModel.sendEventOnSubcategorySelect(selectedCategory, CATALOG)
            }
        }
        if (rootCatalogName.isNotEmpty() && !fromSearch) {
            logDependCatalogLevels(category.Name, category.Id.toString())
        }
    }

    /**
     * Copies argument values into fields on every attach. Fields that newInstance assigns without
     * a bundle entry, such as level, rootCatalogId, bannerNumber, isShowSearchIcon and
     * fromSimilarProducts, are not read here. Missing keys fall back to the given defaults, or to
     * 0 and false for getInt and getBoolean without one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gives the view model the sorting place known so far. onCreateView replaces it with the
        // level-specific key unless it is the search key.
        commonFiltersViewModel.sortingPlace = sortingPlace
        if (arguments != null) {
            // Unchecked cast. The stored value must be the ArrayList that newInstance put there,
            // or a ClassCastException is thrown.
            requireArguments().getSerializable(KEY_GOODS_SUBCATEGORIES)?.let {
                goodsSubcategories = it as ArrayList<GoodsCategoryList.GoodsCategory>
            }
            title = requireArguments().getString(TITLE, "")
            catalogId = requireArguments().getInt(CATALOG_ID)
            parentId = requireArguments().getInt(PARENT_ID)
            bannerPlace = requireArguments().getString(BANNER_PLACE, "")
            bannerId = requireArguments().getString(BANNER_ID, "")
            bannerName = requireArguments().getString(BANNER_NAME, "")
            emptyIncomingSubcategories = requireArguments().getBoolean(EMPTY_INCOMING_SUBCATEGORIES)
            isText = requireArguments().getBoolean(IS_TEXT, false)
            textSearch = requireArguments().getString(TEXT, "")
            ids = requireArguments().getString(IDS, "")
            fromSearch = requireArguments().getBoolean(FROM_SEARCH, false)
            fromMain = requireArguments().getBoolean(FROM_MAIN, false)
            // Null when the bundle has no FOR_PROPERTY entry; none of the newInstance overloads
            // here puts one.
            forProperty =
                requireArguments().getSerializable(FOR_PROPERTY) as GoodsProperty?
            countOfAppliedFilters = requireArguments().getInt(FILTER_COUNT)
            enableToolbarSpinner = requireArguments().getBoolean(ENABLE_TOOLBAR_SPINNER, true)
            rootCatalogName = requireArguments().getString(ROOT_CATALOG_NAME, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Receives the category chosen in the top-categories screen that refreshTopCategories
        // opens. The result arrives under "topCategoriesKey" with the id under "topCategoryId",
        // and getInt yields 0 if that id is absent.
        setFragmentResultListener("topCategoriesKey") { _, result ->
            val category = result.getInt("topCategoryId")
            goodsListPresenter.onCategorySelect(category)
        }

        // Resets this screen's stored sorting to 0 on every creation, including recreation. Level
        // 1 resets "sorting_in_catalog_1" and level 2 resets "sorting_in_catalog_2"; level 3 and
        // above reset "sorting_in_catalog".
        if (!isOpenNewFragment(level)) {
            SettingsManager.setInt("sorting_in_catalog", 0)
        } else {
            when (level) {
                1 -> SettingsManager.setInt("sorting_in_catalog_1", 0)
                2 -> SettingsManager.setInt("sorting_in_catalog_2", 0)
                else -> SettingsManager.setInt("sorting_in_catalog_3", 0)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Chooses the sorting key from the level unless the search key was passed in. For example,
        // level 2 gives "sorting_in_catalog_2" and level 4 gives "sorting_in_catalog_3".
        if (sortingPlace != "sorting_in_search") {
            sortingPlace = when (level) {
                1 -> "sorting_in_catalog_1"
                2 -> "sorting_in_catalog_2"
                else -> "sorting_in_catalog_3"
            }
            commonFiltersViewModel.sortingPlace = sortingPlace
        }
        // Restores the spinner flag saved in onSaveInstanceState, overriding the value read from
        // the arguments.
        if (savedInstanceState != null) {
            enableToolbarSpinner = savedInstanceState.getBoolean("spinner")
        }

        // Reports a catalog view when the presenter already holds goods, which is the case when
        // the view is rebuilt while the fragment and its presenter are kept.
        if (goodsListPresenter.goodsItems.size != 0) {
            logDependCatalogLevels()
        }

        // Compose branch. The screen hosts the inflated layout_goods binding through
        // AndroidViewLayout, and it receives its header categories, title, category id and
        // search-icon state from the view model before composition.
        return if (isNewFiltersEnabled) {
            _binderLayoutGoods = LayoutGoodsBinding.bind(
                View.inflate(requireContext(), R.layout.layout_goods, null)
            )
            // Sorting and filter actions from the Compose sheets go to onSelectedSortingListener
            // and applyFilters.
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
                    onHeaderSubcategorySelect(selectedCategory)
                }

                // Opening the filter or sorting sheet logs the matching show event with the
                // current subcategory; other sheets switch without logging.
                override fun onSwitchSheetClickListener(bottomSheet: CommonFiltersViewModel.BottomSheetScreen) {
                    commonFiltersViewModel.switchSheet(bottomSheet)
                    if (bottomSheet == CommonFiltersViewModel.BottomSheetScreen.Filters)
                        logDependCatalogLevels(
                            commonFiltersViewModel.selectedSubCategory?.Name,
                            commonFiltersViewModel.selectedSubCategory?.Id?.toString(),
                            LogCategoriesType.FILTER_SHOW
                        )
                    if (bottomSheet == CommonFiltersViewModel.BottomSheetScreen.Sorting)
                        logDependCatalogLevels(
                            commonFiltersViewModel.selectedSubCategory?.Name,
                            commonFiltersViewModel.selectedSubCategory?.Id?.toString(),
                            LogCategoriesType.SORTING_SHOW
                        )
                }

                override fun onResetHeaderSubCategoriesClickListener(selectedCategory: String) {
                    onResetHeaderSubcategoriesListener()
                }

                override fun onSearchClickListener() {
                    openSearchFragment()
                }
            }
            commonFiltersViewModel.setHeaderCategories(goodsSubcategories)
            commonFiltersViewModel.setHeaderTitle(title)
            commonFiltersViewModel.setCategoryId(catalogId)
            commonFiltersViewModel.setIsShowSearchIcon(isShowSearchIcon)
            composeView {
                GoodsScreen(
                    commonFiltersViewModel,
                    goodsScreenListeners,
                    goodsScreenTitleListeners
                ) {
                    AndroidViewLayout()
                }
            }
        } else {
            // View-based branch. It inflates fragment_goods without a parent, and the binding root
            // becomes the fragment view.
            _binderFragmentGoods = FragmentGoodsBinding.bind(
                View.inflate(requireContext(), R.layout.fragment_goods, null)
            )
            binderFragmentGoods.root
        }
    }

    /**
     * Embeds the layout_goods view inside Compose. The update block sets the grid content and
     * calls goodsListPresenter.start, so start runs whenever Compose invokes update, not just
     * once.
     */
    @Composable
    fun AndroidViewLayout() {
        val modifier = Modifier.fillMaxWidth()
        AndroidView(
            factory = { binderLayoutGoods.root },
            modifier = modifier,
            update = { _ ->
                binderLayoutGoods.gridComposeView.apply {
                    // Disposes the inner composition when the view tree lifecycle is destroyed,
                    // rather than when the view is detached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        AndroidViewLayoutLentaThemeLambda(this@GoodsFragment)()
                    }
                }
                goodsListPresenter.start(sortingPlace)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In the Compose variant, preselects the header chip whose id equals the presenter's
        // catalogId. When none matches, return leaves onViewCreated early.
        if (isNewFiltersEnabled) {
            goodsListPresenter.let {
                commonFiltersViewModel.setSelectedHeaderGoodsCategory(
                    goodsListPresenter.goodsSubcategories.firstOrNull {
                        it.Id == goodsListPresenter.catalogId
                    }?.Name ?: return
                )
            }
        } else {
            // Legacy variant. It makes the toolbar the action bar when the host is an
            // AppCompatActivity, then wires the back arrow, the title and the optional search
            // icon.
            val toolbarLayout = binderFragmentGoods.toolbarLayout
            (activity as? AppCompatActivity)?.setSupportActionBar(toolbarLayout?.toolbarArrowDown)

            toolbarLayout?.let {
                it.toolbarArrowDown.setNavigationIcon(VelroVioSdkR.drawable.ic_back)
                it.toolbarArrowDown.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }

                it.toolbarTitle.text = title

                // isShowSearchIcon is set only by the category newInstance overloads that receive
                // a subcategory list, so other listings have no search button.
                if (isShowSearchIcon) {
                    it.toolbarSearch.visible()
                    it.toolbarSearch.setOnClickListener {
                        openSearchFragment()
                    }
                }
            }

            // Chips are laid out by ChipsLayoutManager with scrolling and the last row enabled.
            // The layout direction is forced to left-to-right, so chip order stays the same in
            // right-to-left locales.
            if (context != null) {
                val manager = ChipsLayoutManager.newBuilder(context)
                    .setScrollingEnabled(true)
                    .setOrientation(1)
                    .setRowStrategy(1)
                    .withLastRow(true)
                    .build()

                binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.subcategoriesRecyclerView?.let {
                    ViewCompat.setLayoutDirection(it, ViewCompat.LAYOUT_DIRECTION_LTR)
                    it.layoutManager = manager
                }
            }

            setRecyclerViewItemSpacing()

            // The double-bang throws if the layout has no subcategories panel. Tapping the panel
            // toggles it between expanded and collapsed.
            binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.subcategoriesLayout!!.let { subcategoriesLayout ->
                subcategoriesLayout.setOnClickListener {
                    if (subcategoriesLayout.isExpanded) collapseSubcategories()
                    else expandSubcategories()
                }
            }

            // Sorting opens only after hideProgress has set isGoodsLoaded, so taps made while a
            // page is loading are ignored.
            binderFragmentGoods.layoutControlButtons?.buttonSort?.let {
                it.setOnClickListener {
                    if (isGoodsLoaded) {
                        openSortDialog()
                    }
                }
            }

            // The filter sheet opens only when the presenter has properties to filter on, and the
            // show event is logged before it opens.
            binderFragmentGoods.layoutControlButtons?.buttonFilter?.setOnClickListener {
                if (goodsListPresenter.goodsProperties.isNotEmpty()) {
                    logDependCatalogLevels(
                        commonFiltersViewModel.selectedSubCategory?.Name,
                        commonFiltersViewModel.selectedSubCategory?.Id?.toString(),
                        LogCategoriesType.FILTER_SHOW
                    )
                    openFilterDialog()
                }
            }

            // Registers this fragment as the listing's AddToCartListener, so the view model can
            // call addToCart() to flush queued cart changes.
            listingViewModel.setAddToCartListener(this)
            binderFragmentGoods.gridComposeView.apply {
                visible()
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    LentaTheme {
                        OnViewCreatedGoodsListingLambda(this@GoodsFragment)()
                    }
                }
            }

            // Builds the chips adapter and sizes the panels, then sets the toolbar title, and only
            // then starts loading. start receives the sortingPlace chosen in onCreateView.
            initSubCategoryDataSets()
            refreshTopCategories()
            goodsListPresenter.start(sortingPlace)

            // Shows the sorting name for this screen's key; onSortChange updates it after later
            // changes.
            binderFragmentGoods.layoutControlButtons?.sortingTitle?.text = getSortingStateName(sortingPlace)

            // Tapping the dim overlay closes the expanded panel.
            binderFragmentGoods.dimLayout.setOnClickListener { collapseSubcategories() }
        }
    }

    /**
     * Opens search scoped to the current category. Example: catalogId 5 equal to rootCatalogId 5,
     * with selected subcategory 12 named Milk at level 3, gives hint "Milk", category "12", empty
     * subcategory fields and level 3, and the logger gets rootCatalogName with id "5". With
     * rootCatalogId -1 and no selection, the hint and category are empty, the level is 1, and the
     * logger gets this title and catalogId.
     */
    fun openSearchFragment() {
        var textHint: String? = title
        var searchCategoryName = if (catalogId.toString() != rootCatalogId.toString()) {
            catalogId.toString()
        } else ""
        var subCategoryName: String? = commonFiltersViewModel.selectedSubCategory?.Name
        var subCategoryId: String? = commonFiltersViewModel.selectedSubCategory?.Id?.toString()

        // When the screen shows the root itself, the selected subcategory becomes the search scope
        // and the subcategory pair is cleared.
        if (catalogId.toString() == rootCatalogId.toString() && commonFiltersViewModel.selectedSubCategory != null) {
            textHint = commonFiltersViewModel.selectedSubCategory?.Name
            searchCategoryName = commonFiltersViewModel.selectedSubCategory?.Id.toString()
            subCategoryName = ""
            subCategoryId = ""
        }

        // With no known root, the hint and scope are cleared even if they were set above.
        if (rootCatalogId == -1) {
            textHint = ""
            searchCategoryName = ""
        }

        // The level comes from the selected subcategory; without one it is 1 for a rootless screen
        // and 2 under a root.
        val searchLevelCategories = commonFiltersViewModel.selectedSubCategory?.Level ?: run {
            if (rootCatalogId == -1) {
                1
            } else {
                2
            }
        }
        val searchCategoryNameForLogger = if (rootCatalogId == -1) title else rootCatalogName
        val searchCategoryIdForLogger = if (rootCatalogId == -1) catalogId.toString() else rootCatalogId.toString()

        startFragment(
            SearchFragment.newInstance(
                "",
                searchLevelCategories,
                searchCategoryNameForLogger,
                searchCategoryIdForLogger,
                textHint,
                searchCategoryName,
                subCategoryName,
                subCategoryId,
            )
        )
    }

    /**
     * Clears both bindings, so their accessors throw from here on. Any GoodsListView callback that
     * arrives afterwards and touches a binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binderLayoutGoods = null
        _binderFragmentGoods = null
    }

    /**
     * Only the spinner flag is saved; onCreateView reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("spinner", enableToolbarSpinner)
    }

    /**
     * Removes every existing decoration before adding one, so repeated calls keep a single dp10
     * spacing between chips in both directions.
     */
    private fun setRecyclerViewItemSpacing() {
        val subcategoriesRecyclerView = binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.subcategoriesRecyclerView
        // itemDecorationCount!! throws if the recycler view is missing from the layout.
        while (subcategoriesRecyclerView?.itemDecorationCount!! > 0) {
            subcategoriesRecyclerView.removeItemDecorationAt(0)
        }
        val spacing = subcategoriesRecyclerView.resources
            .getDimensionPixelOffset(R.dimen.dp10)
        subcategoriesRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing,
                spacing
            )
        )
    }

    /**
     * Opens the sorting dialog only when none is attached under its tag, for example after a
     * double tap. Its scope values follow openSearchFragment, except that a missing root does not
     * clear them. show can throw IllegalStateException once state is saved; the exception is only
     * logged.
     */
    private fun openSortDialog() {
        try {
            if (childFragmentManager.findFragmentByTag("SortingDialog") as? SortingDialog == null) {
                var textHint: String = title
                var searchCategoryName = if (catalogId.toString() != rootCatalogId.toString()) {
                    catalogId.toString()
                } else ""
                var subCategoryName: String? = commonFiltersViewModel.selectedSubCategory?.Name
                var subCategoryId: String? = commonFiltersViewModel.selectedSubCategory?.Id?.toString()

                if (catalogId.toString() == rootCatalogId.toString()) {
                    // The override applies only when the selected subcategory has a name;
                    // otherwise the screen title and catalog scope stay.
                    if (commonFiltersViewModel.selectedSubCategory?.Name != null) {
                        textHint = commonFiltersViewModel.selectedSubCategory?.Name!!
                        searchCategoryName = commonFiltersViewModel.selectedSubCategory?.Id!!.toString()
                        subCategoryName = ""
                        subCategoryId = ""
                    }
                }

                val sortingDialog = SortingDialog.newInstance(
                    goodsListPresenter.sortingState,
                    sortingPlace,
                    rootCatalogName,
                    rootCatalogId.toString(),
                    textHint,
                    searchCategoryName,
                    subCategoryName,
                    subCategoryId,
                )
                sortingDialog.show(childFragmentManager, "SortingDialog")
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Opens the filter sheet once per tag with the presenter's full and temporary property lists.
     * Results come back through onFilterChangedListener, and IllegalStateException from show is
     * only logged.
     */
    private fun openFilterDialog() {
        try {
            if (childFragmentManager.findFragmentByTag("FilterFragment")
                as? FilterFragment == null
            ) {
                val filterFragment = FilterFragment.newInstance(
                    goodsListPresenter.goodsProperties,
                    goodsListPresenter.tempGoodsProperties,
                    onFilterChangedListener
                )
                filterFragment.show(childFragmentManager, "FilterFragment")
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Creates the chips adapter over the presenter's subcategories and marks the root and current
     * categories on it. The adapter is attached only in the view-based layout, and the panel is
     * then sized by whether the list is empty.
     */
    private fun initSubCategoryDataSets() {
        mSubcategoryGoodsAdapter = SubcategoryGoodsAdapter(
            onSubcategorySelectListener,
            goodsListPresenter.goodsSubcategories,
            true
        )
        mSubcategoryGoodsAdapter?.let {
            it.setRootCategory(goodsListPresenter.rootCategory)
            it.setSelectedCategory(goodsListPresenter.catalogId)
            if (!isNewFiltersEnabled) {
                binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.subcategoriesRecyclerView?.adapter = it
            }
        }
        refreshSubcategories(goodsListPresenter.goodsSubcategories.isEmpty())
    }

    /**
     * Both filter button callbacks re-evaluate the search row afterwards; in the Compose variant
     * they do nothing.
     */
    override fun showButtonFilter() {
        if (!isNewFiltersEnabled) {
            binderFragmentGoods.layoutControlButtons?.buttonFilter?.visible()
            setupSortingAndFilteringView()
        }
    }

    override fun hideButtonFilter() {
        if (!isNewFiltersEnabled) {
            binderFragmentGoods.layoutControlButtons?.buttonFilter?.gone()
            setupSortingAndFilteringView()
        }
    }

    /**
     * Acts only for search listings. The sorting and filtering row is shown when search sorting is
     * enabled and hidden in every other case.
     */
    private fun setupSortingAndFilteringView() {
        if (fromSearch) {
            when {
                FeatureProvider.isSearchSortEnabled.value -> {
                    binderFragmentGoods.layoutControlButtons?.sortingAndFilteringButtonsLayout?.visible()
                }
                goodsListPresenter.goodsProperties.isNotEmpty() && FeatureProvider.isFilterSearchEnabled.value -> {
                    binderFragmentGoods.layoutControlButtons?.sortingAndFilteringButtonsLayout?.gone()
                }
                else -> {
                    binderFragmentGoods.layoutControlButtons?.sortingAndFilteringButtonsLayout?.gone()
                }
            }
        }
    }

    /**
     * Mini-card click. item must be a GoodsItem or the cast throws ClassCastException. The source
     * is similar_products for that listing, otherwise the given source or "unknown" when it is
     * null.
     */
    override fun onGoodClick(item: Any, source: String?, position: Int) {
        showGoodsItemDetails(
            item as GoodsItem,
            if (fromSimilarProducts) SIMILAR_PRODUCTS else source ?: "unknown",
            position
        )
    }

    /**
     * A logged-in user's favourite is modified with this fragment as listener, and
     * onFavoriteItemModifyComplete then redraws the grid. A guest triggers the view event and is
     * sent to authorization with the favourites source.
     */
    override fun onFavoriteClick(item: GoodsItem) {
        if (isLoggedIn()) {
            FavoriteItemModifyRequest(this@GoodsFragment).modify(item)
        } else {
            analytics.logViewAuthCodeAuthorization("favorites")
            context?.let {
                startActivity(
                    AuthorizationActivity.newIntent(
                        it,
                        EnterPhoneSource.ADD_FAVORITE
                    )
                )
            }
        }
    }

    override fun onAddToCart(item: GoodsItem) {
        addToCart(item)
    }

    override fun onLoadNextGoods() {
        goodsListPresenter.loadNextGoods()
    }

    /**
     * Picks one action by priority: the preorder sheet for preorder items, then the alternatives
     * screen when the item lists alternatives, otherwise the notification dialog. That dialog is
     * shown in the parent fragment manager with this fragment as its target, and
     * IllegalStateException from show is only logged.
     */
    override fun onPreorderButtonClick(
        item: GoodsItem,
        position: Int,
    ) {
        when {
            item.isPreorder -> {
                val preorderFragment = PreorderFragment.newInstance(item)
                preorderFragment.show(childFragmentManager, childFragmentManager::class.java.name)
            }
            item.AlternativesGoodsIds.isNotEmpty() -> {
                startFragment(AlternativeGoodsFragment.newInstance(item))
            }
            else -> {
                try {
                    val createNotificationDialog = CreateNotificationFragment.newInstance(
                        item,
                        position
                    )
                    createNotificationDialog.setTargetFragment(
                        this,
                        100
                    )
                    createNotificationDialog.show(
                        parentFragmentManager,
                        parentFragmentManager::class.java.name
                    )
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Listing pagination uses the same presenter call as the mini cards.
     */
    override fun onLoadNextGoodsListing() {
        onLoadNextGoods()
    }

    /**
     * Builds chips from the cart's available chip set and a message from the item's current
     * in-cart count. It then shows the chip picker, whose callback receives the item, the chips
     * and this fragment.
     */
    override fun onChipsClick(item: GoodsItem, position: Int) {
        val chips: List<Chip> = item.getChips(LentaApplication.app.cartUtils.cart.chipsAvailable)
        val chipsMessage: String = requireContext().getChipsErrorMessage(
            chips,
            item.InCartCount
        )
        ChipSelectionDialogFragment.newInstance(
            chips,
            chipsMessage
        )
            .apply { setCallback(ChipsClickCallback(item, chips, this@GoodsFragment)) }
            .show(childFragmentManager, childFragmentManager::class.java.name)
    }

    /**
     * Shows the age confirmation dialog for the item; the source argument is not used.
     */
    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    override fun onAdulthoodUnconfirmedViewDetails(item: GoodsItem, category: String?, position: Int) {
        navigateToGoodDetailsWithAdultConfirmation(item, category, position)
    }

    /**
     * In the Compose variant, each of these toggles updates both the view model and the hosted
     * view; the legacy variant only changes its own view.
     */
    override fun showProgressLoadNext() {
        if (isNewFiltersEnabled) {
            commonFiltersViewModel.showProgressLoadNext()
            binderLayoutGoods.progressLoadNext.visible()
        } else {
            binderFragmentGoods.progressLoadNext.visible()
        }
    }

    override fun hideProgressLoadNext() {
        if (isNewFiltersEnabled) {
            commonFiltersViewModel.hideProgressLoadNext()
            binderLayoutGoods.progressLoadNext.gone()
        } else {
            binderFragmentGoods.progressLoadNext.gone()
        }
    }

    override fun showGoodsNoFound() {
        if (isNewFiltersEnabled) {
            commonFiltersViewModel.showGoodsNoFound()
            binderLayoutGoods.layoutGoodsGoodsNotFound.root.visible()
        } else {
            binderFragmentGoods.layoutGoodsGoodsNotFound?.root?.visible()
        }
    }

    override fun hideGoodsNoFound() {
        if (isNewFiltersEnabled) {
            commonFiltersViewModel.hideGoodsNoFound()
            binderLayoutGoods.layoutGoodsGoodsNotFound.root.gone()
        } else {
            binderFragmentGoods.layoutGoodsGoodsNotFound?.root?.gone()
        }
    }

    /**
     * Pushes the presenter's current list to the listing view model; in the legacy layout the
     * toolbar is also invalidated so it redraws.
     */
    override fun refreshDataSets() {
        listingViewModel.updateGoodsList(goodsListPresenter.goodsItems)

        if (!isNewFiltersEnabled) {
            binderFragmentGoods.toolbarLayout?.toolbarArrowDown?.invalidate()
        }
    }

    /**
     * Lays out the legacy panels vertically. The grid's top padding is the list top margin plus
     * the sorting row height, plus the subcategory panel height when subcategories exist, unless
     * this is a search listing with search sorting off. The sorting row gets a top margin equal to
     * the subcategory panel height, or 0 when there are no subcategories.
     */
    override fun refreshSubcategories(isSubcategoriesEmpty: Boolean) {
        if (context != null && !isNewFiltersEnabled) {
            var subcategoriesHeight =
                resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_sorting_and_filtering_height)

            val layoutParams =
                binderFragmentGoods.layoutControlButtons?.sortingAndFilteringButtonsLayout?.layoutParams as ViewGroup.MarginLayoutParams
            if (!isSubcategoriesEmpty) {
                binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.subcategoriesLayout?.visible()

                // In search listings the sorting row shows, and the extra height is added, only
                // when search sorting is enabled; otherwise the row is hidden.
                if (fromSearch) {
                    when {
                        FeatureProvider.isSearchSortEnabled.value -> {
                            subcategoriesHeight += resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height)
                            binderFragmentGoods.layoutControlButtons?.sortingAndFilteringButtonsLayout?.visible()
                        }
                        goodsListPresenter.goodsProperties.isNotEmpty() && FeatureProvider.isFilterSearchEnabled.value -> {
                            binderFragmentGoods.layoutControlButtons?.sortingAndFilteringButtonsLayout?.gone()
                        }
                        else -> {
                            binderFragmentGoods.layoutControlButtons?.sortingAndFilteringButtonsLayout?.gone()
                        }
                    }
                } else {
                    subcategoriesHeight += resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height)
                }
                layoutParams.setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height),
                    0,
                    0
                )
            } else {
                binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.subcategoriesLayout?.gone()
                layoutParams.setMargins(
                    0,
                    0,
                    0,
                    0
                )
            }
            binderFragmentGoods.gridComposeView.setPadding(
                resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_left),
                resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_top) + subcategoriesHeight,
                resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_right),
                resources.getDimensionPixelSize(R.dimen.grid_bottom_padding),
            )
            binderFragmentGoods.layoutControlButtons?.sortingAndFilteringButtonsLayout?.layoutParams =
                layoutParams
            val textFilter = binderFragmentGoods.layoutControlButtons?.textFilter
            // Example: three applied filters give the text "Фильтр: 3", and zero gives plain
            // "Фильтр".
            if (goodsListPresenter.countOfAppliedFilters > 0) {
                textFilter?.text = MessageFormat.format(FILTER_APPLIED, goodsListPresenter.countOfAppliedFilters)
            } else {
                textFilter?.text = FILTER_DEFAULT
            }
        }
    }

    /**
     * Any favourite change redraws the whole grid from the presenter's items.
     */
    override fun onFavoriteItemModifyComplete(goodItemId: String) {
        refreshDataSets()
    }

    /**
     * isGoodsLoaded is cleared while progress shows and set again in hideProgress; the sort button
     * checks it.
     */
    override fun showProgress() {
        if (isNewFiltersEnabled) {
            binderLayoutGoods.layoutGoodsProgress.progress.visible()
            commonFiltersViewModel.showProgress()
        } else {
            isGoodsLoaded = false
            binderFragmentGoods.layoutGoodsProgress?.progress?.visible()
        }
    }

    override fun hideProgress() {
        if (isNewFiltersEnabled) {
            binderLayoutGoods.layoutGoodsProgress.progress.gone()
            commonFiltersViewModel.hideProgress()
        } else {
            isGoodsLoaded = true
            binderFragmentGoods.layoutGoodsProgress?.progress?.gone()
        }
    }

    /**
     * Legacy layout: with parent categories and the spinner allowed, it shows the spinner arrow.
     * For the parent whose id equals the root category, it sets that name as title and opens
     * TopCategoriesFragment on toolbar tap. Otherwise it hides the arrow and uses the presenter's
     * title when that is non-empty.
     */
    override fun refreshTopCategories() {
        if (!isNewFiltersEnabled) {
            if (goodsListPresenter.parentCategories.isNotEmpty() && enableToolbarSpinner) {
                spinnerEnable()
                goodsListPresenter.parentCategories.forEach { category ->
                    if (category.Id == goodsListPresenter.rootCategory) {
                        if (category.Name == getString(R.string.category_all_goods)) {
                            // Non-local return from the inline forEach, which ends
                            // refreshTopCategories. For an "all goods" root, the title and toolbar
                            // click are left as they were.
                            return
                        }
                        binderFragmentGoods.toolbarLayout?.toolbarTitle?.text = category.Name
                        binderFragmentGoods.toolbarLayout?.toolbarArrowDown?.let { toolbar ->
                            toolbar.setOnClickListener {
                                baseActivity?.startFragmentFromTopToBottom(
                                    TopCategoriesFragment.newInstance(
                                        category,
                                        goodsListPresenter.parentCategories
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                spinnerDisable()
                goodsListPresenter.title?.let { goodsListPresenterTitle ->
                    if (goodsListPresenterTitle.isNotEmpty()) {
                        binderFragmentGoods.toolbarLayout?.toolbarTitle?.text = goodsListPresenter.title
                    }
                }
            }
        } else {
            // Compose layout: sets the header title to the matching root's name, or returns with
            // no change when no parent matches.
            if (goodsListPresenter.parentCategories.isNotNullOrEmpty()) {
                val title = goodsListPresenter.parentCategories.firstOrNull {
                    it.Id == goodsListPresenter.rootCategory
                }?.Name ?: return

                commonFiltersViewModel.setHeaderTitle(title)
            }
        }
    }

    private fun spinnerEnable() {
        binderFragmentGoods.toolbarLayout?.toolbarArrowSpinner?.visible()
    }

    private fun spinnerDisable() {
        binderFragmentGoods.toolbarLayout?.toolbarArrowSpinner?.gone()
    }

    /**
     * Only the legacy layout has the panel. This hides the dim overlay, swaps the arrow icon to
     * point down and collapses the panel; the double-bang throws if the panel is missing.
     */
    override fun collapseSubcategories() {
        if (!isNewFiltersEnabled) {
            binderFragmentGoods.dimLayout.gone()

            if (context != null) {
                binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.buttonSubcategoryChoice?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_catalog_arrow_down
                    )
                )
            }
            binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.subcategoriesLayout!!.collapse()
        }
    }

    /**
     * Shows the dim overlay, swaps the arrow to point up and expands the panel; the panel's own
     * tap handler calls it.
     */
    fun expandSubcategories() {
        binderFragmentGoods.dimLayout.visible()

        if (context != null) {
            binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.buttonSubcategoryChoice?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_catalog_arrow_up
                )
            )
        }
        binderFragmentGoods.layoutControlButtons?.layoutSubcategories?.subcategoriesLayout!!.expand()
    }

    /**
     * Hands the presenter's properties to the view model for the Compose filter sheet.
     */
    override fun updateFilters() {
        commonFiltersViewModel.setSelectedGoodsProperty(goodsListPresenter.goodsProperties)
    }

    /**
     * Refreshes the header chips and reselects the one whose id equals the presenter's catalogId.
     * When no id matches, no chip is reselected.
     */
    override fun updateHeaderCategories() {
        commonFiltersViewModel.setHeaderCategories(goodsListPresenter.goodsSubcategories)

        goodsListPresenter.let {
            goodsListPresenter.goodsSubcategories.firstOrNull {
                it.Id == goodsListPresenter.catalogId
            }?.let {
                commonFiltersViewModel.setSelectedHeaderGoodsCategory(it.Name)
            }
        }
    }

    /**
     * Logs the choice, lets the view model record it, then copies the view model's state for this
     * sortingPlace into the presenter before announcing the change. The posted SortingChangeEvent
     * reaches onSortChange, which reloads only a visible fragment.
     */
    private fun onSelectedSortingListener(value: Int) {
        commonFiltersViewModel.apply {
            logDependCatalogLevels(
                commonFiltersViewModel.selectedSubCategory?.Name,
                commonFiltersViewModel.selectedSubCategory?.Id?.toString(),
                LogCategoriesType.SELECT_SORTING
            )
            selectedSorting(value)
            viewState.value?.let {
                val sortingState = it.sortingState.getSortingState(sortingPlace)
                goodsListPresenter.sortingState.setSortingState(sortingState, sortingPlace)
            }
            // Marks in the preferences API that the user changed sorting.
            ToolsModule.providePreferencesApi.isSortingChanged = true
            EventBus.getDefault().post(SortingChangeEvent())
        }
    }

    /**
     * Copies the view model's chosen filters into an ArrayList and logs both the show and the
     * select event. It then applies the filters with the range flag, and NullPointerException or
     * IllegalStateException from the presenter is only logged.
     */
    private fun applyFilters() {
        val filters: ArrayList<GoodsProperty> = ArrayList(commonFiltersViewModel.applyFilters())
        logDependCatalogLevels(
            commonFiltersViewModel.selectedSubCategory?.Name,
            commonFiltersViewModel.selectedSubCategory?.Id?.toString(),
            LogCategoriesType.FILTER_SHOW
        )

        logDependCatalogLevels(
            commonFiltersViewModel.selectedSubCategory?.Name,
            commonFiltersViewModel.selectedSubCategory?.Id?.toString(),
            LogCategoriesType.SELECT_FILTER
        )

        try {
            goodsListPresenter.onApplyFilters(filters, commonFiltersViewModel.viewState.value?.isValueInsideOfRange)
        } catch (e: NullPointerException) {
            Timber.e(e)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Returns the Compose header to the root. It restores all header categories, clears the
     * selection, reloads the root category and restores the title; analytics follow the same split
     * as the chips panel.
     */
    private fun onResetHeaderSubcategoriesListener() {
        goodsListPresenter.let { goodsListPresenter ->
            commonFiltersViewModel.setHeaderCategories(goodsListPresenter.goodsSubcategories)
            commonFiltersViewModel.selectedSubCategory = null
            goodsListPresenter.onSubcategorySelect(goodsListPresenter.rootCategory)
            goodsListPresenter.title?.let {
                commonFiltersViewModel.setHeaderTitle(it)
                if (goodsListPresenter.rootCatalogName.isEmpty() || fromSearch) {
                    commonFiltersViewModel.sendEventOnSubcategorySelect(
                        it,
                        CATALOG
                    )
                }
            }
        }
        if (goodsListPresenter.rootCatalogName.isNotEmpty() && !fromSearch) {
            logDependCatalogLevels()
        }
    }

    /**
     * Selects which analytics call logDependCatalogLevels makes; VIEW_CATEGORY is the default.
     */
    private enum class LogCategoriesType {
        VIEW_CATEGORY,
        FILTER_SHOW,
        SELECT_FILTER,
        SORTING_SHOW,
        SELECT_SORTING
    }

    /**
     * Main-thread subscriber. Every registered GoodsFragment receives the event, and the isVisible
     * check limits the reload and the sorting title update to the visible one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSortChange(event: SortingChangeEvent?) {
        if (isVisible) {
            commonFiltersViewModel.sendEventApplySorting(getSortingStateName(sortingPlace), title)
            goodsListPresenter.onSortChange()
            if (!isNewFiltersEnabled) {
                binderFragmentGoods.layoutControlButtons?.sortingTitle?.text =
                    getSortingStateName(sortingPlace)
            }
        }
    }

    /**
     * Sticky subscriber, so the last posted rating event is also delivered on registration. It
     * replaces the presenter item with the same Id by the event's item and ignores a miss (index
     * -1). The grid sees the change at the next refreshDataSets.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshGoodRating(event: AddGoodRatingEvent) {
        event.goodsItem?.let { changedGoodItem ->
            goodsListPresenter.goodsItems
                .indexOfFirst { good -> changedGoodItem.Id == good.Id }
                .takeIf { changedGoodsItemIndex -> changedGoodsItemIndex != -1 }
                ?.let { changedGoodsItemIndex ->
                    goodsListPresenter.goodsItems[changedGoodsItemIndex] = changedGoodItem
                }
        }
    }

    /**
     * Copies in-cart counts from the cart into the presenter's goods and redraws. When the
     * presenter reports expanded count buttons, the counts are left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookup(event: CartLookupEvent?) {
        if (!goodsListPresenter.existExpandedButtons()) {
            LentaApplication.app.cartUtils.setGoodsCountAsCart(goodsListPresenter.goodsItems)
            refreshDataSets()
        }
    }

    /* LISTING GOODS LISTENER */

    override fun onGoodClick(item: GoodsItem, position: Int) {
        // Source priority is similar products, then search, then banner, then catalog. For
        // example, a search listing that also has a bannerId reports "search".
        val category = when {
            fromSimilarProducts -> SIMILAR_PRODUCTS
            fromSearch -> SEARCH
            bannerId.isNotEmpty() -> BEST_PRICE
            else -> CATALOG
        }

        // Items that need age confirmation go through the confirmation flow before details open.
        if (listingViewModel.isAdultConfirmationNeeded(item)) {
            navigateToGoodDetailsWithAdultConfirmation(item, category, position)
        } else {
            showGoodsItemDetails(item, category, position)
        }
    }

    /**
     * Same flow as onFavoriteClick, for the listing grid.
     */
    override fun onItemFavoriteClick(item: GoodsItem) {
        if (isLoggedIn()) {
            FavoriteItemModifyRequest(this@GoodsFragment).modify(item)
        } else {
            analytics.logViewAuthCodeAuthorization("favorites")
            context?.let {
                startActivity(
                    AuthorizationActivity.newIntent(
                        it,
                        EnterPhoneSource.ADD_FAVORITE
                    )
                )
            }
        }
    }

    /**
     * Age-restricted items show the confirmation dialog and are not counted. Otherwise the
     * analytics parameters are set before the count changes, and the item is then queued for the
     * next flush.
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
     * Removal has no age check; it queues the item the same way as adding.
     */
    override fun onRemoveToCart(item: GoodsItem, position: Int) {
        setCountSettings(item, position)
        listingViewModel.decreaseCount(item)
        findItem(item, addedToCardGoodsItems)
    }

    /**
     * Keeps one entry per id. An existing entry takes the new in-cart count; otherwise the item is
     * appended, so a good tapped many times is flushed once.
     */
    private fun findItem(item: GoodsItem, goodsItems: ArrayList<GoodsItem>) {
        goodsItems.find { it.id == item.id }?.setInCartCount(item.inCartCount) ?: run {
            goodsItems.add(item)
        }
    }

    /**
     * Example: an item with InCartCount 2 tapped twice before a flush sends oldCount 2 on the
     * first tap and 0 on the second, because needSendNewCount stays true until addToCart() resets
     * it. The source is always catalog here.
     */
    private fun setCountSettings(item: GoodsItem, position: Int) {
        listingViewModel.setGoodsItemParams(
            goodsItemId = item.id,
            source = CATALOG,
            oldCount = if (!needSendNewCount) item.InCartCount else 0,
            bannerId = bannerId,
            bannerName = bannerName,
            bannerPlace = bannerPlace,
            bannerNumber = bannerNumber,
            position = position
        )
        needSendNewCount = true
    }

    /**
     * Sends the queued items to the presenter in insertion order, removing each through the
     * iterator, which avoids a concurrent modification error. The flag reset makes the next change
     * send its old count again.
     */
    override fun addToCart() {
        val iterator = addedToCardGoodsItems.iterator()
        while (iterator.hasNext()) {
            val goodsItem = iterator.next()
            addToCart(goodsItem)
            iterator.remove()
        }
        needSendNewCount = false
    }

    private fun addToCart(currentGoodsItem: GoodsItem) {
        goodsListPresenter.cartItemModify(currentGoodsItem)
    }

    /**
     * With the new product page enabled, navigates with full arguments; otherwise it starts
     * GoodItemDetailsFragment. Search listings leave the category and subcategory fields null.
     * productPageSource and bannerPlace are matched by lowercased enum name, so "catalog" matches
     * CATALOG. A miss falls back to CATALOG and MAIN_TOP, so an empty bannerPlace gives MAIN_TOP.
     */
    private fun showGoodsItemDetails(item: GoodsItem, category: String, position: Int) {
        if (newUiPdpAvailable) {
            router.navigate(GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        goodsId = item.Id,
                        category = if (fromSearch) null else item.RootCategoryName,
                        categoryId = if (fromSearch) null else item.RootCategoryId.toString(),
                        subcategory = if (fromSearch) null else item.DefaultCategoryName,
                        subcategoryId = if (fromSearch) null else item.GoodsCategoryId.toString(),
                        itemName = item.Name,
                        itemPrice = item.prices.cost?.let { BigDecimal.valueOf(it.toLong()) },
                        itemRating = item.rating.toFloat(),
                        reviewsAmount = item.Rating?.Votes,
                        productPageSource = ProductPageSource.values()
                            .find { it.name.lowercase() == category }
                            ?: ProductPageSource.CATALOG,
                        sourcePosition = position,
                        bannerId = bannerId,
                        bannerName = bannerName,
                        bannerNumber = bannerNumber,
                        bannerPlace = BannerPlace.values()
                            .find { it.name.lowercase() == bannerPlace }
                            ?: BannerPlace.MAIN_TOP,
                        allPreviousLocalGoods = emptyMap<String, LocalGoods>(),
                        recipeId = null,
                        recipeName = null,
                        setId = null,
                        hasStamps = item.promoChipsPrices.isNotEmpty(),
                        initialSnackbarThrowable = null,
                    )
                ))
        } else {
            startFragment(
                GoodItemDetailsFragment
                    .newInstance(
                        goodsItemId = item.Id,
                        source = category,
                        bannerName = bannerName,
                        bannerId = bannerId,
                        bannerPlace = bannerPlace,
                        bannerNumber = position,
                        setId = null,
                    )
            )
        }
    }

    /**
     * Opens a child listing whose catalogId is redirectCategoryId parsed with toInt, which throws
     * NumberFormatException on non-numeric text. A blank ParentId picks the overload without a
     * parent id. The root id and name pass down unchanged.
     */
    private fun navigateToGoodsFragment(category: GoodsCategoryList.GoodsCategory, categoryLevel: Int) {
        val fragment = if (category.ParentId.isNullOrBlank()) {
            newInstance(
                category.SubCategories,
                category.Name,
                category.redirectCategoryId.toInt(),
                rootCatalogId,
                rootCatalogName,
                categoryLevel
            )
        } else {
            newInstance(
                category.SubCategories,
                category.Name,
                category.redirectCategoryId.toInt(),
                category.ParentId.toInt(),
                rootCatalogId,
                rootCatalogName,
                categoryLevel
            )
        }
        startFragment(fragment)
    }

    /**
     * Resolves root, header and subcategory values by the screen's place in the tree, then sends
     * the event chosen by logCase. Example: catalogId 7 equal to rootCatalogId 7 with subcategory
     * Milk/12 gives root rootCatalogName/"7", header Milk/"12" and subcategory "" and "". With
     * rootCatalogId -1 and catalogId 4, the root becomes title/"4" and the header is empty.
     * Otherwise the header is this title and catalogId.
     */
    private fun logDependCatalogLevels(
        subCategoryName: String? = null,
        subCategoryId: String? = null,
        logCase: LogCategoriesType = LogCategoriesType.VIEW_CATEGORY
    ) {
        var rootCategoryName = rootCatalogName
        var rootCategoryId = rootCatalogId.toString()
        val headerCategoryName: String
        val headerCategoryId: String
        val searchCategoryName: String?
        val searchCategoryId: String?

        if (catalogId == rootCatalogId) {
            // A passed name needs its id too, or the double-bang throws. This branch is checked
            // first, so when both ids are -1 it runs instead of the rootless branch.
            if (subCategoryName != null) {
                headerCategoryName = subCategoryName
                headerCategoryId = subCategoryId!!
                searchCategoryName = ""
                searchCategoryId = ""
            } else {
                headerCategoryName = title
                headerCategoryId = ""
                searchCategoryName = subCategoryName
                searchCategoryId = subCategoryId
            }
        } else if (rootCatalogId == -1) {
            rootCategoryId = catalogId.toString()
            rootCategoryName = title
            headerCategoryName = ""
            headerCategoryId = ""
            searchCategoryName = subCategoryName
            searchCategoryId = subCategoryId
        } else {
            headerCategoryName = title
            headerCategoryId = catalogId.toString()
            searchCategoryName = subCategoryName
            searchCategoryId = subCategoryId
        }

        // Each case passes the same six resolved values positionally to its analytics call; only
        // VIEW_CATEGORY adds the catalog_listing marker.
        when (logCase) {
            LogCategoriesType.VIEW_CATEGORY -> {
                analytics.logViewCatalogEvent(
                    deliveryStoreId = rootCategoryName,
                    filterPrice = rootCategoryId,
                    filterOrder = headerCategoryName,
                    categoryLEVEL_1_ID = headerCategoryId,
                    groupName = searchCategoryName,
                    categoryName = searchCategoryId,
                    marketWithAlias = CATALOG_LISTING
                )
            }
            LogCategoriesType.FILTER_SHOW -> {
                analytics.logViewFiltersClicked(
                    priceMin = rootCategoryName,
                    priceMax = rootCategoryId,
                    sugars = headerCategoryName,
                    fats = headerCategoryId,
                    categories = searchCategoryName,
                    countries = searchCategoryId
                )
            }
            LogCategoriesType.SELECT_FILTER -> {
                analytics.logApplyFilterEvent(
                    priceMin = rootCategoryName,
                    priceMax = rootCategoryId,
                    sugars = headerCategoryName,
                    fats = headerCategoryId,
                    categories = searchCategoryName,
                    countries = searchCategoryId
                )
            }
            LogCategoriesType.SORTING_SHOW -> {
                analytics.logSortingShowType(
                    via = rootCategoryName,
                    filterSort = rootCategoryId,
                    filterPrice = headerCategoryName,
                    categoryLEVEL_1_ID = headerCategoryId,
                    groupName = searchCategoryName,
                    categoryName = searchCategoryId
                )
            }
            LogCategoriesType.SELECT_SORTING -> {
                analytics.logChangeShowType(
                    via = rootCategoryName,
                    filterSort = rootCategoryId,
                    filterPrice = headerCategoryName,
                    categoryLEVEL_1_ID = headerCategoryId,
                    groupName = searchCategoryName,
                    categoryName = searchCategoryId
                )
            }
        }
    }

    /**
     * Levels below 3 open a new screen; level 3 and deeper filter in place.
     */
    private fun isOpenNewFragment(level: Int): Boolean {
        return level < 3
    }

    /**
     * Bundle keys and analytics source strings. The keys written by newInstance must match the
     * ones onAttach reads.
     */
    companion object {
        /**
         * Filter button text. FILTER_APPLIED is a MessageFormat pattern with the count at {0}.
         */
        private const val FILTER_DEFAULT = "Фильтр"
        private const val FILTER_APPLIED = "Фильтр: {0}"
        private const val IS_TEXT = "isText"
        private const val IDS = "ids"
        private const val TITLE = "title"
        private const val TEXT = "textSearch"
        private const val FROM_SEARCH = "fromSearch"
        private const val CATALOG_ID = "catalogId"
        private const val PARENT_ID = "parentId"
        private const val EMPTY_INCOMING_SUBCATEGORIES = "emptyIncomingSubcategories"
        private const val KEY_GOODS_SUBCATEGORIES = "goodsSubcategories"
        private const val BANNER_ID = "bannerId"
        private const val BANNER_NAME = "bannerName"
        private const val BANNER_PLACE = "bannerPlace"

        private const val FILTER_COUNT = "countOfAppliedFilters"
        private const val FROM_MAIN = "fromMain"
        private const val ENABLE_TOOLBAR_SPINNER = "enableToolbarSpinner"
        private const val ROOT_CATALOG_NAME = "rootCatalogName"
        private const val FOR_PROPERTY = "forProperty"

        /**
         * Source strings are compared with lowercased ProductPageSource names in
         * showGoodsItemDetails.
         */
        private const val SIMILAR_PRODUCTS = "similar_products"
        private const val BEST_PRICE = "best_price"
        private const val CATALOG = "catalog"
        private const val CATALOG_LISTING = "catalog_listing"

        private const val SEARCH = "search"

        /**
         * Search or id-list listing. It copies ids into textSearch and sets sortingPlace only as a
         * field, not in the bundle. The text and flags go into the arguments, and with no
         * CATALOG_ID entry onAttach reads catalogId as 0.
         */
        fun newInstance(
            ids: String,
            title: String,
            isText: Boolean,
            fromSearch: Boolean,
            fromMain: Boolean,
            rootCatalogName: String,
            sortingPlace: String
        ): GoodsFragment {
            val fragment = GoodsFragment()
            fragment.isText = isText
            fragment.textSearch = ids
            fragment.ids = ids
            fragment.title = title
            fragment.fromSearch = fromSearch
            fragment.fromMain = fromMain
            fragment.rootCatalogName = rootCatalogName
            fragment.sortingPlace = sortingPlace

            val arguments = Bundle()
            arguments.putBoolean(IS_TEXT, fragment.isText)
            arguments.putString(TEXT, fragment.textSearch)
            arguments.putString(IDS, fragment.ids)
            arguments.putString(TITLE, fragment.title)
            arguments.putBoolean(FROM_SEARCH, fragment.fromSearch)
            arguments.putBoolean(FROM_MAIN, fragment.fromMain)
            arguments.putString(ROOT_CATALOG_NAME, fragment.rootCatalogName)
            fragment.arguments = arguments

            return fragment
        }

        /**
         * Similar-products listing with no arguments bundle, so onAttach skips reading and every
         * value lives only in fields. The subcategory list is passed through AppUtils.deepClone.
         */
        fun newInstance(
            goodsSubcategories: ArrayList<GoodsCategoryList.GoodsCategory>?,
            title: String,
            ids: String?,
        ): GoodsFragment {
            val fragment = GoodsFragment()

            goodsSubcategories?.let {
                fragment.goodsSubcategories =
                    AppUtils.deepClone(it) as ArrayList<GoodsCategoryList.GoodsCategory>
            }
            fragment.title = title
            ids?.let { fragment.ids = it }
            fragment.fromSimilarProducts = true

            return fragment
        }

        /**
         * Category listing set through fields only, with no arguments bundle.
         */
        fun newInstance(
            goodsSubcategories: ArrayList<GoodsCategoryList.GoodsCategory>?,
            title: String,
            categoryId: Int,
        ): GoodsFragment {
            val fragment = GoodsFragment()

            goodsSubcategories?.let {
                fragment.goodsSubcategories =
                    AppUtils.deepClone(it) as ArrayList<GoodsCategoryList.GoodsCategory>
            }
            fragment.title = title
            fragment.catalogId = categoryId

            return fragment
        }

        /**
         * Title, spinner flag, level and search icon are set only when a subcategory list is
         * given. With null, the title stays empty and the bundle stores it empty. An empty list
         * sets emptyIncomingSubcategories.
         */
        fun newInstance(
            goodsSubcategories: ArrayList<GoodsCategoryList.GoodsCategory>?,
            title: String,
            categoryId: Int,
            rootCatalogId: Int,
            rootCatalogName: String,
            level: Int,
        ): GoodsFragment {
            val fragment = GoodsFragment()
            fragment.catalogId = categoryId
            fragment.rootCatalogId = rootCatalogId

            goodsSubcategories?.let {
                fragment.goodsSubcategories =
                    AppUtils.deepClone(it) as ArrayList<GoodsCategoryList.GoodsCategory>
                if (fragment.goodsSubcategories.isEmpty()) {
                    fragment.emptyIncomingSubcategories = true
                }

                fragment.title = title
                // The spinner is disabled when the title equals the "all goods" category string.
                fragment.enableToolbarSpinner =
                    title != (LentaApplication.app.getString(R.string.category_all_goods))
                fragment.level = level
                fragment.isShowSearchIcon = true
            }

            val arguments = Bundle()
            arguments.putInt(CATALOG_ID, fragment.catalogId)
            arguments.putSerializable(KEY_GOODS_SUBCATEGORIES, fragment.goodsSubcategories)
            arguments.putBoolean(EMPTY_INCOMING_SUBCATEGORIES, fragment.emptyIncomingSubcategories)
            arguments.putString(TITLE, fragment.title)
            arguments.putBoolean(ENABLE_TOOLBAR_SPINNER, fragment.enableToolbarSpinner)
            arguments.putString(ROOT_CATALOG_NAME, rootCatalogName)
            fragment.arguments = arguments

            return fragment
        }

        /**
         * Like the previous overload, but with a parent id and a required list. level and
         * rootCatalogId are fields only and are not put in the bundle.
         */
        fun newInstance(
            goodsCategoryList: ArrayList<GoodsCategoryList.GoodsCategory>,
            title: String,
            categoryId: Int,
            parentId: Int,
            rootCatalogId: Int,
            rootCatalogName: String,
            level: Int,
        ): GoodsFragment {
            val fragment = GoodsFragment()
            fragment.catalogId = categoryId
            fragment.rootCatalogId = rootCatalogId
            fragment.parentId = parentId

            fragment.goodsSubcategories =
                AppUtils.deepClone(goodsCategoryList) as ArrayList<GoodsCategoryList.GoodsCategory>
            if (fragment.goodsSubcategories.isEmpty()) {
                fragment.emptyIncomingSubcategories = true
            }

            fragment.title = title
            fragment.enableToolbarSpinner =
                title != (LentaApplication.app.getString(R.string.category_all_goods))
            fragment.level = level
            fragment.isShowSearchIcon = true

            val arguments = Bundle()
            arguments.putInt(CATALOG_ID, fragment.catalogId)
            arguments.putInt(PARENT_ID, fragment.parentId)
            arguments.putSerializable(KEY_GOODS_SUBCATEGORIES, fragment.goodsSubcategories)
            arguments.putBoolean(EMPTY_INCOMING_SUBCATEGORIES, fragment.emptyIncomingSubcategories)
            arguments.putString(TITLE, fragment.title)
            arguments.putBoolean(ENABLE_TOOLBAR_SPINNER, fragment.enableToolbarSpinner)
            arguments.putString(ROOT_CATALOG_NAME, rootCatalogName)
            fragment.arguments = arguments

            return fragment
        }

        /**
         * Banner listing. The banner values, title and catalog id go into the bundle and are read
         * back in onAttach, while bannerNumber is only a field.
         */
        fun newInstance(
            bannerId: String,
            bannerPlace: String,
            bannerName: String,
            title: String,
            bannerNumber: Int?,
            categoryId: Int,
        ): GoodsFragment {
            val fragment = GoodsFragment()

            val arguments = Bundle()
            arguments.putString(TITLE, title)
            arguments.putInt(CATALOG_ID, categoryId)
            arguments.putString(BANNER_PLACE, bannerPlace)
            arguments.putString(BANNER_NAME, bannerName)
            arguments.putString(BANNER_ID, bannerId)
            fragment.bannerNumber = bannerNumber
            arguments.putBoolean(
                ENABLE_TOOLBAR_SPINNER,
                title != (LentaApplication.app.getString(R.string.category_all_goods))
            )
            fragment.arguments = arguments

            return fragment
        }
    }
}
