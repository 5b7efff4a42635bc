/*
 * Runs the main shopping screen: it inflates a view binding, then fills goods carousels, banner
 * and promo carousels, recipes, active orders, a two-zone delivery switch, a closable banner and
 * an address strip from lists held by MainPagePresenter. As the MainPageView, the presenter calls
 * back into it. onViewCreated calls initViews, which builds every adapter over the presenter's
 * current lists and starts getAddresses. updateAddress then calls getContent, and setContent and
 * the refresh methods redraw each block. Cart events from EventBus, GlobalEvents, favorite changes
 * and barcode results are routed back to the adapters through refreshDataSets or swapData.
 */
package ru.torletor.lentochka.presentation.mainpage

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingViewModel
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.activity.BaseActivity
import ru.torletor.lentochka.adapter.ActionAdapter
import ru.torletor.lentochka.adapter.ActiveOrdersAdapter
import ru.torletor.lentochka.adapter.BannerAdapter
import ru.torletor.lentochka.adapter.RecipeAdapter
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.dialog.full_screen.FullScreenActivity
import ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel
import ru.torletor.lentochka.fragment.cabinet.messages.NotificationsFragment
import ru.torletor.lentochka.fragment.info.WebViewFragment
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.exclusive.ExclusiveGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.favorites.FavoritesNoCategoryGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.hit.HitFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.novelty.NoveltyFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.past.PastGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment
import ru.torletor.lentochka.presentation.map.LocationManager
import ru.torletor.lentochka.presentation.orderlist.OrderHistoryFragment
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesFragment
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsFragment
import ru.torletor.lentochka.presentation.scan.ScanHistoryGoodsFragment
import ru.torletor.lentochka.presentation.useraddresslist.AddressViewModel
import ru.torletor.lentochka.services.BarcodeScanner
import ru.torletor.lentochka.stories.Stories
import ru.torletor.lentochka.utils.getPhotoByPicasso
import ru.torletor.lentochka.utils.openBigLentaAppDialog
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.UserUtils
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.core.events.CartClearedEvent
import ru.lorrator.core.events.CartItemModifiedEvent
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.OrderCreatedEvent
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.density
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.isNotNullOrEmpty
import ru.lorrator.core.utils.setLentaContent
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.core.view.Carousel
import ru.lorrator.core.view.CarouselAdapter
import ru.lorrator.core.view.RoundedCornersTransformation
import ru.lorrator.core.view.compose.mainPageLinks.MainPageLinkItem
import ru.lorrator.core.view.compose.mainPageLinks.MainPageLinksCarousel
import ru.lorrator.entity.pojo.BannerMain
import ru.lorrator.entity.pojo.FullScreensResponseBody
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PromoactionList
import ru.lorrator.entity.pojo.RecipeList
import ru.lorrator.entity.pojo.Scrolling
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.entity.pojo.ZoneItem
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.FullAddress
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentMain2Binding
import timber.log.Timber

