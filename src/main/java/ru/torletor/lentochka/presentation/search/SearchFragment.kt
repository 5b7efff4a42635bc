/*
 * Runs the product search screen. It takes a query from the fragment arguments or the floating
 * search bar, shows history and hint suggestions while the user types, and starts either a paged
 * single-query search shown in a Compose grid (mode 0) or a comma-separated multi-query search
 * shown in a RecyclerView (mode 1). Search state lives in SearchViewModel: query, mode, loaded
 * items, filter properties, paging flag and sorting. The fragment holds the view binding and the
 * listener objects that network requests call back into. A text search runs doSearch, then
 * simpleGoodsSearch or goodsMultiSearch; the matching listener fills the view-model lists and
 * calls refreshDataSets. A barcode scan goes through the camera permission, the scanner activity
 * and viewModel.searchBarcode, and the result comes back to this fragment's own onGoodsItemLoaded.
 */
package ru.torletor.lentochka.presentation.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import java.math.BigDecimal
import java.text.MessageFormat
import java.util.HashSet
import java.util.regex.PatternSyntaxException
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import ru.torletor.for_customers.online_store.base.flow_navigation.TabNavigationActivity
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.adapter.SubcategoryGoodsAdapter
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.dialog.SortingDialog
import ru.torletor.lentochka.fragment.info.WebViewFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.filter.FilterFragment
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment
import ru.torletor.lentochka.presentation.goodslist.listing.AddToCartListener
import ru.torletor.lentochka.presentation.goodslist.listing.ListingViewModel
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.torletor.lentochka.presentation.scan.ScanHistoryGoodsFragment
import ru.torletor.lentochka.presentation.search.adapter.MultiSearchResultsListAdapter
import ru.torletor.lentochka.presentation.search.adapter.OnHeaderClickListener
import ru.torletor.lentochka.services.BarcodeScanner
import ru.torletor.lentochka.utils.getSortingStateName
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.events.ButtonCartCollapseEvent
import ru.lorrator.core.events.ButtonCartExpandEvent
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.SortingChangeEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.utils.getChips
import ru.lorrator.core.utils.getChipsErrorMessage
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.invisible
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.FloatingSearchView.FloatingSearchView
import ru.lorrator.core.view.FloatingSearchView.Util.Util
import ru.lorrator.core.view.SortingState
import ru.lorrator.core.view.chipslayoutmanager.ChipsLayoutManager
import ru.lorrator.core.view.chipslayoutmanager.SpacingItemDecoration
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.MultisearchGoodsList
import ru.lorrator.entity.pojo.SearchHint
import ru.lorrator.entity.pojo.SearchSuggestion
import ru.lorrator.entity.pojo.SearchSuggestions
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.GoodsItemMultiSearchRequest
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.lorrator.network.api.requests.SearchGoodsHistoryAddRequest
import ru.lorrator.network.backend.entities.DeepLink
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentSearchBinding
import timber.log.Timber

/**
 * The class itself is the GoodsItemSearchListener for barcode lookups only. Text searches report
 * to onSimpleSearchListener instead, so the two onGoodsItemLoaded/onGoodsItemSearchError pairs
 * serve different flows.
 */
