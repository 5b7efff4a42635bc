/*
 * Drives the main shop screen: it loads the main page, fills the public lists the view reads, and
 * routes banner clicks, order actions, barcode searches and closable banners to the view.
 * getContent sends a MainPageGetRequest whose listener copies each section into its list, rebuilds
 * the order cards and then asks the view to refresh. The launch monitoring transaction named
 * "LaunchUndefined" is looked up on each step, gets child spans for page and address loading, and
 * is renamed and finished on success or cancelled on error. Coroutine work runs in a MainScope
 * that onDestroy cancels.
 */
package ru.torletor.lentochka.presentation.mainpage

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.torletor.lentochka.LentaApplication
import ru.torletor.update.api.domain.usecase.AppHasBeenUpdatedUseCase
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.OrderRatedEvent
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.utils.statusIcon
import ru.lorrator.entity.pojo.BannerMain
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.MainPage
import ru.lorrator.entity.pojo.MainPageLink
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PromoactionList
import ru.lorrator.entity.pojo.RecipeList
import ru.lorrator.entity.pojo.UIStatusCode
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.entity.pojo.UserAddressList
import ru.lorrator.entity.pojo.ZoneItem
import ru.lorrator.entity.pojo.request.ModifyCartItemReturn
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.monitoring.MonitoringTransaction
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.lorrator.network.api.requests.MainPageGetRequest
import ru.lorrator.network.api.requests.PersonalDiscountGoodsAddRequest
import ru.lorrator.network.api.requests.PersonalDiscountGoodsDeleteRequest
import ru.lorrator.network.api.requests.UserAddressSearchRequest
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.settings.SettingsManager
import ru.lorrator.storage.NetworkStorageApi
import timber.log.Timber