@AndroidEntryPoint
class MainPageFragment :
    Hilt_MainPageFragment(),
    ActionAdapter.OnActionClickListener,
    FavoriteItemModifyRequest.FavoriteItemModifyListener,
    MainPageView,
    LocationManager.LocationReceiverClient {

    /**
     * Scoped to this fragment. It supplies the full-address result and target-address changes that
     * onViewCreated observes, and it takes the setTargetAddress calls from the address strip and
     * the zone switch.
     */
    val addressViewModel by viewModels<AddressViewModel>()
    val fullScreenViewModel by viewModels<FullScreenViewModel>()
    /**
     * Scoped to the activity, so its message count is shared with other screens of the same
     * activity; onViewCreated hands it this fragment's analytics before observing the count.
     */
    val sharedViewModel by activityViewModels<TabSurfingViewModel>()

    /**
     * Read only by provideMainPagePresenter; every other member of this fragment uses the directly
     * injected mainPagePresenter below.
     */
    @Inject
    lateinit var presenterProvider: Provider<MainPagePresenter>

    @Inject
    lateinit var addressUtils: AddressUtils

    @Inject
    lateinit var userUtils: UserUtils

    @Inject
    lateinit var cartUtils: ICartUtils

    /**
     * Owns every list the adapters show (banners, trends, promoactions, ourOffers, novelties,
     * exclusiveGoods, recipes, orders, zoneItems, mainPageLinks). Adapters are built over these
     * lists once, and later refreshes only call swapData or notifyDataSetChanged.
     */
    @Inject
    lateinit var mainPagePresenter: MainPagePresenter

    @Inject
    lateinit var prefs: PreferencesApi

    @Inject
    lateinit var scannerBarcode: BarcodeScanner

    @Inject
    lateinit var deepLinkHolderApi: DeepLinkHolderApi

    /**
     * Set in onCreateView and cleared in onDestroyView. Every view access below goes through
     * binding?. so presenter or event callbacks that arrive while no view exists change nothing on
     * screen.
     */
    private var binding: FragmentMain2Binding? = null

    /**
     * Id of the address shown in the header, written by initAddress, updateAddress and the
     * target-address observer. zonesChanged does nothing while it is null.
     */
    var addressId: String? = null

    /**
     * Set true by onEmptyFullScreens and false by showFullScreens. tryToShowRateDialog reads it
     * only after its 400 ms delay, so a full screen shown inside that window stops the rate
     * dialog.
     */
    var isFullScreensEmpty: Boolean = false

    /**
     * Built with the fragment, passing this as click listener, so promo taps arrive in
     * onActionClick. initPromoactions gives it items and size later.
     */
    private val promoActionsAdapter = ActionAdapter(this)
    /**
     * Taps pass the banner and its carousel position to the presenter; the start* overrides
     * further down are the MainPageView methods for banner navigation.
     */
    private val bannerAdapter = BannerAdapter(object : BannerAdapter.OnBannerClickListener {
        override fun onBannerClick(banner: BannerMain, position: Int) {
            mainPagePresenter.bannerItemClick(banner, position)
        }
    })

    /**
     * The four goods adapters exist only after the matching init* method has run with a view
     * present. Any access before that throws UninitializedPropertyAccessException, which
     * refreshDataSets catches and the other refresh methods do not.
     */
    private lateinit var ourOfferAdapter: RVGoodsAdapter
    private lateinit var trendGoodsAdapter: RVGoodsAdapter
    private lateinit var mSpecialGoodsAdapter: RVGoodsAdapter
    private lateinit var noveltiesAdapter: RVGoodsAdapter
    /**
     * Created in onCreate; updateAddress asks it whether location access is held and for a fix,
     * which comes back in onLocationReceived.
     */
    private lateinit var locationManager: LocationManager
    /**
     * Replaced with a new adapter on each initActiveOrders call; onResume gives it a card width
     * and refreshActiveOrdersBlock notifies it.
     */
    private var mActiveOrdersAdapter: ActiveOrdersAdapter? = null

    /**
     * One-based index of the page last selected in either the banner carousel or the promo
     * carousel, whichever moved last; a selection at position 2 stores 3. It stays -1 until a page
     * is selected and is passed on as the banner number when navigating.
     */
    private var bannerNumber = -1

    /**
     * One listener for every "show all" button, hot link, zone tile and the search field, chosen
     * by view id.
     */
    private val onFragmentClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.buttonShowRecipes -> showRecipes()

            R.id.buttonShowOrders, R.id.buttonOrderHistory -> showOrders()

            R.id.btnShowAllExclusiveGoods -> showExclusiveGoods()

            R.id.buttonPastPurchase -> showPastPurchases()

            R.id.buttonShowAllTrendGoods -> showTrendGoods()

            R.id.buttonFavorites -> showFavorites()

            R.id.buttonShowAllNovelties -> showNovelties()

            R.id.buttonShowOurOffers -> showOurOffers()

            // first() and [1] need a list of at least two zones; refreshZonesLayout attaches this
            // listener to the zone tiles only when there are more than one.
            R.id.first_zone_layout -> zonesChanged(zoneItem = mainPagePresenter.zoneItems.first())

            R.id.second_zone_layout -> zonesChanged(zoneItem = mainPagePresenter.zoneItems[1])

            // Opens goods search with only the MAIN_PAGE source and the first catalog level set;
            // the other arguments are null.
            R.id.search_textView -> {
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsSearch(
                        null,
                        null,
                        null,
                        SearchSource.MAIN_PAGE,
                        CatalogLevel.FIRST,
                        null,
                    ),
                )
            }
        }
    }

    /**
     * Слушатель касания на товар в списках горизонтальной прокрутки
     */
    private val goodsMiniCardListener: GoodsMiniCardListener = object : GoodsMiniCardListener {

        // The adapters pass the tapped goods as Any, and it is cast to GoodsItem here.
        override fun onGoodClick(target: Any, source: String?, position: Int) {
            val data = target as GoodsItem

            // The new product page gets the price as cost truncated to Int and shifted two places
            // left, so a cost of 12990 becomes 129.90. The promo flag is true when
            // promoChipsPrices is non-empty.
            if (newUiPdpAvailable) {
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsDetails(
                        GoodsDetailsArguments(
                            data.id,
                            null,
                            null,
                            null,
                            null,
                            data.Name,
                            data.prices.cost?.toInt()?.toBigDecimal()?.movePointLeft(2),
                            data.rating.toFloat(),
                            data.votes,
                            ProductPageSource.MAIN_PAGE,
                            position,
                            null,
                            null,
                            null,
                            null,
                            emptyMap<String, LocalGoods>(),
                            null,
                            null,
                            null,
                            !data.promoChipsPrices.isEmpty(),
                            null,
                        ),
                    ),
                )
            } else {
                // The older details screen gets only the id, the "main_page" source and the list
                // position.
                startFragment(
                    GoodItemDetailsFragment.newInstance(data.id, "main_page", position),
                )
            }
        }

        // Logged-in users toggle the favorite through a request that reports back to
        // onFavoriteItemModifyComplete. Guests get an auth-view log and the authorization screen
        // with the ADD_FAVORITE source, and nothing happens when the fragment has no context.
        override fun onFavoriteClick(item: GoodsItem) {
            if (isLoggedIn()) {
                FavoriteItemModifyRequest(this@MainPageFragment).modify(item)
            } else {
                AnalyticsImpl.logViewAuthCodeAuthorization("favorites")
                context?.let {
                    startActivity(
                        AuthorizationActivity.newIntent(it, EnterPhoneSource.ADD_FAVORITE),
                    )
                }
            }
        }

        // The item goes to the presenter with whatever InCartCount the card has already set.
        override fun onAddToCart(goodsItem: GoodsItem) {
            mainPagePresenter.cartItemModify(goodsItem)
        }

        // Zeroing InCartCount before the same cartItemModify call makes removal travel the add
        // path with a count of 0.
        override fun onDeleteFromList(target: Any) {
            val goodsItem = target as GoodsItem
            goodsItem.InCartCount = 0
            mainPagePresenter.cartItemModify(goodsItem)
        }

        // Checked in order: a preorder item opens the preorder sheet, then an item with
        // alternatives opens the alternatives list, and any other item opens the back-in-stock
        // notification dialog.
        override fun onPreorderButtonClick(goodsItem: GoodsItem, position: Int) {
            when {
                goodsItem.isPreorder -> showPreorderDialog(goodsItem)
                goodsItem.AlternativesGoodsIds.isNotEmpty() -> showAlternativeGoodsFragment(goodsItem)
                else -> showGoodsNotificationDialog(goodsItem, position)
            }
        }

        // The source argument is ignored here; the dialog is opened with null as its second
        // argument.
        override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
            showAreYou18Dialog(goodsItem, null)
        }

        override fun onAdulthoodUnconfirmedViewDetails(
            goodsItem: GoodsItem,
            source: String?,
            position: Int,
        ) {
            // Used when an adult-only card is tapped before age is confirmed; source and position
            // are passed through unchanged.
            navigateToGoodDetailsWithAdultConfirmation(goodsItem, source, position)
        }

        override fun onPersonalDiscountClick(goodsItem: GoodsItem, listId: String?) {
            mainPagePresenter.onPersonalDiscountClick(goodsItem!!)
        }
    }

    /**
     * The spinner is turned on here and turned off by setContent or hideProgressScreen once the
     * reload that getAddresses starts has finished.
     */
    private val onSwipeRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        binding?.refresh?.isRefreshing = true
        mainPagePresenter.getAddresses()
    }

    /**
     * Registered as a property initializer, so it is in place before the fragment starts, as
     * registerForActivityResult requires. A null result intent, as on cancel, is ignored.
     */
    private val barcodeScanResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (data != null) {
                // The scanner screen can ask for the scan history instead of returning a code, and
                // that extra takes priority over any code.
                if (data.getBooleanExtra("REQUEST_START_HISTORY_SCREEN", false)) {
                    startFragment(
                        ScanHistoryGoodsFragment.newInstance(),
                    )
                } else {
                    // A code that is a valid URL opens in the in-app web view after a QR log
                    // event. Any other text is searched by the presenter, which answers through
                    // barcodeLoaded or barcodeError.
                    val barcode = scannerBarcode.parseResult(data)
                    when {
                        URLUtil.isValidUrl(barcode) -> {
                            analytics.logQRCodeSearchEvent(barcode)
                            startFragment(
                                WebViewFragment.newInstance(barcode),
                            )
                        }
                        else -> mainPagePresenter.searchBarcode(barcode)
                    }
                }
            }
        }

    /**
     * Runs on the fragment's lifecycleScope, not the view's. collectLatest cancels an unfinished
     * refresh when a newer event arrives. The event held when the screen is made is skipped: its
     * adapters are set only once its view is.
     */
    init {
        lifecycleScope.launch {
            GlobalEvents.onEventProcessed.drop(1).collectLatest {
                refreshDataSets()
                // refreshDataSets runs before the handler, so the adapters already show the latest
                // data when the handler gets the emitted value.
                MainPageFragmentFullScreenClosedHandler(this@MainPageFragment).handle(it)
            }
        }
        // Also registered at construction; when the permission is granted, the scanner opens and
        // returns its result to barcodeScanResultLauncher.
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { permissionGranted ->
            if (permissionGranted) {
                scannerBarcode.open(requireActivity(), barcodeScanResultLauncher)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate because it needs a context, and its permission launcher has to be
        // registered before the fragment starts.
        locationManager = LocationManager(
            requireContext(),
            this,
        ).apply {
            setLocationResultLauncher(
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                    val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION]
                        ?: false
                    // A key missing from the result map counts as denied.
                    val coarseLocationGranted =
                        permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false

                    // Either precision is enough; a result of fine false and coarse true passes
                    // true.
                    onLocationPermissionResult(fineLocationGranted || coarseLocationGranted)
                },
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Records "main_page" as the previous bottom-bar screen on every view creation, before
        // inflating.
        SettingsManager.setString("nav_bar_previous_screen", "main_page")
        binding = FragmentMain2Binding.inflate(inflater, container, false)
        // The non-null assertion is safe here only because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The stories view is detached from its appearance manager before the binding reference is
        // dropped.
        binding?.storiesList?.setAppearanceManager(null)
        // After this line, the view work in every later presenter or event callback is a no-op
        // until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner so they are removed with the view and added again on
        // each onViewCreated, with no duplicates.
        addressViewModel.onReceiveFullAddress().observe(this.viewLifecycleOwner) { fullAddress ->
            onFullAddressReceive(fullAddress)
        }

        // Re-reads the selected address from the presenter rather than from the emitted value,
        // then refreshes the cart for the new address.
        addressViewModel.getOnTargetAddressChanged().observe(viewLifecycleOwner) {
            binding?.selectedAddressSpinner?.text =
                mainPagePresenter.getSelectedAddress()?.addressWithoutTown
            addressId = mainPagePresenter.getSelectedAddress()?.Id
            mainPagePresenter.refreshCart()
        }
        sharedViewModel.analytics = analytics
        sharedViewModel.messagesCountValue.observe(viewLifecycleOwner) { messagesCount ->
            context?.let {
                // The badge shows when there are unread messages or app notifications are off.
                // Otherwise it is hidden only for logged-in users; for a guest with zero messages
                // and notifications on, it keeps its current state.
                if (messagesCount > 0 || !NotificationManagerCompat.from(it).areNotificationsEnabled()
                ) {
                    binding?.messagesCountBadge?.visible()
                } else {
                    if (isLoggedIn()) {
                        binding?.messagesCountBadge?.gone()
                    }
                }
            }
        }

        // initViews starts getAddresses, so listeners and adapters must be in place before the
        // first presenter callback.
        initViews()
        onFragmentResultListener()
        binding?.apply {
            layoutSearchString.root.visible()
            layoutSearchString.searchTextView.setOnClickListener(
                onFragmentClickListener,
            )

            // Guests see the messages button only when the presenter allows notifications for
            // unauthorized users.
            if (!isLoggedIn() && !mainPagePresenter.showNotificationsForUnauthorized) {
                messagesCountLayout.gone()
            }

            messagesCountLayout.setOnClickListener {
                analytics.logViewMessage("main_page")
                startFragment(NotificationsFragment())
            }

            ViewCompat.requestApplyInsets(coordinatorLayout)
            // The header fades as it collapses: an offset of -100 with a scroll range of 200 gives
            // alpha 0.5, so the row is drawn at 0.5.
            appBar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    val alpha = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                    linearInAppBar.alpha = (1 - alpha)
                    // The zone tiles stop taking taps once the bar has moved past 150 px.
                    includeZones.secondZoneLayout.isClickable = verticalOffset > -150
                    includeZones.firstZoneLayout.isClickable = verticalOffset > -150
                    // The header counts as sticky after 150 px when at least two zones are shown,
                    // and after 60 px otherwise. With an offset of -100 it is not sticky with two
                    // zones but is sticky without them.
                    val isSticky =
                        if (!mainPagePresenter.zoneItems.isNullOrEmpty() && mainPagePresenter.zoneItems.size > 1 && mainPagePresenter.showZonesArea) {
                            verticalOffset <= -150
                        } else verticalOffset <= -60
                    val shouldDisableClicks = !isSticky
                    // The address picker and messages button take taps only while the header is
                    // not sticky.
                    selectedAddressSpinner.isClickable = shouldDisableClicks
                    messagesCountLayout.isClickable = shouldDisableClicks
                },
            )
            layoutSearchString.buttonBarcode.setOnClickListener {
                // The barcode button opens the scanner through the router command rather than
                // through barcodeScanResultLauncher.
                router.navigate(CatalogNavigationCommand.OpenScan(ScanSource.MAIN_PAGE))
            }
        }
        // Ends the "InitView" child of a running "LaunchUndefined" monitoring transaction; nothing
        // happens if no such transaction is active.
        monitoring.getActiveTransactions()
            .firstOrNull { it.name == "LaunchUndefined" }
            ?.finishChild("InitView")

        // The progress overlay stays up until the presenter calls hideProgressScreen.
        showProgressScreen()
    }

    /**
     * Called from setContent only when showMainPageLinksCarousel is on. It rebuilds the composed
     * carousel from the presenter's links each time, and an empty list hides the view only if it
     * was visible.
     */
    fun refreshMainPageLinksCarousel() {
        val isMainPageLinksAvailable = mainPagePresenter.mainPageLinks.isNotNullOrEmpty()
        if (isMainPageLinksAvailable) {
            binding?.mainPageLinks?.setLentaContent {
                // Each link is copied into a MainPageLinkItem with id, name, image and deeplink;
                // taps go to a handler built with this fragment.
                val uiLinks = mainPagePresenter.mainPageLinks.map { link ->
                    MainPageLinkItem(
                        link.id,
                        link.name,
                        link.image,
                        link.deeplink,
                    )
                }
                MainPageLinksCarousel(
                    ArrayList(uiLinks),
                    MainPageFragmentCarouselLinkHandler(this@MainPageFragment),
                )
            }
            binding?.mainPageLinks?.visible()
        } else {
            binding?.mainPageLinks?.let { if (it.isVisible) it.gone() }
        }
    }

    fun onFragmentResultListener() {
        // Registered on the parent manager with this fragment as owner, so results are delivered
        // only while the fragment is at least started.
        parentFragmentManager.setFragmentResultListener("EDIT_ADDRESS_REQUEST_KEY", this) { _, bundle ->
            val address = bundle.getSerializable("selected_address") as UserAddress?
            val addressAsString = bundle.getString("address")
            // Either a serialized UserAddress or a plain address string is enough to refresh the
            // cart and show progress; a bundle with neither is ignored.
            if (address != null || addressAsString != null) {
                mainPagePresenter.refreshCart()
                showProgressScreen()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The map library's start and stop are paired with this fragment's onStart and onStop.
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()
    }

    fun initViews() {
        binding?.apply {
            // The hot-link buttons may be absent from the layout, so each is reached through safe
            // calls.
            mainHotLinks.buttonFavorites?.root?.setOnClickListener(onFragmentClickListener)
            mainHotLinks.buttonOrderHistory?.root?.setOnClickListener(
                onFragmentClickListener,
            )
            mainHotLinks.buttonPastPurchase?.root?.setOnClickListener(
                onFragmentClickListener,
            )

            requireContext().run {
                // The callback starts the full-screen request only when baseActivity reports false
                // for isStartRateOrderFromPush. With no baseActivity the comparison is false, so
                // nothing is requested.
                Stories.showStoriesList(
                    this,
                    storiesList,
                    analytics,
                ) {
                    if (baseActivity?.isStartRateOrderFromPush == false) {
                        mainPagePresenter.fullScreens()
                    }
                }
            }

            ourOffer.buttonShowOurOffers.setOnClickListener(onFragmentClickListener)
            exclusiveGoods.btnShowAllExclusiveGoods.setOnClickListener(
                onFragmentClickListener,
            )
            trendGoods.buttonShowAllTrendGoods.setOnClickListener(onFragmentClickListener)
            activeOrders.buttonShowOrders.setOnClickListener(onFragmentClickListener)
            novelties.buttonShowAllNovelties.setOnClickListener(onFragmentClickListener)
            recipes.buttonShowRecipes.setOnClickListener(onFragmentClickListener)
            // Each new view starts scrolled to the top.
            pageScrollView.fullScroll(View.FOCUS_UP)

            // Retry reloads from addresses; barcodeError later replaces this listener with a
            // barcode retry.
            tryAgain.setOnClickListener { mainPagePresenter.getAddresses() }
        }
        setupPageScrollListeners()

        // Adapters are built from whatever the presenter holds now, which can be empty on first
        // launch. Data that arrives later is drawn through the refresh methods.
        initBanner(mainPagePresenter.banners)
        initTrendGoods(mainPagePresenter.trends)
        initPromoactions(mainPagePresenter.promoactions)
        initOurOffers(mainPagePresenter.ourOffers)
        initNovelties(mainPagePresenter.novelties)
        initSpecialGoods(mainPagePresenter.exclusiveGoods)
        initRecipes(mainPagePresenter.recipes)
        // the active orders too: resolveOrdersUI (a SkipStrategy command) misses a page hidden under the welcome
        // page as it loads, and each resume then redraws the block from the presenter's list through this adapter
        initActiveOrders(mainPagePresenter.activeOrders)
        initAddress()
        // Starts the load chain: the presenter's address answer reaches updateAddress, which asks
        // for content, and content reaches setContent.
        mainPagePresenter.getAddresses()
        // The closable banner is cached on the application object. Without a cached banner the
        // presenter loads one; a cached banner is shown again only if the presenter does not
        // report it as closed.
        if (mainPagePresenter.showClosableBanner) {
            val closableBanner = LentaApplication.app.closableBanner
            if (closableBanner == null) {
                mainPagePresenter.loadClosableBanner()
            } else {
                val isBannerClosed = mainPagePresenter.bannerWasClosed(closableBanner)
                if (isBannerClosed.not()) {
                    setupClosableBanner(closableBanner)
                }
            }
        }
    }

    /**
     * Stores the banner on the application object so the next view creation skips loading it, and
     * logs one shown event for it.
     */
    override fun setupClosableBanner(banner: ClosableBanner) {
        baseActivity?.let { navigator?.setNavigationActivity(it) }
        LentaApplication.app.closableBanner = banner
        analytics.logBannerShown(
            BANNERS_COUNT,
            BANNER_TYPE,
            banner.name,
            banner.id,
        )
        binding?.closableBanner?.root?.visible()

        val imageUrl = banner.image

        // When the banner image view is absent the method returns here, so neither click listener
        // below is set.
        getPhotoByPicasso(
            imageUrl,
            R.drawable.placeholder_good_photo,
            binding?.closableBanner?.bannerImage ?: return,
            RoundedCornersTransformation(8, 0),
        )

        with(binding?.closableBanner) {
            this?.bannerImage?.setOnClickListener {
                analytics.logBannerClicked(
                    BANNERS_COUNT,
                    BANNER_TYPE,
                    banner.name,
                    banner.id,
                )
                // The banner's deeplink is handed to deepLinkHolderApi after the click is logged.
                deepLinkHolderApi.init(Uri.parse(banner.deeplink)) {}
            }

            this?.close?.setOnClickListener {
                // The close button asks the navigator for a close reason, passing a listener built
                // with this fragment and the banner.
                navigator?.bannerCloseReason(MainPageFragmentBannerCloseReasonListener(this@MainPageFragment, banner))
            }
        }
    }

    /**
     * Hides the block, saves the banner through the presenter and logs the close with the reason
     * it was given.
     */
    fun hideBanner(banner: ClosableBanner, reason: String) {
        binding?.closableBanner?.root?.gone()
        mainPagePresenter.saveClosedBannerId(banner)
        analytics.logBannerClosed(
            BANNERS_COUNT,
            BANNER_TYPE,
            banner.name,
            banner.id,
            reason,
        )
    }

    fun provideMainPagePresenter(): MainPagePresenter = presenterProvider.get()

    /**
     * Guests are treated as having no addresses. Guests, and users with an empty list, go to the
     * map picker; anyone else goes to the saved-address list.
     */
    fun showSelectAddressDialog() {
        val addresses = if (isLoggedIn()) addressUtils.addresses else null
        if (addresses.isNullOrEmpty()) {
            router.navigate(
                ReceiveMethodCommand.OpenSelectOnMap(SelectOnMapShownSource.MAIN_PAGE),
            )
        } else {
            router.navigate(
                ReceiveMethodCommand.OpenMyAddresses(
                    MyAddressesShownSource.MAIN_PAGE,
                ),
            )
        }
    }

    /**
     * Also wires the header tap to the address chooser. When the presenter has no selected
     * address, the text and addressId keep their current values.
     */
    fun initAddress() {
        binding?.selectedAddressSpinner?.apply {
            setOnClickListener {
                showSelectAddressDialog()
            }

            mainPagePresenter.getSelectedAddress()?.let {
                this.text = it.addressWithoutTown
                addressId = it.Id
            }
        }
    }

    fun setupPageScrollListeners() {
        try {
            // Without a context the density falls back to 1, so the 133 dp spinner offset becomes
            // 133 px; at density 3 it is 399 px.
            val scale = context?.density() ?: 1f
            binding?.refresh?.let { refreshLayout ->
                refreshLayout.setColorSchemeColors(
                    ResourcesCompat.getColor(
                        requireContext().resources,
                        R.color.purple,
                        null,
                    ),
                )
                refreshLayout.setOnRefreshListener(onSwipeRefreshListener)
                refreshLayout.setProgressViewOffset(false, 0, (133 * scale).toInt())
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    fun initBanner(bannersList: ArrayList<BannerMain>) {
        // Banner and promo carousels share one size from getBannerSize.
        val size = getBannerSize()
        bannerAdapter.items = bannersList
        bannerAdapter.setBannerSize(size.first, size.second)
        binding?.banners?.apply {
            // The adapter is cast to CarouselAdapter<Any> to match the carousel's setter.
            setAdapter(bannerAdapter as CarouselAdapter<Any>)
            setPageChangeListener(object : Carousel.PageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Stores the one-based page and tells the presenter the zero-based position.
                    bannerNumber = position + 1
                    mainPagePresenter.onBannerScrolled(position)
                }
            })
        }
    }

    override fun refreshBanner() {
        binding?.banners?.notifyDataSetChanged()
    }

    /**
     * Auto scroll is only ever switched on here; a config with it disabled leaves the carousels as
     * they are. A rate of 5 seconds becomes 5000 ms, and both carousels get the same page scroll
     * view.
     */
    override fun configureBannersScrolling(scrolling: Scrolling) {
        if (scrolling.isAutoScrollingEnabled) {
            val configureAutoScrolling: (Carousel) -> Unit = { carousel ->
                binding?.pageScrollView?.let {
                    carousel.enableAutoScroll(
                        it,
                        TimeUnit.SECONDS.toMillis(scrolling.autoScrollingRate.toLong()),
                    )
                }
            }

            binding?.banners?.let(configureAutoScrolling)
            binding?.listPromoactions?.let(configureAutoScrolling)
        }
    }

    /**
     * Without a context nothing is built. Each call makes a new adapter over the list it is given.
     */
    fun initActiveOrders(ordersList: List<Order>) {
        context?.let {
            mActiveOrdersAdapter = ActiveOrdersAdapter(it, ordersList)
            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            val snapHelper = LinearSnapHelper()
            binding?.activeOrders?.listActiveOrders?.let { orders ->
                orders.layoutManager = layoutManager
                orders.adapter = mActiveOrdersAdapter
                // A RecyclerView takes only one fling listener, and attaching a snap helper to a
                // list that already has one throws. Because of this check, repeated calls attach
                // it only once.
                if (orders.onFlingListener == null) {
                    snapHelper.attachToRecyclerView(orders)
                }
                refreshActiveOrdersBlock()
            }
        }
    }

    /**
     * The same build is used for all four goods lists: a horizontal manager, fixed size, and an
     * RVGoodsAdapter sharing goodsMiniCardListener and taking 2 on tablets and 3 otherwise. Each
     * adapter logs a view event with its own source as cards are seen.
     */
    fun initTrendGoods(trendGoods: ArrayList<GoodsItem>) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.trendGoods?.listTrendGoods?.apply {
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            trendGoodsAdapter = RVGoodsAdapter(
                trendGoods,
                goodsMiniCardListener,
                if (isTablet) 2 else 3,
                analytics,
            ).apply {
                showOldPrice(true)
                // Rating and name appear only on tablets in this list.
                showRating(isTablet)
                showName(isTablet)
                showSaleUnitPrice(false)
                setSource("customer_choice")
                setOnScrollListener(object : RVGoodsAdapter.OnScrollListener {
                    override fun onItemView(item: GoodsItem, source: String, position: Int) {
                        analytics.logViewItemEvent(item, source, position)
                    }
                })
            }
            adapter = trendGoodsAdapter
        }
    }

    /**
     * Hides only the RecyclerView, not its heading, when the presenter's list is empty. swapData
     * runs either way, so it needs initTrendGoods to have run.
     */
    fun refreshTrendGoods() {
        binding?.trendGoods?.listTrendGoods?.apply {
            if (mainPagePresenter.trends.isNullOrEmpty()) {
                gone()
            } else {
                visible()
            }
        }
        // Throws UninitializedPropertyAccessException if initTrendGoods has not built the adapter.
        trendGoodsAdapter.swapData()
    }

    fun initNovelties(novelties: ArrayList<GoodsItem>) {
        binding?.novelties?.listNovelties?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MainPageFragment.context, LinearLayoutManager.HORIZONTAL, false)
            noveltiesAdapter = RVGoodsAdapter(
                novelties,
                goodsMiniCardListener,
                if (isTablet) 2 else 3,
                analytics,
            ).apply {
                showSaleUnitPrice(false)
                setSource("new")
                setOnScrollListener(object : RVGoodsAdapter.OnScrollListener {
                    override fun onItemView(item: GoodsItem, source: String, position: Int) {
                        analytics.logViewItemEvent(item, source, position)
                    }
                })
            }
            adapter = noveltiesAdapter
        }
    }

    /**
     * Works the same way as refreshTrendGoods, for the novelties list.
     */
    fun refreshNovelties() {
        binding?.novelties?.listNovelties?.apply {
            if (mainPagePresenter.novelties.isNullOrEmpty()) {
                gone()
            } else {
                visible()
            }
        }
        noveltiesAdapter.swapData()
    }

    /**
     * Shares bannerNumber with the banner carousel, so the last carousel swiped sets the number
     * sent on a promo tap.
     */
    fun initPromoactions(promoactions: ArrayList<PromoactionList.Promoaction>) {
        val size = getBannerSize()
        promoActionsAdapter.items = promoactions
        promoActionsAdapter.setBannerSize(size.first, size.second)
        binding?.listPromoactions?.let {
            it.setAdapter(promoActionsAdapter as CarouselAdapter<Any>)

            it.setPageChangeListener(object : Carousel.PageChangeListener {
                override fun onPageSelected(position: Int) {
                    bannerNumber = position + 1
                    mainPagePresenter.onPromoActionScrolled(position)
                }
            })
        }
    }

    override fun showError(errorMessage: String) {
        baseActivity?.showAlertMessage(errorMessage)
    }

    override fun startCart() {
        baseActivity?.showInfoMessage(getString(R.string.order_added_to_cart))
        baseActivity?.startShoppingCart()
    }

    override fun showUpdateInfoMessage() {
        baseActivity?.showInfoMessage(getString(R.string.app_update_success_notification))
    }

    /**
     * The banner width is the screen width minus 32 dp, capped at 450 dp on tablets and 400 dp
     * otherwise, and the height keeps a 300:710 ratio. On a 1080 px phone at density 3 the width
     * is 1080 − 96 = 984 (under the 1200 cap), and the height is 300 × 984 / 710 = 415.77, stored
     * as 415.
     */
    fun getBannerSize(): Pair<Int, Int> {
        val scale = context?.density() ?: 1f
        val vPadding = 32
        val oneBySize = 300
        val secondBySize = 710
        val maxWidth: Int
        var width: Float = resources.displayMetrics.widthPixels - (vPadding * scale)
        maxWidth = if (isTablet) {
            450
        } else {
            400
        }
        val maxWidthMetricsScale = maxWidth * scale
        if (width > maxWidthMetricsScale) {
            width = maxWidthMetricsScale
        }

        val height: Float = (oneBySize * width) / secondBySize

        // Both values are truncated to Int, and the result is returned as an android.util.Pair of
        // width and height.
        return Pair(width.toInt(), height.toInt())
    }

    /**
     * Unlike the goods lists, this block redraws through the carousel's notifyDataSetChanged.
     */
    fun refreshPromoactions() {
        binding?.listPromoactions?.apply {
            if (mainPagePresenter.promoactions.isNullOrEmpty()) {
                gone()
            } else {
                visible()
            }
            notifyDataSetChanged()
        }
    }

    fun initOurOffers(ourOffer: ArrayList<GoodsItem>) {
        val layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.ourOffer?.listOurOffer?.apply {
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            ourOfferAdapter = RVGoodsAdapter(
                ourOffer,
                goodsMiniCardListener,
                if (isTablet) 2 else 3,
                analytics,
            ).apply {
                showSaleUnitPrice(false)
                setSource("best_price")
                setOnScrollListener(object : RVGoodsAdapter.OnScrollListener {
                    override fun onItemView(item: GoodsItem, source: String, position: Int) {
                        analytics.logViewItemEvent(item, source, position)
                    }
                })
            }
            adapter = ourOfferAdapter
        }
    }

    /**
     * Besides showing or hiding the offers block, it moves the hot links' top margin: an empty
     * offers list uses the trend-goods margin, a non-empty one the hot-links margin.
     */
    fun refreshOurOffers() {
        binding?.apply {
            ourOffer.ourOfferLayout.let {
                val params =
                    mainHotLinks.mainHotLinks.layoutParams as LinearLayout.LayoutParams
                if (mainPagePresenter.ourOffers.isEmpty()) {
                    ourOffer.root.gone()
                    params.topMargin = resources.getDimensionPixelSize(
                        R.dimen.layout_trend_goods_trend_goods_layout_margin_top,
                    )
                } else {
                    ourOffer.root.visible()
                    params.topMargin = resources.getDimensionPixelSize(
                        R.dimen.layout_main_hot_links_root_margin_top,
                    )
                }
                // The params are assigned back so the layout change takes effect.
                mainHotLinks.mainHotLinks.layoutParams = params
            }
        }
        ourOfferAdapter.swapData()
    }

    fun initSpecialGoods(exclusiveGoods: ArrayList<GoodsItem>) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.exclusiveGoods?.listSpecialGoods?.apply {
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            mSpecialGoodsAdapter = RVGoodsAdapter(
                exclusiveGoods,
                goodsMiniCardListener,
                if (isTablet) 2 else 3,
                analytics,
            ).apply {
                showOldPrice(true)
                showName(isTablet)
                showRating(isTablet)
                showSaleUnitPrice(false)
                setSource("exclusive_goods")
                setOnScrollListener(object : RVGoodsAdapter.OnScrollListener {
                    override fun onItemView(item: GoodsItem, source: String, position: Int) {
                        analytics.logViewItemEvent(item, source, position)
                    }
                })
            }
            adapter = mSpecialGoodsAdapter
        }
    }

    /**
     * The adapter is filled from the presenter's recipes and is not kept in a field;
     * refreshRecipes reaches it through the RecyclerView. A tap opens recipe details with the
     * "recipe_carousel" source.
     */
    fun initRecipes(data: ArrayList<RecipeList.Recipe>) {
        val adapter: RecipeAdapter = RecipeAdapter(true) { recipe ->
            startFragment(RecipeDetailsFragment.newInstance(recipe, "recipe_carousel"))
        }.apply {
            addRecipes(mainPagePresenter.recipes)
        }
        binding?.recipes?.listRecipes?.apply {
            setHasFixedSize(true)
            setAdapter(adapter)
        }
    }

    /**
     * Visibility is decided after swapData, from the adapter's item count, and applies to the
     * whole exclusive-goods carousel.
     */
    override fun refreshExclusiveGoods() {
        mSpecialGoodsAdapter.swapData()
        binding?.exclusiveGoods?.exclusiveGoodsCarousel?.apply {
            if (mSpecialGoodsAdapter.itemCount > 0) visible() else gone()
        }
    }

    /**
     * Swaps data but leaves visibility unchanged; this is the one setContent uses.
     */
    fun refreshSpecialGoods() {
        mSpecialGoodsAdapter.swapData()
    }

    /**
     * On phones the active order cards get the banner width rule without the cap: a 1080 px screen
     * at density 3 gives 984 px. Then every block is redrawn on each resume.
     */
    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Tablets keep whatever width the adapter already has.
        if (!isTablet) {
            val vPadding = 32
            val scale = displayMetrics.density
            val bannerWidth: Int = (displayMetrics.widthPixels - (vPadding * scale)).toInt()
            mActiveOrdersAdapter?.setBannerSize(bannerWidth)
        }
        setContent()
    }

    /**
     * Переход на экран `Экшен`, место вызова - `Баннер`
     *
     * @param banner - баннер
     */
    override fun startPromoaction(banner: BannerMain) {
        analytics.logViewPromoactionEvent(
            banner.PromoactionId,
            banner.Title,
            "header",
        )
        // Only the Id of this Promoaction is passed on, with the "main_top" place and the current
        // bannerNumber.
        val promoAction = PromoactionList.Promoaction(true, banner.PromoactionId)
        startFragment(
            ActionDetailsFragment.newInstance(
                promoAction.Id,
                banner.Title,
                "main_top",
                banner.Id.toString(),
                bannerNumber,
            ),
        )
    }

    /**
     * Opens the banner's Href in the in-app web view titled with the banner title; the same
     * "header" promo view is logged as for other banner taps.
     */
    override fun startInternalWebViewLanding(banner: BannerMain) {
        analytics.logViewPromoactionEvent(
            banner.PromoactionId,
            banner.Title,
            "header",
        )
        startFragment(WebViewFragment.newInstance(banner.Href, banner.Title))
    }

    /**
     * Hands the banner's Href to any app that handles ACTION_VIEW.
     */
    override fun startExternalWebViewLanding(banner: BannerMain) {
        analytics.logViewPromoactionEvent(
            banner.PromoactionId,
            banner.Title,
            "header",
        )
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.Href)))
    }

    /**
     * Переход в каталог, место вызова - `Баннер`
     *
     * @param banner - баннер
     */
    override fun startCatalog(banner: BannerMain) {
        startFragment(
            GoodsFragment.newInstance(
                banner.Id.toString(),
                "main_top",
                banner.Title,
                banner.Title,
                bannerNumber,
                banner.GoodsCategoryId!!.toInt(),
            ),
        )
    }

    /**
     * Переход в "Карточку товара",
     * место вызова - `Баннер с товаром`.
     *
     * @param banner - баннер
     */
    override fun startGoodsDetails(banner: BannerMain, position: Int) {
        analytics.logViewPromoactionEvent(
            banner.PromoactionId,
            banner.Title,
            "header",
        )
        if (newUiPdpAvailable) {
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        banner.GoodsItemId ?: "",
                        null,
                        banner.GoodsCategoryId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ProductPageSource.PROMO,
                        position,
                        banner.Id.toString(),
                        banner.Title,
                        bannerNumber,
                        null,
                        emptyMap<String, LocalGoods>(),
                        null,
                        null,
                        null,
                        false,
                        null,
                    ),
                ),
            )
        } else {
            startFragment(
                GoodItemDetailsFragment.newInstance(
                    banner.GoodsItemId!!,
                    "best_price",
                    banner.Title,
                    banner.Id.toString(),
                    "main_top",
                    position,
                    null,
                ),
            )
        }
    }

    /**
     * Zone details are sent only when there are at least two zones. The selected zone type falls
     * back to "undefined".
     */
    override fun sendMainPageShowAnalytics() {
        val itemInfo1 = if (mainPagePresenter.zoneItems.size > 1) {
            mainPagePresenter.zoneItems.first()
        } else {
            null
        }
        val itemInfo2 = if (mainPagePresenter.zoneItems.size > 1) {
            mainPagePresenter.zoneItems[1]
        } else {
            null
        }
        val its =
            if (mainPagePresenter.mainPageLinks.isNotEmpty()) {
                // Uses the first five links, each turned to text by MainPageLinkNameSelector and
                // joined with commas, so seven links give five values.
                mainPagePresenter.mainPageLinks.take(5).joinToString(",", transform = MainPageLinkNameSelector)
            } else {
                ""
            }
        analytics.logViewMainPage(
            cartUtils.getCart().DeliveryStoreId,
            mainPagePresenter.zoneItems.isNullOrEmpty().not(),
            mainPagePresenter.zoneItems.firstOrNull { it.isSelected }?.type
                ?: "undefined",
            itemInfo1?.timeDisplay,
            itemInfo2?.timeDisplay,
            itemInfo1?.description,
            itemInfo2?.description,
            mainPagePresenter.showMainPageLinksCarousel and mainPagePresenter.mainPageLinks.isNotNullOrEmpty(),
            its,
        )
    }

    /**
     * Called on every resume and by the presenter. It uses the lateinit goods adapters directly,
     * so it needs initViews to have run, which onViewCreated does before onResume.
     */
    override fun setContent() {
        refreshBanner()
        refreshOurOffers()
        refreshTrendGoods()
        refreshSpecialGoods()
        refreshPromoactions()
        refreshNovelties()
        refreshRecipes()
        refreshActiveOrdersBlock()
        // Zones and the links carousel are redrawn only when their features are on; otherwise they
        // keep their last state.
        if (mainPagePresenter.showZonesArea) refreshZonesLayout()
        if (mainPagePresenter.showMainPageLinksCarousel) refreshMainPageLinksCarousel()
        binding?.refresh?.isRefreshing = false
    }

    fun refreshZonesLayout() {
        // The first selected zone's type is saved under "mission". When it changes to a non-null
        // type, the analytics user data is refreshed.
        val selectedType = mainPagePresenter.zoneItems.firstOrNull { it.isSelected }?.type

        val savedType = SettingsManager.getString("mission", "unknown")
        // With no zone selected, selectedType is null and never equals the stored string, so
        // "unknown" is written again on each call without the analytics update.
        if (savedType != selectedType) {
            SettingsManager.setString("mission", selectedType ?: "unknown")
            selectedType?.let { AnalyticsImpl.setUserData(userUtils.user, cartUtils.getCart()) }
        }

        mainPagePresenter.zoneItems.let { item ->
            if (item.size > 1) {
                binding?.includeZones?.apply {
                    firstZoneLayout.setOnClickListener(onFragmentClickListener)
                    secondZoneLayout.setOnClickListener(onFragmentClickListener)
                    root.visible()

                    item.first().let { zone ->
                        firstZoneLayoutTitle.text = zone.name
                        firstZoneLayoutTime.text = zone.timeDisplay
                        firstZoneLayout.isSelected = zone.isSelected
                        // An inactive zone marks its title and icon as selected, which affects
                        // only how they are drawn.
                        firstZoneLayoutTitle.isSelected = !zone.isActive
                        firstZoneLayoutImage.isSelected = !zone.isActive
                        val firstZoneImage = zone.icon
                        // The icon is loaded only when the zone has one. An inactive zone passes a
                        // null URL, so the attention drawable is shown instead.
                        if (firstZoneImage.isNullOrEmpty().not()) {
                            getPhotoByPicasso(
                                if (zone.isActive) zone.icon else null,
                                R.drawable.ic_attention,
                                firstZoneLayoutImage as AppCompatImageView,
                            )
                        }
                    }

                    item[1].let { zone ->
                        secondZoneLayoutTitle.text = zone.name
                        secondZoneLayoutTime.text = zone.timeDisplay
                        secondZoneLayout.isSelected = zone.isSelected
                        secondZoneLayoutTitle.isSelected = !zone.isActive
                        secondZoneLayoutImage.isSelected = !zone.isActive
                        val secondZoneImage = zone.icon
                        if (secondZoneImage.isNullOrEmpty().not()) {
                            getPhotoByPicasso(
                                if (zone.isActive) zone.icon else null,
                                R.drawable.ic_attention,
                                secondZoneLayoutImage as AppCompatImageView,
                            )
                        }
                    }

                    // The description comes from the first zone when it is selected, and from the
                    // second otherwise.
                    zonesDescription.text =
                        if (item.first().isSelected) item.first().description else item[1].description
                }
            } else {
                binding?.includeZones?.root?.gone()
            }
        }
    }

    /**
     * Shows the address suggestion strip when the located short address is not part of the saved
     * address text. Either value being null leaves the strip as it is.
     */
    fun onFullAddressReceive(fullAddress: FullAddress?) {
        val savedAddress = mainPagePresenter.selectedUserAddress
        if (savedAddress != null && fullAddress != null) {
            if (!savedAddress.address.contains(fullAddress.shortFriendlyAddress)) {
                // Once set, updateAddress no longer asks for location in this app session.
                LentaApplication.app.isSelectAddressRequestShown = true
                binding?.requestAddress?.visible()
                binding?.addresses?.apply {
                    layoutManager = LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false,
                    )
                    addressUtils.addresses?.let { addresses ->
                        if (addresses.isNullOrEmpty()) return@let
                        var sortedAddresses: List<UserAddress> = addresses
                        if (addresses.size > 1) {
                            // Sorts a copy of the list returned by addressUtils by the numeric
                            // value of Id, so "10" comes before "9". After that, take(3) keeps
                            // the first three of that order.
                            sortedAddresses = addresses.sortedByDescending { it.Id?.toLongOrNull() }
                        }
                        // At most three saved addresses are shown, followed by an extra entry with
                        // Id "-1", so the strip has at most four items.
                        val addressList = sortedAddresses.take(3).toMutableList().apply {
                            add(
                                UserAddress(
                                    Id = "-1",
                                    streetTitle = "Другой",
                                ),
                            )
                        }

                        // Picking an address makes it the target with the current zone type, hides
                        // the strip and reloads content; the second callback opens the map picker.
                        val addressRVAdapter = AddressesAdapter(
                            addressList,
                            { addressId ->
                                addressViewModel.setTargetAddress(
                                    addressId,
                                    addressViewModel.selectedZoneType.value,
                                )
                                binding?.requestAddress?.gone()
                                mainPagePresenter.getContent()
                            },
                            {
                                navigator?.map(SelectOnMapShownSource.MAIN_PAGE.name)
                            },
                        )
                        adapter = addressRVAdapter
                        // Highlights the saved address among the shown items.
                        addressRVAdapter.selectedAddress = savedAddress.Id
                    }
                }
            }
        }
    }

    /**
     * Recomposes the new orders block each time. The older block shows with fresh data only when
     * the presenter has active orders.
     */
    fun refreshActiveOrdersBlock() {
        initNewActiveOrders()
        binding?.activeOrders?.activeOrdersLayout?.let {
            if (mainPagePresenter.activeOrders.isNotEmpty()) {
                mActiveOrdersAdapter?.notifyDataSetChanged()
                it.visible()
            } else {
                it.gone()
            }
        }
    }

    /**
     * Через 400 мсек, если полноэкранных показов нет, берется доставленный заказ
     * и для него показывается окно оценки, если он доставлен позже последнего
     * показанного и по нему еще нет отзыва.
     */
    fun tryToShowRateDialog() {
        lifecycleScope.launch {
            delay(timeMillis = 400)
            if (isFullScreensEmpty) {
                val prefsManager = SettingsManager
                // With the new status design the ordersForRating list is used; otherwise the
                // active orders are.
                val orders =
                    if (FeatureProvider.newStatusDesign.value.isEnabled) {
                        mainPagePresenter.ordersForRating
                    } else {
                        mainPagePresenter.activeOrders
                    }
                // Orders delivered at 100 and 200 with 150 stored give the one at 200. It is newer
                // than 150 and has no feedback, so it is shown, and 200 is stored so it is not
                // offered again.
                val orderToRate = orders
                    .filter { it.getOrderStatusCode() == Order.StatusCodeItem.DELIVERED.code }
                    .sortedByDescending { it.getDeliveredTime() }
                    .firstOrNull()
                orderToRate?.let { order ->
                    val lastOrderDeliveredTime = prefsManager.getLong(KEY_LAST_ORDER_DELIVERED_TIME, 0L)
                    if (order.getDeliveredTime() > lastOrderDeliveredTime && !order.feedBack) {
                        (activity as? BaseActivity)?.let {
                            // The experiment's TEST value opens the dialog form; any other value
                            // opens the rate screen.
                            if (FeatureProvider.expFeedbackPopupNew.value == ExpValues.TEST) {
                                it.startRateOrderDialog(order, "popup")
                            } else {
                                it.startRateOrder(order, false, "popup")
                            }
                            prefsManager.setLong(KEY_LAST_ORDER_DELIVERED_TIME, order.getDeliveredTime())
                        }
                    }
                }
            }
        }
    }

    /**
     * The block shows only when the recipes carousel flag is on and the presenter has recipes.
     */
    fun refreshRecipes() {
        binding?.recipes?.listRecipes?.adapter?.notifyDataSetChanged()
        binding?.recipes?.recipesLayout?.let {
            if (FeatureProvider.recipesCarouselEnabled.value && mainPagePresenter.recipes.isNotEmpty()) {
                it.visible()
            } else {
                it.gone()
            }
        }
    }

    override fun showProgressScreen() {
        binding?.progress?.root?.visible()
    }

    override fun hideProgressScreen() {
        binding?.progress?.root?.gone()
        // setContent is skipped while a cart button is expanded, so the pull-to-refresh stops here too.
        binding?.refresh?.isRefreshing = false
    }

    /**
     * EventBus calls this on the main thread, as clearInCartCount redraws the lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartCleared(event: CartClearedEvent) {
        mainPagePresenter.clearInCartCount()
    }

    /**
     * A new order clears the in-cart counts in the same way as an emptied cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderCreated(event: OrderCreatedEvent) {
        mainPagePresenter.clearInCartCount()
    }

    /**
     * An adapter whose init has not run (the view not made yet, as after the activity is
     * recreated on another tab) is skipped with the rest, as a NullPointerException is.
     */
    override fun refreshDataSets() {
        try {
            bannerAdapter.notifyDataSetChanged()
            promoActionsAdapter.notifyDataSetChanged()
            noveltiesAdapter.swapData()
            mSpecialGoodsAdapter.swapData()
            trendGoodsAdapter.swapData()
            ourOfferAdapter.swapData()
        } catch (e: NullPointerException) {
            Timber.e(e)
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e)
        }
    }

    /**
     * Saves "main_page" as the last screen, then lets the activity run the navigation under its
     * private-section handling with the "order_history" name. A NullPointerException from opening
     * the screen is logged.
     */
    fun showOrders() {
        SettingsManager.setString("last_screen", "main_page")
        val navigate: () -> Unit = {
            try {
                startFragment(OrderHistoryFragment.newInstance())
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
        baseActivity?.navigateToPrivateSection(
            navigate,
            "order_history",
        )
    }

    /**
     * Works the same way as showOrders, with the past purchases screen and the "previous_orders"
     * name.
     */
    fun showPastPurchases() {
        SettingsManager.setString(
            "last_screen",
            "main_page",
        )
        val navigate: () -> Unit = {
            try {
                startFragment(
                    PastGoodsFragment.newInstance(),
                )
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
        baseActivity?.navigateToPrivateSection(
            navigate,
            "previous_orders",
        )
    }

    /**
     * Works the same way as showOrders, with the favorites screen and the "favorites" name.
     */
    fun showFavorites() {
        SettingsManager.setString("last_screen", "main_page")
        val navigate: () -> Unit = {
            try {
                startFragment(FavoritesNoCategoryGoodsFragment.newInstance())
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
        baseActivity?.navigateToPrivateSection(
            navigate,
            "favorites",
        )
    }

    fun showRecipes() = startFragment(
        RecipesFragment.newInstance("recipe_carousel"),
    )

    fun showNovelties() = startFragment(
        NoveltyFragment.newInstance(),
    )

    /**
     * Opens the promo screen for the fixed OUR_OFFER_PROMOTION_ID with its flag set.
     */
    fun showOurOffers() = startFragment(
        ActionDetailsFragment.newInstance(OUR_OFFER_PROMOTION_ID, true),
    )

    fun showExclusiveGoods() {
        startFragment(
            ExclusiveGoodsFragment.newInstance(),
        )
    }

    fun showTrendGoods() {
        startFragment(
            HitFragment.newInstance(),
        )
    }

    /**
     * An IllegalStateException from showing the sheet, as after state is saved, is logged instead
     * of thrown.
     */
    fun showPreorderDialog(goodsItem: GoodsItem) {
        try {
            PreorderFragment.newInstance(goodsItem)
                .show(childFragmentManager, PreorderFragment::class.simpleName)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    fun showAlternativeGoodsFragment(goodsItem: GoodsItem) {
        startFragment(AlternativeGoodsFragment.newInstance(goodsItem))
    }

    fun showGoodsNotificationDialog(goodsItem: GoodsItem, position: Int) {
        try {
            val fm = childFragmentManager
            // The tag lookup keeps a second tap from stacking another dialog; the dialog reports
            // back to this fragment with request code 100.
            if (fm.findFragmentByTag(CreateNotificationFragment::class.simpleName) == null) {
                CreateNotificationFragment.newInstance(goodsItem, position).apply {
                    setTargetFragment(this@MainPageFragment, 100)
                    show(fm, CreateNotificationFragment::class.simpleName)
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * An inactive zone shows its info dialog. An active zone that is already selected does
     * nothing, and so does an active one when addressId is null. Otherwise the address is
     * retargeted with the zone's type, progress shows, addresses reload and the change is logged
     * with both zones' data.
     */
    fun zonesChanged(zoneItem: ZoneItem) {
        if (zoneItem.isActive) {
            if (zoneItem.isSelected.not()) {
                addressId?.let {
                    addressViewModel.setTargetAddress(it, zoneItem.type)
                    showProgressScreen()
                    mainPagePresenter.getAddresses()
                    analytics.logDeliverMissionPressed(
                        "main_page",
                        "",
                        cartUtils.getCart().DeliveryStoreId,
                        zoneItem.type,
                        mainPagePresenter.zoneItems.first().timeDisplay,
                        mainPagePresenter.zoneItems[1].timeDisplay,
                        mainPagePresenter.zoneItems.first().description,
                        mainPagePresenter.zoneItems[1].description,
                    )
                }
            }
        } else {
            openBigLentaAppDialog(
                requireContext(),
                childFragmentManager,
                zoneItem.infoModalTitle,
                zoneItem.infoModalText,
                getString(R.string.understood),
                true,
            ) {}
        }
    }

    /**
     * При клике на акцию переходим на ее экран
     */
    override fun onActionClick(promoaction: PromoactionList.Promoaction) {
        // The presenter logs the click; the screen opens with the "main_bottom" place and the
        // current bannerNumber.
        mainPagePresenter.logPromoActionClicked(promoaction)

        startFragment(
            ActionDetailsFragment.newInstance(
                promoaction.Id,
                promoaction.Name,
                "main_bottom",
                bannerNumber,
            ),
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartItemModified(event: CartItemModifiedEvent) {
        // Each cart change from elsewhere redraws every list so in-cart counts match.
        refreshDataSets()
    }

    /**
     * После изменения избранного обновить UI
     */
    override fun onFavoriteItemModifyComplete(goodsId: String?) {
        refreshDataSets()
    }

    /**
     * View work is skipped when the fragment has no activity, but getContent is still requested at
     * the end.
     */
    override fun updateAddress(address: UserAddress?) {
        if (activity != null) {
            if (address != null) {
                binding?.selectedAddressSpinner?.apply {
                    text = address.addressWithoutTown
                }
                addressId = address.Id

                // Location is requested only for logged-in users who granted access, when the
                // suggestion strip has not been shown, and with the geo feature on. The fix leads
                // through onLocationReceived to onFullAddressReceive.
                if (isLoggedIn() && locationManager.hasAccessToLocation() && LentaApplication.app.isSelectAddressRequestShown
                    .not() && FeatureProvider.isGeoMainEnabled().value
                ) {
                    locationManager.requestLocation()
                }
            } else {
                // A null address shows the prompt to choose a delivery address.
                binding?.selectedAddressSpinner?.text =
                    getString(R.string.select_delivery_address)
            }
        }
        mainPagePresenter.getContent()
    }

    /**
     * Shows only the first full screen, so the list must not be empty. One with a story id is
     * marked watched and played as a story; any other opens FullScreenActivity with the
     * cancellable flag.
     */
    override fun showFullScreens(fullScreens: FullScreensResponseBody) {
        val fullScreen = fullScreens.fullScreens.first()

        if (fullScreen.inappstoryId.isNullOrEmpty().not()) {
            fullScreenViewModel.markAsWatched(fullScreen.id.toString())
            Stories.showSingleStory(requireContext(), fullScreen.inappstoryId!!, analytics)
        } else {
            val intent = FullScreenActivity.newIntent(
                requireContext(),
                fullScreen,
                fullScreens.isCancellable,
            )

            startActivityFromBottomToTop(intent)
        }

        isFullScreensEmpty = false
    }

    override fun onEmptyFullScreens() {
        isFullScreensEmpty = true
        tryToShowRateDialog()
    }

    /**
     * The flag switches between the composed orders block and the older list. The rate dialog is
     * tried only when the list for the shown variant is non-empty.
     */
    override fun resolveOrdersUI(isOrdersCartEnabled: Boolean) {
        binding?.activeOrders?.activeOrdersLayout?.visibleOrGone(isOrdersCartEnabled.not())
        binding?.newActiveOrders?.visibleOrGone(isOrdersCartEnabled)
        if (isOrdersCartEnabled) {
            // When the flag is on and orders is empty, the composed block is not recomposed here.
            if (mainPagePresenter.orders.isNotEmpty()) {
                tryToShowRateDialog()
                initNewActiveOrders()
            }
        } else {
            initActiveOrders(mainPagePresenter.activeOrders)
            if (mainPagePresenter.activeOrders.isNotEmpty()) {
                tryToShowRateDialog()
            }
        }
    }

    /**
     * The composed block shows the presenter's orders, and its action opens order history through
     * showOrders.
     */
    fun initNewActiveOrders() {
        binding?.newActiveOrders?.setLentaContent {
            ActiveOrders(
                mainPagePresenter.orders,
                { showOrders() },
            )
        }
    }

    /**
     * Turns the device location into an address through the view model, whose result is observed
     * in onViewCreated.
     */
    override fun onLocationReceived(location: Point) {
        addressViewModel.getAddressByPoint(location)
    }

    override fun showTryAgainButton() {
        binding?.tryAgain?.visible()
    }

    override fun hideTryAgainButton() {
        binding?.tryAgain?.gone()
    }

    /**
     * Copies cart counts into each presenter list and redraws its adapter, one list at a time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookupComplete(event: CartLookupEvent) {
        cartUtils.setGoodsCountAsCart(mainPagePresenter.ourOffers)
        ourOfferAdapter.swapData()
        cartUtils.setGoodsCountAsCart(mainPagePresenter.trends)
        trendGoodsAdapter.swapData()
        cartUtils.setGoodsCountAsCart(mainPagePresenter.exclusiveGoods)
        mSpecialGoodsAdapter.swapData()
        cartUtils.setGoodsCountAsCart(mainPagePresenter.novelties)
        noveltiesAdapter.swapData()
    }

    /**
     * Restores the content view and opens the first result; an empty result shows a no-results
     * message. It reads the new product page flag directly, and both paths use position 0 with the
     * scanner source.
     */
    override fun barcodeLoaded(goodsItemList: GoodsItemList) {
        binding?.tryAgain?.gone()
        binding?.coordinatorLayout?.visible()

        if (goodsItemList.TotalCount > 0 && goodsItemList.GoodsItemList.isNotEmpty()) {
            val item = goodsItemList.GoodsItemList[0]
            if (FeatureProvider.expNewUiPdp.value.isEnabled) {
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsDetails(
                        GoodsDetailsArguments(
                            item.Id,
                            null,
                            null,
                            null,
                            null,
                            item.Name,
                            item.prices.cost?.toInt()?.toBigDecimal()?.movePointLeft(2),
                            item.rating.toFloat(),
                            item.votes,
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
                            !item.promoChipsPrices.isEmpty(),
                            null,
                        ),
                    ),
                )
            } else {
                startFragment(
                    GoodItemDetailsFragment.newInstance(
                        item.id,
                        "scanner",
                        0,
                    ),
                )
            }
        } else showInfoMessage(
            getString(R.string.null_search_results),
        )
    }

    /**
     * Shows the error, swaps the content for the retry button and points that button at repeating
     * the presenter's last barcode search, replacing the address reload set in initViews.
     */
    override fun barcodeError(errorMessage: String?) {
        try {
            baseActivity?.showAlertMessage(errorMessage)
            binding?.tryAgain?.visible()
            binding?.coordinatorLayout?.gone()
            binding?.tryAgain?.setOnClickListener { mainPagePresenter.searchBarcode(mainPagePresenter.barcode) }
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    companion object {
        private const val OUR_OFFER_PROMOTION_ID = "37070"
        /**
         * Key of the SettingsManager long that holds the delivery time of the last order offered
         * for rating.
         */
        private const val KEY_LAST_ORDER_DELIVERED_TIME = "LAST_ORDER_DELIVERED_TIME"
        /**
         * Type and count sent with every closable banner shown, clicked and closed event.
         */
        private const val BANNER_TYPE = "closable"
        private const val BANNERS_COUNT = 1
    }
}
