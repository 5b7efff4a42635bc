/*
 * Runs the shopping cart screen. It holds the LiveData, StateFlow and Compose state the UI
 * observes, and turns user actions (changing a quantity, deleting, clearing, applying a promo
 * code, editing an order) into calls on the cart repository, the backend API and the use cases.
 * Cart results come back through GlobalEvents and the injected modify and delete shared flows. The
 * collectors started in init use them to refresh the cart, the expired-goods notices and the price
 * and goods lists, depending on feature flags. Opening the cart runs addresses, then delivery
 * intervals, then setting the interval on the server, then a cart lookup; initCartTransaction and
 * modifyCartTransaction record a child span for each step. Two java.util.Timer instances drive a
 * delayed cart refresh and a once-a-second recount of the order-edit limits, and onCleared stops
 * both.
 */
package ru.lorrator.cart.presentation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice
import java.math.BigDecimal
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import ru.lorrator.cart.CartUtils
import ru.lorrator.cart.R
import ru.lorrator.cart.domain.GetCartParam
import ru.lorrator.cart.domain.GetCartUseCase
import ru.lorrator.cart.domain.IntervalsParam
import ru.lorrator.cart.domain.IntervalsUseCase
import ru.lorrator.cart.promocode.domain.ApplyPromocodeParam
import ru.lorrator.cart.promocode.domain.ApplyPromocodeUsecase
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.events.GlobalEvent
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.differenceToCurrentTime
import ru.lorrator.core.utils.formatTimeout
import ru.lorrator.core.utils.getPriceWithNetWeight
import ru.lorrator.core.utils.penniesToRubles
import ru.lorrator.core.utils.toCalender
import ru.lorrator.core.view.compose.CartPriceState
import ru.lorrator.core.view.compose.InfoViewState
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.CartNotices
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.OrderUpdateLimits
import ru.lorrator.entity.pojo.OrderUpdateResponseBody
import ru.lorrator.entity.pojo.UserAddressResult
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.monitoring.MonitoringTransaction
import ru.lorrator.monitoring.TransactionStatus
import ru.lorrator.network.api.body.request.CartModify
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.prefs.PreferencesApi
import timber.log.Timber

/**
 * Collaborators come in through the constructor. cartItemModify and cartItemDelete read nothing
 * back from the repository; changes to the cart reach this class through the collectors on
 * modifyFlow, deleteFlow and GlobalEvents in init.
 */
