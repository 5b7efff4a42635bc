/*
 * Shows one promo action: it reads the action id and banner details from the arguments, asks
 * PromoActionViewModel for the action header, and then shows either its product sets or a paged,
 * sortable goods list that can be filtered by subcategory. The isNewFiltersEnabled flag picks the
 * UI. When it is on, a Compose GoodsScreen driven by CommonFiltersViewModel hosts the XML binding.
 * When it is off, the binding's own toolbar, sort button and collapsible subcategory panel are
 * used. LiveData observers in setObserve carry results back into the shared promoActions lists,
 * and the adapter is refreshed through updateItem. Cart changes from listing cards are collected
 * in addedToCardGoodsItems and sent only when ListingViewModel calls back the AddToCartListener
 * set in onCreate.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.adapter.SubcategoryPromoactionAdapter
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.dialog.SortingDialog
import ru.torletor.lentochka.presentation.action.actionRules.ActionRulesFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.torletor.lentochka.presentation.goodslist.commonFiltersViewModel.CommonFiltersViewModel
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.listing.AddToCartListener
import ru.torletor.lentochka.presentation.goodslist.listing.ListingViewModel
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.torletor.lentochka.presentation.product_sets_action.ProductSetsAdapter
import ru.torletor.lentochka.utils.getSortingStateName
import ru.torletor.lentochka.view.compose.GoodsScreen
import ru.torletor.lentochka.view.compose.GoodsScreenListeners
import ru.torletor.lentochka.view.compose.GoodsScreenTitleListeners
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.SortingChangeEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.utils.getChips
import ru.lorrator.core.utils.getChipsErrorMessage
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.setFontForMenu
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.core.view.RoundedCornersTransformation
import ru.lorrator.core.view.chipslayoutmanager.ChipsLayoutManager
import ru.lorrator.core.view.decoration.SpacingItemDecoration
import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.PromoactionList
import ru.lorrator.prefs.PreferencesApi
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentActionDetailsBinding
import timber.log.Timber
import java.math.BigDecimal
import java.util.ArrayList
import javax.inject.Inject

/**
 * Adapters that receive `this` (RVGoodsAdapter, ProductSetsAdapter) report mini-card clicks
 * through the GoodsMiniCardListener overrides below. Listing cards use the separate
 * listingGoodListener object instead.
 */
class ActionDetailsFragment : Hilt_ActionDetailsFragment(), GoodsMiniCardListener {

    /**
     * Both view models are scoped to this fragment, so their state, including the loaded
     * promoActions lists, outlives view recreation, and onViewCreated can reuse it without a new
     * request.
     */
    val listingViewModel: ListingViewModel by viewModels()
    val promoActionViewModel: PromoActionViewModel by viewModels()

    @Inject
    lateinit var cartUtils: ICartUtils

    @Inject
    lateinit var prefs: PreferencesApi

    /**
     * Holds the Compose screen's header title, header categories, sorting sheet and progress. Its
     * sortingPlace is copied from promoActionViewModel in onCreate.
     */
    private val commonViewModel: CommonFiltersViewModel by viewModels()

    /**
     * Rebuilt on every initDataSets call and null before the first one, which is why the code
     * always reaches it through safe calls.
     */
    internal var goodsAdapter: RVGoodsAdapter? = null
    /**
     * Created only in the old-filters UI. In the Compose mode it stays null and its notify calls
     * do nothing.
     */
    private var subcategoryGoodsAdapter: SubcategoryPromoactionAdapter? = null
    /**
     * Assigned by setupListView and then handed to binding.list.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Kept so that showPromoAction can still remove the rules item when the action data arrives
     * after onCreateOptionsMenu has already run.
     */
    private var menu: Menu? = null

    /**
     * Evaluated once per fragment instance, on first access. Every later branch in the fragment
     * reads this same value.
     */
    private val isNewFiltersEnabled: Boolean by lazy(IsNewFiltersEnabledLambda)

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter below throws outside
     * that window, so observers and callbacks must only run while the view exists.
     */
    private var _binding: FragmentActionDetailsBinding? = null

    private val isOldListingDesign: Boolean by lazy(IsOldListingDesignLambda)

