/*
 * Keeps the client's copy of the cart as a CartList whose first Cart is the active one, and
 * answers UI questions about it: item splits, totals, order permissions, delivery state, and the
 * delivery and price texts shown in Compose. Cart requests are created with this object as their
 * listener. Their callbacks replace cartList and announce the new list through GlobalEvents and
 * the default EventBus. An item change goes one of two ways: to the open cart screen as an event,
 * or to a CartRepository call launched on the given scope. The delivery interval chosen here feeds
 * the increased-demand check that deliveryState and the price block rely on.
 */
package ru.lorrator.cart

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice

import java.math.BigDecimal
import java.text.MessageFormat

import javax.inject.Provider

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import ru.lorrator.cart_api.DeliveryState
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.cart_api.IncreasedDemandSource
import ru.lorrator.core.events.CartClearedEvent
import ru.lorrator.core.events.CartFromTemplateAddEvent
import ru.lorrator.core.events.CartItemModifiedEvent
import ru.lorrator.core.events.CartItemModifyEvent
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.convertToPrice
import ru.lorrator.core.utils.firstLetterUppercase
import ru.lorrator.core.utils.getPriceWithNetWeight
import ru.lorrator.core.utils.penniesToRubles
import ru.lorrator.core.view.compose.CartPriceState
import ru.lorrator.core.view.compose.InfoViewState
import ru.lorrator.entity.pojo.Cart
import ru.lorrator.entity.pojo.CartItem
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.CartNotices
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.api.requests.CartClearRequest
import ru.lorrator.network.api.requests.CartFromTemplateAddRequest
import ru.lorrator.network.api.requests.CartItemModifyRequest
import ru.lorrator.network.api.requests.CartItemMultiDeleteRequest
import ru.lorrator.network.api.requests.CartLookupRequest
import ru.lorrator.network.api.requests.PreorderAddToCartRequest
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager
import ru.lorrator.storage.NetworkStorageApi

/**
 * Implements the six request listener interfaces so that `this` can be passed straight to each
 * request. Construction runs reinitCart, so cartList starts as an empty CartList rather than null.
 */