class SearchFragment : Hilt_SearchFragment(), GoodsItemSearchRequest.GoodsItemSearchListener,
    SubcategoryGoodsAdapter.SubcategoryListener,
    GoodsMiniCardListener, SearchGoodsHistoryAddRequest.SearchGoodsHistoryAddListener, ListingGoodListener,
    AddToCartListener {

    /**
     * Injected by Hilt. open launches the scanner through barcodeScanResultLauncher, and
     * parseResult pulls the scanned text out of the returned Intent.
     */
    @Inject
    lateinit var scannerBarcode: BarcodeScanner


    /**
     * Created in setupSubcategories when a context is available. setupResultsList removes it from
     * the results list when switching to mode 1.
     */
    private var dividerList: DividerItemDecoration? = null
    /**
     * Read from the arguments in onAttach and copied into viewModel.modeSearch in onCreate. From
     * then on only the view-model copy is read, and doSearch switches it.
     */
    private var modeSearch = 0 // 0 — поиск по одному запросу, 1 — поиск по списку запросов через запятую
    /**
     * Read from EXTRA_CATALOG_ID in onAttach and copied to the view model in onCreate.
     * onSearchButtonClick resets it to 0.
     */
    private var catalogId = 0
    /**
     * Read from EXTRA_ROOT_CATEGORY in onAttach and copied to the view model in onCreate.
     * onSearchButtonClick resets it to 0.
     */
    private var rootCategory = 0
    /**
     * Initial query from the arguments. customizeSearch runs a search at once when it is non-empty
     * and shows hints when it is empty.
     */
    private var searchStr = ""
    /**
     * This field and the catalog fields below are set only by the second newInstance and are used
     * only for the view-search analytics event. They are not put into the arguments Bundle, so a
     * fragment rebuilt from saved state sees them as null.
     */
    private var level: Int? = null
    private var catalogs: String? = null
    private var catalogsId: String? = null
    private var subCatalog: String? = null
    private var subCatalogId: String? = null
    private var catalogThirdLevel: String? = null
    private var catalogThirdLevelId: String? = null
    /**
     * Set just before each request is sent. sendLogSearchItemEvent subtracts it from the current
     * time to report how many milliseconds the search took.
     */
    private var tsStartOfSearchEvent = 0L
    /**
     * Items changed with the plus/minus buttons since the last flush. findItem adds to it and
     * addToCart sends every entry to the cart and empties it.
     */
    private val addedToCardGoodsItems = ArrayList<GoodsItem>()

    /**
     * Non-null only once onCreateView has run. Callbacks that can arrive later check view or
     * _binder first, or catch the NullPointerException that binder's !! throws.
     */
    private var _binder: FragmentSearchBinding? = null
    private val binder: FragmentSearchBinding
        get() = _binder!!

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val barcodeScanResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data ?: return@registerForActivityResult
            // The scanner can return this flag instead of a code. In that case the scan-history
            // screen opens and no lookup is made.
            if (data.getBooleanExtra("REQUEST_START_HISTORY_SCREEN", false)) {
                startFragment(ScanHistoryGoodsFragment.newInstance())
            } else {
                val barcode = scannerBarcode.parseResult(data)
                // Scanned text that is a valid URL (a QR code link) opens in a WebView. Any other
                // text is treated as a product barcode.
                if (URLUtil.isValidUrl(barcode)) {
                    analytics.logQRCodeSearchEvent(barcode)
                    startFragment(WebViewFragment.newInstance(barcode))
                } else {
                    // The barcode is stored as searchStr so the retry button in
                    // onGoodsItemSearchError can send the same lookup again.
                    viewModel.searchStr = barcode
                    tsStartOfSearchEvent = System.currentTimeMillis()
                    // Passing this routes the response to the fragment's own
                    // onGoodsItemLoaded(GoodsItemList, Int) and onGoodsItemSearchError(String),
                    // not to onSimpleSearchListener.
                    viewModel.searchBarcode(barcode, this)
                }
            }
        }

    /**
     * Launched by checkCameraPermission when CAMERA is not granted. A denial does nothing, so the
     * scanner simply does not open.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Same call as the granted branch of checkCameraPermission, so both paths end at
                // barcodeScanResultLauncher.
                scannerBarcode.open(requireActivity(), barcodeScanResultLauncher)
            }
        }

    /**
     * Scoped to this fragment, so its lists and flags survive view recreation. customizeSearch
     * relies on that to avoid searching again when results are already held.
     */
    val viewModel: SearchViewModel by viewModels()

    /**
     * Copy of the last page or multi-search result set. sendLogSearchItemEvent reports it and
     * collects the indexes of promo items from it.
     */
    private val goodsListSizeForSearchLog = ArrayList<GoodsItem>()

    /**
     * Holds the list shown by the Compose grid (fed through updateItems) and the cart count
     * actions. onCreate registers this fragment as its add-to-cart listener.
     */
    val listingViewModel: ListingViewModel by viewModels()

    /**
     * Receives each page of a text search. Pages are appended to viewModel.goodsItems, so paging
     * builds up one list until simpleGoodsSearch(true) clears it.
     */
    private val onSimpleSearchListener = object : GoodsItemSearchRequest.GoodsItemSearchListener {

        override fun onGoodsItemLoaded(goodsItemList: GoodsItemList?, countSuggestion: Int) {
            // Only the first request after setSortingTitle is sent with isNewSearch set. Any
            // response clears it, so later pages go out as continuations.
            isNewSearch = false
            // The response can arrive after the view is destroyed. In that case no view is touched
            // and the page is dropped.
            if (view != null) {
                binder.progressLoadNext.gone()
                binder.barcodeLayout.gone()
                if (goodsItemList != null) {
                    viewModel.goodsItems.addAll(goodsItemList.GoodsItemList)
                    // Filter properties are taken only from the first page after a reset, because
                    // simpleGoodsSearch(true) empties them. The deep clone gives the filter dialog
                    // its own editable copy, separate from the original options.
                    if (viewModel.goodsProperties.isEmpty()) {
                        viewModel.goodsProperties.addAll(goodsItemList.GoodsPropertyList)
                        viewModel.tempGoodsProperties =
                            AppUtils.deepClone(goodsItemList.GoodsPropertyList) as ArrayList<GoodsProperty>
                    }
                    // The filter button needs both filter properties from the server and the
                    // filter feature flag turned on.
                    binder.layoutControlButtons.buttonFilter.visibility =
                        if (viewModel.goodsProperties.isEmpty().not() && FeatureProvider.isFilterSearchEnabled().value) View.VISIBLE else View.GONE
                    binder.goodsNotFound.visibility = if (viewModel.goodsItems.isEmpty()) View.VISIBLE else View.GONE
                    updateGoodsListSizeForSearchLog(goodsItemList.GoodsItemList)
                    goodListTotalCount = goodsItemList.TotalCount
                    sendLogSearchItemEvent()
                    // A page shorter than searchResultsSize ends paging. For example, if it is 20
                    // and 13 items come back, hasNextResults becomes false and onLoadNextGoods
                    // stops requesting.
                    if (goodsItemList.GoodsItemList.size < viewModel.searchResultsSize) {
                        viewModel.hasNextResults = false
                    }
                    // Subcategories are filled once per result set, only while the view-model list
                    // is empty and the response has categories. addAllCategoriesToBeginning is
                    // called on the response before its list is copied.
                    if (viewModel.goodsSubcategories.isEmpty() && goodsItemList.GoodsCategoryList?.isEmpty() == false) {
                        viewModel.goodsSubcategories.clear()
                        goodsItemList.addAllCategoriesToBeginning()
                        viewModel.goodsSubcategories.addAll(goodsItemList.GoodsCategoryList)
                    }
                    // refreshDataSets pushes the items and recalculates the panel layout. The
                    // adapter then gets the current category ids, and refreshSubcategories lays
                    // out the panels again with the new subcategory list.
                    refreshDataSets()
                    subcategoryGoodsAdapter?.updateAdapter(viewModel.rootCategory, viewModel.catalogId)
                    refreshSubcategories()
                    hideProgress()
                    showListingGoods()
                    binder.tryAgain.gone()
                    // The sort button is shown only when the search-sort feature flag is on,
                    // independent of the filter button.
                    binder.layoutControlButtons.buttonSort.visibility =
                        if (FeatureProvider.isSearchSortEnabled().value) View.VISIBLE else View.GONE
                }
            }
            // Puts the clear and barcode buttons back in the search bar after a page has been
            // handled.
            binder.toolbarSearchBar.floatingSearchView.showClearAndBarcodeButtons()
        }

        // A failed page shows the retry button. Retrying calls simpleGoodsSearch(true), which
        // clears loaded items and filters and starts again from the first page.
        override fun onGoodsItemSearchError(error: String?) {
            view ?: return
            hideProgress()
            binder.barcodeLayout.gone()
            isNewSearch = false
            binder.progressLoadNext.gone()
            binder.tryAgain.visible()
            binder.tryAgain.setOnClickListener { simpleGoodsSearch(true) }
        }

    }

    /**
     * Callback given to FilterFragment. Both applying and clearing rerun the search with the
     * dialog's edited property copy; only applying logs an analytics event.
     */
    private val onFilterChangedListener: FilterFragment.FilterChangeListener =
        object : FilterFragment.FilterChangeListener {
            override fun onFilterChanged(tempGoodsProperties: ArrayList<GoodsProperty>) {
                analytics.logApplyFilterEvent()
                applyFilters(tempGoodsProperties)
            }

            override fun onFilterCleared(
                tempGoodsProperties: ArrayList<GoodsProperty>,
                oldGoodsProperties: ArrayList<GoodsProperty>
            ) {
                applyFilters(tempGoodsProperties)
            }
        }

    /**
     * Every text change in the bar goes to searchHint, which decides whether to request hints,
     * show history or only switch buttons.
     */
    private val onSearchQueryChangeListener =
        FloatingSearchView.OnQueryChangeListener { oldQuery, newQuery ->
            searchHint(oldQuery, newQuery)
        }

    /**
     * The more button turns the query into a list entry. For "milk" the text becomes "milk, " and
     * the history suggestions are shown for the next item.
     */
    private val onSearchQueryMoreButtonClickListener =
        FloatingSearchView.OnMoreButtonClickListener {
            val floatingSearchView = binder.toolbarSearchBar.floatingSearchView
            var text = floatingSearchView.query
            // Trimming drops every char up to and including the space char, so trailing spaces do
            // not hide a trailing comma.
            text = text.trim { it <= ' ' }
            // A query that already ends with a comma, such as "milk,", is left unchanged, so
            // repeated taps never add ", , ". The more button is hidden either way.
            if (text.lastIndexOf(",") != text.length - 1) {
                floatingSearchView.setSearchText("$text, ")
                addHistoryWithTitle()
                floatingSearchView.showBtnBarcode()
                binder.toolbarSearchBar.dimSearch.visible()
            }
            floatingSearchView.showMoreButton(false)
        }

    /**
     * Recreated by setupResultsList each time mode 1 is set up. doSearch and refreshDataSets
     * submit lists to it when it exists.
     */
    var multiSearchResultsAdapter: MultiSearchResultsListAdapter? = null
    /**
     * Built in setupSubcategories over viewModel.goodsSubcategories. Clearing or filling that list
     * and then notifying the adapter changes what it shows.
     */
    var subcategoryGoodsAdapter: SubcategoryGoodsAdapter? = null

    /**
     * Total count from the last response. sendLogSearchItemEvent reports it as the page argument.
     */
    var goodListTotalCount: Int = 0

    /**
     * Last item count seen by onLayoutManagerCompleted. A search event is logged only when the
     * count changes.
     */
    private var adapterSize = 0

    /**
     * Set by setSortingTitle when a fresh search starts and passed to getGoodsItemSearch. Cleared
     * by both the result and the error callbacks of onSimpleSearchListener.
     */
    private var isNewSearch = false

    /**
     * False until the first plus/minus action after a flush. setCountSettings sets it and
     * addToCart clears it.
     */
    private var needSendNewCount: Boolean = false

    /**
     * Kept so onResume can re-add the listener and onPause can remove it, keeping it active only
     * while the fragment is resumed.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Multi-search results replace the previous set instead of being appended, because
     * multi-search does not page.
     */
    private val multiSearchListener = object : GoodsItemMultiSearchRequest.GoodsItemMultiSearchListener {
        override fun onGoodsItemMultiSearchLoaded(multisearchGoodsList: MultisearchGoodsList) {
            // The try catches the NullPointerException from binder once the view is gone, so a
            // late response is logged and ignored.
            try {
                binder.tryAgain.gone()
                binder.goodsNotFound.gone()
                binder.barcodeLayout.gone()
                viewModel.multiSearchGoodsList.goodsList.clear()
                viewModel.multiSearchGoodsList.goodsList.addAll(multisearchGoodsList.goodsList)
                // For a multi-search, the analytics snapshot is the combined totalGoodList, not
                // the per-query groups.
                updateGoodsListSizeForSearchLog(multisearchGoodsList.totalGoodList)
                goodListTotalCount = multisearchGoodsList.totalCount
                refreshDataSets()
                hideProgress()
                hideSoftKeyboard()
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }

        // On failure the list is hidden and the retry button reruns doSearch with the current bar
        // text, then hides itself.
        override fun onGoodsItemMultiSearchError(error: String) {
            try {
                hideProgress()
                binder.searchResultsList.gone()
                binder.barcodeLayout.gone()
                binder.tryAgain.visible()
                binder.tryAgain.setOnClickListener {
                    doSearch()
                    binder.tryAgain.gone()
                }
            } catch (e: NullPointerException) {
                Timber.e(e)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Arguments are read here, before onCreate copies the fields into the view model. A missing
     * key falls back to "" or 0; neither newInstance writes EXTRA_MODE_SEARCH, so fragments built
     * by them start in mode 0.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        if (args != null) {
            searchStr = args.getString(EXTRA_SEARCH_STR, "")
            catalogId = args.getInt(EXTRA_CATALOG_ID, 0)
            rootCategory = args.getInt(EXTRA_ROOT_CATEGORY, 0)
            modeSearch = args.getInt(EXTRA_MODE_SEARCH, 0)
        }
    }

    /**
     * The deep-link subscription goes into viewModel.disposable, which onPause clears, so deep
     * links are handled only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        viewModel.disposable.add(
            ToolsModule.provideDeepLinkHolderApi().deepLink
                .subscribe { deepLink: DeepLink -> onDeepLink(deepLink) }
        )
        // Cart counts may have changed while another screen was shown, so they are synced to the
        // items before the panels are recalculated.
        setGoodsCountAsCart()
        setSortingAndFilteringButtonsLayoutVisibility()
        // Removing before adding keeps the keyboard listener registered once, even if onPause was
        // skipped or resume runs twice.
        keyboardLayoutListener?.let {
            binder.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            binder.rootView.viewTreeObserver.addOnGlobalLayoutListener(it)
        }
        binder.toolbarSearchBar.floatingSearchView.forceShowKeyboard()
    }

    /**
     * Only SEARCH links open a new search screen. The query parameter wins, and the last path
     * segment is used when the parameter is empty or missing. Every link is disabled afterwards,
     * so it is not delivered again.
     */
    private fun onDeepLink(deepLink: DeepLink) {
        val (type, uri) = deepLink
        if (type === DeepLink.Type.SEARCH) {
            if (TextUtils.isEmpty(uri.getQueryParameter("query"))) {
                startFragmentWithoutAnimation(newInstance(uri.lastPathSegment!!))
            } else {
                startFragmentWithoutAnimation(newInstance(uri.getQueryParameter("query")!!))
            }
        }
        ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
    }

    /**
     * Rules in order: mode 1 hides the panel; no loaded items hides it; the sort flag shows it;
     * otherwise it is hidden when there are no filter properties or the filter flag is off. With
     * filter properties and the flag on but sort off, no branch runs and the panel keeps its
     * current visibility.
     */
    fun setSortingAndFilteringButtonsLayoutVisibility() {
        val layout = binder.layoutControlButtons.sortingAndFilteringButtonsLayout
        if (viewModel.modeSearch == 1) {
            layout.gone()
        } else if (viewModel.goodsItems.isEmpty()) {
            layout.gone()
        } else if (FeatureProvider.isSearchSortEnabled().value) {
            layout.visible()
        } else if (viewModel.goodsProperties.isEmpty() || FeatureProvider.isFilterSearchEnabled().value.not()) {
            layout.gone()
        }
    }

    /**
     * Undoes what onResume set up: the subcategory dropdown collapses, the keyboard closes, the
     * deep-link subscription is disposed and the global layout listener is removed.
     */
    override fun onPause() {
        super.onPause()
        collapseSubcategories()
        if (activity != null) {
            Util.closeSoftKeyboard(activity)
        }
        viewModel.disposable.clear()
        keyboardLayoutListener?.let { binder.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    /**
     * Runs after onAttach, so the argument fields are filled. Each onCreate writes them into the
     * view model, overwriting a query held there from before.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listingViewModel.setAddToCartListener(this)
        viewModel.apply {
            // Observed with the fragment's lifecycle. Hints are applied only while the dim overlay
            // is not GONE, meaning the suggestions panel is open, so late hint results do not pop
            // over shown results.
            hintResult.observe(this@SearchFragment) { searchSuggestions ->
                if (binder.toolbarSearchBar.dimSearch.visibility != View.GONE) {
                    onSearchHintResult(searchSuggestions)
                }
            }
            searchStr = this@SearchFragment.searchStr
            catalogId = this@SearchFragment.catalogId
            rootCategory = this@SearchFragment.rootCategory
            modeSearch = this@SearchFragment.modeSearch
            errors.observe(this@SearchFragment) { _ ->
                if (_binder != null) {
                    binder.tryAgain.visible()
                }
            }
        }

    }

    /**
     * Builds the suggestion panel. Server suggestions come first in reversed order, then a
     * "popular" header when the query is empty, then the history entries and a "recently viewed"
     * header; each header is added after its group. History entries with empty text are dropped.
     */
    fun onSearchHintResult(suggestions: SearchSuggestions) {
        val hints = ArrayList<SearchSuggestion?>()
        val query = binder.toolbarSearchBar.floatingSearchView.query
        val sh = getSearchHistory()
        val clearSearchHistory = sh.filterNot { it!!.text.isNullOrEmpty() }
        // Suggestions and their analytics event only appear when the server reports a positive
        // total. History is reported to analytics only for an empty query, in reversed order, and
        // as null when there is none.
        if (suggestions.total > 0) {
            analytics.logSuggestsShown(
                history = if (query.isEmpty()) {
                    clearSearchHistory
                        .map { it!!.body }
                        .ifEmpty { null }
                        ?.asReversed()
                } else {
                    null
                },
                suggestions = suggestions.suggestions,
                query = query
            )

            hints.addAll(suggestions.searchSuggestions.asReversed())
            if (query.isEmpty()) {
                hints.add(SearchHint(getString(R.string.popular_calls), -1, false))
            }
        }
        // History is shown only when the query is empty, so typed text shows only server hints.
        if (query.isEmpty() && clearSearchHistory.isNotEmpty()) {
            hints.addAll(clearSearchHistory)
            hints.add(SearchHint(getString(R.string.recently_look), -1, true))
        }

        binder.toolbarSearchBar.floatingSearchView.swapSuggestions(hints)
    }

    /**
     * Marks search as the previous screen for the navigation bar before inflating. The layout is
     * inflated with no parent, so it is not attached to the container here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SettingsManager.setString("nav_bar_previous_screen", "search")
        _binder = FragmentSearchBinding.bind(View.inflate(requireContext(), R.layout.fragment_search, null))
        return binder.root
    }

    /**
     * Setup order matters. The panel is hidden first and then recalculated. Paging is on only in
     * mode 0. Hints are turned off so the programmatic text set in customizeSearch does not fire a
     * hint request. The column count is set before setupResultsList builds the grid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = binder.layoutControlButtons.sortingAndFilteringButtonsLayout
        layout.gone()
        setSortingAndFilteringButtonsLayoutVisibility()
        analytics.logViewSearchEvent(
            SettingsManager.getString("previous_screen", "unknown"),
            level,
            catalogs,
            catalogsId,
            subCatalog,
            subCatalogId,
            catalogThirdLevel,
            catalogThirdLevelId
        )
        // Multi-search (mode 1) returns everything at once, so paging starts disabled there.
        viewModel.hasNextResults = viewModel.modeSearch != 1
        // searchHint skips its request while this is false and then sets it back to true, so the
        // flag suppresses exactly one query-change callback.
        viewModel.searchHintEnabled = false
        viewModel.setNumColumns(AppUtils.calculateNoOfColumns(context))
        setupSubcategories()

        setupFloatingSearch()
        setupResultsList()
        binder.layoutControlButtons.sortingTitle.text = getSortingStateName(viewModel.sortingPlace)
        customizeSearch()
        viewModel.canRefreshCart = true
        // Retry reruns the search when a query is held. Otherwise it asks again for hints for the
        // last hint query.
        binder.tryAgain.setOnClickListener {
            if (!viewModel.searchStr.isEmpty()) {
                customizeSearch()
            } else {
                searchHint("", viewModel.lastHintQuery)
            }
            binder.tryAgain.gone()
        }
        setViewWithCombiningToggle()
    }

    /**
     * Shows the barcode bar just above the soft keyboard. No keyboard API is used: a global layout
     * listener compares the root view height with the visible window frame.
     */
    private fun setViewWithCombiningToggle() {
        binder.mainGradientBottom.gone()
        binder.buttonCatalog.text = getString(R.string.go_to_catalog)
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            binder.rootView.getWindowVisibleDisplayFrame(rect)
            // Despite its name, this is the height covered below the visible frame. For a 2400 px
            // root and rect.bottom of 1500, it is 900.
            val navigationBarHeight = binder.rootView.rootView.height - rect.bottom
            // keypad is visible
            if (navigationBarHeight > 200) {
                val layoutParams =
                    binder.barcodeLayout.layoutParams as ViewGroup.MarginLayoutParams

                // rect.bottom is the lowest visible pixel, which is the top edge of the keyboard.
                val keyBoardHeight = rect.bottom

                // place the barcode button right above the keyboard
                val topMargin =
                    keyBoardHeight - binder.barcodeLayout.measuredHeight - rect.top


                // set the layout margin accordingly
                layoutParams.setMargins(0, topMargin, 0, 0)
                // With rect.bottom 1500, a 120 px bar and rect.top 80, the top margin is 1300, so
                // the bar's bottom lands at the keyboard's top edge.
                binder.barcodeLayout.layoutParams = layoutParams
                binder.barcodeLayout.visible()
            } else {
                // keyboard is gone
                if (binder.barcodeLayout.visibility == View.VISIBLE) {
                    binder.barcodeLayout.gone()
                }
            }
        }
        keyboardLayoutListener = listener
        binder.rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Tapping the barcode bar empties the query and then starts the camera permission check,
        // which opens the scanner.
        binder.barcodeLayout.setOnClickListener {
            binder.toolbarSearchBar.floatingSearchView.clearQuery()
            checkCameraPermission()
        }
    }


    /**
     * With a query, the text and focus are set inside post, after the view has been laid out. A
     * search runs only when neither result list in the view model holds items, so returning to a
     * retained view model does not search again.
     */
    private fun customizeSearch() {
        if (!viewModel.searchStr.isEmpty()) {
            val floatingSearchView = binder.toolbarSearchBar.floatingSearchView
            floatingSearchView.clearSuggestions()
            floatingSearchView.post {
                floatingSearchView.setSearchText(viewModel.searchStr)
                floatingSearchView.moveButtonMore()
                floatingSearchView.setSearchFocused(true)
                floatingSearchView.editText.requestFocus()
                if (viewModel.goodsItems.isEmpty() && viewModel.multiSearchGoodsList.goodsList.isEmpty()) {
                    viewModel.sourceSearch = "text"
                    doSearch()
                    binder.toolbarSearchBar.dimSearch.gone()
                }
            }
        } else {
            // Without a query, hints are turned on, the bar is cleared and focused, and an empty
            // hint request loads the popular suggestions under the dim overlay.
            viewModel.searchHintEnabled = true
            val floatingSearchView = binder.toolbarSearchBar.floatingSearchView
            floatingSearchView.clearSuggestions()
            floatingSearchView.setSearchText("", true)
            floatingSearchView.post {
                floatingSearchView.setSearchFocused(true)
            }
            viewModel.searchHint("")
            binder.toolbarSearchBar.dimSearch.visible()
        }
    }

    /**
     * Clears the decorations of the subcategory chip list and gives it a spacing decoration.
     */
    private fun setRecyclerViewItemSpacing() {
        val recyclerView = binder.layoutControlButtons.layoutSubcategories.subcategoriesRecyclerView
        val itemDecorationCount = recyclerView.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            val itemDecoration = recyclerView.getItemDecorationAt(i)
            recyclerView.removeItemDecoration(itemDecoration)
        }
        // dp10 is passed for both arguments of SpacingItemDecoration.
        val spacing = recyclerView.resources.getDimensionPixelOffset(R.dimen.dp10)
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing,
                spacing
            )
        )
    }

    /**
     * Reverse of expandSubcategories: hides the dim layer, switches the arrow to point down and
     * collapses the dropdown. Also called from onPause and after a subcategory is picked.
     */
    private fun collapseSubcategories() {
        binder.dimLayout.gone()
        val subcategory = binder.layoutControlButtons.layoutSubcategories
        subcategory.buttonSubcategoryChoice.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_catalog_arrow_down
            )
        )
        subcategory.subcategoriesLayout.collapse()
    }

    /**
     * Wires the control panel. Sort opens only when no full-screen progress is showing and items
     * are loaded. Filter logs a click and opens the dialog. The dim layers and the catalog button
     * get their close and navigation actions.
     */
    private fun setupSubcategories() {
        val subcategoriesGroup = binder.layoutMainSearchView
        val subcategoryGroup = binder.layoutControlButtons
        val subcategory = subcategoryGroup.layoutSubcategories
        val subcategoriesLayout = subcategory.subcategoriesLayout
        val subcategoriesRecyclerView = subcategory.subcategoriesRecyclerView
        subcategoriesLayout.gone()
        subcategoryGroup.buttonSort.setOnClickListener { view ->
            if (binder.progress.visibility == View.GONE && viewModel.goodsItems.isNotEmpty()) {
                openSort()
            }
        }
        subcategoryGroup.buttonFilter.setOnClickListener { view: View ->
            analytics.logViewFiltersClicked()
            openFilterDialog()
        }
        binder.dimLayout.setOnClickListener { v: View -> collapseSubcategories() }
        binder.toolbarSearchBar.dimSearch.setOnClickListener { v: View -> collapseDimSearch() }
        binder.buttonCatalog.setOnClickListener { v: View -> startCatalogFragment() }
        if (context != null) {
            dividerList = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // Chip-style layout for the subcategory list, forced to left-to-right direction.
            val layoutManager: RecyclerView.LayoutManager = ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(true)
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build()
            ViewCompat.setLayoutDirection(subcategoriesRecyclerView, ViewCompat.LAYOUT_DIRECTION_LTR)
            subcategoriesRecyclerView.layoutManager = layoutManager
        }
        setRecyclerViewItemSpacing()
        // Tapping the subcategory header toggles the dropdown between expanded and collapsed.
        subcategoriesLayout.setOnClickListener { v: View? ->
            if (subcategoriesLayout.isExpanded) {
                collapseSubcategories()
            } else {
                expandSubcategories()
            }
        }

        // The adapter gets viewModel.goodsSubcategories itself, so later clear/addAll calls on
        // that list change what it shows once it is notified.
        subcategoryGoodsAdapter = SubcategoryGoodsAdapter(this, viewModel.goodsSubcategories, false)
        subcategoryGoodsAdapter!!.setCategoriesId(viewModel.rootCategory, viewModel.catalogId)
        subcategoriesRecyclerView.adapter = subcategoryGoodsAdapter
        // Each scroll adds dy to the header group's translationY, so the header moves along with
        // the results list.
        binder.searchResultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (subcategoriesGroup.height + subcategoriesLayout.height < 0) {
                    subcategoriesGroup.translationY = 0f
                } else {
                    subcategoriesGroup.translationY = (subcategoriesGroup.translationY + dy).toFloat()
                }
            }
        })
        refreshSubcategories()
    }

    /**
     * Shows the dim layer, switches the arrow to point up, expands the dropdown and tells the
     * adapter to redraw.
     */
    fun expandSubcategories() {
        binder.dimLayout.visible()
        binder.layoutControlButtons.layoutSubcategories.buttonSubcategoryChoice.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_catalog_arrow_up
            )
        )
        binder.layoutControlButtons.layoutSubcategories.subcategoriesLayout.expand()
        subcategoryGoodsAdapter?.notifyAdapter()
    }

    /**
     * Closes the suggestion overlay when the dim area behind it is tapped, leaving the query as it
     * is.
     */
    private fun collapseDimSearch() {
        with(binder.toolbarSearchBar) {
            floatingSearchView.clearSuggestions()
            dimSearch.gone()
        }
    }

    /**
     * Computes the top padding of the results so they start below the visible panels. Mode 0 adds
     * the sorting/filtering panel height, plus the subcategories height when sort is enabled. Mode
     * 1 keeps only the action-bar height and hides both panels.
     */
    private fun refreshSubcategories() {
        var searchResultsListMarginTop =
            resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height)
        val totalPriceHeight = resources.getDimensionPixelSize(R.dimen.total_price_layout_height)

        val sortingAndFilteringButtonsLayout =
            binder.layoutControlButtons.sortingAndFilteringButtonsLayout
        val subcategoriesLayout = binder.layoutControlButtons.layoutSubcategories.subcategoriesLayout

        if (viewModel.modeSearch == 0) {
            // Example: if the action bar were 56 dp, the panel 48 dp and the subcategory strip 40
            // dp, mode 0 with sort on would give 144 dp of offset before the list's own top
            // margin.
            searchResultsListMarginTop += sortingAndFilteringButtonsLayout.resources
                .getDimensionPixelSize(R.dimen.goods_catalog_panel_sorting_and_filtering_height)
            val layoutParams =
                sortingAndFilteringButtonsLayout.layoutParams as ViewGroup.MarginLayoutParams
            // With subcategories present, the sorting panel is pushed down by the strip height so
            // the two stack. Without them, the margin is reset to 0.
            if (!viewModel.goodsSubcategories.isEmpty()) {
                subcategoriesLayout.visible()
                layoutParams.setMargins(
                    0,
                    sortingAndFilteringButtonsLayout.resources
                        .getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height),
                    0,
                    0
                )
            } else {
                subcategoriesLayout.gone()
                layoutParams.setMargins(0, 0, 0, 0)
            }
            if (FeatureProvider.isSearchSortEnabled().value) {
                searchResultsListMarginTop += sortingAndFilteringButtonsLayout.resources
                    .getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height)
                sortingAndFilteringButtonsLayout.visible()
            } else {
                if (!viewModel.goodsProperties.isEmpty() && FeatureProvider.isFilterSearchEnabled().value) {
                    sortingAndFilteringButtonsLayout.visible()
                } else {
                    sortingAndFilteringButtonsLayout.gone()
                }
            }
            sortingAndFilteringButtonsLayout.layoutParams = layoutParams
        } else {
            subcategoriesLayout.gone()
            sortingAndFilteringButtonsLayout.gone()
        }
        // With 2 applied filters the label is filter_with_number formatted with 2; with none it is
        // the plain filter label.
        binder.layoutControlButtons.textFilter.text =
            if (viewModel.countOfAppliedFilters > 0)
                MessageFormat.format(getString(R.string.filter_with_number), viewModel.countOfAppliedFilters)
            else getString(R.string.filter)
        // The multi-search list also gets room at the bottom for the total-price bar. The mode 0
        // grid uses grid_bottom_padding instead.
        if (viewModel.modeSearch == 1) {
            with(binder.searchResultsList) {
                visible()
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_left),
                    resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_top) + searchResultsListMarginTop,
                    resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_right),
                    resources.getDimensionPixelSize(R.dimen.goods_list_padding_bottom) + totalPriceHeight
                )
            }
        } else {
            with(binder.gridForListingGoods) {
                visible()
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_left),
                    resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_top) + searchResultsListMarginTop,
                    resources.getDimensionPixelSize(R.dimen.catalog_goods_list_margin_right),
                    resources.getDimensionPixelSize(R.dimen.grid_bottom_padding)
                )
            }
        }
    }


    /**
     * Switches the hosting tab activity to the catalog tab. Nothing happens when the activity is
     * missing or of another type.
     */
    private fun startCatalogFragment() {
        val baseActivity = activity as TabNavigationActivity<*>?
        baseActivity?.switchToTab(R.id.action_catalog)
    }

    /**
     * Hands the current viewModel.goodsItems to listingViewModel, which holds the list for the
     * grid.
     */
    private fun updateItems() {
        listingViewModel.updateGoodsList(viewModel.goodsItems)
    }

    /**
     * Starts from an empty item list but keeps goodsProperties, because simpleGoodsSearch(false)
     * does not clear them, so the filter dialog still offers all options. The request uses the new
     * temp properties as its filter.
     */
    private fun applyFilters(tempGoodsProperties: ArrayList<GoodsProperty>) {
        viewModel.tempGoodsProperties = tempGoodsProperties
        viewModel.goodsItems.clear()
        updateItems()
        simpleGoodsSearch(false)
        viewModel.hasNextResults = true
    }

    /**
     * Empties the stored query and shows the search history in place of hints. Also runs after a
     * barcode lookup.
     */
    private fun onClearQuery() {
        viewModel.searchStr = ""
        binder.toolbarSearchBar.floatingSearchView.clearSuggestions()
        addHistoryWithTitle()
        binder.toolbarSearchBar.dimSearch.visible()
        hideSoftKeyboard()
    }

    /**
     * With CAMERA already granted the scanner opens at once. Otherwise the permission launcher
     * asks and opens it on grant.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            scannerBarcode.open(requireActivity(), barcodeScanResultLauncher)
        } else {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Connects the search bar to the fragment: text changes, the more button, the clear button,
     * suggestion rendering, suggestion clicks, keyboard search, the barcode button and the back
     * button.
     */
    private fun setupFloatingSearch() {
        val floatingSearchView = binder.toolbarSearchBar.floatingSearchView
        floatingSearchView.setOnQueryChangeListener(onSearchQueryChangeListener)
        floatingSearchView.setOnMoreButtonClickListener(onSearchQueryMoreButtonClickListener)
        floatingSearchView.setOnClearButtonClickListener { onClearQuery() }
        floatingSearchView.setOnBindSuggestionCallback { _, textView, hintSuggestion, _, _ ->
            try {
                if (hintSuggestion.isHistory) {
                    // History entries show their text as is; only server suggestions get the query
                    // highlighted.
                    textView.text = hintSuggestion.body ?: ""
                } else {
                    try {
                        if (hintSuggestion.body != null) {
                            // The typed query is used as a regex, and its first match is replaced
                            // by replacement_query formatted with the query. escapeReplacement
                            // keeps "$" or "\" in that text literal, and the result is rendered as
                            // HTML.
                            val text = hintSuggestion.body!!.replaceFirst(
                                floatingSearchView.query.toRegex(),
                                Regex.escapeReplacement(
                                    requireContext().getString(R.string.replacement_query, floatingSearchView.query)
                                )
                            )
                            textView.text = Html.fromHtml(text)
                        }
                    } catch (e: PatternSyntaxException) {
                        // A query that is not a valid regex, such as "(milk", makes toRegex throw.
                        // The suggestion then shows empty text.
                        textView.text = ""
                    }
                }
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
        floatingSearchView.setOnSearchListener(object : FloatingSearchView.OnSearchListener {
            override fun onSuggestionClicked(searchSuggestion: SearchSuggestion, position: Int) {
                // History picks are tagged "history" and server picks "suggest". The tag becomes
                // viewModel.sourceSearch and the analytics filter value.
                onSuggestionClick(
                    searchSuggestion.body,
                    if (searchSuggestion.isHistory) "history" else "suggest",
                )
                val searchHistory = ArrayList<SearchHint?>()
                for (hint in this@SearchFragment.getSearchHistory()) {
                    if (!hint!!.text.isNullOrEmpty()) {
                        searchHistory.add(hint)
                    }
                }
                val searchHistoryStrArr = if (searchHistory.isEmpty()) null else searchHistory.map { it!!.body }
                val itemsCountFromSearchHistory = searchHistoryStrArr?.size ?: 0
                val itemsCountFromHintSearch = viewModel.hintResult.value?.suggestions?.size ?: 0
                // Example: 3 non-empty history entries and 5 hints give itemsCount 8. A history
                // pick at position 2 is logged with index 6 and count 6.
                var itemsCount = itemsCountFromSearchHistory + itemsCountFromHintSearch
                val isEmptySearch = binder.toolbarSearchBar.floatingSearchView.query.isEmpty()
                analytics.logSuggestPressed(
                    selectedQuery = searchSuggestion.body,

                    index = if (searchSuggestion.isHistory)
                        itemsCount - position
                    else {
                        (if (isEmptySearch)
                            itemsCount - position
                        else
                            viewModel.hintResult.value!!.total - position) - 1
                    },

                    count = if (searchSuggestion.isHistory)
                        itemsCount - position
                    else
                        null,

                    total = if (!searchSuggestion.isHistory && isEmptySearch)
                        viewModel.hintResult.value!!.total - position - 1
                    else
                        null,

                    history = searchHistoryStrArr?.asReversed(),
                    suggestions = viewModel.hintResult.value?.suggestions,
                )
            }

            // Pressing search on the keyboard is logged as source "text" and resets category and
            // sorting like any new search.
            override fun onSearchAction(currentQuery: String) {
                viewModel.sourceSearch = "text"
                onSearchButtonClick(currentQuery)
            }
        })
        floatingSearchView.btnBarcode.setOnClickListener { v: View ->
            floatingSearchView.clearQuery()
            checkCameraPermission()
        }
        // An empty bar gets focus so the keyboard and history are ready at once.
        if (viewModel.searchStr.isEmpty()) {
            floatingSearchView.setSearchFocused(true)
        }
        //устанавливаем обработчик нажатия на кнопку
        floatingSearchView.backButton.setOnClickListener {
            //закрываем фрагмент, в котором находимся на данный момент
            requireActivity().onBackPressed()
        }
    }

    /**
     * Each suggestion pick starts a fresh search: category and subcategories are reset, and
     * sorting is reset through setSortingTitle. Hints are turned off so the text set below does
     * not trigger a new hint request. The bar text before the pick is kept for analytics.
     */
    private fun onSuggestionClick(suggestion: String, sourceSearch: String) {
        viewModel.catalogId = 0
        viewModel.rootCategory = 0
        viewModel.goodsSubcategories.clear()
        viewModel.searchHintEnabled = false
        viewModel.sourceSearch = sourceSearch
        setSortingTitle()
        viewModel.queryStrInTimeOfSearch = binder.toolbarSearchBar.floatingSearchView.query
        val floatingSearchView = binder.toolbarSearchBar.floatingSearchView
        // Posted so the text, button and focus changes and the search run after the current click
        // has finished.
        floatingSearchView.post {
            floatingSearchView.setSearchText(suggestion)
            floatingSearchView.moveButtonMore()
            floatingSearchView.clearSuggestions()
            floatingSearchView.editText.requestFocus()
            doSearch()
            binder.toolbarSearchBar.dimSearch.gone()
        }
    }

    /**
     * Same flow as onSuggestionClick, but also resets the fragment's own catalog fields and the
     * adapter's category ids. Hints are not suppressed here.
     */
    private fun onSearchButtonClick(suggestion: String) {
        catalogId = 0
        rootCategory = 0
        viewModel.catalogId = 0
        viewModel.rootCategory = 0
        setSortingTitle()
        viewModel.goodsSubcategories.clear()
        subcategoryGoodsAdapter?.setCategoriesId(viewModel.rootCategory, viewModel.catalogId)
        val floatingSearchView = binder.toolbarSearchBar.floatingSearchView
        floatingSearchView.post {
            floatingSearchView.setSearchText(suggestion)
            floatingSearchView.moveButtonMore()
            floatingSearchView.clearSuggestions()
            floatingSearchView.editText.requestFocus()
            doSearch()
            binder.toolbarSearchBar.dimSearch.gone()
        }
    }

    /**
     * Despite the name, it also stores sorting 0 under sorting_in_search, updates the sorting
     * label and marks the next request as a new search.
     */
    private fun setSortingTitle() {
        SettingsManager.setInt("sorting_in_search", 0)
        binder.layoutControlButtons.sortingTitle.text = getSortingStateName(viewModel.sortingPlace)
        isNewSearch = true
    }

    /**
     * Entry point for every text search. Reads the bar, decides single or multi mode from the
     * number of keywords and starts the matching request. An empty bar reuses oldQuery, or shows
     * an alert when there is none.
     */
    private fun doSearch() {
        val floatingSearchView = binder.toolbarSearchBar.floatingSearchView
        multiSearchResultsAdapter?.submitList(arrayListOf())
        viewModel.searchStr = floatingSearchView.query
        if (viewModel.searchStr.isEmpty()) {
            if (viewModel.oldQuery.isEmpty()) {
                baseActivity?.showAlertMessage(getString(R.string.enter_product_name))
                return
            } else {
                // Hints are switched off so restoring oldQuery into the bar does not fire a hint
                // request.
                viewModel.searchHintEnabled = false
                floatingSearchView.setSearchText(viewModel.oldQuery)
            }
        } else {
            viewModel.oldQuery = viewModel.searchStr
        }
        floatingSearchView.post { floatingSearchView.moveButtonMore() }
        // The separator is a comma followed by at least one whitespace char: "milk, bread" yields
        // 2 keywords, "milk,bread" yields 1. A trailing ", " adds an empty entry, which still
        // counts toward the size. Duplicates are merged through a HashSet, which does not keep
        // order.
        val keywordList =
            removeDublicates(viewModel.searchStr.split("\\s*,\\s+".toRegex()).toTypedArray()).toList()
        for (key in keywordList) {
            if (key.trim { it <= ' ' }.isNotEmpty()) {
                // Each non-blank keyword is trimmed and passed to addKeyword.
                addKeyword(key.trim { it <= ' ' })
            }
        }
        // More than one keyword switches to mode 1 and rebuilds the list view. A single keyword
        // switches back to mode 0.
        if (viewModel.modeSearch == 0 && keywordList.size > 1) {
            viewModel.modeSearch = 1
            setupResultsList()
        }
        if (viewModel.modeSearch == 1 && keywordList.size == 1) {
            viewModel.modeSearch = 0
            setupResultsList()
        }
        if (viewModel.modeSearch == 1) {
            showProgress()
            hideListingGoods()
            goodsMultiSearch(keywordList)
        } else {
            showProgress()
            hideListingGoods()
            simpleGoodsSearch(true)
        }
        floatingSearchView.hideSoftKeyboard()
    }

    /**
     * Goes through a HashSet, so "milk, milk" becomes one entry and the result order is the set's
     * iteration order, not the input order.
     */
    fun removeDublicates(arr: Array<String>): Array<String> {
        val set = HashSet(arr.toList())
        return set.toTypedArray()
    }

    /**
     * The barcode bar is hidden while loading so it does not cover the progress indicator.
     */
    private fun showProgress() {
        binder.barcodeLayout.gone()
        binder.progress.visible()
    }

    private fun hideProgress() {
        binder.progress.gone()
    }

    private fun hideSoftKeyboard() {
        binder.toolbarSearchBar.floatingSearchView.hideSoftKeyboard()
    }

    /**
     * Sets up the results view for the current mode. Mode 0 hides the RecyclerView and shows the
     * Compose grid with paging enabled. Mode 1 shows the RecyclerView with a linear layout and a
     * new adapter, and turns paging off.
     */
    fun setupResultsList() = with(binder.searchResultsList) {
        when (viewModel.modeSearch) {
            0 -> {
                setHasFixedSize(true)
                gone()
                with(binder.gridForListingGoods) {
                    visible()
                    // The composition is disposed when the view tree's lifecycle is destroyed, not
                    // when the view is detached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        LentaTheme {
                            SearchFragmentResultsContent(this@SearchFragment)
                        }
                    }
                }
                viewModel.hasNextResults = true
            }

            1 -> {
                binder.gridForListingGoods.gone()
                visible()
                layoutManager = object : LinearLayoutManager(requireContext()) {
                    // After each layout pass the item count goes to onLayoutManagerCompleted,
                    // which logs the search once per count change.
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)
                        state ?: return

                        onLayoutManagerCompleted(state.itemCount)
                    }
                }
                multiSearchResultsAdapter = MultiSearchResultsListAdapter(this@SearchFragment,
                    object : OnHeaderClickListener {
                        override fun onHeaderClicked(view: View) {
                            // The header's tag holds its list index as text, so "2" opens a full
                            // search for goodsList[2].query in GoodsFragment.
                            val position = view.tag.toString().toInt()
                            val goodsList = viewModel.multiSearchGoodsList.goodsList
                            startFragment(
                                GoodsFragment.newInstance(
                                    goodsList[position].query ?: "",
                                    java.lang.String.format(
                                        resources.getString(R.string.search_result),
                                        goodsList[position].query
                                    ),
                                    true,
                                    true,
                                    false,
                                    viewModel.rootCategoryName,
                                    viewModel.sortingPlace
                                )
                            )
                        }
                    })
                if (multiSearchResultsAdapter?.currentList.isNullOrEmpty()) {
                    multiSearchResultsAdapter?.submitList(viewModel.multiSearchGoodsList.goodsList)
                }
                setLayoutManager(layoutManager)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = multiSearchResultsAdapter
                dividerList?.let {
                    removeItemDecoration(it)
                }
                viewModel.hasNextResults = false
            }
        }
    }


    /**
     * Получает результат поиска
     * @param keywordList список запросов через запятую
     */
    private fun goodsMultiSearch(keywordList: List<String>) {
        // All keywords go out in one request, joined with ", ", and results are grouped per query.
        // An empty keyword list only clears the held results.
        if (keywordList.isNotEmpty()) {
            keywordList.reversed()
            viewModel.sourceSearch = "list"
            tsStartOfSearchEvent = System.currentTimeMillis()
            GoodsItemMultiSearchRequest(multiSearchListener).get(TextUtils.join(", ", keywordList))
            keywordList.reversed()

        } else {
            viewModel.multiSearchGoodsList.goodsList.clear()
            refreshDataSets()
        }
    }

    /**
     * Opens product details. With newUiPdpAvailable the router gets the item's id, name, price,
     * rating and votes with source SEARCH; otherwise the older details fragment opens. The current
     * bar text is saved first.
     */
    override fun onGoodClick(item: Any, listName: String?, position: Int) {
        viewModel.searchStr = binder.toolbarSearchBar.floatingSearchView.query
        val goodsItem = item as GoodsItem
        // The price is treated as hundredths. A cost of 12345 becomes 123.45, and toInt drops any
        // fractional part before the shift.
        if (newUiPdpAvailable) {
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        goodsItem.Id,
                        null,
                        null,
                        null,
                        null,
                        goodsItem.Name,
                        goodsItem.prices.cost?.toInt()?.let { BigDecimal(it).movePointLeft(2) },
                        goodsItem.rating.toFloat(),
                        goodsItem.votes,
                        ProductPageSource.SEARCH, // Таб поиска
                        position,
                        null,
                        null,
                        null,
                        null,
                        emptyMap<String, LocalGoods>(),
                        null,
                        null,
                        null,
                        goodsItem.promoChipsPrices.isNotEmpty(),
                        null
                    )
                )
            )
        } else {
            startFragment(GoodItemDetailsFragment.newInstance(goodsItem.id, "search", position))
        }
    }

    /**
     * Logged-in users toggle the favorite directly. Others are sent to phone authorization with
     * ADD_FAVORITE as the source.
     */
    override fun onFavoriteClick(item: GoodsItem) {
        if (isLoggedIn()) {
            FavoriteItemModifyRequest(null).modify(item)
        } else {
            analytics.logViewAuthCodeAuthorization("favorites")
            context?.let { startActivity(AuthorizationActivity.newIntent(it, EnterPhoneSource.ADD_FAVORITE)) }
        }
    }

    override fun onAddToCart(item: GoodsItem) {
        LentaApplication.app.cartUtils.itemModify(item)
    }

    /**
     * progressLoadNext works as the in-flight marker, so only one next-page request runs at a
     * time. sourceSearch is emptied, so sendLogSearchItemEvent does not log later pages.
     */
    override fun onLoadNextGoods() {
        if (viewModel.hasNextResults && binder.progressLoadNext.visibility == View.GONE) {
            viewModel.sourceSearch = ""
            binder.progressLoadNext.visible()
            simpleGoodsSearch(false)
        }
    }

    override fun onPreorderButtonClick(item: GoodsItem, position: Int) {
        setPreorderButtonClick(item, position)
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, listName: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    /**
     * Three cases. A preorder item opens PreorderFragment behind the private-section gate. An item
     * with alternatives opens the list of alternative goods. Any other item opens
     * CreateNotificationFragment behind the same gate, with this fragment as target and request
     * code 100.
     */
    fun setPreorderButtonClick(item: GoodsItem, position: Int) {
        if (item.preorder) { // Выставление предзаказа
            (baseActivity ?: return).navigateToPrivateSection(
                {
                    // Отображение диалога предзаказа
                    try {
                        childFragmentManager.let {
                            PreorderFragment.newInstance(
                                item
                            ).show(it, it.javaClass.name)
                        }
                    } catch (e: NullPointerException) {
                        Timber.e(e)
                    }
                },
                "preorder"
            )
        } else if (item.AlternativesGoodsIds.isNotEmpty()) {
            // Отображение списка похожих товаров
            startFragment(AlternativeGoodsFragment.newInstance(item))
        } else { // Оповещение о появлении товара
            try {
                (baseActivity ?: return).navigateToPrivateSection(
                    {
                        try {
                            // The notification dialog uses fragmentManager, while the preorder
                            // dialog uses childFragmentManager.
                            fragmentManager?.let {
                                val fragment = CreateNotificationFragment.newInstance(
                                    item,
                                    position
                                )
                                fragment.setTargetFragment(this@SearchFragment, 100)
                                fragment.show(
                                    it,
                                    it.javaClass.name
                                )
                            }
                        } catch (e: NullPointerException) {
                            Timber.e(e)
                        }
                    },
                    "notification"
                )
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    override fun onAdulthoodUnconfirmedViewDetails(item: GoodsItem, listName: String?, position: Int) {
        navigateToGoodDetailsWithAdultConfirmation(item, listName, position)
    }

    /**
     * Pushes the list for the current mode and then recalculates panel visibility and layout.
     * Every result, cart sync and filter change goes through here.
     */
    fun refreshDataSets() {
        when (viewModel.modeSearch) {
            0 -> {
                updateItems()
            }
            1 -> {
                multiSearchResultsAdapter?.submitList(viewModel.multiSearchGoodsList.goodsList)
            }
        }
        setSortingAndFilteringButtonsLayoutVisibility()
        refreshSubcategories()
    }

    /**
     * Cart changes resync counts only while the cart button is collapsed. OnButtonCartExpanded
     * clears canRefreshCart and OnButtonCartCollapsed sets it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookup(cartLookupEvent: CartLookupEvent?) {
        if (viewModel.canRefreshCart) {
            setGoodsCountAsCart()
        }
    }

    /**
     * The view model updates the counts on the loaded items, and refreshDataSets then redraws
     * them.
     */
    private fun setGoodsCountAsCart() {
        viewModel.setGoodsCountAsCart(viewModel.goodsItems)
        refreshDataSets()
    }

    /**
     * The dialog is shown only when nothing is registered under the "javaClass" tag, so repeated
     * taps do not stack dialogs. It starts from viewModel.sortingPlace.
     */
    private fun openSort() {
        try {
            childFragmentManager.let {
                if (it.findFragmentByTag("javaClass") as SortingDialog? == null) {
                    val dialog = SortingDialog.newInstance(
                        SortingState(
                            true,
                            viewModel.sortingPlace,
                            false
                        ),
                        viewModel.sortingPlace,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                    dialog.show(
                        it, "javaClass"
                    )
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * The dialog gets the full property list, the working copy it edits and the callback that
     * reruns the search.
     */
    private fun openFilterDialog() {
        try {
            childFragmentManager.let {
                if (it.findFragmentByTag("javaClass") as FilterFragment? == null) {
                    val dialog = FilterFragment.newInstance(
                        viewModel.goodsProperties,
                        viewModel.tempGoodsProperties,
                        onFilterChangedListener
                    )
                    dialog.show(it, "javaClass"
                    )
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * When goBack is set, the first subcategory entry is selected instead of the one passed in.
     * The loaded items are cleared and a new search runs for that category.
     */
    override fun onSubcategorySelect(id: Int, name: String, rootCategory: Int, goBack: Boolean) {
        var categoryId = id
        var categoryName = name
        if (goBack) {
            categoryId = viewModel.goodsSubcategories[0].Id
            categoryName = viewModel.goodsSubcategories[0].name
        }
        viewModel.setSelectedSubcategory(categoryName)
        analytics.logApplySubsectionEvent(categoryName, "search")
        viewModel.goodsItems.clear()
        updateItems()
        viewModel.catalogId = categoryId
        subcategoryGoodsAdapter?.setSelectedCategory(categoryId)
        collapseSubcategories()
        doSearch()
    }

    /**
     * Runs only while the fragment is visible. The label is updated and a full reset search is
     * started, which clears items and filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSortChange(sortingChangeEvent: SortingChangeEvent?) {
        if (this.isVisible) {
            hideListingGoods()
            analytics.logApplySortingEvent(getSortingStateName(viewModel.sortingPlace), SearchFragment::class.java.simpleName)
            binder.layoutControlButtons.sortingTitle.text = getSortingStateName(viewModel.sortingPlace)
            simpleGoodsSearch(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnButtonCartExpanded(buttonCartExpandEvent: ButtonCartExpandEvent?) {
        viewModel.canRefreshCart = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnButtonCartCollapsed(buttonCartCollapseEvent: ButtonCartCollapseEvent?) {
        viewModel.canRefreshCart = true
    }

    /**
     * Собирает выбранные значения фильтров в JSON-массив строк вида "propertyId:valueId"
     * и пересчитывает число применённых фильтров
     * @param goodsProperties свойства товаров с отмеченными значениями
     * @return JSON-массив выбранных значений в виде строки
     */
    private fun getPropertyFilter(goodsProperties: ArrayList<GoodsProperty>): String {
        // Example: property 5 with values 11 and 12 selected and property 7 with none gives
        // ["5:11","5:12"] and a count of 1. The count is reset on every call.
        val jsonArray = JSONArray()
        viewModel.countOfAppliedFilters = 0
        var isFilterSelected: Boolean
        var filtersCount = 0
        for (i in goodsProperties) {
            isFilterSelected = false
            for (j in i.propertyValueList) {
                if (j.isSelected) {
                    isFilterSelected = true
                    filtersCount++
                    jsonArray.put(j.GoodsPropertyId.toString() + ":" + j.Id)
                }
            }
            // filtersCount keeps growing across properties, so once any value is selected this
            // check depends only on isFilterSelected for the current property.
            if (filtersCount > 0 && isFilterSelected) {
                viewModel.countOfAppliedFilters++
            }
        }
        return jsonArray.toString()
    }

    /**
     * Only the text before the first ", " is sent. With needUpdateFilter the loaded items, filter
     * properties and filter count are cleared and paging starts over; without it the next page is
     * appended with the current filters.
     */
    fun simpleGoodsSearch(needUpdateFilter: Boolean) {
        val text = binder.toolbarSearchBar.floatingSearchView.query
        val keywordList = text.split("\\s*,\\s+".toRegex()).toTypedArray().toList()
        if (keywordList.isEmpty()) return
        keywordList.reversed()
        val query: String
        if (needUpdateFilter) {
            viewModel.hasNextResults = true
            viewModel.goodsItems.clear()
            updateItems()
            viewModel.goodsProperties.clear()
            viewModel.tempGoodsProperties.clear()
            viewModel.countOfAppliedFilters = 0
        }
        // An empty first keyword falls back to the last sent query. With neither, an alert asks
        // for a product name and no request is made.
        if (keywordList[0].isNotEmpty()) {
            query = keywordList[0]
        } else if (viewModel.lastSearchQuery.isNotEmpty()) {
            query = viewModel.lastSearchQuery
        } else {
            baseActivity ?: return
            baseActivity!!.showAlertMessage(getString(R.string.enter_product_name))
            return
        }
        // The filter is built from tempGoodsProperties, which was just emptied on a reset, and the
        // offset is the number of items already loaded.
        val goodsItemSearch = viewModel.getGoodsItemSearch(
            getPropertyFilter(viewModel.tempGoodsProperties),
            query,
            viewModel.goodsItems.size,
            isNewSearch
        )

        if (needUpdateFilter) showProgress()
        tsStartOfSearchEvent = System.currentTimeMillis()
        GoodsItemSearchRequest(onSimpleSearchListener).get(goodsItemSearch)
        // The query is stored only after the request is sent and only when it came from the bar,
        // so a fallback never overwrites itself.
        if (keywordList[0].isNotEmpty()) {
            viewModel.lastSearchQuery = keywordList[0]
        }
    }

    /**
     * Runs on every text change. While hints are enabled it requests hints for the last
     * comma-separated word, or shows history when that word is empty. It always re-enables hints
     * at the end, so a disabled flag suppresses only the current change.
     */
    fun searchHint(oldQuery: String, searchText: String) {
        val floatingSearchView = binder.toolbarSearchBar.floatingSearchView
        val lastWord = viewModel.getLastWordFromComma(searchText)
        if (viewModel.searchHintEnabled) {
            floatingSearchView.showMoreButton(false)
            // Clearing a non-empty query requests hints for "", the popular suggestions.
            if (oldQuery.isNotEmpty() && searchText.isEmpty()) {
                floatingSearchView.clearSuggestions()
                viewModel.searchHint("")
            } else {
                viewModel.lastHintQuery = lastWord
                // A non-blank word followed by a space also moves the more button so the user can
                // start the next list item.
                if (lastWord.trim { it <= ' ' }.isNotEmpty() && lastWord.endsWith(" ")) {
                    floatingSearchView.post { floatingSearchView.moveButtonMore() }
                    viewModel.searchHint(lastWord.trim { it <= ' ' })
                } else if (lastWord.isNotEmpty()) {
                    viewModel.searchHint(lastWord.trim { it <= ' ' })
                } else {
                    addHistoryWithTitle()
                    floatingSearchView.showBtnBarcode()
                }
            }
            binder.toolbarSearchBar.dimSearch.visible()
        }
        viewModel.searchHintEnabled = true
        // The clear button appears for any real word; a lone space or empty word shows the barcode
        // button.
        if (lastWord.isNotEmpty()) {
            if (lastWord != " ") {
                floatingSearchView.showBtnClearQuery()
            } else {
                floatingSearchView.showBtnBarcode()
            }
        } else {
            floatingSearchView.showBtnBarcode()
        }
    }


    /**
     * Result of a barcode lookup. It is logged, the bar is cleared, and the first hit is saved to
     * history and opened with source SCANNER at position 0. An empty result shows the no-results
     * message.
     */
    override fun onGoodsItemLoaded(goodsItemList: GoodsItemList, position: Int) {
        val goods = goodsItemList.GoodsItemList
        updateGoodsListSizeForSearchLog(goods)
        goodListTotalCount = goodsItemList.TotalCount
        sendLogSearchItemEvent()
        onClearQuery()
        if (goodsItemList.TotalCount > 0 && goodsItemList.GoodsItemList.isNotEmpty()) {
            val goodsItem = goodsItemList.GoodsItemList[0]
            saveGoodsToHistory(goodsItem)
            if (newUiPdpAvailable) {
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsDetails(
                        GoodsDetailsArguments(
                            goodsItem.Id,
                            null,
                            null,
                            null,
                            null,
                            goodsItem.Name,
                            goodsItem.prices.cost?.toInt()?.let { BigDecimal(it).movePointLeft(2) },
                            goodsItem.rating.toFloat(),
                            goodsItem.votes,
                            ProductPageSource.SCANNER,
                            0,
                            null,
                            null,
                            null,
                            null,
                            emptyMap<String, LocalGoods>(),
                            null,
                            null,
                            null,
                            goodsItem.promoChipsPrices.isNotEmpty(),
                            null
                        )
                    )
                )
            } else {
                startFragment(GoodItemDetailsFragment.newInstance(goodsItem.id, "search", 0))
            }
        } else {
            showInfoMessage(getString(R.string.null_search_results))
        }
    }

    /**
     * The responses to this request go to onHistoryGoodsAdded and onHistoryGoodsAddError, which
     * are both empty.
     */
    private fun saveGoodsToHistory(goodsItem: GoodsItem) {
        SearchGoodsHistoryAddRequest(this).add(goodsItem)
    }

    /**
     * A failed barcode lookup hides every result view. Retry resends the same code, kept in
     * viewModel.searchStr by the scan callback.
     */
    override fun onGoodsItemSearchError(error: String) {
        try {
            binder.toolbarSearchBar.floatingSearchView.clearSuggestions()
            binder.toolbarSearchBar.dimSearch.gone()
            binder.goodsNotFound.gone()
            binder.gridForListingGoods.gone()
            binder.searchResultsList.gone()
            binder.barcodeLayout.gone()
            binder.tryAgain.visible()
            binder.tryAgain.setOnClickListener { viewModel.searchBarcode(viewModel.searchStr, this) }
        } catch (e: NullPointerException) {
            Timber.e(e)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun onHistoryGoodsAdded() {}
    override fun onHistoryGoodsAddError(error: String?) {}

    /**
     * Items that need age confirmation go through the confirmation flow first. Others open details
     * as in the other onGoodClick.
     */
    override fun onGoodClick(item: GoodsItem, position: Int) {
        if (listingViewModel.isAdultConfirmationNeeded(item)) {
            navigateToGoodDetailsWithAdultConfirmation(item, "search", position)
        } else {
            if (newUiPdpAvailable) {
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsDetails(
                        GoodsDetailsArguments(
                            item.Id,
                            null,
                            null,
                            null,
                            null,
                            item.Name,
                            item.prices.cost?.toInt()?.let { BigDecimal(it).movePointLeft(2) },
                            item.rating.toFloat(),
                            item.votes,
                            ProductPageSource.SEARCH, // Таб поиска
                            position,
                            null,
                            null,
                            null,
                            null,
                            emptyMap<String, LocalGoods>(),
                            null,
                            null,
                            null,
                            item.promoChipsPrices.isNotEmpty(),
                            null
                        )
                    )
                )
            } else {
                startFragment(GoodItemDetailsFragment.newInstance(item.id, "search", position))
            }
        }
    }

    override fun onItemFavoriteClick(item: GoodsItem) {
        if (isLoggedIn()) {
            FavoriteItemModifyRequest(null).modify(item)
        } else {
            analytics.logViewAuthCodeAuthorization("favorites")
            context?.let { startActivity(AuthorizationActivity.newIntent(it, EnterPhoneSource.ADD_FAVORITE)) }
        }
    }

    override fun onPersonalDiscountClick(item: GoodsItem, listName: String?) {}

    /**
     * Age-restricted items show the confirmation dialog instead of changing the count. Otherwise
     * the count before the change is recorded, the count is raised and the item is tracked for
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
     * Same bookkeeping as adding, but the count is lowered and no age check is made.
     */
    override fun onRemoveToCart(item: GoodsItem, position: Int) {
        setCountSettings(item, position)
        listingViewModel.decreaseCount(item)
        findItem(item, addedToCardGoodsItems)
    }

    /**
     * Matching is by id. An item already tracked gets its inCartCount updated from the new
     * instance; an unseen item is appended. Each id appears once in the list.
     */
    private fun findItem(goodsItem: GoodsItem, goodsItemList: ArrayList<GoodsItem>) {
        var isItemExists: GoodsItem? = null
        for (item in goodsItemList) {
            if (item.id == goodsItem.id) {
                item.inCartCount = goodsItem.inCartCount
                isItemExists = goodsItem
                break
            }
        }
        if (isItemExists == null) {
            goodsItemList.add(goodsItem)
        }
    }

    /**
     * Only the first action in a batch sends the real starting count. If an item holds 2 and is
     * tapped twice, the first call sends 2 and the second sends 0, until addToCart clears the
     * flag.
     */
    private fun setCountSettings(item: GoodsItem, listingPosition: Int) {
        val countBeforeAction: Int = if (!needSendNewCount) {
            item.InCartCount
        } else {
            0
        }
        listingViewModel.setGoodsItemParams(item.id, "search", countBeforeAction, position = listingPosition)
        needSendNewCount = true
    }

    /**
     * Sends every tracked item to the cart and removes it through the iterator, which avoids a
     * ConcurrentModificationException, then starts a new count batch.
     */
    override fun addToCart() {
        val iterator = addedToCardGoodsItems.iterator()
        while (iterator.hasNext()) {
            val goodsItem = iterator.next()
            LentaApplication.app.cartUtils.itemModify(goodsItem)
            iterator.remove()
        }
        needSendNewCount = false
    }

    override fun onLoadNextGoodsListing() {
        onLoadNextGoods()
    }

    /**
     * Chips are built from the cart's available chips, and the error message depends on how many
     * of the item are already in the cart. The dialog reports back through
     * SearchFragmentOnChipsClickCallback.
     */
    override fun onChipsClick(item: GoodsItem, position: Int) {
        val chips: List<Chip> = item.getChips(LentaApplication.app.cartUtils.cart.chipsAvailable)
        val errorMessage = requireContext().getChipsErrorMessage(
            chips,
            item.InCartCount
        )
        ChipSelectionDialogFragment.newInstance(chips, errorMessage).apply {
            setCallback(SearchFragmentOnChipsClickCallback(item, chips, this@SearchFragment))
            show(
                this@SearchFragment.childFragmentManager,
                this@SearchFragment.childFragmentManager.javaClass.name
            )
        }
    }

    /**
     * Replaces the analytics snapshot with the latest result set.
     */
    private fun updateGoodsListSizeForSearchLog(goods: ArrayList<GoodsItem>) {
        goodsListSizeForSearchLog.clear()
        goodsListSizeForSearchLog.addAll(goods)
    }

    /**
     * Logs once per change to a non-zero count. 0→5 logs, 5→5 does nothing, and 5→0 only stores
     * the new size.
     */
    private fun onLayoutManagerCompleted(newSize: Int) {
        if (adapterSize != newSize) {
            adapterSize = newSize
            if (newSize != 0) {
                sendLogSearchItemEvent()
            }
        }
    }

    /**
     * Nothing is logged when sourceSearch is empty, which is the case for next-page loads.
     * Example: sourceSearch "suggest" with an empty query at the time of the pick logs a null
     * query, filter "popular" and category "".
     */
    private fun sendLogSearchItemEvent() {
        if (viewModel.sourceSearch.isNotEmpty()) {
            val time = System.currentTimeMillis() - tsStartOfSearchEvent
            var searchString: String? = binder.toolbarSearchBar.floatingSearchView.query
            val indexesPromocodes = ArrayList<Int>()
            for (i in goodsListSizeForSearchLog.indices) {
                if (goodsListSizeForSearchLog[i].isPromo) {
                    indexesPromocodes.add(i)
                }
            }
            analytics.logSearchItemEvent(
                query = if (viewModel.sourceSearch == "barcode") {
                    viewModel.searchStr
                } else if (viewModel.sourceSearch == "suggest"
                    && viewModel.queryStrInTimeOfSearch.isEmpty()
                ) {
                    null
                } else {
                    searchString
                },
                filter = if (viewModel.sourceSearch == "suggest" && viewModel.queryStrInTimeOfSearch.isEmpty()) {
                    "popular"
                } else {
                    viewModel.sourceSearch
                },
                items = goodsListSizeForSearchLog,
                total = time,
                page = goodListTotalCount,
                source = "nav_bar",
                category = when (viewModel.sourceSearch) {
                    "suggest" -> viewModel.queryStrInTimeOfSearch
                    else -> null
                },
                ids = indexesPromocodes
            )
        }
    }

    /**
     * Shows the grid again once results have loaded.
     */
    private fun showListingGoods() {
        binder.gridForListingGoods.visible()
    }

    /**
     * Hidden with invisible, not gone, so the grid keeps its place in the layout while a new
     * search loads.
     */
    private fun hideListingGoods() {
        binder.gridForListingGoods.invisible()
    }

    /**
     * Shows the history under the "recently viewed" header only when at least one entry has text.
     * Otherwise an empty list is swapped in, which clears the panel.
     */
    private fun addHistoryWithTitle() {
        val hints = ArrayList<SearchHint?>()
        var history = false
        val searchHistory = getSearchHistory()
        for (i in 0 until searchHistory.size) {
            if (!searchHistory[i]?.text.isNullOrEmpty()) {
                history = true
                break
            }
        }
        if (history) {
            hints.addAll(searchHistory)
            hints.add(SearchHint(getString(R.string.recently_look), -1, true))
        }

        binder.toolbarSearchBar.floatingSearchView.swapSuggestions(hints)
    }

    /**
     * Bundle keys shared by onAttach and the factories. EXTRA_MODE_SEARCH is read but never
     * written by either factory.
     */
    companion object {
        private const val EXTRA_SEARCH_STR = "searchStr"
        private const val EXTRA_CATALOG_ID = "catalogId"
        private const val EXTRA_ROOT_CATEGORY = "rootCategory"
        private const val EXTRA_MODE_SEARCH = "mModeSearch"

        /**
         * Starts a plain search for searchStr with no catalog context.
         */
        fun newInstance(searchStr: String): SearchFragment {
            val fragment = SearchFragment()
            fragment.searchStr = searchStr
            fragment.catalogId = 0
            fragment.rootCategory = 0
            val args = Bundle()
            args.putString(EXTRA_SEARCH_STR, fragment.searchStr)
            args.putInt(EXTRA_CATALOG_ID, fragment.catalogId)
            args.putInt(EXTRA_ROOT_CATEGORY, fragment.rootCategory)
            fragment.arguments = args
            return fragment
        }

        /**
         * Also carries the catalog context for the view-search analytics event. These values live
         * only on the instance, not in the arguments.
         */
        fun newInstance(
            searchStr: String, level: Int?, catalogs: String?, catalogsId: String?, subCatalog: String?,
            subCatalogId: String?, catalogThirdLevel: String?, catalogThirdLevelId: String?
        ): SearchFragment {
            val fragment = SearchFragment()
            fragment.searchStr = searchStr
            fragment.catalogId = 0
            fragment.rootCategory = 0
            fragment.level = level
            fragment.catalogs = catalogs
            fragment.catalogsId = catalogsId
            fragment.subCatalog = subCatalog
            fragment.subCatalogId = subCatalogId
            fragment.catalogThirdLevel = catalogThirdLevel
            fragment.catalogThirdLevelId = catalogThirdLevelId
            val args = Bundle()
            args.putString(EXTRA_SEARCH_STR, fragment.searchStr)
            args.putInt(EXTRA_CATALOG_ID, fragment.catalogId)
            args.putInt(EXTRA_ROOT_CATEGORY, fragment.rootCategory)
            fragment.arguments = args
            return fragment
        }
    }
}
