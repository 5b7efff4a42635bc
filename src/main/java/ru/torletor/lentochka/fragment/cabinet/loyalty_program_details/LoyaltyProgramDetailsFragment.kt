/*
 * Shows a customer's loyalty program (spending, points, chips and level progress), the current
 * month's chosen categories and a carousel of goods with chip options. Program and category data
 * come from a LoyaltyProgramViewModel whose LiveData streams are observed from onViewCreated; each
 * stream switches its block between a ViewSwitcher and an error text. A ListingViewModel tracks
 * cart quantity changes made in the carousel: changed items are queued in a local list and written
 * to the cart when that view model calls addToCart. Taps on goods, categories and the FAQ log
 * analytics events and then open other screens.
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.LoyaltyOnboardingDialogFragment
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.faq.presentation.FaqFragment
import ru.torletor.lentochka.fragment.cabinet.loyalty_categories.LoyaltyCategoriesFragment
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.GoodsForChipsFragment
import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment
import ru.torletor.lentochka.presentation.goodslist.listing.AddToCartListener
import ru.torletor.lentochka.presentation.goodslist.listing.ListingViewModel
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.getChips
import ru.lorrator.core.utils.getChipsErrorMessage
import ru.lorrator.core.utils.getCurrentMonthName
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.LoyaltyProgram
import ru.lorrator.entity.pojo.MonthlyCategory
import ru.lorrator.entity.pojo.MonthlyCategoryType
import ru.lorrator.network.backend.ServerManager
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class LoyaltyProgramDetailsFragment :
    Hilt_LoyaltyProgramDetailsFragment(), GoodsMiniCardListener, ListingGoodListener, AddToCartListener {

    @Inject
    lateinit var serverManager: ServerManager

    /**
     * Every lateinit view below is bound in onViewCreated, so the callbacks and observers that use
     * them must not run before that.
     */
    private lateinit var loyaltyProgramViewSwitcher: ViewSwitcher
    private lateinit var loyaltyProgramError: AppCompatTextView

    /**
     * Both view models are scoped to this fragment, so their state lasts across view recreation
     * but not beyond the fragment.
     */
    private val loyaltyViewModel by viewModels<LoyaltyProgramViewModel>()

    private val listingViewModel by viewModels<ListingViewModel>()

    // listing for chips
    private lateinit var goodsForChipsLayout: ViewGroup
    private lateinit var goodsForChipsAdapter: RVGoodsAdapter
    private lateinit var goodsForChips: RecyclerView

    private lateinit var loyaltyCategoriesViewSwitcher: ViewSwitcher
    private lateinit var loyaltyCategoriesContainer: View
    private lateinit var emptyLoyaltyCategoriesContainer: View
    private lateinit var loyaltyCategoriesError: AppCompatTextView
    private lateinit var chooseCategoriesDescription: TextView
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var title: AppCompatTextView
    private lateinit var monthlyCategories: ComposeView
    private lateinit var buttonShowMore: TextView
    private lateinit var loyalityFaq: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_loyalty_program_details, container, false)

    /**
     * A LoyaltyProgram passed through newInstance seeds the view model's LiveData so no request is
     * needed. A null or missing argument makes the safe cast yield null, and the elvis branch
     * loads the program instead. The observer added later in onViewCreated then receives the
     * seeded or loaded value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireArguments().getSerializable(LOYALTY_CARD) as? LoyaltyProgram)?.let { loyalty_program ->
            loyaltyViewModel.loyaltyProgram.value = loyalty_program
        } ?: loyaltyViewModel.loadLoyalty()
        // Registering here makes this fragment the target of the listing view model's addToCart
        // callback, which flushes addedToCardGoodsItems.
        listingViewModel.setAddToCartListener(this)
    }
    /**
     * Goods whose cart count changed but which are not yet written to the cart, with at most one
     * entry per id (see findItem).
     */
    private val addedToCardGoodsItems: ArrayList<GoodsItem> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loyaltyProgramViewSwitcher = view.findViewById(R.id.loyalty_program_switcher)
        loyaltyProgramError = view.findViewById(R.id.loyalty_error)

        loyaltyCategoriesContainer = view.findViewById(R.id.selected_categories_container)
        emptyLoyaltyCategoriesContainer = view.findViewById(R.id.no_selected_categories_container)
        chooseCategoriesDescription = view.findViewById(R.id.choose_categories_description)
        loyaltyCategoriesViewSwitcher = view.findViewById(R.id.categories_switcher)
        loyaltyCategoriesError = view.findViewById(R.id.categories_error)
        refresh = view.findViewById(R.id.swipe_to_refresh)
        title = view.findViewById(R.id.title)

        // The monthly categories block is rendered with Compose inside the classic layout.
        monthlyCategories = view.findViewById(R.id.monthlyCategories)
        monthlyCategories.apply {
            // Disposes the composition when the view's lifecycle is destroyed, so a recreated
            // fragment view builds a fresh one.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                LentaTheme {
                    // Until the first state arrives, observeAsState gives null and nothing is
                    // drawn. The same LiveData is also observed below to toggle the classic
                    // category views.
                    loyaltyViewModel.loyaltyCategoriesState.observeAsState().value?.let { monthlyLoyaltyCategories ->
                        LoyaltyDetailsMonthlyCategories(
                            state = monthlyLoyaltyCategories,
                            { navigateToSelectCategoriesFragmentNextMonth() },
                        )
                    }
                }
            }
        }

        goodsForChipsLayout = view.findViewById(R.id.layout_goods_for_chips)
        goodsForChips = view.findViewById(R.id.goods)
        buttonShowMore = view.findViewById(R.id.buttonShowMore)

        loyalityFaq = view.findViewById(R.id.loyaltyFaq)
        // Pull-to-refresh reloads both data streams.
        refresh.setOnRefreshListener {
            loyaltyViewModel.loadMonthlyCategories()
            loyaltyViewModel.loadLoyalty()
            // The refresh spinner is dismissed at once; loading is shown by the ViewSwitchers
            // through the progress observers.
            refresh.isRefreshing = false
        }
        view.findViewById<AppCompatTextView>(R.id.toolbar_title).text =
            getText(R.string.card_number_one)

        view.findViewById<View>(R.id.closeButton).setOnClickListener {
            requireActivity().onBackPressed()
        }

        view.findViewById<View>(R.id.choose_categories).setOnClickListener {
            AnalyticsImpl.logSelectLoyaltyCategoriesPressed("loyalty_detail")
            openSelectCategories()
        }

        loyalityFaq.setOnClickListener {
            AnalyticsImpl.logLoyaltyFaqPressed()
            navigateLoyaltyFaq()
        }

        // The onboarding dialog's choose-categories button routes to the same category screen as
        // the choose_categories button and logs the same event.
        view.findViewById<View>(R.id.more_about_loyalty_categories).setOnClickListener {
            val loyaltyOnboardingDialog = LoyaltyOnboardingDialogFragment.newInstance()
            loyaltyOnboardingDialog.setCallback(object :
                LoyaltyOnboardingDialogFragment.OnButtonsCLickListener {
                override fun onChooseCategoriesClick() {
                    navigateToSelectCategoriesFragment()
                }
            })

            loyaltyOnboardingDialog.show(
                parentFragmentManager,
                LoyaltyOnboardingDialogFragment::class.simpleName
            )
        }

        // Program observers are attached to the view lifecycle, so they stop when the view is
        // destroyed and re-deliver the latest value when a new view is created.
        loyaltyViewModel.loyaltyProgram.observe(viewLifecycleOwner, ::onLoyaltyProgramChanged)
        loyaltyViewModel.loyaltyProgress.observe(viewLifecycleOwner, ::onLoyaltyProgressChanged)
        loyaltyViewModel.loyaltyError.observe(viewLifecycleOwner, ::onLoyaltyProgramError)

        loyaltyViewModel.categoriesProgress.observe(viewLifecycleOwner, ::onCategoriesProgressChanged)
        loyaltyViewModel.categoriesError.observe(viewLifecycleOwner, ::onCategoriesError)
        loyaltyViewModel.loyaltyCategoriesState.observe(viewLifecycleOwner) {
            onCategoriesChanged(it.monthlyLoyaltyCategories)
        }

        // Categories are loaded on every view creation, while the program is loaded only once in
        // onCreate or on refresh.
        loyaltyViewModel.loadMonthlyCategories()

        // The adapter must exist before the goodsForChips observer is attached, because
        // onGoodsForChipsLoad uses the lateinit adapter.
        setGoodsForChipsCarousel()
        loyaltyViewModel.goodsForChips.observe(viewLifecycleOwner, ::onGoodsForChipsLoad)
        loyaltyViewModel.getGoodsForChips()
        loyalityFaq.isVisible = loyaltyViewModel.isFaqLoyality()
    }

    private fun setGoodsForChipsCarousel() {
        val list = arrayListOf<GoodsItem>()
        // Starts with an empty list; content arrives through submitList in onGoodsForChipsLoad.
        goodsForChipsAdapter = RVGoodsAdapter(list, this, 3, analytics)
        goodsForChipsAdapter.setSource("loyalty_detail")
        goodsForChipsAdapter.setOnScrollListener(object : RVGoodsAdapter.OnScrollListener {
            override fun onItemView(goodsItem: GoodsItem, source: String, position: Int) {
                analytics.logViewItemEvent(goodsItem, source, position)
            }
        })
        goodsForChips.adapter = goodsForChipsAdapter
        goodsForChipsAdapter.setListingClickListener(this)
        // The "show more" button is always made visible and opens the full chips listing, whether
        // or not the carousel has items.
        buttonShowMore.visible()
        buttonShowMore.setOnClickListener {
            analytics.logViewStampsItems("loyalty_detail")
            startFragment(GoodsForChipsFragment.newInstance())
        }
    }

    /**
     * A null or empty list hides the whole carousel section. Otherwise a mutable copy is submitted
     * to the adapter.
     */
    private fun onGoodsForChipsLoad(goodsItems: List<GoodsItem>?) {
        if (!goodsItems.isNullOrEmpty()) {
            goodsForChipsLayout.visible()
            goodsForChipsAdapter.submitList(goodsItems.toMutableList())
        } else {
            goodsForChipsLayout.gone()
        }
    }

    private fun navigateToSelectCategoriesFragment(){
        AnalyticsImpl.logSelectLoyaltyCategoriesPressed("loyalty_detail")
        openSelectCategories()
    }

    /**
     * Differs from navigateToSelectCategoriesFragment only in the analytics event; both open the
     * same category screen.
     */
    private fun navigateToSelectCategoriesFragmentNextMonth(){
        AnalyticsImpl.logSelectLoyaltyCategoriesPressedNextMonth("loyalty_detail")
        openSelectCategories()
    }

    private fun openSelectCategories() {
        baseActivity?.startFragmentFromRightToLeft(LoyaltyCategoriesFragment.newInstance())
    }

    private fun navigateLoyaltyFaq(){
        AnalyticsImpl.logLoyaltyFaqShown("loyalty_detail")
        baseActivity?.startFragmentFromRightToLeft(FaqFragment.newInstanceByUrl("/u_faq/loyalty"))
    }

    // region <Loyalty Categories>

    private fun onCategoriesError(error: String?) {
        // An error hides the whole category switcher and shows the message. onCategoriesChanged
        // reverses this when data arrives.
        loyaltyCategoriesViewSwitcher.gone()
        loyaltyCategoriesError.visible()
        loyaltyCategoriesError.text = error
    }

    private fun onLoyaltyProgramError(error: String?) {
        loyaltyProgramViewSwitcher.gone()
        loyaltyProgramError.visible()
        loyaltyProgramError.text = error
    }

    /**
     * While loading, child 1 of the categories switcher is shown; otherwise child 0 is shown.
     */
    private fun onCategoriesProgressChanged(isProgress: Boolean) {
        loyaltyCategoriesViewSwitcher.displayedChild = if (isProgress) 1 else 0
    }

    /**
     * The program switcher uses the opposite mapping: child 0 while loading, child 1 once loading
     * has finished.
     */
    private fun onLoyaltyProgressChanged(isProgress: Boolean) {
        loyaltyProgramViewSwitcher.displayedChild = if (!isProgress) 1 else 0
    }

    /**
     * The title and the visible container depend on whether the current month already has
     * categories. The empty state names the current month in its description.
     */
    private fun onCategoriesChanged(loyaltyCategories: List<MonthlyCategory>) {
        loyaltyCategoriesViewSwitcher.visible()
        loyaltyCategoriesError.gone()
        if (hasSelectedCategories(loyaltyCategories)) {
            title.text = getString(R.string.favorite_loyalty_categories)
            emptyLoyaltyCategoriesContainer.gone()
            loyaltyCategoriesContainer.visible()
        } else {
            title.text = getString(R.string.choose_loyalty_categories_description_title)
            emptyLoyaltyCategoriesContainer.visible()
            chooseCategoriesDescription.text = getString(
                R.string.choose_loyalty_categories_description,
                getCurrentMonthName()
            )
            loyaltyCategoriesContainer.gone()
        }
    }

    /**
     * Only the first entry of type CURRENT counts. If there is no such entry, or its list is null
     * or empty, the result is false.
     */
    private fun hasSelectedCategories(loyaltyCategories: List<MonthlyCategory>): Boolean {
        return (
            loyaltyCategories.firstOrNull { it.type == MonthlyCategoryType.CURRENT }
                ?.categories
               ?.isNotEmpty() ?: false
            )
    }

    /**
     * Fills the program card each time the LiveData emits and hides any earlier error.
     */
    private fun onLoyaltyProgramChanged(loyaltyProgram: LoyaltyProgram) {
        val view = requireView()
        loyaltyProgramViewSwitcher.visible()
        loyaltyProgramError.gone()
        view.findViewById<AppCompatTextView>(R.id.spent).text =
            getString(R.string.integer_price, loyaltyProgram.spent.toString())
        view.findViewById<AppCompatTextView>(R.id.loyalty_points).text = loyaltyProgram.points
        view.findViewById<AppCompatTextView>(R.id.loyalty_chips).text =
            loyaltyProgram.chips.toString()
        val levelTV = view.findViewById<AppCompatTextView>(R.id.level)
        // At level 5 the level text is hidden and the "fifth level achieved" text and image are
        // shown; at any other level the reverse applies.
        levelTV.visibleOrGone(loyaltyProgram.level != 5)
        val achieved = view.findViewById<View>(R.id.fifth_level_achieved)
        achieved.visibleOrGone(loyaltyProgram.level == 5)
        val imageAchieved = view.findViewById<View>(R.id.fifth_level_achieved_image)
        imageAchieved.visibleOrGone(loyaltyProgram.level == 5)
        levelTV.text = getString(R.string.loyalty_level, loyaltyProgram.level)
        val progress = view.findViewById<ProgressBar>(R.id.level_progress)
        // When nothing is left to spend for the next level, the next-level cost, the to-spend text
        // and the progress bar are not updated and keep their previous or layout values.
        if (loyaltyProgram.needToSpentForNextLevel > 0) {
            view.findViewById<AppCompatTextView>(R.id.next_level_cost).text =
                getString(R.string.integer_price, loyaltyProgram.nextLevelCost.toString())
            val toSpend = view.findViewById<AppCompatTextView>(R.id.to_spend_for_next_level)
            toSpend.visible()
            toSpend.text =
                getString(
                    R.string.to_spend_for_next_level,
                    getString(
                        R.string.integer_price,
                        loyaltyProgram.needToSpentForNextLevel.toString()
                    ),
                    loyaltyProgram.nextLevel
                )
            // Integer percentage of the next level's cost already spent. For example, spent 3000
            // and nextLevelCost 5000 give 3000 * 100 / 5000 = 60; the division truncates, so 3333
            // of 5000 gives 66.
            progress.progress = loyaltyProgram.spent * 100 / loyaltyProgram.nextLevelCost
        }
    }
    // endregion <Loyality Categories>

    override fun onGoodClick(item: Any, source: String?, position: Int) {
        // Carousel items are always GoodsItem, so the unchecked cast holds for calls from
        // goodsForChipsAdapter.
        val goodsItem = item as GoodsItem
        // With the new product page, arguments are built from the list item.
        // cost?.toInt()?.toBigDecimal()?.movePointLeft(2) turns a cost of 12990 into 129.90, and
        // the promo-chips flag is true when the item has chip prices.
        if (newUiPdpAvailable) {
            val args = GoodsDetailsArguments(
                goodsItem.Id,
                null,
                null,
                null,
                null,
                goodsItem.Name,
                goodsItem.prices.cost?.toInt()?.toBigDecimal()?.movePointLeft(2),
                goodsItem.rating.toFloat(),
                goodsItem.votes,
                ProductPageSource.PROFILE,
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
                null,
            )
            router.navigate(GoodsNavigationCommand.OpenGoodsDetails(args))
        } else {
            // A null source becomes an empty string for the older details screen.
            startFragment(GoodItemDetailsFragment.newInstance(goodsItem.Id, source.orEmpty(), position))
        }
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    /**
     * This method and onItemFavoriteClick only forward the item to the loyalty view model.
     */
    override fun onAddToCart(goodsItem: GoodsItem) {
        loyaltyViewModel.onAddToCart(goodsItem)
    }

    override fun onGoodClick(goodsItem: GoodsItem, position: Int) {
        // Same navigation as the other onGoodClick, but gated by the feature flag read here and
        // always passing "loyalty_detail" as the source to the older screen.
        if (FeatureProvider.expNewUiPdp.value.isEnabled) {
            val args = GoodsDetailsArguments(
                goodsItem.Id,
                null,
                null,
                null,
                null,
                goodsItem.Name,
                goodsItem.prices.cost?.toInt()?.toBigDecimal()?.movePointLeft(2),
                goodsItem.rating.toFloat(),
                goodsItem.votes,
                ProductPageSource.PROFILE,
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
                null,
            )
            router.navigate(GoodsNavigationCommand.OpenGoodsDetails(args))
        } else {
            startFragment(
                GoodItemDetailsFragment.newInstance(
                    goodsItem.id,
                    "loyalty_detail",
                    position
                )
            )
        }
    }

    override fun onItemFavoriteClick(goodsItem: GoodsItem) {
        loyaltyViewModel.onFavoriteClick(goodsItem)
    }

    /**
     * Order matters: setCountSettings records the count before the change, then the view model
     * changes the count, then the item is queued for the cart write.
     */
    override fun onItemAddToCart(goodsItem: GoodsItem, position: Int) {
        setCountSettings(goodsItem, position)
        listingViewModel.increaseCount(goodsItem)
        findItem(goodsItem, addedToCardGoodsItems)
    }

    override fun onRemoveToCart(goodsItem: GoodsItem, position: Int) {
        setCountSettings(goodsItem, position)
        listingViewModel.decreaseCount(goodsItem)
        findItem(goodsItem, addedToCardGoodsItems)
    }

    /**
     * False until the first count change since the last addToCart. While it is true, later changes
     * report an old count of 0 instead of the item's cart count.
     */
    private var needSendNewCount = false

    override fun onPreorderButtonClick(goodsItem: GoodsItem, position: Int) {
    }

    /**
     * The chip options come from the item and the chips available in the application's cart; the
     * message is built from those options and the item's cart count.
     */
    override fun onChipsClick(goodsItem: GoodsItem, position: Int) {
        val chips = goodsItem.getChips(LentaApplication.app.cartUtils.cart.chipsAvailable)
        val chipsMessage = requireContext().getChipsErrorMessage(
            chips, goodsItem.InCartCount
        )
        val dialogFragment = ChipSelectionDialogFragment.newInstance(chips, chipsMessage)

        dialogFragment.setCallback(object : ChipSelectionDialogFragment.ChipSelectionCallback {
            override fun onItemClick(chipIndex: Int) {
                // Stores the chosen chip count on the item and rebinds only that row, passing the
                // item as the change payload.
                goodsItem.chipsPerItem = chips[chipIndex].chipCount
                goodsForChipsAdapter.notifyItemChanged(position, goodsItem)
            }
        })
        // The dialog is shown in the child fragment manager, tagged with that manager's class
        // name.
        dialogFragment.show(childFragmentManager, childFragmentManager::class.java.name)
    }

    /**
     * Writes each queued item to the application's cart and empties the queue while iterating. The
     * iterator's remove avoids a concurrent modification error. It then resets needSendNewCount so
     * that the next change reports the real cart count again.
     */
    override fun addToCart() {
        val iterator = addedToCardGoodsItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            LentaApplication.app.cartUtils.itemModify(item)
            iterator.remove()
        }
        needSendNewCount = false
    }

    /**
     * Only the first change after a flush sends the item's current InCartCount as oldCount. For
     * example, an item with 2 in the cart tapped twice sends oldCount 2 and then 0.
     */
    private fun setCountSettings(goodsItem: GoodsItem, position: Int) {
        var count = 0
        if (!needSendNewCount) {
            count = goodsItem.InCartCount
        }
        listingViewModel.setGoodsItemParams(
            goodsItemId = goodsItem.id,
            source = "loyalty_detail",
            oldCount = count,
            position = position
        )
        needSendNewCount = true
    }

    /**
     * Adds the item if no queued item has the same id. Otherwise it copies the new inCartCount
     * onto the queued entry and keeps that entry.
     */
    private fun findItem(goodsItem: GoodsItem, goodsItems: ArrayList<GoodsItem>) {
        val item = goodsItems.find { x -> x.id == goodsItem.id } ?: run {
            goodsItems.add(goodsItem)
            return
        }
        item.inCartCount = goodsItem.inCartCount
    }

    companion object {
        /**
         * Bundle key for the optional LoyaltyProgram read in onCreate.
         */
        private const val LOYALTY_CARD = "loyalty_card"

        /**
         * Passing null is allowed; the fragment then loads the program itself.
         */
        fun newInstance(loyaltyProgram: LoyaltyProgram?) = LoyaltyProgramDetailsFragment().apply {
            arguments = bundleOf(
                LOYALTY_CARD to loyaltyProgram
            )
        }
    }
}