@Suppress("TooManyFunctions")
class CartUtils(
    private val context: Context,
    private val networkStorageApi: NetworkStorageApi,
    private val cartRepositoryProvider: Provider<CartRepository>,
    private val scope: CoroutineScope
) :
    ICartUtils,
    CartLookupRequest.CartLookupListener,
    CartClearRequest.CartClearListener,
    CartFromTemplateAddRequest.CartFromTemplateAddListener,
    CartItemModifyRequest.CartItemModifyListener,
    CartItemMultiDeleteRequest.CartItemMultiAddListener,
    PreorderAddToCartRequest.PreorderAddToCartListener {

    /**
     * Null after removeCart or onCartCleared, and an empty CartList after reinitCart. Readers go
     * through getCart or safe calls, so both states read as an empty cart.
     */
    var cartList: CartList? = null
    private var deliveryInterval: DeliveryInterval? = null
    private var deliveryIntervalList: List<DeliveryInterval>? = null

    /**
     * While true, itemModify only emits the item for the cart screen and makes no repository call
     * of its own.
     */
    var isShoppingCartFragmentStarted = false

    /**
     * Stored and returned only through the accessor pair below; nothing in this class reads its
     * value.
     */
    private var deliveryIntervalSelection: String = "auto"

    override fun getDeliveryInterval() = deliveryInterval
    override fun setDeliveryInterval(deliveryInterval: DeliveryInterval?) { this.deliveryInterval = deliveryInterval }
    override fun getDeliveryIntervalList() = deliveryIntervalList
    override fun setDeliveryIntervalList(deliveryList: List<DeliveryInterval>?) { deliveryIntervalList = deliveryList }
    override fun getDeliveryIntervalSelection() = deliveryIntervalSelection
    override fun setDeliveryIntervalSelection(deliveryIntervalSelection: String) { this.deliveryIntervalSelection = deliveryIntervalSelection }

    /**
     * cartList is declared above this block, so it is already initialised when reinitCart replaces
     * it with an empty list.
     */
    init {
        reinitCart()
    }

    /**
     * Falls back to a new Cart() whenever cartList is null or holds no carts, so callers never get
     * null. Changes made to that fallback instance are not kept, because the next call builds
     * another one.
     */
    override fun getCart(): Cart {
        val cart: Cart? = if (cartList != null) cartList!!.cartList?.firstOrNull() else null
        return cart ?: Cart()
    }

    /** Set by the cart screen, under the bottom-total experiment, from each cart it receives. */
    private var isCartValidSaved = true

    /**
     * The flag is read only by isCartValid.
     */
    fun saveIsCartValid(isValid: Boolean) { isCartValidSaved = isValid }

    /**
     * A cart whose Id is null or empty is invalid whatever the saved flag says.
     */
    fun isCartValid(): Boolean {
        return !getCart().Id.isNullOrEmpty() && isCartValidSaved
    }

    /**
     * Looks only at the first cart's Goods. It is true when cartList is null, has no carts, or
     * Goods is null or empty.
     */
    override fun isEmptyCart(): Boolean {
        return cartList?.cartList?.firstOrNull()?.Goods.isNullOrEmpty()
    }

    /**
     * Notices are hidden for an empty cart even when the Cart object carries them.
     */
    override fun getCartNotices(): List<CartNotices.CartNoticeList> {
        return if (isEmptyCart().not()) {
            getCart().CartNotices?.CartNoticeList ?: listOf()
        } else {
            listOf()
        }
    }

    override fun getCartPromocodeActions(): List<Cart.PromocodeAction> {
        return getCart().PromocodeActionList ?: listOf()
    }

    /**
     * Because it goes through getCartNotices, this is false for an empty cart.
     */
    fun isExceptionWait() = getCartNotices().any { it.Class == "cart_exception_wait" }
    override fun getCartGoods(): List<CartItem> {
        return getCart().Goods ?: listOf()
    }

    /**
     * goodsItemList is a separate list from Cart.Goods. It is the list scanned by the present,
     * unpresent and expired splits and by the alcohol and tobacco checks.
     */
    override fun getGoodsItemsInCart(): List<GoodsItem> = cartList?.goodsItemList ?: listOf()
    fun getForgottenGoods(): List<GoodsItem> = cartList?.goodsForgottenList ?: listOf()

    fun getRecommendationsGoods(): List<GoodsItem> = cartList?.goodsRecommendationList ?: listOf()

    fun isForgottenAndRecommendationGoodsEmpty(): Boolean {
        return getForgottenGoods().isEmpty() && getRecommendationsGoods().isEmpty()
    }

    fun getDeliveryPrice(): Double {
        return getCart().deliveryPrice
    }

    fun getTotalCost(): Double {
        return getCart().totalCost
    }

    /**
     * Example: totalCost 500.0 and deliveryPrice 99.0 give 599.0.
     */
    override fun getTotalCostWithDeliveryPrice(): Double {
        return getTotalCost() + getDeliveryPrice()
    }

    /**
     * Needs a non-empty interval id on the cart and an explicit false from isDeliveryUnknown. When
     * cartList is null the comparison with false fails, so the result is false.
     */
    fun isDeliverySelected(): Boolean {
        return !getCart().DeliveryIntervalId.isNullOrEmpty() && cartList?.isDeliveryUnknown() == false
    }

    /**
     * True when either notice flag equals 1.
     */
    fun isCanOrder(): Boolean = isAllowOrder || isAllowStart
    /**
     * Returns an empty string when notices or the value are missing. deliveryState reads any
     * non-empty value as "minimum order not reached".
     */
    fun getNecessarySumForOrder(): String = getCart().CartNotices?.necessarySumForOrder.orEmpty()
    fun getMinCostForOrder(): String = getCart().CartNotices?.minCostForOrder.orEmpty()
    override fun isTKChanged(): Boolean = getCart().deliveryStore?.changeData?.isChanged ?: false
    override fun getPositionCount(): Int = getCart().PositionsCount
    /**
     * Present means not expired with Count above zero. getUnpresentGoods takes non-expired items
     * with Count zero or below, and getExpiredGoods takes expired items whatever their Count.
     * Together the three lists split goodsItemList with no overlap.
     */
    override fun getPresentGoods(): ArrayList<GoodsItem> =
        ArrayList(getGoodsItemsInCart().filter { it.Expired.not() && it.Count > 0 })

    override fun getCurrentPromocode(): String =
        getCart().CartPromocodeList?.firstOrNull()?.Code.orEmpty()

    fun getUnpresentGoods(): ArrayList<GoodsItem> =
        ArrayList(getGoodsItemsInCart().filter { it.Expired.not() && it.Count <= 0 })

    fun getExpiredGoods(): ArrayList<GoodsItem> =
        ArrayList(getGoodsItemsInCart().filter { it.Expired })

    /**
     * The first matching branch wins, so a missing minimum sum outranks everything. Example:
     * necessarySumForOrder "150" with paid increased-demand delivery gives
     * NEED_MORE_FOR_MINIMUM_ORDER. The increased-demand check itself requires a non-null, paid
     * Delivery. A Delivery price of 0.0 or below gives FREE_DELIVERY.
     */
    fun deliveryState(source: IncreasedDemandSource = IncreasedDemandSource.ANYWHERE): DeliveryState =
        when {
            getNecessarySumForOrder().isNotEmpty() -> DeliveryState.NEED_MORE_FOR_MINIMUM_ORDER
            isNeedShowIncreasedDemand(source) -> DeliveryState.INCREASED_DEMAND_DELIVERY
            getCart().Delivery == null -> DeliveryState.UNKNOWN
            // Reached only after the branch above found Delivery non-null; getCart returns the
            // same Cart as long as cartList has not changed in between.
            getCart().Delivery!!.getPrice() > 0.0 -> DeliveryState.DELIVERY_FOR_PRICE
            else -> DeliveryState.FREE_DELIVERY
        }

    /**
     * Compared with 1, so missing notices or any other value count as false.
     */
    val isAllowOrder: Boolean
        get() = getCart().CartNotices?.AllowOrder == 1
    val isAllowStart: Boolean
        get() = getCart().CartNotices?.AllowStart == 1

    /**
     * The result arrives later in onCartLookupLoaded.
     */
    override fun refreshCart() {
        CartLookupRequest(this).get()
    }

    /**
     * The list is stored before either event is sent, so subscribers reading through this object
     * already see the new cart. Each channel gets its own event instance carrying the same list.
     */
    override fun onCartLookupLoaded(cartList: CartList) {
        this.cartList = cartList

        GlobalEvents.onEventProcessed.tryEmit(CartLookupEvent(cartList))

        EventBus.getDefault().post(CartLookupEvent(cartList))
    }

    /**
     * An empty session leaves both the stored token and the server name unchanged. A non-empty one
     * replaces both together.
     */
    override fun onCheckSession(answer: ZenvanoAnswer) {
        val session = answer.session
        val serverName = answer.serverName
        if (session.isNotEmpty()) {
            networkStorageApi.token = session
            SettingsManager.setString("server_name", serverName)
        }
    }

    /**
     * Stops at the first alcohol item and returns false for an empty goods list.
     */
    override fun cartHasAlcohol(): Boolean {
        var hasAlcohol = false
        for (goodsItem in getGoodsItemsInCart()) {
            if (goodsItem.isAlcohol) {
                hasAlcohol = true
                break
            }
        }
        return hasAlcohol
    }

    /**
     * Stops at the first tobacco item and returns false for an empty goods list.
     */
    override fun cartHasTobacco(): Boolean {
        var hasTobacco = false
        for (goodsItem in getGoodsItemsInCart()) {
            if (goodsItem.isTobacco) {
                hasTobacco = true
                break
            }
        }
        return hasTobacco
    }

    /**
     * Clears the cart and the chosen interval, so isNeedShowIncreasedDemand is false afterwards.
     * The interval list and the selection string are kept.
     */
    override fun removeCart() {
        cartList = null
        deliveryInterval = null
    }

    /**
     * The server's answer is handled in onCartCleared.
     */
    override fun clearCart() {
        CartClearRequest(this).clear()
    }

    override fun itemModify(goodItem: GoodsItem) {
        // With the cart screen open, the item is only emitted; the screen is left to apply the
        // change.
        if (isShoppingCartFragmentStarted) {
            GlobalEvents.onEventProcessed.tryEmit(CartItemModifyEvent(goodItem))
        } else {
            // The provider is resolved on the calling thread; the price mapping and the repository
            // call run inside the coroutine.
            val cartRepository = cartRepositoryProvider.get()
            scope.launch {
                // Each price field is converted from pennies to rubles when item.prices has it.
                // cost falls back to getPrice(), and price falls back to the net-weight price; the
                // regular prices stay null when absent.
                val prices = Goods.Prices(
                    goodItem.prices?.cost?.toLong()?.toBigDecimal()?.penniesToRubles()
                        ?: BigDecimal(goodItem.getPrice().toString()),
                    goodItem.prices?.costRegular?.toLong()?.toBigDecimal()?.penniesToRubles(),
                    goodItem.prices?.price?.toLong()?.toBigDecimal()?.penniesToRubles()
                        ?: goodItem.getPriceWithNetWeight(),
                    goodItem.prices?.priceRegular?.toLong()?.toBigDecimal()?.penniesToRubles()
                )
                // A count of zero means the item should leave the cart, so remove is called and
                // the analytics quantity is 0.
                if (goodItem.InCartCount == 0) {
                    cartRepository?.remove(
                        1,
                        goodItem.chipsPerItem,
                        goodItem.Id,
                        CartReturn.DEFAULT,
                        CartItemAnalyticsData.RemoveCartItem(
                            itemId = goodItem.Id,
                            category = goodItem.RootCategoryName,
                            subcategory = goodItem.DefaultCategoryName,
                            addRemoveSource = AddRemoveSource.NEW,
                            itemName = goodItem.Name,
                            itemPrice = prices.cost,
                            itemFullPrice = prices.itemFullPrice(),
                            itemRating = goodItem.Rating?.Rate?.toFloat() ?: 0F,
                            method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
                            quantity = goodItem.InCartCount
                        )
                    )
                } else {
                    // Any other count is sent as the new quantity. The analytics editing flag is
                    // read from the cart at the moment the coroutine runs.
                    cartRepository?.modify(
                        goodItem.Id,
                        goodItem.chipsPerItem,
                        0,
                        goodItem.InCartCount,
                        CartReturn.DEFAULT,
                        CartItemAnalyticsData.AddCartItem(
                            addRemoveSource = AddRemoveSource.NEW,
                            categoryId = goodItem.GoodsCategoryId.toString(),
                            category = goodItem.RootCategoryName,
                            subcategoryId = null,
                            subcategory = goodItem.DefaultCategoryName,
                            itemName = goodItem.Name,
                            itemId = goodItem.Id,
                            itemPrice = prices.cost,
                            itemFullPrice = prices.itemFullPrice(),
                            itemRating = goodItem.Rating?.Rate?.toFloat() ?: 0F,
                            sourcePosition = null,
                            quantity = goodItem.InCartCount,
                            recipeId = null,
                            recipeName = null,
                            bannerId = null,
                            bannerName = null,
                            bannerNumber = null,
                            bannerPlace = null,
                            setId = null,
                            stamps = goodItem.chips,
                            stampsDiscount = null,
                            fixed = goodItem.isPromo,
                            editing = getCart().isOrderUpdating,
                            boughtEarlier = goodItem.purchased
                        )
                    )
                }
            }
        }
    }

    /**
     * The modified event is posted before cartList is replaced, so its subscribers that read this
     * object still see the previous cart.
     */
    override fun onCartItemModified(cartList: CartList) {
        EventBus.getDefault().post(CartItemModifiedEvent())
        onCartLookupLoaded(cartList)
    }

    override fun addTemplate(placementExternalId: String?) {
        CartFromTemplateAddRequest(this).add(placementExternalId)
    }

    /**
     * Unlike onCartLookupLoaded, this path sends nothing through GlobalEvents; both events go to
     * the EventBus.
     */
    override fun onCartFromTemplateAddComplete(cartList: CartList) {
        this.cartList = cartList
        EventBus.getDefault().post(CartFromTemplateAddEvent())
        EventBus.getDefault().post(CartLookupEvent(cartList))
    }

    /**
     * Leaves an empty CartList rather than null; getters still return the fallback Cart because
     * the list holds no carts.
     */
    override fun reinitCart() {
        cartList = CartList()
    }

    /**
     * Handled exactly like a lookup result.
     */
    override fun onCartFromOrderAddComplete(cartList: CartList) {
        onCartLookupLoaded(cartList)
    }

    /**
     * Handled exactly like a lookup result.
     */
    override fun onCartItemDelete(cartList: CartList) {
        onCartLookupLoaded(cartList)
    }

    /**
     * The local cart is dropped first, then a fresh lookup repopulates it. Until that arrives,
     * getters return an empty Cart(). A lookup answer that comes after another call has
     * repopulated it (an order's goods added for editing) is older than that cart and is dropped.
     */
    override fun onCartCleared() {
        cartList = null
        // Posted while cartList is null, so subscribers that read the cart at this point get the
        // fallback Cart.
        EventBus.getDefault().post(CartClearedEvent())
        // Delegating by `this` forwards every other listener callback, such as onCheckSession, to
        // this object; only the lookup result is filtered.
        CartLookupRequest(object : CartLookupRequest.CartLookupListener by this {
            override fun onCartLookupLoaded(cartList: CartList) {
                if (this@CartUtils.cartList == null) this@CartUtils.onCartLookupLoaded(cartList)
            }
        }).get()
    }

    /**
     * Changes the passed items in place and does nothing for a null list.
     */
    override fun setGoodsCountAsCart(list: ArrayList<GoodsItem>?) {
        list?.let { list ->
            if (isEmptyCart().not()) {
                for (goodsItem in list) {
                    // Reset first so that items not found in the cart end at zero. The inner loop
                    // does not break, so if cart items share an Id the last one wins.
                    goodsItem.InCartCount = 0
                    for (goodsItemInCart in getGoodsItemsInCart()) {
                        if (goodsItem.Id == goodsItemInCart.Id) {
                            goodsItem.FavoriteCategoryId = goodsItemInCart.FavoriteCategoryId
                            goodsItem.InCartCount = goodsItemInCart.InCartCount
                            goodsItem.chips = goodsItemInCart.chips
                            goodsItem.chipsPerItem = goodsItemInCart.chipsPerItem
                        }
                    }
                }
            } else {
                // An empty cart zeroes every count without reading goodsItemList.
                for (goodsItem in list) {
                    goodsItem.InCartCount = 0
                }
            }
        }
    }

    /**
     * The state is computed once and shared by the title, message and image. The message is empty
     * when the cart has no Delivery.
     */
    override fun getDeliveryInfoState(source: IncreasedDemandSource): InfoViewState {
        val state = deliveryState(source)
        return InfoViewState(
            annotatedTitle = getDeliveryInfoTitle(state),
            annotatedMessage = getCart().Delivery?.let { getDeliveryInfoMessage(state, it) } ?: AnnotatedString(""),
            textAlign = TextAlign.Start,
            imageRes = getDeliveryImageRes(state)
        )
    }

    /**
     * UNKNOWN yields an empty title. Increased demand uses the same price text as paid delivery,
     * coloured purple.
     */
    fun getDeliveryInfoTitle(deliveryState: DeliveryState): AnnotatedString {
        return buildAnnotatedString {
            when (deliveryState) {
                DeliveryState.NEED_MORE_FOR_MINIMUM_ORDER -> append(
                    context.getString(R.string.minimum_order, getMinCostForOrder())
                )
                DeliveryState.DELIVERY_FOR_PRICE ->
                    append(context.getString(R.string.delivery_info_price, getDeliveryPriceText()))

                DeliveryState.INCREASED_DEMAND_DELIVERY -> {
                    withStyle(SpanStyle(Color(context.getColor(R.color.purple)))) {
                        append((context.getString(R.string.delivery_info_price, getDeliveryPriceText())))
                    }
                }
                DeliveryState.FREE_DELIVERY -> {
                    append(context.getString(R.string.free_delivery))
                }
                else -> Unit
            }
        }
    }

    /**
     * The minimum-order text always appears for its state. The paid and increased-demand texts
     * need nextPrice; if it is null they fall through to an empty string.
     */
    fun getDeliveryInfoMessage(deliveryState: DeliveryState, delivery: Cart.Delivery): AnnotatedString {
        return buildAnnotatedString {
            when {
                deliveryState == DeliveryState.NEED_MORE_FOR_MINIMUM_ORDER -> {
                    append(context.getString(R.string.add_more_goods_to))
                    withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
                        append(getNecessarySumForOrder())
                    }
                }
                deliveryState == DeliveryState.DELIVERY_FOR_PRICE && delivery.nextPrice != null -> {
                    // A positive nextPrice names that price and the sum still needed to reach it.
                    // A zero or negative one says the sum unlocks free delivery.
                    if (delivery.nextPrice!! > 0) {
                        append(
                            context.getString(R.string.for_delivery).trim().firstLetterUppercase()
                        )
                        append(" ")
                        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
                            append(nextPrice(delivery))
                        }
                        append(context.getString(R.string.add_more_to))
                        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
                            append(needToAdd(delivery))
                        }
                    } else {
                        append(
                            context.getString(R.string.add_more_for_free_delivery)
                        )
                        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
                            append(needToAdd(delivery))
                        }
                    }
                }
                deliveryState == DeliveryState.INCREASED_DEMAND_DELIVERY && delivery.nextPrice != null -> {
                    append(context.getString(R.string.increased_demand_delivery))
                    withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
                        append(needToAdd(delivery))
                    }
                }
                // Если доставка бесплатная
                deliveryState == DeliveryState.FREE_DELIVERY ->
                    append(context.getString(R.string.cool_delivery))
                else -> Unit
            }
        }
    }

    /**
     * UNKNOWN returns -1, which is not a drawable id, so callers have to handle it before loading
     * an image.
     */
    fun getDeliveryImageRes(deliveryState: DeliveryState): Int {
        return when (deliveryState) {
            DeliveryState.NEED_MORE_FOR_MINIMUM_ORDER -> R.drawable.ic_shopping_cart
            DeliveryState.DELIVERY_FOR_PRICE -> R.drawable.ic_moto
            DeliveryState.INCREASED_DEMAND_DELIVERY -> R.drawable.ic_increased_demand_purple
            DeliveryState.FREE_DELIVERY -> R.drawable.ic_gift
            DeliveryState.UNKNOWN -> -1
        }
    }

    /**
     * Arguments are positional and must follow CartPriceState's constructor order. The item count
     * is the number of present goods, not PositionsCount.
     */
    override fun getCartPriceState(source: IncreasedDemandSource): CartPriceState {
        return CartPriceState(
            getPresentGoodsCount(getPresentGoods().size),
            AppUtils.formatTotalWeight(getCart().totalWeight)!!,
            getCart().baseTotalCost.convertToPrice(),
            getTotalCost().convertToPrice(),
            getFormattedValue(getCart().saving),
            getFormattedValue(getCart().discountValue),
            getDeliveryPriceText(),
            getDeliveryInfoMessage(getCart().Delivery),
            isNeedShowIncreasedDemand(source),
            getFormattedScore(getCart().getPointsValue()),
            getChipsValue(getCart().chips),
            getTotalCostWithDeliveryPrice().convertToPrice(),
        )
    }

    /**
     * The count both picks the plural form and is formatted into the string.
     */
    fun getPresentGoodsCount(positionsCount: Int): String {
        return context.resources.getQuantityString(
            R.plurals.good_plural, positionsCount,
            positionsCount
        )
    }

    /**
     * The sign of the input is ignored. Example: -35.5 gives "-" followed by convertToPrice(35.5);
     * 0.0 gives "".
     */
    fun getFormattedValue(value: Double): String {
        return if (value == 0.0) ""
        else MessageFormat.format("-{0}", abs(value).convertToPrice())
    }

    /**
     * Not passed through convertToPrice; Double.toString is used, so 120.0 gives "-120.0".
     */
    fun getFormattedScore(value: Double): String {
        return if (value == 0.0) ""
        else MessageFormat.format("-{0}", value.toString())
    }

    /**
     * Example: null or 0 gives "", and 5 gives "-5".
     */
    fun getChipsValue(value: Int?): String {
        return if (value == null || value == 0) ""
        else "-$value"
    }

    /**
     * Zero or a negative price shows the free-price label.
     */
    fun getDeliveryPriceText(): String {
        return if (getDeliveryPrice() > 0) getDeliveryPrice().convertToPrice()
        else context.getString(R.string.free_price)
    }

    /**
     * Empty when there is no delivery, no nextPrice, or the current delivery is free.
     */
    fun getDeliveryInfoMessage(delivery: Cart.Delivery?): AnnotatedString {
        return if (delivery == null || delivery.nextPrice == null || delivery.getPrice() <= 0) {
            AnnotatedString("")
        } else buildAnnotatedString {
            withStyle(
                SpanStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500
                )
            ) {
                append(context.getString(R.string.add_goods_to))
                withStyle(
                    SpanStyle(
                        color = Color(context.getColor(R.color.black)),
                        fontWeight = FontWeight.W600
                    )
                ) {
                    append(needToAdd(delivery))
                }

                // A positive nextPrice appends that price. Otherwise a line break and the
                // free-delivery text follow.
                if (delivery.nextPrice!! > 0) {
                    append(context.getString(R.string.for_delivery))
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.W600
                        )
                    ) {
                        append(nextPrice(delivery))
                    }
                } else {
                    append("\n")
                    append(context.getString(R.string.for_free_delivery))
                }
            }
        }
    }

    /**
     * The sum still needed is basketTotalForNextPrice minus (totalCost + discountValue). Example:
     * 1500, 1200 and 100 give 200. The result is empty when the threshold is null.
     */
    fun needToAdd(delivery: Cart.Delivery): String {
        return delivery.basketTotalForNextPrice?.toDouble()
            ?.minus(getTotalCost() + getCart().discountValue)
            ?.convertToPrice() ?: ""
    }

    /**
     * Empty when nextPrice is null.
     */
    fun nextPrice(delivery: Cart.Delivery): String {
        return delivery.nextPrice?.convertToPrice() ?: ""
    }

    /**
     * All four conditions must hold. ANYWHERE counts the feature as enabled when either the cart
     * or the checkout flag is on. The interval comes from setDeliveryInterval, so a null interval
     * gives false.
     */
    override fun isNeedShowIncreasedDemand(source: IncreasedDemandSource): Boolean {
        val isIncreasedDemandInterval = deliveryInterval?.isIncreasedDemand ?: false
        val delivery = getCart().Delivery
        val isPaidDelivery = delivery != null && delivery.getPrice() > 0.0
        val isFeatureEnabled = when (source) {
            IncreasedDemandSource.CART -> FeatureProvider.isIncreasedDemandCart.value
            IncreasedDemandSource.CHECKOUT -> FeatureProvider.isIncreasedDemandCheckout.value
            IncreasedDemandSource.ANYWHERE ->
                FeatureProvider.isIncreasedDemandCart.value || FeatureProvider.isIncreasedDemandCheckout.value
        }
        return !isEmptyCart() && isIncreasedDemandInterval && isPaidDelivery && isFeatureEnabled
    }
}