    private val binding: FragmentActionDetailsBinding get() = _binding!!
    /**
     * Attached to the adapter only when a banner id or a promo action id is present (see
     * initDataSets). It mirrors the GoodsMiniCardListener callbacks, but buffers cart changes.
     */
    private val listingGoodListener = object : ListingGoodListener {
        override fun onGoodClick(goodsItem: GoodsItem, position: Int) {
            // The adult check comes first, so goods needing confirmation always go through the
            // confirmation path, whichever details screen is enabled.
            if (listingViewModel.isAdultConfirmationNeeded(goodsItem)) {
                navigateToGoodDetailsWithAdultConfirmation(goodsItem, "best_price", position)
            } else {
                // The router command opens the new product page, and the else branch pushes the
                // legacy GoodItemDetailsFragment. Unlike onGoodClick, this path sends no set id.
                if (newUiPdpAvailable) {
                    router.navigate(
                        GoodsNavigationCommand.OpenGoodsDetails(
                            GoodsDetailsArguments(
                                goodsId = goodsItem.Id,
                                category = null, categoryId = null, subcategory = null, subcategoryId = null,
                                productPageSource = if (promoActionViewModel.promoAction?.Name == getString(R.string.main_page_our_offer)) {
                                    ProductPageSource.OFFER
                                } else {
                                    ProductPageSource.PROMO
                                },
                                itemName = goodsItem.Name,
                                // Price comes in kopecks
                                itemPrice = goodsItem.prices.cost?.let { BigDecimal(it.toInt()).movePointLeft(2) },
                                itemRating = goodsItem.rating.toFloat(),
                                reviewsAmount = goodsItem.votes,
                                sourcePosition = position - 1,
                                bannerId = promoActionViewModel.getBannerId(),
                                bannerName = promoActionViewModel.promoAction?.Name,
                                bannerNumber = promoActionViewModel.promoActionState.bannerNumber,
                                hasStamps = goodsItem.promoChipsPrices.isNotEmpty(),
                                bannerPlace = null, allPreviousLocalGoods = emptyMap(), recipeId = null, recipeName = null, setId = null, initialSnackbarThrowable = null,
                            )
                        )
                    )
                } else {
                    startFragment(openGoodDetailsFragment(goodsItem, position))
                }
            }
        }

        // Favourites need a session. Without one, the authorization screen opens with the
        // ADD_FAVORITE source and the item is not toggled.
        override fun onItemFavoriteClick(goodsItem: GoodsItem) {
            if (isLoggedIn()) {
                promoActionViewModel.onFavoriteClick(goodsItem)
            } else {
                startActivity(AuthorizationActivity.newIntent(requireContext(), EnterPhoneSource.ADD_FAVORITE))
            }
        }

        // The parameters are recorded first with setCountSettings, then ListingViewModel changes
        // the count, and then the item is put in the pending list that the AddToCartListener later
        // sends to the cart.
        override fun onItemAddToCart(goodsItem: GoodsItem, position: Int) {
            if (listingViewModel.isAdultConfirmationNeeded(goodsItem)) {
                // Goods that need adult confirmation show the age dialog instead of changing the
                // count.
                showAreYou18Dialog(goodsItem, null)
            } else {

                setCountSettings(goodsItem, position)
                listingViewModel.increaseCount(goodsItem)
                findItem(goodsItem, promoActionViewModel.addedToCardGoodsItems)
            }
        }

        // Same buffering as adding, but with no adult check, since only goods already in the cart
        // can be decreased.
        override fun onRemoveToCart(goodsItem: GoodsItem, position: Int) {

            setCountSettings(goodsItem, position)
            listingViewModel.decreaseCount(goodsItem)
            findItem(goodsItem, promoActionViewModel.addedToCardGoodsItems)
        }

        override fun onPreorderButtonClick(goodsItem: GoodsItem, position: Int) {
            setPreorderButtonClick(goodsItem, position)
        }

        override fun onLoadNextGoodsListing() {
            onLoadNextGoods()
        }

        override fun onChipsClick(goodsItem: GoodsItem, position: Int) {
            // Chips come from what the cart reports as available. The error message depends on
            // those chips and the item's current cart count.
            val chips = goodsItem.getChips(LentaApplication.app.cartUtils.cart.chipsAvailable)
            val chipsErrorMessage = requireContext().getChipsErrorMessage(chips, goodsItem.InCartCount)
            val chipsBottomSheetFragment: ChipSelectionDialogFragment =
                ChipSelectionDialogFragment.newInstance(chips, chipsErrorMessage)
            // The callback keeps the item, the computed chips and this fragment, so a chip choice
            // can act on this screen.
            chipsBottomSheetFragment.setCallback(ChipsItemClickCallback(goodsItem, chips, this@ActionDetailsFragment))
            chipsBottomSheetFragment.show(childFragmentManager, childFragmentManager.javaClass.name)
        }
    }

    /**
     * The name must match a loaded subcategory: first throws NoSuchElementException when none has
     * that Name. The header selection is stored before the goods are reloaded for that category's
     * id.
     */
    fun onHeaderSubcategorySelect(selectedCategory: String) {
        val category = promoActionViewModel.actionSubcategories.first { it.Name == selectedCategory }
        commonViewModel.setSelectedHeaderGoodsCategory(selectedCategory)
        applySubCategories(category.Id, selectedCategory)
    }

