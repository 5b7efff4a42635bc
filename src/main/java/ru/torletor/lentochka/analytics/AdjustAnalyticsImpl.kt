/*
 * Sends the app's analytics to the Adjust SDK. init configures and starts the SDK, and every
 * logging method builds a parameter map and passes it to trackEvent. trackEvent merges that map
 * with cart and buyer identifiers into one JSON object, attaches it to the event, registers
 * lifecycle callbacks on first use, sends the event and refreshes the push token. Shared state
 * lives in application, which init must set before cart and user data can be read, and in
 * totalCost, which the checkout and purchase methods fill so trackEvent can report revenue.
 */
package ru.torletor.lentochka.analytics

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import org.json.JSONObject
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.utils.deliveryDateTimeToTitle
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.paymentMethodForAnalytics
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order
import ru.lorrator.settings.SettingsManager
import timber.log.Timber

object AdjustAnalyticsImpl : Analytics {

    @JvmField
    var application: LentaApplication? = null
    @JvmField
    var totalCost: Double = 0.0

    /**
     * Becomes true only once registration has actually happened. If application is still null,
     * trackEvent retries registration on each later event.
     */
    private var lifecycleCallbacksRegistered = false

    override fun logEvent(event: String?, eventParams: HashMap<String, Any?>.() -> Unit) {
        // The takeIf/return turns an unknown name into a silent no-op: "view_cart" maps to a token
        // and is tracked, while any unlisted name maps to "" and the method returns before
        // trackEvent runs.
        trackEvent(mapEvent(event).takeIf { it.isNotEmpty() } ?: return, eventParams)
    }

    // Maps generic analytics event names to Adjust event tokens; unknown events map to "".
    fun mapEvent(event: String?): String {
        return when (event) {
            "fullscreen_shown" -> "ou3zyq"
            "view_catalog" -> "6uudpq"
            "main_page_shown" -> "ssdbd9"
            "view_cart" -> "smg0iz"
            "open_app" -> "laglsa"
            "complete_purchase" -> "ud926k"
            "partner_banner_shown" -> "3pibsd"
            "stories_shown" -> "b724ex"
            "search_for_item" -> "1ut73k"
            "view_profile" -> "t93pml"
            else -> ""
        }
    }