@InjectViewState
class MainPagePresenter @Inject constructor(
    private val monitoring: Monitoring<*>,
    private val addressUtils: AddressUtils,
    private val analytics: Analytics,
    private val prefs: PreferencesApi,
    private val appHasBeenUpdatedUseCase: AppHasBeenUpdatedUseCase,
    private val networkStorageApi: NetworkStorageApi,
) : MvpPresenter<MainPageView>() {
    private var page: MainPage? = null
    var selectedUserAddress: UserAddress? = null
        private set

    private var tsStartOfSearchEvent = 0L

    val ourOffers = arrayListOf<GoodsItem>()
    val trends = arrayListOf<GoodsItem>()
    val exclusiveGoods = arrayListOf<GoodsItem>()
    val novelties = arrayListOf<GoodsItem>()
    val promoactions = arrayListOf<PromoactionList.Promoaction>()
    val banners = arrayListOf<BannerMain>()
    val recipes = arrayListOf<RecipeList.Recipe>()
    val activeOrders = arrayListOf<Order>()
    var ordersForRating: List<Order> = emptyList()
    var orders: List<ActiveOrder> = emptyList()

    private val scope = MainScope()

    var zoneItems: ArrayList<ZoneItem> = arrayListOf()
    var barcode: String = ""
        private set

    var mainPageLinks: ArrayList<MainPageLink> = arrayListOf()

    /**
     * Shows the progress screen before any data arrives. It also starts a collector that reloads
     * the whole page each time an OrderRatedEvent is processed, so a rated order leaves the order
     * cards.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgressScreen()

        scope.launch {
            GlobalEvents.onEventProcessed.collect { event ->
                when (event) {
                    is OrderRatedEvent -> getContent()
                    else -> Unit
                }
            }
        }

        checkHasBeenUpdated()
    }

    // The app launch transaction that is still running, if any
    private fun launchAppTransaction(): MonitoringTransaction<*, *>? {
        val transactions = monitoring.getActiveTransactions()
        return transactions.firstOrNull { monitoring: MonitoringTransaction<*, *> -> monitoring.name == "LaunchUndefined" }
    }

    private fun checkHasBeenUpdated() {
        if (appHasBeenUpdatedUseCase()) viewState.showUpdateInfoMessage()
    }

    /**
     * Both flags are read from FeatureProvider on every call, so a changed experiment value takes
     * effect on the next reload.
     */
    fun getContent() {
        launchAppTransaction()?.startChild("MainPageGet")

        viewState.hideTryAgainButton()

        val showNewDesign = FeatureProvider.newStatusDesign.value.isEnabled

        MainPageGetRequest(getMainPageListener).get(showNewDesign, showZonesArea)
    }

    /**
     * Every callback runs against the presenter's shared lists, which the view reads directly
     * after the refresh calls.
     */
    private  val getMainPageListener = object : MainPageGetRequest.MainPageGetListener {
        override fun onMainPageGetComplete(data: MainPage) {
            page = data

            viewState.hideTryAgainButton()

            // Checked before the lists are replaced, so it reflects cards from the previous load.
            // If any card still has an expanded cart button, setContent and the show analytics are
            // skipped and only refreshDataSets runs, which keeps the open button from being
            // rebuilt.
            val hasExpandedButtons = existExpandedButtons()

            ourOffers.clear()
            ourOffers.addAll(data.goodsOffers)

            trends.clear()
            trends.addAll(data.goodsTrend)

            exclusiveGoods.clear()
            exclusiveGoods.addAll(data.exclusiveGoods)
            viewState.refreshExclusiveGoods()

            novelties.clear()
            novelties.addAll(data.novelties)

            resolveOrdersUi(data)

            // Compares the deduplicated current list with the new one, so an unchanged list does
            // not refresh the banner. Example: current [A, B] and new [A, B] are equal and nothing
            // happens; current [A, A] and new [A, A] differ, because distinct gives [A], so the
            // list is reloaded.
            if (promoactions.distinct() != data.promoactions) {
                promoactions.clear()
                promoactions.addAll(data.promoactions)
                viewState.refreshBanner()
            }

            if (banners.distinct() != data.bannerMain) {
                banners.clear()
                banners.addAll(data.bannerMain)
                viewState.refreshBanner()
            }

            // Recipes are replaced only when the response has a recipe list; a null list keeps the
            // previous recipes.
            data.recipeList?.RecipeList?.let {
                recipes.clear()
                recipes.addAll(it)
            }

            data.scrolling?.let {
                viewState.configureBannersScrolling(it)
            }

            zoneItems.clear()
            zoneItems = data.zones

            mainPageLinks.clear()
            mainPageLinks = data.mainPageLinks

            if (!hasExpandedButtons) {
                viewState.sendMainPageShowAnalytics()
                viewState.setContent()
            }

            viewState.refreshDataSets()

            viewState.hideProgressScreen()

            // finishChild has to run before the rename, because the second lookup still searches
            // for "LaunchUndefined".
            launchAppTransaction()?.let {
                launchAppTransaction()?.finishChild("MainPageGet")
                it.name = "LaunchMain"
                monitoring.finishTransaction(it)
            }
        }

        // Returns to the progress screen with a retry button and cancels the launch transaction
        // instead of finishing it.
        override fun onMainPageGetError(message: String?) {
            viewState.showProgressScreen()

            viewState.showTryAgainButton()

            onMainPageError()
        }

        override fun onCheckSession(data: ZenvanoAnswer) {
            val session = data.session
            val serverName = data.serverName

            // An empty session leaves the stored token and server name untouched.
            if (session.isNotEmpty()) {
                networkStorageApi.setToken(session)
                SettingsManager.setString("server_name", serverName)
            }
        }
    }

    /**
     * Evaluated once, when the presenter is constructed, not on each read.
     */
    val showNotificationsForUnauthorized = FeatureProvider.expShowNotificationsForUnauthorized.value.isEnabled

    fun getAddresses() {
        launchAppTransaction()?.startChild("UserAddressSearch")
        UserAddressSearchRequest(this@MainPagePresenter.onUserAddressLoadListener).get()
    }

    private val onUserAddressLoadListener = object : UserAddressSearchRequest.UserAddressSearchListener {
        // A null response or list clears the stored addresses to an empty list before the view is
        // updated.
        override fun onUserAddressSearchLoaded(data: UserAddressList?) {
            launchAppTransaction()?.finishChild("UserAddressSearch")
            addressUtils.addresses = data?.UserAddressList?.toMutableList() ?: arrayListOf()
            viewState.updateAddress(getSelectedAddress())
        }

        // On failure the page content is requested again, and the launch transaction is cancelled.
        override fun onUserAddressSearchError(message: String?) {
            getContent()
            onMainPageError()
        }
    }

    fun clearInCartCount() {
        // Resets cart counts on the trends, exclusive and novelty cards before redrawing them.
        trends.forEach { it.InCartCount = 0 }
        exclusiveGoods.forEach { it.InCartCount = 0 }
        novelties.forEach { it.InCartCount = 0 }
        viewState.refreshDataSets()
    }

    fun order(id: String): Order? {
        // Searches only the last loaded page's recent orders. It returns null when no page is
        // loaded and throws NoSuchElementException when no order has that id.
        return page?.recentOrders?.first { it.Id == id }
    }

    fun bannerItemClick(banner: BannerMain, offset: Int) {
        logBannerClicked(banner)
        try {
            // Branch order decides the screen. Any banner with a promoaction id opens the
            // promoaction, whether or not IsSet is true. A category id comes next, then a goods
            // item id. After that, links that end in "app" or contain "special-landing" or
            // "/auth/guid/back" (case-insensitive) open inside the app, and every other banner
            // opens the external web view.
            when {
                !banner.PromoactionId.isNullOrBlank() && banner.IsSet -> viewState.startPromoaction(banner)
                !banner.PromoactionId.isNullOrBlank() -> viewState.startPromoaction(banner)
                !banner.GoodsCategoryId.isNullOrBlank() -> viewState.startCatalog(banner)
                !banner.GoodsItemId.isNullOrBlank() -> viewState.startGoodsDetails(banner, offset)
                banner.Href?.endsWith("app", true) == true -> viewState.startInternalWebViewLanding(banner)
                banner.Href?.contains("special-landing", true) == true -> viewState.startInternalWebViewLanding(banner)
                banner.Href?.contains("/auth/guid/back", true) == true -> viewState.startInternalWebViewLanding(banner)
                else -> viewState.startExternalWebViewLanding(banner)
            }
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e)
        } catch (e: NullPointerException) {
            Timber.e(e)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    fun refreshCart() {
        LentaApplication.app.cartUtils.refreshCart()
    }

    /**
     * The position is zero-based from the carousel and is logged one-based; example: position 0 is
     * logged as 1.
     */
    fun onPromoActionScrolled(position: Int) = with(promoactions[position]) {
        analytics.logBannerShown(position + 1, "main_bottom", Name, Id)
    }

    fun onBannerScrolled(position: Int) = with(banners[position]) {
        analytics.logBannerShown(position + 1, "main_top", Title, Id.toString())
    }

    fun logPromoActionClicked(promoaction: PromoactionList.Promoaction) = with(promoaction) {
        // indexOfFirst gives -1 for an unknown id, so such a click is logged at position 0.
        val pos = promoactions.indexOfFirst { it.Id == promoaction.Id } + 1
        analytics.logBannerClicked(pos, "main_bottom", Name, Id)
    }

    fun logBannerClicked(banner: BannerMain) = with(banner) {
        val pos = banners.indexOfFirst { it.Id == Id } + 1
        analytics.logBannerClicked(pos, "main_top", Title, Id.toString())
    }

    fun cartItemModify(goodsItem: GoodsItem) {
        LentaApplication.app.cartUtils.itemModify(goodsItem)
    }

    fun fullScreens() {
        // A null result and an empty fullScreens list both lead to onEmptyFullScreens.
        scope.launch {
            ToolsModule.provideBackendApi().fullScreens("main_page")
                .result
                ?.let {
                    if (it.fullScreens.isNotEmpty()) {
                        viewState.showFullScreens(it)
                    } else {
                        viewState.onEmptyFullScreens()
                    }
                } ?: viewState.onEmptyFullScreens()
        }
    }

    fun repeatOrder(orderId: String) {
        scope.launch {
            // Copies the order's items into the cart. Any error message is shown, and with no
            // error the cart screen opens.
            ToolsModule.provideBackendApi().cartFromOrderAdd(orderId, false, ModifyCartItemReturn())
                .error
                ?.let { errorMessage ->
                    viewState.showError(errorMessage)
                } ?: viewState.startCart()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the OrderRatedEvent collector and any pending full-screen or
        // repeat-order coroutine.
        scope.cancel()
    }

    fun onPersonalDiscountClick(item: GoodsItem) {
        // Sends add or delete depending on the item's current isLiked flag; the item itself is not
        // changed here.
        if (!item.isLiked) {
            PersonalDiscountGoodsAddRequest(null).add(item.Id)
        } else {
            PersonalDiscountGoodsDeleteRequest(null).delete(item.Id)
        }
    }

    fun getSelectedAddress(): UserAddress? {
        val addresses = addressUtils.addresses
        // Prefers the address flagged isTargetAddress and falls back to the last one. Example: [A,
        // B(target), C] gives B; [A, C] with no target gives C; a null or empty list gives null.
        // The result is also cached in selectedUserAddress.
        val selectedAddress = addresses?.firstOrNull { it.isTargetAddress }
        selectedUserAddress = selectedAddress ?: addresses?.lastOrNull()
        return selectedUserAddress
    }

    private fun resolveOrdersUi(page: MainPage) {
        // Orders without a state are dropped by mapNotNull.
        val orders = page.recentOrders?.mapNotNull { order -> order.toActiveOrder() }
        val showNewDesign = FeatureProvider.newStatusDesign.value.isEnabled

        if (showNewDesign) {
            // With the new design, a response without recentOrders keeps the previous orders and
            // ordersForRating.
            if (page.recentOrders != null) {
                this.orders = orders!!
                this.ordersForRating = page.deliveryOrderForRating?.sortedByDescending { it.getCreatedDateTime() } ?: emptyList()
            }
        } else {
            // With the old design, current orders come first, newest first, followed by the orders
            // awaiting rating, also newest first.
            activeOrders.clear()
            activeOrders.addAll(page.orders?.sortedByDescending { it.getCreatedDateTime() } ?: emptyList())
            activeOrders.addAll(page.deliveryOrderForRating?.sortedByDescending { it.getCreatedDateTime() } ?: emptyList())
        }

        viewState.resolveOrdersUI(FeatureProvider.newStatusDesign.value.isEnabled)
    }

    private fun Order.toActiveOrder(): ActiveOrder? {
        val orderState = state ?: return null
        // Accepted planned and express orders show their total cost after a bullet; all other
        // states use the plain state title.
        val orderTitle = when (orderState.uiState) {
            UIStatusCode.ACCEPTED_PLANNED, UIStatusCode.ACCEPTED_EXPRESS ->
                orderState.title + " • " + AppUtils.getPrice(totalCostValue(), "") + " "
            else -> orderState.title
        }
        return ActiveOrder(Id, orderTitle, orderState.description, statusIcon())
    }

    private val barcodeListener = object : GoodsItemSearchRequest.GoodsItemSearchListener {
        // The duration is measured from the timestamp set in searchBarcode. If a second search
        // starts before the first answers, the barcode and start time are overwritten, and the
        // first result is logged with the second search's values.
        override fun onGoodsItemLoaded(data: GoodsItemList, index: Int) {
            val tsEndOfSearchEvent = System.currentTimeMillis()
            val duration = tsEndOfSearchEvent - tsStartOfSearchEvent

            analytics.logSearchItemEvent(
                barcode,
                "barcode",
                data.GoodsItemList,
                duration,
                data.TotalCount,
                "main_page",
            )

            viewState.barcodeLoaded(data)
        }

        override fun onGoodsItemSearchError(message: String) {
            viewState.barcodeError(message)
        }
    }

    private fun onMainPageError() {
        launchAppTransaction()?.let {
            monitoring.cancelTransaction(it)
        }
    }

    /**
     * Checks all four goods sections for any card whose cart button is expanded.
     */
    private fun existExpandedButtons(): Boolean = ourOffers.any { it.isCartButtonExpanded }
        || trends.any { it.isCartButtonExpanded }
        || exclusiveGoods.any { it.isCartButtonExpanded }
        || novelties.any { it.isCartButtonExpanded }

    /**
     * Sent with each page request; it is true only when the experiment value is ExpValues.TEST.
     */
    val showZonesArea: Boolean
        get() = FeatureProvider.expMissionMvp.value.run {
            when (this) {
                ExpValues.TEST -> true
                else -> false
            }
        }

    val showClosableBanner: Boolean
        get() = FeatureProvider.expClosableBannerOnMainPage.value.run {
            when (this) {
                ExpValues.TEST -> true
                else -> false
            }
        }

    val showMainPageLinksCarousel: Boolean
        get() = FeatureProvider.expMainCategoryCarousel.value.isEnabled

    /**
     * Reads the closable_banners collection and uses only its first document. Missing fields
     * become empty strings. An empty collection, or a banner that matches the one saved as closed,
     * shows nothing, and errors are only logged.
     */
    fun loadClosableBanner() {
        val db = Firebase.firestore
        db.collection("closable_banners")
            .get()
            .addOnSuccessListener { result ->
                if (result.isEmpty) return@addOnSuccessListener
                @Suppress("UNCHECKED_CAST")
                val data = result.documents.first().data as HashMap<String, String>
                val banner = ClosableBanner(
                    data["banner_id"] ?: "",
                    data["banner_name"] ?: "",
                    data["deeplink"] ?: "",
                    data["image"] ?: ""
                )
                if (bannerWasClosed(banner)) {
                    return@addOnSuccessListener
                }
                viewState.setupClosableBanner(banner)
            }
            .addOnFailureListener { exception ->
                Timber.e(exception)
            }
    }

    fun saveClosedBannerId(banner: ClosableBanner) {
        // Saves the banner's hashCode, which bannerWasClosed later compares against.
        prefs.setClosedBannerId(banner.hashCode())
    }

    // A closed banner is remembered by its hash code
    fun bannerWasClosed(banner: ClosableBanner): Boolean {
        val bannerId = prefs.closedBannerId()
        return bannerId.let { it != null && it == banner.hashCode() }
    }

    fun searchBarcode(barcode: String) {
        // The barcode and start time must be stored before the request, because barcodeListener
        // reads them when it logs the search.
        this.barcode = barcode
        tsStartOfSearchEvent = System.currentTimeMillis()
        val goodsItemSearch = GoodsItemSearch.newBuilder().withBarcode(barcode).build()
        GoodsItemSearchRequest(barcodeListener).get(goodsItemSearch)
    }
}