    /**
     * The arguments are copied into the view model's promo action state. Missing strings become ""
     * and a missing banner number becomes 0, which is the case for the first newInstance overload.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commonViewModel.sortingPlace = promoActionViewModel.sortingPlace
        arguments?.let {
            promoActionViewModel.setPromoActionState(
                it.getString(ARG_PROMOACTION_ID, ""), it.getString(
                    ARG_PROMOACTION_NAME, ""),
                it.getString(ARG_PROMOACTION_PLACE, ""), it.getString(ARG_BANNER_ID, ""),
                it.getInt(ARG_BANNER_NUMBER))
        }
        // When ListingViewModel asks for the cart write, every buffered item is sent through
        // modifyCartItem. Each item is removed through the iterator, which lets the list be
        // changed while it is walked without a ConcurrentModificationException.
        listingViewModel.setAddToCartListener(object : AddToCartListener {
            override fun addToCart() {
                val iterator: MutableIterator<GoodsItem> = promoActionViewModel.addedToCardGoodsItems.iterator()
                while (iterator.hasNext()) {
                    val goodsItem = iterator.next()
                    promoActionViewModel.modifyCartItem(goodsItem)
                    iterator.remove()
                }
                // Resetting this flag lets the next setCountSettings send the item's real count
                // again (see that method).
                promoActionViewModel.needSendNewCount = false
            }
        })
    }

    /**
     * The binding is inflated in both modes. In the new-filters mode it is not returned directly,
     * but is embedded in the Compose tree through AndroidViewLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        _binding = FragmentActionDetailsBinding.inflate(inflater, container, false)
        return if (isNewFiltersEnabled) {
            val screenListener = object : GoodsScreenListeners {

                override fun onSelectedSortingClickListener(selectedSorting: Int) {
                    onSelectedSortingListener(selectedSorting)
                }

                override fun onApplyFiltersListener() {
                    // nothing
                }
            }
            val titlesListener = object : GoodsScreenTitleListeners {
                override fun onBackPressedClickListener() {
                    requireActivity().onBackPressed()
                }

                override fun onHeaderSubCategorySelectClickListener(selectedCategory: String) {
                    onHeaderSubcategorySelect(selectedCategory)
                }

                // The sheet switch is forwarded to the filters view model. The analytics event is
                // logged only for the Filters and Sorting sheets.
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
                    onResetHeaderSubcategoriesListener()
                }

                override fun onSearchClickListener() {
                }
            }
            // The returned Compose view becomes the fragment's root, so binding.root lives inside
            // GoodsScreen's content slot.
            composeView {
                GoodsScreen(
                    commonViewModel,
                    screenListener,
                    titlesListener,
                ) {
                    AndroidViewLayout()
                }
            }
        } else {
            binding.root
        }
    }

    /**
     * Bridges the XML binding into Compose. The factory returns the already inflated binding.root,
     * and initDataSets runs in every update pass, so the goods adapter and layout manager are
     * rebuilt each time Compose invokes the update block.
     */
    @Composable
    internal fun AndroidViewLayout() {
        AndroidView(
            { binding.root },
            Modifier.fillMaxWidth(),
            update = {
                initDataSets()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding
        // Defaults to false when the key is absent. All three newInstance overloads set it.
        val fromMain = requireArguments().getBoolean(ARG_FROM_MAIN, false)

        // Sorting state depends on whether the screen was opened from the main page.
        promoActionViewModel.setSortingState(fromMain)

        // In the Compose mode the header and sorting live in GoodsScreen, so the legacy app bar,
        // control buttons and dim overlay are hidden.
        if (isNewFiltersEnabled) {
            b.layoutBaseFragmentToolbar.appbar.gone()
            b.layoutControlButtons.controlLayout.gone()
            b.dimLayout.gone()
        } else {
            b.layoutBaseFragmentToolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
            baseActivity?.setSupportActionBar(b.layoutBaseFragmentToolbar.toolbar)

            // Stays hidden until refreshSubcategories finds at least one subcategory.
            b.layoutControlButtons.layoutSubcategories.subcategoriesLayout.gone()

            with(b.layoutControlButtons) {
                buttonSort.setOnClickListener {
                    // Sorting is blocked while a load is in progress, because applySort would
                    // clear the list mid-request.
                    if (b.progress.visibility == View.GONE) {
                        openSort()
                    }
                }
            }

            // Tapping the dimmed area outside the expanded panel closes it.
            b.dimLayout.setOnClickListener { collapseSubcategories() }

            context?.let {
                val manager = ChipsLayoutManager.newBuilder(it)
                    .setScrollingEnabled(true)
                    .setOrientation(1)
                    .setRowStrategy(1)
                    .withLastRow(true)
                    .build()
                with(b.layoutControlButtons.layoutSubcategories) {
                    // Forces left-to-right layout so the chips flow the same way whatever the
                    // locale direction.
                    ViewCompat.setLayoutDirection(subcategoriesRecyclerView, ViewCompat.LAYOUT_DIRECTION_LTR)
                    subcategoriesRecyclerView.layoutManager = manager
                }
            }


            setRecyclerViewItemSpacing()

            // Picking a subcategory chip filters the goods the same way as the Compose header
            // does.
            val listener = SubcategoryPromoactionAdapter.SubcategoryListener { categoryId, categoryName ->
                applySubCategories(categoryId, categoryName)
            }
            // The adapter receives the current category id and the view model's subcategory list.
            // showPromoAction and goodsItemLoaded call notifyDataSetChanged after that list
            // changes.
            subcategoryGoodsAdapter = SubcategoryPromoactionAdapter(
                listener,
                promoActionViewModel.categoryId,
                promoActionViewModel.actionSubcategories,
            )
            with(binding.layoutControlButtons) {
                with(layoutSubcategories) {
                    subcategoriesRecyclerView.adapter = subcategoryGoodsAdapter

                    // The dim overlay and the arrow icon are switched together with the panel
                    // state.
                    subcategoriesLayout.setOnClickListener {
                        if (subcategoriesLayout.isExpanded) {
                            collapseSubcategories()
                        } else expandSubcategories()
                    }
                }
                sortingTitle.text = getSortingStateName(promoActionViewModel.sortingPlace)
            }
        }

        // Observers are attached before the early return, so they are active even when no promo
        // action id was given.
        setObserve()
        // Without a promo action id nothing is loaded and the list stays empty.
        if (promoActionViewModel.promoActionState.promoActionId.isEmpty()) return

        initDataSets()

        // An empty list means the action was never fetched for this view model, so it is requested
        // now. Otherwise the cached data from an earlier view is reused and only the title and
        // subcategories are restored.
        if (promoActionViewModel.promoActions.PromoactionList.isEmpty()) {
            promoActionViewModel.getPromoAction()
        } else {
            (promoActionViewModel.promoAction?.Name ?: getString(R.string.title_activity_action_detail)).also {
                if (isNewFiltersEnabled) {
                    commonViewModel.setHeaderTitle(it)
                } else {
                    with(b) {
                        layoutBaseFragmentToolbar.toolbarTitle.text = it
                        refreshSubcategories()
                    }
                }
            }
        }
    }

    /**
     * Order matters here. The current goods are cleared and the adapter is refreshed first, so
     * stale items disappear. Then the id set is replaced: a null or empty categoryId selects
     * allIds, which is how the reset path ("") shows every good again.
     */
    private fun applySubCategories(categoryId: String?, categoryName: String?) {
        promoActionViewModel.logApplySubsectionEvent(categoryName)
        promoActionViewModel.setCategoryId(categoryId)
        promoActionViewModel.promoActions.PromoactionGoodsItemList.clear()
        updateItem()
        promoActionViewModel.setGoodsIds(if (!categoryId.isNullOrEmpty()) {
            promoActionViewModel.promoActions.getIdsFromCategory(categoryId)
        } else {
            promoActionViewModel.promoActions.allIds
        })
        // Goods are reloaded unless the chosen category id equals the promo action id.
        if (promoActionViewModel.promoActionState.promoActionId != categoryId) {
            if (!isNewFiltersEnabled) {
                collapseSubcategories()
            }
            promoActionViewModel.loadGoods()
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it stops at onDestroyView and is
     * re-attached on the next onViewCreated. It must not be called before the binding exists,
     * because the progress observer touches it.
     */
    fun setObserve() {
        promoActionViewModel.promoActionsData.observe(viewLifecycleOwner) { promoActionList ->
            onPromoActionHeaderDetailComplete(
                promoActionList
            )
        }
        promoActionViewModel.progress.observe(
            viewLifecycleOwner
        ) { show -> binding.progress.visibleOrGone(show) }
        // Shows a confirmation message only when adding a product set succeeded.
        promoActionViewModel.getAddingSetToCartSuccess().observe(viewLifecycleOwner) { success ->
            setAddedToCart(success)
        }
        promoActionViewModel.goodItems.observe(
            viewLifecycleOwner
        ) { goodsItem -> goodsItemLoaded(goodsItem) }
        promoActionViewModel.goodsItemSearchError.observe(
            viewLifecycleOwner
        ) { message -> goodsItemSearchError(message) }
    }

    /**
     * Chooses the adapter variant and then configures it. The grid variant is used only on tablets
     * whose action_goods_grid_column_count is above 1, and gets that column count.
     * checkIsSortingChanged may then clear the list and reload before setupListView attaches the
     * adapter.
     */
    private fun initDataSets() {
        binding.list.visible()

        // Создаем адаптер списка товаров
        goodsAdapter = if (isTablet && resources.getInteger(
                R.integer
                    .action_goods_grid_column_count) > 1
        ) {
            RVGoodsAdapter(
                promoActionViewModel.promoActions.PromoactionGoodsItemList,
                this,
                0,
                true,
                promoActionViewModel.promoActions.PromoactionList,
                analytics = analytics
            ).apply {
                setNumColumns(resources.getInteger(R.integer.action_goods_grid_column_count))
            }
        } else {
            RVGoodsAdapter(
                promoActionViewModel.promoActions.PromoactionGoodsItemList,
                this,
                1,
                true,
                promoActionViewModel.promoActions.PromoactionList,
                analytics = analytics
            )
        }
        // Cards get the listing listener only when the screen was opened for a banner or a promo
        // action. Otherwise they fall back to the GoodsMiniCardListener callbacks on `this`.
        val bannerId = promoActionViewModel.promoActionState.bannerId
        if (bannerId.isNotEmpty() || promoActionViewModel.promoActionState.promoActionId.isNotEmpty()) {
            goodsAdapter?.setListingClickListener(listingGoodListener)
        }
        goodsAdapter?.run {
            showAlternativeButton(true)
            showSaleUnitPrice(false)
            setSource("best_price")
            // The banner analytics data (place, name, id, number) comes from the state that
            // onCreate built from the arguments.
            setBannerSource(
                promoActionViewModel.promoActionState
                    .promoActionPlace, promoActionViewModel.promoActionState.promoActionName,
                promoActionViewModel.getBannerId(), promoActionViewModel.promoActionState.bannerNumber
            )
        }
        checkIsSortingChanged()
        setupListView()
    }

    /**
     * Clears the subcategory list's decorations before adding its spacing, so that calling this
     * again on a recreated view does not add another spacing on top.
     */
    fun setRecyclerViewItemSpacing() {
        val recyclerView = binding.layoutControlButtons.layoutSubcategories.subcategoriesRecyclerView
        for (i in 0 until recyclerView.itemDecorationCount) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i))
        }
        // dp10 is converted to whole pixels and used for both of the first two spacing arguments.
        val spacing = resources.getDimensionPixelOffset(R.dimen.dp10)
        binding.layoutControlButtons.layoutSubcategories.subcategoriesRecyclerView.addItemDecoration(
            SpacingItemDecoration(spacing, spacing, 0, 0, "BannerGridTwoColumns")
        )
    }

    /**
     * Cart counts may have changed on other screens, so they are copied onto the shown goods
     * before the adapter is refreshed. The sort and filter buttons appear only when there are
     * goods to sort.
     */
    override fun onResume() {
        super.onResume()
        val items = promoActionViewModel.promoActions.PromoactionGoodsItemList
        promoActionViewModel.updateCartCount(items)
        updateItem()
        if (isNewFiltersEnabled.not()) {
            binding.layoutControlButtons.sortingAndFilteringButtonsLayout.visibleOrGone(
                promoActionViewModel.promoActions.PromoactionGoodsItemList.isNotEmpty()
            )
        }
    }

    /**
     * Looking up the "SortingDialog" tag first keeps a second tap from stacking another dialog. An
     * IllegalStateException from showing (for example after state is saved) is logged instead of
     * crashing.
     */
    private fun openSort() {
        try {
            val fragmentManager: FragmentManager = childFragmentManager
            var sortDialog = fragmentManager.findFragmentByTag("SortingDialog") as SortingDialog?
            if (sortDialog == null) {
                sortDialog = SortingDialog.newInstance(
                    promoActionViewModel.sortingState, promoActionViewModel.sortingPlace,
                    null, null, null, null, null, null
                )
                sortDialog.show(fragmentManager, "SortingDialog")
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

    }

    /**
     * Makes view type 2 span the whole row. With finalGridCount 2, a type-2 item takes 2 spans and
     * every other item takes 1, so goods sit two per row.
     */
    fun setSpanSize(gridLayoutManager: GridLayoutManager, finalGridCount: Int) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 2 is a full-width item
                return if (goodsAdapter != null && goodsAdapter!!.getItemViewType(position) == 2) {
                    finalGridCount
                } else {
                    1
                }
            }
        }
    }