    override fun init(application: Application?) {

        // The safe cast leaves application null for any other Application subclass; the SDK still
        // starts, but trackEvent then has no cart, user or lifecycle registration to work with.
        this.application = application as? LentaApplication
        val config = AdjustConfig(
            application?.applicationContext,
            "YOUR_ADJUST_APP_TOKEN",
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        config.setLogLevel(LogLevel.VERBOSE)
        config.setSendInBackground(true)
        config.setOnAttributionChangedListener { attribution -> Timber.d("Adjust callback called and Attribution: $attribution") }
        config.setOnEventTrackingSucceededListener { success -> Timber.d("Adjust Event success callback called and data: $success") }
        config.setOnEventTrackingFailedListener { failure -> Timber.d("Adjust Event failure callback called and data: $failure") }
        config.setOnSessionTrackingSucceededListener { success -> Timber.d("Adjust Session success callback called and data: $success") }
        config.setOnSessionTrackingFailedListener { failure -> Timber.d("Adjust Session failure callback called and data: $failure") }
        // Returning true from the deep link listener lets the SDK go on to open the received link
        // after logging it.
        config.setOnDeeplinkResponseListener { uri ->
            Timber.d("Adjust deep link callback called and Deep link URL: $uri")
            true
        }

        // Starts the SDK with the config; every listener above must be set before this call to
        // take effect.
        Adjust.onCreate(config)

    }

    /**
     * Callers pass an Adjust event token, not a generic name. The params lambda runs first, so any
     * side effects it has, such as setting totalCost, happen before the revenue check below.
     */
    fun trackEvent(
        eventName: String,
        eventParams: HashMap<String, Any?>.() -> Unit
    ) {


        val paramMap = hashMapOf<String, Any?>().apply {
            eventParams(this)
        }

        val callbackId = JSONObject()

        val cartUtils = application?.cartUtils
        // Rules for cart_id: if there is no cart or it is empty and the user is not logged in, the
        // literal string "null" is sent; if the cart is empty but the user is logged in, the key
        // is omitted; if the cart has items, the cart Id is sent when it is non-null.
        if (cartUtils == null || cartUtils.isEmptyCart()) {
            if (!isLoggedIn()) {
                callbackId.put("cart_id", "null")
            }
        } else {
            application?.cartUtils?.cart?.Id?.let { callbackId.put("cart_id", it) }
        }
        callbackId.remove("buyer_id")
        // buyer_id is added only for a non-empty card number, so users without a card send no
        // buyer_id key.
        application?.userUtils?.user?.CardNumber
            ?.let { if (it.isNotEmpty()) callbackId.put("buyer_id", it) }

        // Caller parameters are merged after the identifiers, so a caller key named cart_id or
        // buyer_id is applied on top of the computed value.
        paramMap.forEach { (key, value) -> callbackId.add(key, value) }


        if (!lifecycleCallbacksRegistered) {
            application?.let {
                it.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
                lifecycleCallbacksRegistered = true
            }
        }
        val event = AdjustEvent(eventName)
        // The whole JSON object is serialized into a single parameter whose key is the event token
        // itself, once as a callback parameter and once as a partner parameter.
        event.addCallbackParameter(eventName, callbackId.toString())
        event.addPartnerParameter(eventName, callbackId.toString())
        // Checkout and completed purchase events carry the order total as revenue
        if (eventName == "c9ug70" || eventName == "ud926k") {
            // Worked case: logCheckoutEvent for an order whose totalCostValue is 1500.0 sets
            // totalCost inside its lambda, so this call reports 1500.0 RUB.
            event.setRevenue(totalCost, "RUB")
        }
        Adjust.trackEvent(event)
        Adjust.sendFirstPackages()
        // The push token is re-read from settings and handed to the SDK on every tracked event,
        // not just once at init.
        val token = SettingsManager.getString("firebase_push_token", "")
        Adjust.setPushToken(token, application?.applicationContext)


    }

    override fun logAddToCartEvent(
        source: String?,
        count: Int?,
        position: Int?,
        goodsItem: GoodsItem?,
        sectionName: String?,
        searchQuery: String?,
        listName: String?,
        storeId: Int?,
        orderId: String?,
        cartId: String?,
        maxCount: Int?,
        promoCode: String?,
        isPromo: Boolean?,
        screenName: String?

    ) {

        // The payload comes from goodsItem and count; a null goodsItem yields null values for its
        // fields, and a null count is sent as 0.
        trackEvent(eventName = "ab49mv") {
            put("af_price", goodsItem?.Price)
            put("af_content_type", goodsItem?.DefaultCategoryName)
            put("af_content_id", goodsItem?.Id)
            put("af_currency", "RUB")
            put("af_content", goodsItem?.Name)
            put("af_quantity", count ?: 0)
        }



    }

    override fun logAddToCartEvent(
        price: Any?,
        category: Any?,
        id: Any?,
        name: Any?,
        quantity: Any?
    ) {

        // Uses the same token and keys as the GoodsItem overload, so both overloads produce the
        // same payload shape from raw values.
        trackEvent(eventName = "ab49mv") {
            put("af_price", price)
            put("af_content_type", category)
            put("af_content_id", id)
            put("af_currency", "RUB")
            put("af_content", name)
            put("af_quantity", quantity ?: 0)
        }


    }

    override fun logAddToFavorites(source: String?, goodsItem: GoodsItem?) {

        // Delegates to the raw-value overload, using the item's inCartCount as the quantity.
        logAddToFavorites(goodsItem?.Price, goodsItem?.DefaultCategoryName, goodsItem?.Id, goodsItem?.Name, goodsItem?.inCartCount)

    }

    override fun logAddToFavorites(
        price: Any?,
        category: Any?,
        id: Any?,
        name: Any?,
        quantity: Any?
    ) {

        trackEvent(eventName = "nc7n4g") {
            put("af_price", price)
            put("af_content_type", category)
            put("af_content_id", id)
            put("af_currency", "RUB")
            put("af_content", name)
            put("af_quantity", quantity ?: 0)
        }

    }

    override fun logRegistrationSuccess(userId: String?) {
        trackEvent(eventName = "wesxl2") {
            put("af_registration_method", "app_android")
            // A null userId is sent as "0" rather than being left out.
            put("customer_user_id", userId ?: "0")
        }

    }

    override fun logCheckoutEvent(order: Order?, source: String?) {

        // These are three parallel lists in which index i of each belongs to the same order item,
        // with values stored as strings. For a null order they stay empty and totalCost becomes
        // 0.0.
        val priceList = mutableListOf<String>()
        val idList = mutableListOf<String>()
        val quantityList = mutableListOf<String>()

        order?.OrderItemList?.forEach {
            priceList.add(it.Price.toString())
            idList.add(it.Id)
            quantityList.add(it.Quantity.toString())
        }


        trackEvent(eventName = "c9ug70") {
            totalCost = order?.totalCostValue() ?: 0.0
            put("af_content_id", idList)
            put("af_price", priceList)
            put("af_quantity", quantityList)
            put("af_order_id", order?.Id)
            put("af_date_a", order?.deliveryDateTimeToTitle())
            put(
                "af_payment_info_available",
                order?.paymentMethodForAnalytics()
            )
            // The coupon flag is the string "true" or "false". It reflects promo actions on the
            // current cart held by LentaApplication.app, not anything in the passed order.
            put(
                "af_coupon_code",
                if (LentaApplication.app.cartUtils.getCartPromocodeActions().isEmpty()) "false" else "true"
            )

        }
    }

    override fun logCompletePurchaseEvent(
        order: Order,
        payment: String,
        deliveryType: String?,
        deliveryAddress: String?,
        deliveryTime: String?,
        paymentStatus: String?,
        couponCode: String?,
        cardType: String?,
        totalDiscount: Long?,
        bonusAmount: Long?,
        shopId: String?,
        isFirstOrder: Boolean,
        itemsCount: Int?,
        screenName: String?
    ) {
        val priceList = mutableListOf<String>()
        val idList = mutableListOf<String>()
        val quantityList = mutableListOf<String>()

        // Here order is non-null, so its items are always read and totalCost comes straight from
        // totalCostValue.
        order.OrderItemList.forEach {
            priceList.add(it.Price.toString())
            idList.add(it.Id)
            quantityList.add(it.Quantity.toString())
        }
        trackEvent(eventName = "ud926k") {
            totalCost = order.totalCostValue()
            put("af_content_id", idList)
            put("af_price", priceList)
            put("af_quantity", quantityList)
            put("af_order_id", order.Id)
            put("af_date_a", order.deliveryDateTimeToTitle())
            put(
                "af_payment_info_available",
                order.paymentMethodForAnalytics()
            )
            // The customer id is taken from the current cart's userId, not from the order.
            put("af_customer_user_id", LentaApplication.app.cartUtils.cart.userId)
            put(
                "af_coupon_code",
                if (LentaApplication.app.cartUtils.getCartPromocodeActions().isEmpty()) "false" else "true"
            )

        }

    }

    fun logRateEvent(rating: String, goodsItem: GoodsItem?) {

        // Not part of the Analytics interface; the maximum rating is always sent as "5".
        trackEvent(eventName = "yomsyq") {
            put("af_rating_value", rating)
            put("af_content_type", goodsItem?.DefaultCategoryName)
            put("af_content_id", goodsItem?.getId())
            put("af_content", goodsItem?.Name)
            put("af_max_rating_value", "5")
        }


    }

    override fun logSearchItemEvent(
        searchString: String?,
        screenName: String?,
        goodsItems: ArrayList<GoodsItem>?,
        timestamp: Long,
        page: Int,
        source: String,
        sortType: String?,
        categoryIds: ArrayList<Int>?
    ) {

        trackEvent(eventName = "1ut73k") {
            put("af_content_type", goodsItems?.map { it.DefaultCategoryName })
            put("af_search_string", searchString)
            // af_success is "false" when the list is null or empty. af_content_type lists the
            // category name of each found item, or is null when no list is given.
            put(
                "af_success",
                if (goodsItems.isNullOrEmpty()) "false" else "true"
            )


        }
    }

    override fun logSearchItemEvent(searchString: Any?, isSuccess: Boolean) {

        trackEvent("1ut73k") {
            put("af_content_type", isSuccess)
            put("af_search_string", searchString)
            put("af_success", isSuccess)
        }
    }

    override fun logViewProductPageEvent(
        source: String?,
        goodsItem: GoodsItem?,
        screenName: String?,
        sectionName: String?,
        categoryName: String?,
        position: Int?
    ) {
        trackEvent("6fle30") {
            // The vote count and rate fall back to 0 when either goodsItem or its Rating is null.
            put("reviews_amount", goodsItem?.Rating?.Votes ?: 0)
            put("item_id", goodsItem?.Id)
            put("product_page_source", source)
            put("item_price", goodsItem?.Price)
            put("item_name", goodsItem?.Name)
            put("item_rating", goodsItem?.Rating?.Rate ?: 0)
            put("category", goodsItem?.RootCategoryName)
            put("subcategory", goodsItem?.DefaultCategoryName)
        }
    }

    override fun logViewProductPageEvent(
        amount: Any?,
        id: Any?,
        source: Any?,
        price: Any?,
        name: Any?,
        rate: Any?,
        category: Any?,
        subCategory: Any?
    ) {
        // Uses the same token and keys as the GoodsItem overload; only amount and rate get 0
        // defaults, and the other values pass through as given.
        trackEvent("6fle30") {
            put("reviews_amount", amount ?: 0)
            put("item_id", id)
            put("product_page_source", source)
            put("item_price", price)
            put("item_name", name)
            put("item_rating", rate ?: 0)
            put("category", category)
            put("subcategory", subCategory)
        }
    }


}