class ShoppingCartViewModel(
    private val context: Context,
    private val applyPromocodeUseCase: ApplyPromocodeUsecase,
    private val getCartUseCase: GetCartUseCase,
    private val intervalsUseCase: IntervalsUseCase,
    private val monitoring: Monitoring<*>,
    val cartUtils: CartUtils,
    private val backendApi: BackendApi,
    private val analytics: Analytics,
    private val addressUtils: AddressUtils,
    private val preferencesApi: PreferencesApi,
    private val cartRepository: CartRepository,
    private val modifyFlow: MutableSharedFlow<UseCaseResult<CartList>>,
    private val deleteFlow: MutableSharedFlow<UseCaseResult<CartList>>,
    private val cartCache: CartCache
) : ViewModel() {

    /**
     * initCartTransaction is assigned from outside and closed by finishInitCartTransaction after a
     * cart lookup. modifyCartTransaction is started by cartItemModify, then finished or cancelled.
     * Every startChild and finishChild call goes through ?., so nothing is recorded while a
     * transaction is null.
     */
    var initCartTransaction: MonitoringTransaction<*, *>? = null
    var modifyCartTransaction: MonitoringTransaction<*, *>? = null

    /**
     * Holds the repeating timer created by startTimer; stopTimer cancels it and sets it back to
     * null.
     */
    private var editOrderTimer: Timer? = null

    /**
     * Set to true before each backend or use-case call and to false after it returns. It is a
     * plain flag, not a counter: with two calls in flight, the first to finish sets it false.
     */
    val progress = MutableStateFlow(false)

    private val _orderComment = MutableLiveData<String>()
    val orderComment: LiveData<String> = _orderComment

    /**
     * SingleLiveEvent, so a message is delivered once and not replayed to a new observer.
     */
    private val _infoMessage = SingleLiveEvent<String>()
    val infoMessage: LiveData<String>
        get() = _infoMessage

    private val _error = SingleLiveEvent<String>()
    val error: LiveData<String>
        get() = _error

    /**
     * Set by isNeedShowEditOrderMessage so the edit-order message is reported at most once per
     * ViewModel.
     */
    var showedOrderEditMessage: Boolean = false

    /**
     * Set to true on CartUpdated while expTimeToAddItemsToCart has its old value. The modify and
     * delete collectors set it back to false after refreshing price and goods. Under the old
     * value, updateCartPriceAndGoodsState does nothing unless this is true.
     */
    var canRefreshCart: Boolean = false

    /**
     * Read from cartUtils on every access, so it follows the current cart rather than a snapshot.
     */
    val isOrderEditMode: Boolean get() = cartUtils.getCart().isOrderUpdating

    /**
     * These lists are seeded from cartUtils when the ViewModel is built. Later they are cleared
     * and refilled in place by updateGoodsState and by the expired-goods handling, so any holder
     * of the same reference sees the new contents.
     */
    var presentGoods: ArrayList<GoodsItem> = cartUtils.getPresentGoods()
        private set
    var unpresentGoods: ArrayList<GoodsItem> = cartUtils.getUnpresentGoods()
        private set
    var expiredGoods: ArrayList<GoodsItem> = cartUtils.getExpiredGoods()
        private set
    var cartNoticeList: ArrayList<CartNotices.CartNoticeList> = ArrayList()
        private set

    /**
     * The advertising-carousel flag swaps the two carousels: when enabled, recommendations go on
     * top and forgotten goods at the bottom; when disabled, the order is reversed.
     */
    fun topCarouselGoods(): List<GoodsItem> = if (FeatureProvider.expAdvertisingCarousel.value.isEnabled) {
        cartUtils.getRecommendationsGoods()
    } else {
        cartUtils.getForgottenGoods()
    }

    fun bottomCarouselGoods(): List<GoodsItem> = if (FeatureProvider.expAdvertisingCarousel.value.isEnabled) {
        cartUtils.getForgottenGoods()
    } else {
        cartUtils.getRecommendationsGoods()
    }

    /**
     * Internal rather than private, so other code in this module can post to it.
     */
    internal val _onCartItemModified = SingleLiveEvent<CartList>()
    val onCartItemModified: LiveData<CartList> get() = _onCartItemModified

    internal val _cart = MutableLiveData<CartList>()
    val cart: LiveData<CartList> get() = _cart

    /**
     * Keeps the last limits received in getLimits. The edit-order timer and logEditOrderComplete
     * read its current value.
     */
    private val editOrderLimitsLiveData = SingleLiveEvent<OrderUpdateLimits>()
    val editOrderLimits: LiveData<OrderUpdateLimits>
        get() = editOrderLimitsLiveData

    internal val _orderEditLimitsState = SingleLiveEvent<OrderEditLimitsViewState>()
    val orderEditLimitsState: LiveData<OrderEditLimitsViewState>
        get() = _orderEditLimitsState

    private val editOrderResultLiveData = SingleLiveEvent<OrderUpdateResponseBody>()
    val editOrderResult: LiveData<OrderUpdateResponseBody>
        get() = editOrderResultLiveData

    /**
     * Lets only the first successful getLimits log the start of editing and start the timer;
     * clearCart sets it back to false.
     */
    var startEditOrderSent: Boolean = false

    /**
     * Has no replay. Only updateOrder emits here, when the error code is 2022, and a collector
     * that is not subscribed at that moment misses the emission.
     */
    private val _errorCantOrderEdit = MutableSharedFlow<Unit>()
    val errorCantOrderEdit: SharedFlow<Unit> = _errorCantOrderEdit.asSharedFlow()

    /**
     * updateCartTimer is a one-shot delayed lookup. updateDeliveryRetryCount limits the retries in
     * setDeliveryIntervalAsTarget and is reset by onNavigateToCart.
     */
    private var updateCartTimer: Timer? = null
    private var updateDeliveryRetryCount = 0

    /**
     * Set by logCartOpened after its first call, so the open-cart event is logged once.
     */
    var openCartLogSent = false

    init {
        // collectLatest cancels an unfinished handler when a newer event arrives.
        viewModelScope.launch {
            GlobalEvents.onEventProcessed.collectLatest { event ->
                when (event) {
                    is GlobalEvent.CartUpdated -> {
                        // On CartUpdated the cart is redrawn, its validity is stored when
                        // expTotalPriceInBottom is on, and price and goods are refreshed. Under
                        // the old expTimeToAddItemsToCart value, that refresh runs before
                        // canRefreshCart is set on the following lines, so it only acts if the
                        // flag was still true from an earlier event.
                        drawCart()
                        if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) cartUtils.saveIsCartValid(
                            CartNoticesUtil.isCartValid(cartUtils.getCart())
                        )
                        updateCartPriceAndGoodsState()
                        if (FeatureProvider.expTimeToAddItemsToCart.value.isOldValue) {
                            canRefreshCart = true
                            _onCartItemModified.value = cartUtils.cartList
                        }
                    }
                    is GlobalEvent.ErrorHandled -> {
                        // Recomputes expired goods for the address carried by the event. Only a
                        // non-null result replaces the notice list and the contents of
                        // expiredGoods.
                        CartNoticesUtil.getExpiredGoods(cartUtils.cartList, event.address)?.let {
                            cartNoticeList = CartNoticesUtil.getCartNoticeList(cartUtils.getCart().CartNotices)
                            expiredGoods.clear()
                            expiredGoods.addAll(it)
                        }
                    }
                }
            }
        }

        // Passes every later event to a CartEventCollector built around this ViewModel.
        viewModelScope.launch {
            // The event the flow already holds was meant for an earlier screen: a goods change
            // in it would be sent again.
            val eventCollector = CartEventCollector(this@ShoppingCartViewModel)
            GlobalEvents.onEventProcessed.drop(1).collect { eventCollector.handle(it) }
        }

        viewModelScope.launch {
            // Only Success results are handled; errors are ignored by this collector.
            modifyFlow.collect { result ->
                if (result !is UseCaseResult.Success) return@collect
                // Under the old value the new cart is posted to _cart directly. The modify
                // transaction is then closed only if it already has a CartModifyWithInterval
                // child.
                if (FeatureProvider.expTimeToAddItemsToCart.value.isOldValue) {
                    result.item.let {
                        _cart.value = it
                        if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) cartUtils.saveIsCartValid(
                            CartNoticesUtil.isCartValid(it)
                        )
                    }
                    finishModifyCartTransactionAuthorized()
                } else {
                    if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) cartUtils.saveIsCartValid(
                        CartNoticesUtil.isCartValid(result.item)
                    )
                    // Expired goods are computed from the emitted cart, but the notice list is
                    // read from cartUtils.getCart().
                    addressUtils.selectedAddressId().let { address ->
                        CartNoticesUtil.getExpiredGoods(result.item, address)?.let {
                            cartNoticeList = CartNoticesUtil.getCartNoticeList(cartUtils.getCart().CartNotices)
                            expiredGoods.clear()
                            expiredGoods.addAll(it)
                        }
                    }
                    // This is the refresh that consumes a canRefreshCart left true by a
                    // CartUpdated event.
                    if (canRefreshCart) {
                        updateCartPriceAndGoodsState()
                        canRefreshCart = false
                    }
                    finishModifyCartTransactionAuthorized()
                }
            }
        }

        viewModelScope.launch {
            // Mirrors the modify collector but never finishes the modify transaction.
            deleteFlow.collect { result ->
                if (result !is UseCaseResult.Success) return@collect
                if (FeatureProvider.expTimeToAddItemsToCart.value.isOldValue) {
                    result.item.let {
                        _cart.value = it
                        if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) cartUtils.saveIsCartValid(
                            CartNoticesUtil.isCartValid(it)
                        )
                    }
                } else {
                    addressUtils.selectedAddressId().let { address ->
                        if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) cartUtils.saveIsCartValid(
                            CartNoticesUtil.isCartValid(result.item)
                        )
                        CartNoticesUtil.getExpiredGoods(result.item, address)?.let {
                            cartNoticeList = CartNoticesUtil.getCartNoticeList(cartUtils.getCart().CartNotices)
                            expiredGoods.clear()
                            expiredGoods.addAll(it)
                        }
                    }
                    if (canRefreshCart) {
                        updateCartPriceAndGoodsState()
                        canRefreshCart = false
                    }
                }
            }
        }
    }

    var cartPriceState: MutableState<CartPriceState> = mutableStateOf(CartPriceState())
        private set

    var deliveryInfoState: MutableState<InfoViewState> = mutableStateOf(InfoViewState())
        private set

    /**
     * A null cart leaves the last posted value in place.
     */
    internal fun drawCart() {
        cartUtils.cartList?.let {
            _cart.value = it
        }
    }

    /**
     * Example: with the old flag value and canRefreshCart false, nothing is refreshed. With any
     * other flag value, both states are rebuilt on every call.
     */
    internal fun updateCartPriceAndGoodsState() {
        if (canRefreshCart || !FeatureProvider.expTimeToAddItemsToCart.value.isOldValue) {
            updateCartPriceState()
            updateGoodsState()
        }
    }

    /**
     * Schedules a single cartLookup 1000 ms after the call, on the Timer's own thread. The
     * previous timer is cancelled first, so several calls within a second end in one lookup.
     */
    internal fun startRefreshCartTimer() {
        val timerTask = object : TimerTask() {
            override fun run() {
                cartLookup()
            }
        }

        stopRefreshCartTimer()
        updateCartTimer = Timer()
        // The !! holds because the field was assigned on the line above.
        updateCartTimer!!.schedule(timerTask, 1000)
    }

    /**
     * A cancelled java.util.Timer cannot schedule again. The field is therefore set to null, and
     * startRefreshCartTimer creates a new Timer.
     */
    internal fun stopRefreshCartTimer() {
        updateCartTimer?.run {
            cancel()
            purge()
            updateCartTimer = null
        }
    }

    /**
     * With no known addresses, the addresses are fetched first and intervals follow from
     * getUserAddresses. Otherwise intervals are requested with a forced cart lookup.
     */
    fun onNavigateToCart() {
        updateDeliveryRetryCount = 0
        if (addressUtils.addresses.isNullOrEmpty()) getUserAddresses() else getIntervalsAndUpdateCart(
            true
        )
    }

    /**
     * Запросить список товаров в корзине.
     */
    private fun cartLookup() {
        // start monitoring
        initCartTransaction?.startChild("CartLookup")
        modifyCartTransaction?.startChild("CartLookup")

        viewModelScope.launch {
            progress.value = true
            val result = getCartUseCase.execute(GetCartParam(true, preferencesApi.isAuthorized))
            progress.value = false

            // The result is posted, and the CartLookup span is finished, only on Success.
            when (result) {
                is UseCaseResult.Success -> {
                    // stop monitoring
                    initCartTransaction?.finishChild("CartLookup")
                    modifyCartTransaction?.finishChild("CartLookup")

                    _cart.value = result.item
                }
                is UseCaseResult.Error -> {
                    onCartError(result.error)
                }
            }

            // Runs after both outcomes, so initCartTransaction is cleared even after a failed
            // lookup.
            finishInitCartTransaction()
        }
    }

    /**
     * The transaction name depends on authorization. Each call replaces any modifyCartTransaction
     * still open.
     */
    fun cartItemModify(goodItem: GoodsItem) {
        val modifyCartTransactionName =
            if (preferencesApi.isAuthorized) "ModifyCartWithDelivery" else "ModifyCartWithoutDelivery"
        modifyCartTransaction = monitoring.startTransaction(modifyCartTransactionName)
        modifyCartTransaction?.startChild("CartItemModify")

        viewModelScope.launch {
            progress.value = true
            // Each price field, when present, is converted with penniesToRubles. cost falls back
            // to getPrice and price to getPriceWithNetWeight; the regular prices stay null when
            // absent.
            val cost = goodItem.prices?.cost?.let {
                BigDecimal.valueOf(it.toLong()).penniesToRubles()
            }
                ?: BigDecimal(goodItem.getPrice().toString())
            val costRegular = goodItem.prices?.costRegular?.let {
                BigDecimal.valueOf(it.toLong()).penniesToRubles()
            }
            val price = goodItem.prices?.price?.let {
                BigDecimal.valueOf(it.toLong()).penniesToRubles()
            }
                ?: goodItem.getPriceWithNetWeight()
            val priceRegular = goodItem.prices?.priceRegular?.let {
                BigDecimal.valueOf(it.toLong()).penniesToRubles()
            }
            val goodsPrices = Goods.Prices(cost, costRegular, price, priceRegular)
            // The quantity sent is the item's current InCartCount.
            cartRepository.modify(
                goodItem.Id,
                goodItem.chipsPerItem,
                0,
                goodItem.InCartCount,
                CartReturn(
                    true,
                    true,
                    true,
                    preferencesApi.isAuthorized,
                    FeatureProvider.expAdvertisingCarousel.value.isEnabled,
                    true,
                    true,
                    true
                ),
                CartItemAnalyticsData.AddCartItem(
                    itemId = goodItem.Id,
                    category = goodItem.RootCategoryName,
                    categoryId = goodItem.GoodsCategoryId.toString(),
                    subcategory = goodItem.DefaultCategoryName,
                    addRemoveSource = AddRemoveSource.NEW,
                    itemName = goodItem.Name,
                    itemPrice = goodsPrices.cost,
                    itemFullPrice = goodsPrices.itemFullPrice(),
                    itemRating = goodItem.Rating?.Rate?.toFloat() ?: 0.0f,
                    boughtEarlier = goodItem.purchased,
                    quantity = goodItem.InCartCount,
                    stamps = goodItem.chips,
                    fixed = goodItem.isPromo,
                    editing = cartUtils.getCart().isOrderUpdating,
                    subcategoryId = null, sourcePosition = null, recipeId = null, recipeName = null, bannerId = null,
                    bannerName = null, bannerNumber = null, bannerPlace = null, setId = null, stampsDiscount = null,
                )
            )
        }

    }

    /**
     * Without authorization no intervals are requested and the cart is looked up directly. With
     * authorization, a lookup is forced when carousel goods are empty, when no delivery is
     * selected, or when the caller asks for one.
     */
    internal fun getIntervalsAndUpdateCart(needCartLookup: Boolean = false) {
        if (preferencesApi.isAuthorized) {
            getIntervals(
                needCartLookup = cartUtils.isForgottenAndRecommendationGoodsEmpty() || !cartUtils.isDeliverySelected() || needCartLookup
            )
        } else cartLookup()
    }

    /**
     * The address id is read before launching, so a later change of address does not affect this
     * request.
     */
    private fun getIntervals(needCartLookup: Boolean) {
        initCartTransaction?.startChild("UserAddressDeliveryIntervalSearch")
        modifyCartTransaction?.startChild("UserAddressDeliveryIntervalSearch")
        val addressId = addressUtils.selectedAddressId()

        viewModelScope.launch {
            // Cached intervals are used when non-empty, and no network call is made.
            val intervalsList = cartUtils.getDeliveryIntervalList() ?: emptyList()
            if (intervalsList.isNotEmpty()) {
                onIntervalsRetrieved(intervalsList, needCartLookup)
            } else {
                progress.value = true
                val result = intervalsUseCase.execute(IntervalsParam(addressId = addressId))
                progress.value = false
                // On error the stored interval is cleared and the empty list continues.
                // onIntervalsRetrieved then finds nothing, so neither an interval update nor a
                // cart lookup follows.
                val intervals = when (result) {
                    is UseCaseResult.Success -> {
                        result.item
                    }
                    is UseCaseResult.Error -> {
                        onCartError(result.error)
                        cartUtils.setDeliveryInterval(null)
                        intervalsList
                    }
                }
                onIntervalsRetrieved(intervals, needCartLookup)
            }
        }
    }

    /**
     * Prefers the previously selected interval by Id and otherwise takes the first one. Example:
     * saved Id 7 with intervals [3, 5] selects 3; an empty list selects nothing.
     */
    private fun onIntervalsRetrieved(intervals: List<DeliveryInterval>, needCartLookup: Boolean) {
        val selectedInterval = cartUtils.getDeliveryInterval()?.Id
        val interval = intervals.find { it.Id == selectedInterval } ?: intervals.firstOrNull()
        // stop monitoring
        initCartTransaction?.finishChild("UserAddressDeliveryIntervalSearch")
        modifyCartTransaction?.finishChild("UserAddressDeliveryIntervalSearch")

        interval?.also {
            setDeliveryIntervalAsTarget(it, needCartLookup)
        }
    }

    /**
     * The interval is stored locally before the server confirms it, so it stays selected even if
     * cartModify fails.
     */
    internal fun setDeliveryIntervalAsTarget(
        deliveryInterval: DeliveryInterval,
        needCartLookup: Boolean
    ) {
        initCartTransaction?.startChild("CartModifyWithInterval")
        modifyCartTransaction?.startChild("CartModifyWithInterval")

        cartUtils.setDeliveryInterval(deliveryInterval)
        viewModelScope.launch {
            progress.value = true
            val result =
                backendApi.cartModify(CartModify(deliveryIntervalId = deliveryInterval.Id))
            progress.value = false

            // On error the cached interval list is cleared, so the retry through
            // getIntervalsAndUpdateCart fetches intervals again.
            result.error?.let { errorMsg ->
                onCartError(errorMsg)
                cartUtils.setDeliveryIntervalList(null)
                // The counter is compared before the retry and incremented after it. Starting from
                // 0, this allows two retries, three seconds apart, before giving up.
                if (updateDeliveryRetryCount < 2) {
                    // retry once more - with delay
                    delay(3000L)
                    getIntervalsAndUpdateCart()
                    updateDeliveryRetryCount++
                }
            } ?: run {
                initCartTransaction?.finishChild("CartModifyWithInterval")
                modifyCartTransaction?.finishChild("CartModifyWithInterval")
            }

            // Runs whether or not the server call failed.
            if (needCartLookup) {
                cartLookup()
            }
        }
    }

    /**
     * Re-sends the stored interval when there is one; otherwise it only reloads the cart.
     */
    internal fun setupIntervalAndUpdateCart(needCartLookup: Boolean) {
        val deliveryInterval = cartUtils.getDeliveryInterval()
        if (deliveryInterval != null) setDeliveryIntervalAsTarget(
            deliveryInterval,
            needCartLookup
        ) else cartLookup()
    }

    /**
     * Does nothing outside order-edit mode. A response carrying both a result and an error is
     * handled for both.
     */
    fun getLimits() {
        if (isOrderEditMode) {
            viewModelScope.launch {
                val response = backendApi.orderUpdateGetLimit()
                response.result?.let {
                    editOrderLimitsLiveData.value = it
                    _orderEditLimitsState.value = it.toViewState()
                    // Only the first successful response logs the start of editing and starts the
                    // countdown timer.
                    if (!startEditOrderSent) {
                        analytics.logStartEditOrder(
                            it.maxOrderWeight,
                            it.maxItemCount,
                            differenceToCurrentTime(it.startBuildTime),
                            cartUtils.getDeliveryPrice(),
                            cartUtils.getCart().pavOrderId,
                            cartUtils.getTotalCost()
                        )
                        startEditOrderSent = true
                        startTimer()
                    }
                }
                // The error is logged and cancels the modify transaction, but it is not shown to
                // the user.
                response.error?.let {
                    onCartError(it.message, false)
                }
            }
        }
    }

    /**
     * Prices are derived the same way as in cartItemModify.
     */
    fun cartItemDelete(goodsItem: GoodsItem) {
        viewModelScope.launch {
            progress.value = true

            val cost = goodsItem.prices?.cost?.let {
                BigDecimal.valueOf(it.toLong()).penniesToRubles()
            }
                ?: BigDecimal(goodsItem.getPrice().toString())
            val costRegular = goodsItem.prices?.costRegular?.let {
                BigDecimal.valueOf(it.toLong()).penniesToRubles()
            }
            val price = goodsItem.prices?.price?.let {
                BigDecimal.valueOf(it.toLong()).penniesToRubles()
            }
                ?: goodsItem.getPriceWithNetWeight()
            val priceRegular = goodsItem.prices?.priceRegular?.let {
                BigDecimal.valueOf(it.toLong()).penniesToRubles()
            }
            val goodsPrices = Goods.Prices(cost, costRegular, price, priceRegular)
            // The removal count passed is the item's current InCartCount, while the analytics
            // method is REMOVE_ONE_FROM_CART.
            cartRepository.remove(
                goodsItem.InCartCount,
                goodsItem.chipsPerItem,
                goodsItem.Id,
                CartReturn(
                    true,
                    true,
                    true,
                    preferencesApi.isAuthorized,
                    FeatureProvider.expAdvertisingCarousel.value.isEnabled,
                    true,
                    true,
                    true
                ),
                CartItemAnalyticsData.RemoveCartItem(
                    itemId = goodsItem.Id,
                    category = goodsItem.RootCategoryName,
                    subcategory = goodsItem.DefaultCategoryName,
                    addRemoveSource = AddRemoveSource.NEW,
                    itemName = goodsItem.Name,
                    itemPrice = goodsPrices.cost,
                    itemFullPrice = goodsPrices.itemFullPrice(),
                    itemRating = goodsItem.Rating?.Rate?.toFloat() ?: 0.0f,
                    method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
                    quantity = goodsItem.InCartCount,
                )
            )
        }
    }

    /**
     * The erase event is logged only outside edit mode, using list sizes taken before the cart is
     * cleared.
     */
    fun clearCart() {
        if (!isOrderEditMode) {
            analytics.logEraseCartEvent(
                cartUtils.getGoodsItemsInCart(),
                unpresentGoods.size,
                presentGoods.size,
                cartUtils.getCart().getBaseTotalCost()
            )
        }
        // On success the local cache is cleaned before the lookup, so the lookup does not show
        // stale items.
        viewModelScope.launch {
            progress.value = true
            val result =
                backendApi.clearCart()
            progress.value = false

            result.error?.let { errorMsg ->
                onCartError(errorMsg)
            } ?: run {
                cartCache.clean()
                cartLookup()
            }
        }
        // Runs at once, before the launched clear finishes.
        startEditOrderSent = false
    }

    /**
     * A null order returns before anything is logged; the limits come from the last getLimits
     * response.
     */
    private fun logEditOrderComplete(order: Order?) {
        analytics.logEditOrderComplete(
            order ?: return,
            cartUtils.getCart().getDiscountValue(),
            editOrderLimits.value?.maxOrderWeight,
            editOrderLimits.value?.maxItemCount,
            differenceToCurrentTime(editOrderLimits.value?.startBuildTime)
        )
    }

    fun updateOrder() {
        viewModelScope.launch {
            // Синхронизируем с сервером состояние сделанного заказа
            val response =
                backendApi.updateOrder()
            response.result?.let {
                editOrderResultLiveData.value = it
                logEditOrderComplete(order = it.order)
            } ?: run {
                // A missing error message falls back to a fixed text, which is logged and shown.
                val errorMessage =
                    response.error?.message ?: "unknown error while retrieving edit order limits"

                analytics.logOrderEditError(errorMessage)

                onCartError(errorMessage)

                val responseCode = response.error?.code
                // For this error code the cart is reloaded and errorCantOrderEdit is emitted after
                // the lookup is launched.
                if (responseCode == 2022) {
                    cartLookup()
                    _errorCantOrderEdit.emit(Unit)
                }
            }
        }
    }

    /**
     * The transaction is reported OK only if a CartModifyWithInterval child was started. Otherwise
     * the reference is cleared without reporting a status.
     */
    private fun finishInitCartTransaction() {
        val children = initCartTransaction?.children

        if (children?.any { it.name() == "CartModifyWithInterval" } == true) {
            initCartTransaction?.run {
                monitoring.finishTransaction(this, TransactionStatus.OK)
            }
        }
        initCartTransaction = null
    }

    private fun getUserAddresses() {
        initCartTransaction?.startChild("UserAddressSearch")

        viewModelScope.launch {
            progress.value = true
            val result = backendApi.userAddressesResult()
            progress.value = false

            if (result is UserAddressResult.Success) {
                initCartTransaction?.finishChild("UserAddressSearch")
                // A null or empty address list is neither stored nor followed by any further
                // request.
                if (!result.result.isNullOrEmpty()) {
                    addressUtils.addresses = result.result?.toMutableList()
                    // Intervals are requested, with a cart lookup, only when no delivery interval
                    // is stored yet.
                    if (cartUtils.getDeliveryInterval() == null) {
                        getIntervals(true)
                    }
                }
            } else if (result is UserAddressResult.Error) {
                onCartError(result.error)
            }
        }
    }

    /**
     * Delegates to FavoriteItemModifyRequest; nothing here waits for its result.
     */
    fun favoriteItemModify(item: GoodsItem) {
        FavoriteItemModifyRequest(FavoriteItemModifyCallback()).modify(item)
    }

    fun onApplyPromocode(promocode: String) {
        viewModelScope.launch {
            val result = applyPromocodeUseCase.execute(
                ApplyPromocodeParam(
                    source = "cart",
                    code = promocode,
                    cart = cartUtils.getCart()
                )
            )

            when (result) {
                is UseCaseResult.Success -> {
                    // After the promo code is applied, the delivery interval is re-sent and the
                    // cart is reloaded before the confirmation message is posted.
                    setupIntervalAndUpdateCart(true)
                    _infoMessage.value = context.getString(R.string.promo_applied)
                }
                is UseCaseResult.Error -> {
                    onCartError(result.error)
                    monitoring.promocodeUseFailed(promocode, result.error)
                }
            }
        }
    }

    /**
     * Every error is logged to analytics and cancels any open modify transaction; showError only
     * controls whether the UI is told.
     */
    fun onCartError(errorMessage: String, showError: Boolean = true) {
        if (showError) {
            _error.value = errorMessage
        }

        analytics.logShoppingCartError(errorMessage)

        modifyCartTransaction?.run {
            monitoring.cancelTransaction(this)
            modifyCartTransaction = null
        }
    }

    /**
     * Edit mode and normal mode log different events, and each ViewModel logs only once.
     */
    fun logCartOpened() {
        if (openCartLogSent) return
        if (cartUtils.getCart().isOrderUpdating) {
            analytics.logCartEditModeShown(
                cartUtils.getCart().PositionsCount,
                cartUtils.getTotalCost(),
                cartUtils.getCart().getBaseTotalCost(),
                cartUtils.getCart().getDiscountValue(),
                cartUtils.getCart().TotalWeight,
                cartUtils.getCart().pavOrderId
            )
        } else {
            analytics.logViewCartEvent(
                cartUtils.getCart().PositionsCount,
                cartUtils.getTotalCost(),
                cartUtils.getCart().getBaseTotalCost(),
                cartUtils.getCart().getDiscountValue(),
                cartUtils.getCart().getSaving(),
                cartUtils.getCart().TotalWeight,
                FeatureProvider.expAdvertisingCarousel.value.value,
                cartUtils.getGoodsItemsInCart()
            )
        }

        openCartLogSent = true
    }

    /**
     * Finishes without an explicit status and clears the field, so a second call does nothing.
     */
    internal fun finishModifyCartTransaction() {
        modifyCartTransaction?.run {
            monitoring.finishTransaction(this)
            modifyCartTransaction = null
        }
    }

    /**
     * Used by the modify collector, so only modifications that reached the interval step are
     * reported as finished.
     */
    internal fun finishModifyCartTransactionAuthorized() {
        val children = modifyCartTransaction?.children

        if (children?.any { it.name() == "CartModifyWithInterval" } == true) {
            finishModifyCartTransaction()
        }
    }

    fun onOrderCommentChanged(comment: String) {
        this._orderComment.value = comment
    }

    // Обновление информации по заказу
    fun updateCartPriceState() {
        // The bottom delivery info is used only with expTotalPriceInBottom on and outside edit
        // mode; edit mode always updates cartPriceState.
        if (FeatureProvider.expTotalPriceInBottom.value.isEnabled && !isOrderEditMode) {
            deliveryInfoState.value = cartUtils.getDeliveryInfoState()
        } else {
            cartPriceState.value = cartUtils.getCartPriceState()
        }
    }

    /**
     * Does nothing when expEditOrderTimer is off or outside edit mode.
     */
    fun startTimer() {
        FeatureProvider.expEditOrderTimer.value.let {
            if (!it.isEnabled) return
        }
        if (isOrderEditMode) {
            stopTimer()
            editOrderTimer = Timer()
            // Fires at once and then every second. Each tick rebuilds the view state from the last
            // limits, so timeToBuildStart counts down without new requests.
            editOrderTimer?.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        // The launch happens from the Timer thread; an IllegalStateException from
                        // it is logged and that tick is skipped.
                        try {
                            viewModelScope.launch {
                                editOrderLimits.value?.let {
                                    _orderEditLimitsState.value = it.toViewState()
                                }
                            }
                        } catch (exception: IllegalStateException) {
                            Timber.e(exception)
                        }

                    }
                },
                NO_DELAY,
                SECOND_DELAY
            )
        }
    }

    fun stopTimer() {
        editOrderTimer?.cancel()
        editOrderTimer = null
    }

    /**
     * Example: maxItemCount 50 and itemCount 42 show 8 pieces left and allow adding. A weight
     * above the maximum sets isWeightToAddAllowed to false. timeToBuildStart is null when the
     * start time is absent or already passed.
     */
    internal fun OrderUpdateLimits.toViewState(): OrderEditLimitsViewState {
        val orderWeight = orderWeight.toDouble()
        val maxOrderWeight = maxOrderWeight.toDouble()
        return OrderEditLimitsViewState(
            itemsToAdd = context.getString(
                R.string.unit_piece_without_dot,
                maxItemCount - itemCount
            ),
            isItemsToAddAllowed = itemCount <= maxItemCount,
            isShowItemsToAdd = !(FeatureProvider.expWithoutRestriction.value.isEnabled),
            weightToAdd = context.getString(
                R.string.allowable_weight,
                orderWeight,
                maxOrderWeight
            ),
            isWeightToAddAllowed = orderWeight <= maxOrderWeight,
            timeToBuildStart = startBuildTime?.let { formattedDifferenceToCurrentTime(startBuildTime) }
        )
    }

    /**
     * Returns null unless the start time lies in the future.
     */
    private fun formattedDifferenceToCurrentTime(startBuildTime: String?): String? {
        val differenceToCurrentTime = differenceToCurrentTime(startBuildTime)
        return formatDifferenceToCurrentTime(differenceToCurrentTime)
    }

    /**
     * Returns the whole seconds until the start time, or 0 when it is in the past, missing or
     * unparsable.
     */
    private fun differenceToCurrentTime(startBuildTime: String?): Long {
        return try {
            // A null input fails on !!; the catch below logs it and returns 0.
            val startBuildCalendar = startBuildTime?.toCalender("yyyy-MM-dd'T'HH:mm:ssZ")!!
            if (startBuildCalendar.after(Calendar.getInstance())) {
                startBuildCalendar.differenceToCurrentTime(TimeUnit.SECONDS)
            } else {
                0L
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            0L
        }
    }

    /**
     * Zero or negative seconds return null, which callers treat as nothing left to show.
     */
    private fun formatDifferenceToCurrentTime(differenceInSecond: Long) =
        if (differenceInSecond > 0) {
            formatTimeout(context, differenceInSecond)
        } else {
            null
        }

    /**
     * Returns true at most once, and only while the build start is still ahead.
     */
    fun isNeedShowEditOrderMessage(limitsStartBuildTime: String?): Boolean {
        if (showedOrderEditMessage || formattedDifferenceToCurrentTime(limitsStartBuildTime) == null) return false
        showedOrderEditMessage = true
        return true
    }

    /**
     * Both timers run their own threads, so they are stopped here with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
        stopRefreshCartTimer()
    }

    /**
     * All three lists are cleared and refilled in place from cartUtils, keeping the same list
     * objects.
     */
    fun updateGoodsState() {
        presentGoods.clear()
        unpresentGoods.clear()
        expiredGoods.clear()

        // With expTotalPriceInBottom on, unavailable goods also lead presentGoods. Example: 3
        // present and 2 unavailable give presentGoods 5 entries, the 2 unavailable first.
        if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) presentGoods.addAll(
            0,
            cartUtils.getUnpresentGoods()
        )
        presentGoods.addAll(cartUtils.getPresentGoods())
        unpresentGoods.addAll(cartUtils.getUnpresentGoods())
        expiredGoods.addAll(cartUtils.getExpiredGoods())
    }

    /**
     * Validity is checked before emptiness, so an invalid empty cart reports CART_UNAVAILABLE.
     */
    fun cartState(): Int {
        return if (!cartUtils.isCartValid()) CART_UNAVAILABLE
        else {
            if (!cartUtils.isEmptyCart()) CART_NORMAL
            else CART_EMPTY
        }
    }

    companion object {
        const val CART_NORMAL = 2
        const val CART_EMPTY = 1
        const val CART_UNAVAILABLE = 0

        /**
         * Initial delay and period, in milliseconds, for the edit-order timer.
         */
        private const val NO_DELAY = 0L
        private const val SECOND_DELAY = 1000L
    }

    /**
     * Returns true only the first time cartUtils asks for it. The shown flag is saved in
     * preferences, so it stays shown across new ViewModels.
     */
    fun isNeedShowIncreasedDemand(): Boolean {
        if (cartUtils.isNeedShowIncreasedDemand().not()) return false
        return if (preferencesApi.isFirstIncreasedDemandShown.not()) {
            preferencesApi.isFirstIncreasedDemandShown = true
            true
        } else {
            false
        }
    }
}