    /**
     * Called on every initDataSets, so old decorations are removed first to avoid piling up. Three
     * layouts are possible: a tablet grid using the configured column count; for banners and promo
     * actions, a divided linear list in the old design or a two-column spaced grid otherwise; and
     * a divided linear list for anything else.
     */
    private fun setupListView() {
        while (binding.list.itemDecorationCount > 0) {
            binding.list.removeItemDecorationAt(0)
        }
        if (isTablet && resources.getInteger(R.integer.action_goods_grid_column_count) > 1) layoutManager = GridLayoutManager(
            requireContext(), resources.getInteger(
                R.integer
                    .action_goods_grid_column_count)
        )
        else if (promoActionViewModel.promoActionState.bannerId.isNotEmpty() || promoActionViewModel.promoActionState.promoActionId.isNotEmpty()) {
            if (isOldListingDesign) {
                binding.list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            } else {
                binding.list.addItemDecoration(
                    SpacingItemDecoration(
                        if (isNewFiltersEnabled) {
                            "BannerGridTwoColumnsSmall"
                        } else {
                            "BannerGridTwoColumns"
                        }
                    )
                )
                val finalGridCount = 2
                layoutManager = GridLayoutManager(requireContext(), finalGridCount)
                // The span lookup reads goodsAdapter, which initDataSets assigned just before this
                // call.
                setSpanSize(layoutManager as GridLayoutManager, finalGridCount)
            }
        } else {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        binding.list.layoutManager = layoutManager
        binding.list.adapter = goodsAdapter

        // A maximum of 0 for view type 2 means those views are never pooled for reuse and are
        // inflated fresh each time.
        binding.list.recycledViewPool.setMaxRecycledViews(2, 0)

        val animator = binding.list.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Hides the overlay and points the arrow down. It is the counterpart of expandSubcategories.
     */
    private fun collapseSubcategories() {
        binding.dimLayout.gone()
        with(binding.layoutControlButtons.layoutSubcategories) {
            buttonSubcategoryChoice.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_catalog_arrow_down)
            )
            subcategoriesLayout.collapse()
        }
    }

    private fun expandSubcategories() {
        binding.dimLayout.visible()
        with(binding.layoutControlButtons.layoutSubcategories) {
            buttonSubcategoryChoice.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_catalog_arrow_up)
            )
            subcategoriesLayout.expand()
        }
    }

    /**
     * Computes the list's top padding. The base is the action bar height, and the subcategory
     * panel height is added when subcategories exist, which also pushes the sort buttons down by
     * that height. Example: a 56px bar and a 48px panel give 104px top padding. An
     * IllegalStateException, such as from reading resources while detached, is logged.
     */
    fun refreshSubcategories() {
        try {
            var offsetFromTop = resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height)
            val params = binding.layoutControlButtons.sortingAndFilteringButtonsLayout.layoutParams as ViewGroup.MarginLayoutParams

            if (promoActionViewModel.actionSubcategories.isNotEmpty()) {
                binding.layoutControlButtons.layoutSubcategories.subcategoriesLayout.visible()

                offsetFromTop += resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height)
                params.setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.goods_catalog_panel_subcategories_height),
                    0,
                    0
                )
            } else {
                binding.layoutControlButtons.layoutSubcategories.subcategoriesLayout.gone()
                params.setMargins(0, 0, 0, 0)
            }
            binding.layoutControlButtons.sortingAndFilteringButtonsLayout.layoutParams = params

            binding.list.setPadding(
                0,
                offsetFromTop,
                0,
                resources.getDimensionPixelSize(R.dimen.goods_list_padding_bottom)
            )
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * A set id is looked up for the clicked good. The first set whose products include a GoodsItem
     * with the same id supplies cardId. The cast of item to GoodsItem throws for any other type.
     * The new-page choice here reads FeatureProvider directly, unlike the listing listener.
     */
    override fun onGoodClick(item: Any, source: String?, position: Int) {
        val goodsItem = item as GoodsItem
        var cardId = ""
        if (promoActionViewModel.promoActions.SetList.isNotEmpty()) {
            for (element in promoActionViewModel.promoActions.SetList) {
                // The first set whose products include this good's id supplies cardId. With no
                // match, cardId stays empty.
                if (element.products.isNotEmpty() && element.products.any { (it as? GoodsItem)?.id == goodsItem.id }) {
                    cardId = element.id
                    break
                }
            }
        }

        // Same arguments as the listing path, plus setId = cardId, which is "" when no set
        // matched.
        if (FeatureProvider.expNewUiPdp.value.isEnabled) {
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        goodsId = goodsItem.Id,
                        category = null, categoryId = null, subcategory = null, subcategoryId = null,
                        productPageSource = if (promoActionViewModel.promoAction?.Name == getString(R.string.main_page_our_offer)) {
                            ProductPageSource.OFFER
                        } else {
                            ProductPageSource.PROMO
                        },
                        itemName = goodsItem.Name,
                        // Price comes in kopecks
                        itemPrice = goodsItem.prices.cost?.let { BigDecimal(it.toInt()).movePointLeft(2) },
                        itemRating = goodsItem.rating.toFloat(),
                        reviewsAmount = goodsItem.votes,
                        sourcePosition = position - 1,
                        bannerId = promoActionViewModel.getBannerId(),
                        bannerName = promoActionViewModel.promoAction?.Name,
                        bannerNumber = promoActionViewModel.promoActionState.bannerNumber,
                        setId = cardId,
                        hasStamps = goodsItem.promoChipsPrices.isNotEmpty(),
                        bannerPlace = null, allPreviousLocalGoods = emptyMap(), recipeId = null, recipeName = null, initialSnackbarThrowable = null,
                    )
                )
            )
        } else {
            startFragment(openGoodDetailsFragment(goodsItem, position, cardId))
        }
    }

    /**
     * The "our offer" action opens details with only the id, the source and the shifted position.
     * Every other action also passes the action name, banner id, place and the optional set id.
     */
    private fun openGoodDetailsFragment(goodsItem: GoodsItem, position: Int, cardId: String? = null): GoodItemDetailsFragment {
        return if (promoActionViewModel.promoAction?.Name == getString(R.string.main_page_our_offer)) {
            GoodItemDetailsFragment.newInstance(goodsItem.id, "best_price", position - 1)
        } else {
            GoodItemDetailsFragment.newInstance(
                goodsItem.id, "best_price",
                promoActionViewModel.promoAction?.Name,
                promoActionViewModel.getBannerId(),
                promoActionViewModel.promoActionState.promoActionPlace,
                position - 1, cardId
            )
        }
    }

    override fun onAdulthoodUnconfirmedViewDetails(goodsItem: GoodsItem, source: String?, position: Int) {
        navigateToGoodDetailsWithAdultConfirmation(goodsItem, "best_price", position)
    }

    /**
     * Three outcomes: preorder goods open the preorder sheet, goods with alternatives open the
     * alternatives screen, and all other goods open the notification dialog. That dialog uses the
     * parent fragment manager, and an IllegalStateException from showing it is logged.
     */
    private fun setPreorderButtonClick(goodsItem: GoodsItem, position: Int) {
        if (goodsItem.preorder) {
            PreorderFragment.newInstance(goodsItem).show(childFragmentManager, childFragmentManager.javaClass.name)
        } else {
            if (goodsItem.AlternativesGoodsIds.isNotEmpty()) {
                startFragment(AlternativeGoodsFragment.newInstance(goodsItem))
            } else {
                try {
                    CreateNotificationFragment.newInstance(goodsItem, position).show(
                        parentFragmentManager,
                        parentFragmentManager.javaClass.name
                    )
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                }
            }
        }
    }

    override fun onPreorderButtonClick(goodsItem: GoodsItem, position: Int) {
        setPreorderButtonClick(goodsItem, position)
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    override fun onFavoriteClick(item: GoodsItem) {
        if (isLoggedIn()) {
            promoActionViewModel.onFavoriteClick(item)
        } else {
            startActivity(AuthorizationActivity.newIntent(requireContext(), EnterPhoneSource.ADD_FAVORITE))
        }
    }

    /**
     * Unlike the listing path, this sends the change to the cart at once through the view model,
     * with no buffering.
     */
    override fun onAddToCart(item: GoodsItem) {
        promoActionViewModel.modifyCartItem(item)
    }

    /**
     * Paging guard: it requests the next page only while attached, while fewer goods are loaded
     * than totalItemCount, and while no load is showing progress. Example: 40 of 95 loaded loads
     * more; 95 of 95 does nothing.
     */
    override fun onLoadNextGoods() {
        if (activity != null) {
            if (promoActionViewModel.promoActions.PromoactionGoodsItemList.size < promoActionViewModel.totalItemCount) {
                if (binding.progress.visibility != View.VISIBLE) {
                    promoActionViewModel.loadGoodsNext()
                }
            }
        }
    }

    /**
     * Tells the adapter to pick up the current contents of the shared goods list. Callers change
     * that list first and then call this.
     */
    fun updateItem() {
        goodsAdapter?.swapData()
    }

    /**
     * Results can arrive after the view is gone, and the binding would then throw, so they are
     * ignored. A response with product sets shows the sets screen. Otherwise the goods listing is
     * shown, and the best-price view event is logged for the "our offer" action.
     */
    private fun onPromoActionHeaderDetailComplete(promoActionList: PromoactionList) {
        if (view == null) {
            return
        }
        if (promoActionList.SetList.isNotEmpty()) {
            showProductSets(promoActionList)
        } else {
            showPromoAction(promoActionList)

            val promoAction = promoActionViewModel.promoAction
            if (promoAction != null) {
                if (promoAction.Name == resources.getString(R.string.main_page_our_offer)) analytics.logViewBestPrice()
            }
        }
    }

    private fun showPromoAction(promoActionList: PromoactionList) {
        // Starts from a new object built from the state's id. It is filled from the first received
        // action, and isEmpty is set to false only when the response holds at least one action.
        promoActionViewModel.promoAction = PromoactionList.Promoaction(true, promoActionViewModel.promoActionState.promoActionId)
        if (promoActionList.PromoactionList.isNotEmpty()) {
            promoActionViewModel.promoAction?.also {
                it.BannerImage = promoActionList.PromoactionList[0].BannerImage
                it.Description = promoActionList.PromoactionList[0].Description
                it.Finish = promoActionList.PromoactionList[0].Finish
                it.Start = promoActionList.PromoactionList[0].Start
                it.Id = promoActionList.PromoactionList[0].Id
                it.Image = promoActionList.PromoactionList[0].Image
                it.Name = promoActionList.PromoactionList[0].Name
                it.Position = promoActionList.PromoactionList[0].Position
                it.GoodsCount = promoActionList.PromoactionList[0].GoodsCount
                it.Rules = promoActionList.PromoactionList[0].Rules
                it.isEmpty = false
            }
        }
        // An empty action means it has ended: the user gets a message and this screen is popped.
        if (promoActionViewModel.promoAction?.isEmpty == true) {
            baseActivity!!.showAlertMessage(getString(R.string.promo_action_ended))
            baseActivity!!.popFragment()
        } else {
            if (isNewFiltersEnabled) {
                commonViewModel.setHeaderTitle(promoActionViewModel.promoAction!!.Name)
            } else {
                binding.layoutBaseFragmentToolbar.toolbarTitle.text = promoActionViewModel.promoAction?.Name
            }
            // Copies the response into the view model's shared lists, which the adapters read
            // from, and then clears the goods list so pages come only from loadGoods.
            with(promoActionViewModel.promoActions) {
                PromoactionList.run {
                    clear()
                    addAll(promoActionList.PromoactionList)
                }
                PromoactionList.first().actionSubcategories = PromoactionCategoryList
                PromoactionCategoryList.run {
                    clear()
                    addAll(promoActionList.PromoactionCategoryList)
                }
                PromoactionGoodsList.run {
                    clear()
                    addAll(promoActionList.PromoactionGoodsList)
                }
                PromoactionGoodsItemList.run {
                    clear()
                    addAll(promoActionList.PromoactionGoodsItemList)
                }
                PromoactionGoodsItemList.clear()
                updateItem()
            }
            // The options menu may already exist, so the rules item is removed when the first
            // action has no rules text.
            try {
                if (promoActionViewModel.promoActions.PromoactionList.first().Rules.isNullOrEmpty()) {
                    menu?.removeItem(R.id.rules_action)
                }
            } catch (e: IndexOutOfBoundsException) {
                menu?.removeItem(R.id.rules_action)
            }
            // Subcategories are replaced each time. In the Compose mode they also become the
            // header categories, and the header selection is cleared.
            with(promoActionViewModel.actionSubcategories) {
                clear()
                if (promoActionList.PromoactionCategoryList.isNotEmpty()) {
                    addAll(promoActionList.PromoactionCategoryList)
                    if (isNewFiltersEnabled) {
                        commonViewModel.setHeaderCategories(
                            map {
                                GoodsCategoryList.GoodsCategory(it.Name, it.Selected)
                            }
                        )
                        commonViewModel.setSelectedHeaderGoodsCategory("")
                    }
                }
            }
            // Goods are fetched only when the view model reports a positive count. Otherwise the
            // legacy sort and filter buttons are hidden.
            if (promoActionViewModel.totalItemCount > 0) {
                promoActionViewModel.loadGoods()
            } else {
                if (isNewFiltersEnabled.not()) {
                    binding.layoutControlButtons.sortingAndFilteringButtonsLayout.gone()
                }
            }
            if (isNewFiltersEnabled) {
                commonViewModel.hideProgress()
            } else {
                refreshSubcategories()
                subcategoryGoodsAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Switches to the product-sets layout and hides the goods list. Inside the nested with, Name,
     * Description and BannerImage belong to the first received action. An empty name falls back to
     * the sets title.
     */
    private fun showProductSets(promoActionList: PromoactionList) {
        promoActionViewModel.logViewSets()
        with(binding) {
            promoactionSetContent.visible()
            list.gone()
            with(promoActionList.PromoactionList.first()) {
                var name = Name
                if (name.isEmpty()) {
                    name = getString(R.string.title_fragment_sets_action)
                }
                if (isNewFiltersEnabled) {
                    commonViewModel.setHeaderTitle(name)
                } else {
                    layoutBaseFragmentToolbar.toolbarTitle.text = name
                }

                description.expandableTextView.text = Description

                BannerImage?.also { imageLink ->
                    val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
                    // The banner is as wide as the shorter screen side minus 32dp. Example: 1080
                    // by 2340 px at density 2.75 gives 1080 − 88 = 992px.
                    val width: Float = (minOf(displayMetrics.widthPixels, displayMetrics.heightPixels) -
                            HORIZONTAL_PADDING_DP * displayMetrics.density)
                    // The height keeps the 300:710 ratio. Continuing the example: 300 × 992 / 710
                    // ≈ 419.2, stored as 419px.
                    val height: Float = (BANNER_HEIGHT_PERCENT * width) / BANNER_WIDTH_PERCENT

                    banner.layoutParams?.also {
                        it.height = height.toInt()
                        it.width = width.toInt()
                    }

                    // The corner radius is 8dp in pixels, for example 22px at density 2.75.
                    val roundedCornersTransformation = RoundedCornersTransformation(
                        (BANNER_ROUNDING_DP * displayMetrics.density).toInt(),
                        0
                    )
                    Picasso.get()
                        .load(imageLink)
                        .placeholder(R.drawable.placeholder_good_photo)
                        .transform(roundedCornersTransformation)
                        .fit()
                        .into(banner)
                }

                // Inside run, layoutManager and adapter are setsListView's own, not the fragment's
                // fields. An existing adapter is given the new sets and notified; otherwise the
                // list gets its first layout manager and adapter.
                setsListView.run {
                    if (adapter != null) {
                        (adapter as ProductSetsAdapter).run {
                            setProductSets(promoActionList.SetList)
                            notifyDataSetChanged()
                        }
                    } else {
                        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        adapter = ProductSetsAdapter(requireContext(), promoActionList.SetList,
                            this@ActionDetailsFragment, object : ProductSetsAdapter.AddSetToCartListener {
                            // Adding a whole set goes through the view model. Its result comes
                            // back through getAddingSetToCartSuccess.
                            override fun onAddSetToCart(setId: String) = promoActionViewModel.addSetToCart(setId)
                        })
                    }
                }
            }
        }
    }

    /**
     * A new sort order invalidates the loaded pages, so the list is cleared and loading starts
     * again, but only when there are goods to load.
     */
    private fun applySort() {
        promoActionViewModel.promoActions.PromoactionGoodsItemList.clear()
        updateItem()
        if (promoActionViewModel.totalItemCount > 0) {
            promoActionViewModel.loadGoods()
        }
    }

    /**
     * Appends a received page to the shared list. When the page has as many items as the list
     * already holds, it is appended only if some id differs at the same index, so an identical
     * list delivered again, such as LiveData's latest value re-sent to a new observer, is not
     * added twice. Example: [A,B] with page [A,B] stays; with [C,D] it becomes [A,B,C,D].
     */
    fun goodsItemLoaded(goodsItemList: GoodsItemList) {

        if (promoActionViewModel.promoActions.PromoactionGoodsItemList.size == goodsItemList.GoodsItemList.size) {
            for ((i: Int, t: GoodsItem) in promoActionViewModel.promoActions.PromoactionGoodsItemList.withIndex()) {
                if (t.id != goodsItemList.GoodsItemList[i].id) {
                    promoActionViewModel.promoActions.PromoactionGoodsItemList.addAll(goodsItemList.GoodsItemList)
                    break
                }
            }
        } else {
            promoActionViewModel.promoActions.PromoactionGoodsItemList.addAll(goodsItemList.GoodsItemList)
        }

        // In the legacy UI the buttons follow whether this page had goods, and the subcategory
        // panel and padding are refreshed.
        if (isNewFiltersEnabled.not()) {
            binding.layoutControlButtons.sortingAndFilteringButtonsLayout
                .visibleOrGone(goodsItemList.GoodsItemList.isNotEmpty())
            subcategoryGoodsAdapter?.notifyDataSetChanged()
            refreshSubcategories()
        }

        updateItem()
    }

    /**
     * Any exception while showing the message is logged, so an error report can never crash the
     * screen.
     */
    private fun goodsItemSearchError(message: String?) {
        try {
            baseActivity?.showAlertMessage(message)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Keeps the menu for later edits. The rules item is dropped when the first action has no rules
     * text, and also when no action is loaded yet, because indexing the empty list then throws.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_action_details_fragment, menu)
        menu.setFontForMenu(requireContext())
        this.menu = menu
        try {
            if (promoActionViewModel.promoActions.PromoactionList[0].Rules.isNullOrEmpty()) this.menu!!.removeItem(
                R.id.rules_action)
        } catch (e: IndexOutOfBoundsException) {
            this.menu!!.removeItem(R.id.rules_action)
        }
    }

    /**
     * The rules item opens the rules dialog. If reading the rules throws, the text stays "" and
     * the dialog opens with it. A null rules text shows nothing, but the click is still consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.rules_action) {
            var text: String? = ""
            try {
                text = promoActionViewModel.promoActions.PromoactionList[0].Rules
            } catch (ignored: Exception) {
            }
            if (text != null) {
                val fragment = ActionRulesFragment.newInstance(text)
                fragment.show(childFragmentManager, ActionRulesFragment::class.java.name)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When the view model reports a sorting change, the list is cleared and reloaded under the new
     * order.
     */
    fun checkIsSortingChanged() {
        if (promoActionViewModel.checkIsSortingChanged()) applySort()
    }

    /**
     * Adds or updates an entry in the pending list by id. A matching entry takes the good's new
     * InCartCount, and a good with no match is added. Example: with [A(1)], A(2) updates the entry
     * to A(2), while B(1) gives [A(2), B(1)].
     */
    private fun findItem(goodsItem: GoodsItem, array: ArrayList<GoodsItem>) {
        var result: GoodsItem? = null
        for (selectedItem in array) {
            if (selectedItem.id == goodsItem.id) {
                selectedItem.setInCartCount(goodsItem.InCartCount)
                result = selectedItem
                break
            }
        }
        if (result == null) {
            array.add(goodsItem)
        }
    }

    /**
     * Within one batch, only the first change sends the item's current InCartCount. Later calls
     * send 0 until the AddToCartListener flush sets needSendNewCount back to false. An empty
     * banner id is sent as null.
     */
    private fun setCountSettings(goodsItem: GoodsItem, position: Int) {
        val count = if (!promoActionViewModel.needSendNewCount) {
            goodsItem.InCartCount
        } else {
            0
        }
        listingViewModel.setGoodsItemParams(
            goodsItem.id,
            "best_price",
            count,
            null,
            promoActionViewModel.promoActionState.bannerId.ifEmpty { null },
            null,
            null,
            null,
            null,
            null,
            position,
            null
        )
        promoActionViewModel.needSendNewCount = true

    }

    private fun setAddedToCart(success: Boolean) {
        if (success) {
            baseActivity!!.showInfoMessage(getString(R.string.product_set_added_to_cart))
        }
    }

    /**
     * Applies a sort picked in the Compose sheet. The choice is copied into promoActionViewModel's
     * sortingState for the same place and marked as changed in prefs. A SortingChangeEvent is then
     * posted on the default EventBus, which onSortChange handles.
     */
    private fun onSelectedSortingListener(selectedSorting: Int) {
        analytics.logChangeShowType()
        commonViewModel.selectedSorting(selectedSorting)
        val viewState = commonViewModel.viewState.value
        if (viewState != null) {
            promoActionViewModel.sortingState.setSortingState(
                viewState.sortingState
                    .getSortingState(commonViewModel.sortingPlace), commonViewModel.sortingPlace
            )
        }
        prefs.setSortingChanged(true)
        EventBus.getDefault().post(SortingChangeEvent())
    }

    /**
     * Restores all header categories, clears the selection, and applies "" so that every good is
     * shown again.
     */
    private fun onResetHeaderSubcategoriesListener() {
        promoActionViewModel.actionSubcategories.run {
            commonViewModel.setHeaderCategories(
                map {
                    GoodsCategoryList.GoodsCategory(it.Name, it.Selected)
                }
            )
        }
        commonViewModel.setSelectedHeaderGoodsCategory("")
        applySubCategories("", "")
    }

    /**
     * Only a visible instance reacts, so hidden copies of this screen do not reload on another
     * screen's sort change. The legacy title is updated before the list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSortChange(event: SortingChangeEvent?) {
        if (isVisible) {
            promoActionViewModel.logApplySortingEvent(promoActionViewModel.sortingPlace)
            if (isNewFiltersEnabled.not()) {
                binding.layoutControlButtons.sortingTitle.text = getSortingStateName(promoActionViewModel.sortingPlace)
            }
            applySort()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookup(event: CartLookupEvent) {
        cartUtils.setGoodsCountAsCart(promoActionViewModel.promoActions.PromoactionGoodsItemList)
        goodsAdapter?.swapDataWithRange()
    }

    /**
     * Drops the binding so the destroyed view is not retained. Anything that reads binding
     * afterwards throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * The argument keys are shared by the newInstance writers and the reads in onCreate and
         * onViewCreated, so a key must not change on one side only.
         */
        private const val ARG_PROMOACTION_ID = "promoaction_id"
        private const val ARG_FROM_MAIN = "from_main"
        private const val ARG_PROMOACTION_NAME = "promoacton_name"
        private const val ARG_PROMOACTION_PLACE = "promoaction_place"
        private const val ARG_BANNER_NUMBER = "bannerNumber"
        private const val ARG_BANNER_ID = "bannerId"

        /**
         * Banner sizing inputs for showProductSets: horizontal inset in dp, a width-to-height
         * ratio of 710:300, and the corner radius in dp.
         */
        private const val HORIZONTAL_PADDING_DP = 32
        private const val BANNER_WIDTH_PERCENT = 710
        private const val BANNER_HEIGHT_PERCENT = 300
        private const val BANNER_ROUNDING_DP = 8f

        /**
         * Sets no name, banner id or number, so onCreate reads "" and 0 for them. fromMain is
         * passed by the caller.
         */
        fun newInstance(promoActionId: String, fromMain: Boolean, bannerPlace: String = ""): ActionDetailsFragment {
            val args = Bundle()
            args.putString(ARG_PROMOACTION_ID, promoActionId)
            args.putBoolean(ARG_FROM_MAIN, fromMain)
            args.putString(ARG_PROMOACTION_PLACE, bannerPlace)
            val fragment = ActionDetailsFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a fragment for banner click
         *
         * @param promoActionId   Promo action ID
         * @param promoActionName Promo action name
         * @param bannerPlace     Place of the banner for analytics
         * @param bannerNumber    Position of the banner for analytics
         */
        fun newInstance(
            promoActionId: String, promoActionName: String, bannerPlace: String,
            bannerNumber: Int,
        ): ActionDetailsFragment {
            // Banner entry point: fromMain is always true, and the banner id is left unset, so
            // onCreate reads it as "".
            val args = Bundle()
            args.putString(ARG_PROMOACTION_ID, promoActionId)
            args.putString(ARG_PROMOACTION_NAME, promoActionName)
            args.putString(ARG_PROMOACTION_PLACE, bannerPlace)
            args.putInt(ARG_BANNER_NUMBER, bannerNumber)
            args.putBoolean(ARG_FROM_MAIN, true)
            val fragment = ActionDetailsFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            promoActionId: String,
            promoActionName: String,
            bannerPlace: String,
            bannerId: String,
            bannerNumber: Int,
        ): ActionDetailsFragment {
            // Same as the banner overload, but also stores the banner id. A non-empty id enables
            // the listing listener and the promo layout.
            val args = Bundle()
            args.putString(ARG_PROMOACTION_ID, promoActionId)
            args.putString(ARG_PROMOACTION_NAME, promoActionName)
            args.putString(ARG_PROMOACTION_PLACE, bannerPlace)
            args.putString(ARG_BANNER_ID, bannerId)
            args.putInt(ARG_BANNER_NUMBER, bannerNumber)
            args.putBoolean(ARG_FROM_MAIN, true)
            val fragment = ActionDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
