/*
 * Defines the analytics contract for the app: a single interface that extends
 * ResponseResultMonitoring and adds a long list of named user-event hooks. Only init and logEvent
 * are abstract. Every other hook has an empty default body, so an implementation overrides just
 * the events it forwards, and calls to the rest do nothing. Event data reaches an implementation
 * either through logEvent's map-building lambda or through the typed hook parameters. The two
 * member extensions give implementations one shared way to copy a value into a Bundle or a
 * JSONObject, with rounding applied and nulls left out. The interface does not enforce that init
 * runs before any logging.
 */
package ru.lorrator.core.analytics

import android.app.Application
import android.os.Bundle
import org.json.JSONObject
import ru.lorrator.core.utils.roundOffDecimal
import ru.lorrator.entity.pojo.Cart
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.ProductSet
import ru.lorrator.entity.pojo.User
import ru.lorrator.monitoring.ResponseResultMonitoring

/**
 * Because it extends ResponseResultMonitoring, an implementation must also meet that interface's
 * contract alongside the members declared here.
 */
interface Analytics : ResponseResultMonitoring {

    /**
     * Abstract, so every implementation must provide it. The parameter is nullable, so an
     * implementation has to handle being given no Application.
     */
    fun init(application: Application?)

    /**
     * The handler is a lambda whose receiver is a HashMap, so callers fill parameters inside
     * braces as this["key"] = value. An implementation creates the map and runs the handler on it
     * to collect them. Values are Any?, so null entries can reach the map. The empty default
     * lambda lets an event be logged by name alone.
     */
    fun logEvent(
        eventName: String?,
        handler: HashMap<String, Any?>.() -> Unit = {}
    )

    // Stores the value as a string, rounding doubles and numeric strings first; null values are skipped.
    fun Bundle.put(key: String, value: Any?) {
        // The method returns before anything is written when the value is null, so a key set
        // earlier keeps its old value rather than being cleared.
        if (value != null) {
            // The when yields Any. Types other than Double and String, such as Int or Boolean,
            // pass through unchanged.
            val rounded = when (value) {
                is Double -> value.roundOffDecimal()
                is String -> value.roundOffDecimal()
                else -> value
            }
            // Every value is stored through toString, so an Int 5 becomes "5" and readers must use
            // getString rather than getInt. Writing the same key again replaces the earlier
            // string.
            putString(key, rounded.toString())
        }
    }

    // Puts the value, rounding doubles and numeric strings first; null values are skipped.
    fun JSONObject.add(key: String, value: Any?) {
        // As with Bundle.put, a null value leaves any existing entry for the key untouched instead
        // of removing it.
        if (value != null) {
            val rounded = when (value) {
                is Double -> value.roundOffDecimal()
                is String -> value.roundOffDecimal()
                else -> value
            }
            // Unlike Bundle.put, the value is passed as an object rather than converted to text,
            // so a Boolean stays a JSON boolean and an Int stays a JSON number. An existing key is
            // replaced.
            put(key, rounded)
        }
    }

    /**
     * Has an empty default body, like every hook after it. Calling it on an implementation that
     * does not override it does nothing and raises no error.
     */
    fun setUserData(user: User?, cart: Cart?) { }

    /**
     * Takes twenty-one separate parameters, many of them adjacent String? and Boolean values.
     * Named arguments keep a positional call from swapping two of them unnoticed.
     */
    fun setUserProperties(
        userId: String?,
        userName: String,
        email: String,
        age: Int?,
        city: String?,
        birthday: Long?,
        isLoyalty: Boolean,
        isSubscribed: Boolean,
        ordersCount: Int,
        favoritesCount: Int,
        bonusBalance: Int,
        isEmployee: Boolean,
        storeId: String?,
        deliveryType: String?,
        phone: String?,
        gender: String?,
        platform: String?,
        appVersion: String?,
        isPushEnabled: Boolean,
        region: String?,
        segment: String?,
    ) { }
    
    fun logClosePressed(
        screen: String?,
    ) { }

    fun logLogoutSuccess() { }

    fun logRegistrationSuccess(
        method: String?,
    ) { }

    fun logViewPromoactionEvent(
        promoId: String?,
        promoName: String?,
        source: String?,
    ) { }

    /**
     * All twelve parameters are nullable and none has a default, so every call passes each one.
     * Price figures and errorMessage travel together, so one hook can describe both an accepted
     * code and a rejected one.
     */
    fun logApplyPromocodeEvent(
        deliveryCity: String?,
        deliveryStoreId: String?,
        promoCode: String?,
        promoType: String?,
        couponStatus: String?,
        orderPrice: Double?,
        priceOld: Double?,
        discount: Double?,
        priceWithDiscount: Double?,
        bonuses: Double?,
        errorMessage: String?,
        source: String?,
    ) { }

    /**
     * testCarousel and goods are the only non-null parameters, and goods may still be an empty
     * list.
     */
    fun logViewCartEvent(
        itemsCount: Int?,
        orderPrice: Double?,
        priceOld: Double?,
        discount: Double?,
        priceWithDiscount: Double?,
        couponStatus: String?,
        testCarousel: String,
        goods: List<GoodsItem>,
    ) { }

    fun logViewProfile(
        source: String,
        loyaltyStatus: String,
        isLoggedIn: Boolean,
        isSubscribed: Boolean,
        count: Int?,
    ) { }

    fun logViewItemEvent(
        item: GoodsItem?,
        source: String?,
        position: Int,
    ) { }

    fun logViewCatalogEvent(
        deliveryStoreId: String?,
        filterPrice: String?,
        filterOrder: String?,
        categoryLEVEL_1_ID: String?,
        groupName: String?,
        categoryName: String?,
        marketWithAlias: String?,
    ) {}

    fun logViewSets(sets: List<ProductSet>) { }

    /**
     * All six filter values default to null, so a caller passes only the filters in use, e.g.
     * logApplyFilterEvent(priceMin = "100"). An override cannot redeclare these defaults and
     * receives null for every omitted filter.
     */
    fun logApplyFilterEvent(
        priceMin: String? = null,
        priceMax: String? = null,
        sugars: String? = null,
        fats: String? = null,
        categories: String? = null,
        countries: String? = null
    ) {}

    fun logApplySortingEvent(sortType: String?, source: String?) { }

    /**
     * Any two-argument call resolves to this overload, because the other logSearchItemEvent
     * requires filter, items, total, page and source.
     */
    fun logSearchItemEvent(
        arg1: Any?,
        arg2: Boolean,
    ) { }

    /**
     * query, category and ids have defaults, but filter, items, total, page and source do not.
     * Since the defaulted query comes first, leaving it out means naming the required arguments
     * that follow.
     */
    fun logSearchItemEvent(
        query: String? = null,
        filter: String?,
        items: ArrayList<GoodsItem>?,
        total: Long,
        page: Int,
        source: String,
        category: String? = null,
        ids: ArrayList<Int>? = null
    ) { }

    fun logViewSearchEvent(
        source: String,
        count: Int?,
        query: String?,
        filter: String?,
        category: String?,
        sort: String?,
        screen: String?,
        page: String?,
    ) { }

    /**
     * Its parameter list is identical to logSortingShowType, with every value defaulting to null.
     * Only the name tells the two apart, so the compiler cannot catch a call to the wrong one.
     */
    fun logChangeShowType(
        via: String? = null,
        filterSort: String? = null,
        filterPrice: String? = null,
        categoryLEVEL_1_ID: String? = null,
        groupName: String? = null,
        categoryName: String? = null,
    ) { }

    fun logSortingShowType(
        via: String? = null,
        filterSort: String? = null,
        filterPrice: String? = null,
        categoryLEVEL_1_ID: String? = null,
        groupName: String? = null,
        categoryName: String? = null,
    ) { }

    fun logFindLocationClick() { }

    fun logQRCodeSearchEvent(query: String?) { }

    /**
     * selectedQuery is the only non-null value. The position figures and both lists may be null.
     */
    fun logSuggestPressed(
        selectedQuery: String,
        index: Int?,
        count: Int?,
        total: Int?,
        suggestions: List<String>?,
        history: List<String>?,
    ) { }

    fun logSuggestsShown(
        suggestions: List<String>?,
        history: List<String>?,
        query: String?,
    ) {}

    fun logApplySubsectionEvent(subsection: String?, source: String?) {}

    /**
     * This overload takes any five arguments, while the typed overload below takes exactly two, so
     * the argument count picks between them.
     */
    fun logAddToFavorites(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
    ) {}

    fun logAddToFavorites(
        eventName: String?, item: GoodsItem?
    ) {}

    /**
     * Any five positional arguments resolve here. The long overload below cannot take them,
     * because its required total and currency come after defaulted parameters, and the third
     * overload takes three.
     */
    fun logAddToCartEvent(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
    ) {}

    /**
     * total and currency have no defaults yet follow defaulted parameters. A call that skips the
     * defaulted ones must name them, e.g. logAddToCartEvent(name, 1, 0, item, total = 2, currency
     * = c).
     */
    fun logAddToCartEvent(
        eventName: String?, quantity: Int?, position: Int?,
        item: GoodsItem?,
        screenName: String? = null,
        source: String? = null,
        listName : String? = null,
        listPosition: Int? = null,
        itemId: String? = null,
        itemName: String? = null,
        total: Int?,
        currency: String?,
        isAvailable: Boolean? = null,
        promoCode: String? = null,
    ) {}

    /**
     * A call with a String, an Order.OrderItem and a GoodsItem resolves to this three-argument
     * form.
     */
    fun logAddToCartEvent(
        source: String, orderItem: Order.OrderItem, item: GoodsItem?
    ) {}

    fun logRemoveFromCartEvent(
        eventName: String?, listName: String?, item: GoodsItem?,
        quantity: Int?
    ) {}

    /**
     * total is a Double here, while logViewCheckoutEvent takes total as a Long.
     */
    fun logEraseCartEvent(
        items: List<GoodsItem>?, count: Int?, position: Int?, total: Double?
    ) {}

    /**
     * All seventeen parameters are nullable and none has a default, so every call passes them all,
     * using null for unknown values.
     */
    fun logViewCheckoutEvent(
        count: Int?, deliveryType: String?, storeType: String?, deliveryTime: String?, address: String?,
        paymentType: String?, currency: String?, source: String?, promoCode: String?, duration: Long?, total: Long?,
        couponCode: String?,
        cartTotal: Double?,
        discount: Double?,
        deliveryPrice: Double?,
        screen: String?,
        itemsCount: Int?,
    ) {}

    fun logCheckoutEvent(order: Order?, paymentType: String?) {}

    /**
     * order, payment and isFirstOrder are required. Prices arrive as Long here, unlike the Double
     * prices in logViewCartEvent.
     */
    fun logCompletePurchaseEvent(
        order: Order,
        payment: String,
        deliveryType: String?,
        storeType: String?,
        deliveryTime: String?,
        address: String?,
        currency: String?,
        source: String?,
        totalPrice: Long?,
        deliveryPrice: Long?,
        promoCode: String?,
        isFirstOrder: Boolean,
        itemsCount: Int?,
        couponCode: String?
    ) { }

    /**
     * Receives only the Order, so any per-item detail has to be read from it by the
     * implementation.
     */
    fun logCompletePurchaseItemEvent(order: Order) {}

    fun logErrorPurchase(errorCode: String?, errorMessage: String?, source: String?) {}

    /**
     * Eight untyped parameters against six typed ones in the next overload, so the argument count
     * alone selects the overload.
     */
    fun logViewProductPageEvent(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
        arg6: Any?,
        arg7: Any?,
        arg8: Any?,
    ) {}

    fun logViewProductPageEvent(
        source: String?,
        item: GoodsItem?,
        screenName: String?,
        listName: String?,
        itemId: String?,
        position: Int?,
    ) { }

    fun logViewBestPrice() {}

    fun logViewExclusiveGoods() {}

    /**
     * The shown, clicked and closed banner hooks share these four parameters, and only the closed
     * hook adds a required reason. bannerPlace is the only non-null one of the four.
     */
    fun logBannerShown(
        bannerId: Int?,
        bannerPlace: String,
        bannerName: String?,
        bannerUrl: String?,
    ) { }

    fun logBannerClicked(
        bannerId: Int?,
        bannerPlace: String,
        bannerName: String?,
        bannerUrl: String?,
    ) { }

    fun logBannerClosed(
        bannerId: Int?,
        bannerPlace: String,
        bannerName: String?,
        bannerUrl: String?,
        reason: String,
    ) { }

    fun logViewCartUnauthorized() {}

    /**
     * Every value, prices included, is a String? here. Rounding can only happen on the text, as
     * Bundle.put and JSONObject.add do when they pass strings through roundOffDecimal.
     */
    fun logNotificationButtonPressed(
        retailMarketIdentity: String?,
        deliveryStoreId: String?,
        priceOld: String?,
        discount: String?,
        priceWithDiscount: String?,
        cardNumber: String?,
        categoryId: String?,
        categoryTitle: String?,
    ) { }

    fun logCouponCopy(
        sourceCopy: String,
        couponId: String?,
        couponTitle: String?,
        actionId: String?,
        bonuses: String?,
        endDate: String?,
        startDate: String?,
    ) { }

    /**
     * source and storeType are required, while the order, address and comment details may all be
     * null.
     */
    fun logDeliverMissionPressed(
        source: String,
        storeType: String,
        orderId: String?,
        deliveryTime: String?,
        address: String?,
        cartId: String?,
        itemId: String?,
        comment: String?
    ) { }

    fun logAboutOrderPressed(
        orderId: String,
        orderUiStatus: String,
        orderStatus: String,
        source: String,
    ) { }

    fun logViewOrderDetailsPressed(
        orderId: String,
        orderUiStatus: String,
        orderStatus: String,
        source: String,
    ) { }

    /**
     * orderUiStatus is nullable here, though logAboutOrderPressed requires it.
     */
    fun logViewOrderHistoryEvent(
        orderId: String,
        orderUiStatus: String?,
        editingAvailable: String,
        orderState: String,
    ) { }

    fun logViewOrderDetailsEvent(
        orderId: String,
        activeTips: String,
        editingAvailable: String,
        orderState: String,
    ) { }

    fun logCheckPressed(
        orderId: String,
    ) { }

    fun logCallToCourierPressed(
        source: String,
    ) { }

    fun logAddCommentToOrder(
        comment: String,
        source: String,
    ) { }

    fun logRepeatPaymentPressed(
        source: String,
    ) { }

    fun logRepeatOrderPressed(
        orderId: String,
        source: String,
    ) { }

    /**
     * Both parameters are String, so passing them by name avoids a swap that the compiler would
     * not catch.
     */
    fun logRepeatPaymentTypePressed(
        old: String,
        new: String,
    ) { }

    fun logPaymentMethodPressed(
        source: String,
    ) { }

    fun logSendReviewPressed(
        value: Int,
    ) { }

    /**
     * rate and defaultRate are adjacent Strings, so a positional call can swap them unnoticed.
     */
    fun logNpsPressed(
        source: String,
        rate: String,
        defaultRate: String,
        comment: String,
    ) { }

    fun logNpsShown(
        source: String,
        defaultRate: String,
    ) { }

    fun logNpsClosed(
        source: String,
    ) { }

    fun logViewReplacementMethods() { }

    fun logEvaluateOrderPressed(
        source: String,
    ) { }

    fun logSubmitReplacementMethod(
        shippingTime: String?,
        source: String,
    ) { }

    fun logFinishOrderEditPressed() { }

    fun logTipCourierPressed(
        source: String,
        orderId: String,
    ) { }

    fun logViewReviewSuccessPopup(
        orderId: String,
        activeTips: String,
        type: String,
    ) { }

    fun logScanBankCardPressed() { }

    fun logCardNumberEntered() {}

    fun logCardHolderEntered() {}

    fun logExpiryDateEntered() { }

    fun logCVCEntered() { }

    fun logScanningBankCardFailure() { }

    fun logScanningBankCardSuccess() { }

    fun logSdkAddNewCardPressed() { }

    /**
     * errorDescription is the only defaulted parameter, so a two-argument call supplies
     * errorSource and then errorMessage.
     */
    fun logSdkAddNewCardError(
        errorSource: String,
        errorMessage: String,
        errorDescription: String = "",
    ) { }

    fun logViewMessage(
        source: String,
    ) { }

    fun logViewChat(
        source: String,
        isOnline: Boolean,
        type: String,
    ) { }

    /**
     * orderId is the only non-null parameter. The count and the three prices may all be null.
     */
    fun logCartEditModeShown(
        itemsCount: Int?,
        orderPrice: Double?,
        priceOld: Double?,
        discount: Double?,
        cardNumber: String?,
        orderId: String,
    ) { }

    fun logTipCourierCancelled(
        orderId: String,
    ) { }

    fun logTipCourierSuccess(
        orderId: String,
    ) { }

    fun logTipPickerPressed(
        source: String,
        orderId: String,
    ) { }

    fun logTipPickerCancelled(
        orderId: String,
    ) { }

    fun logTipPickerSuccess(
        orderId: String,
    ) { }

    fun logSdkAddNewCardSuccess() { }

    fun logAboutLoyaltyPressed() { }

    fun logSelectLoyaltyCategoriesPressed(
        source: String,
    ) { }

    fun logSelectLoyaltyCategoriesPressedNextMonth(
        source: String,
    ) { }

    fun logRegisterLoyaltyPressed() { }

    fun logEventLinkLoyaltyPressed() { }

    fun logLoyaltyFaqShown(
        source: String,
    ) { }

    fun logLoyaltyPasswordSuccess() { }

    fun logLoyaltyPasswordError() { }
    
    fun allowPushPressed() { }

    fun allowPushAboutPressed() { }

    fun allowPushAboutClosed() { }

    fun logLoyaltyLinkSuccess() { }

    fun logViewStampsItems(
        source: String,
    ) { }

    fun logLoyaltyDetailPressed() { }

    fun logLoyaltyAddPressed(
        source: String,
    ) { }

    fun logViewMapEvent(
        screen: String?,
    ) { }

    fun logAddAddressPopupShown() { }

    fun logAddAddressPopupPressed(
        answer: String,
    ) { }

    fun logViewSearchAddress() { }
    
    /**
     * None of the nine parameters has a default. isLogged and isNewUser are plain Booleans and the
     * rest are nullable Strings, so every call must state both flags.
     */
    fun logViewMainPage(
        screen: String?,
        isLogged: Boolean,
        city: String?,
        storeId: String?,
        address: String?,
        promoCode: String?,
        banner: String?,
        isNewUser: Boolean,
        testGroup: String?
    ) { }

    fun logFullScreenShown(
        id: String,
        title: String,
        isAutoShown: Boolean,
    ) { }

    /**
     * source and screenName default to null, so a three-argument call supplies fullScreenId,
     * fullScreenTitle and button.
     */
    fun logFullScreenPressed(
        fullScreenId: String,
        fullScreenTitle: String,
        button: String,
        source: String? = null,
        screenName: String? = null,
    ) { }

    /**
     * All five values are required, and storyId is an Int, as it is in storiesShown.
     */
    fun viewStories(
        storyId: Int,
        title: String,
        position: Int,
        source: String,
        tag: String
    ) { }

    fun storiesShown(
        storyId: Int,
    ) { }

    fun logCategoryCarouselPressed(
        categoryName: String,
        position: Int,
        count: Int,
    ) { }

    fun logLimitHintShown() { }

    fun logPopupDeliveryChangedShown(
        deliveryId: Int?,
    ) { }

    fun logViewDeliveryIntervals() { }

    fun logViewAddressDetails(
        source: String,
    ) { }

    fun logLoginFromMapClicked() { }

    fun logConfirmAddressSuccess(source: String) {}

    fun logReplacementMethodNewCheckboxPressed() { }

    /**
     * deliveryPrice is a required String, while the shipping time and date may be null.
     */
    fun logSubmitShippingTime(
        shippingTime: String?,
        shippingDate: String?,
        deliveryPrice: String,
        source: String,
    ) { }

    fun logViewAuthCodeAuthorization(
        source: String,
    ) { }

    fun logViewAuthCodeEnter(
        source: String,
    ) { }

    /**
     * Takes the same six nullable, defaulted filter parameters as logApplyFilterEvent, so one set
     * of filter values fits both.
     */
    fun logViewFiltersClicked(
        priceMin: String? = null,
        priceMax: String? = null,
        sugars: String? = null,
        fats: String? = null,
        categories: String? = null,
        countries: String? = null,
    ) { }

    /**
     * deliveryTime is a Long? here, while other hooks take deliveryTime as a String?.
     */
    fun logStartEditOrder(
        cardNumber: String?,
        itemsCount: Int?,
        deliveryTime: Long?,
        priceOld: Double?,
        orderId: String,
        bonuses: Double?,
    ) { }

    fun logEditOrderPressed(
        source: String,
        orderId: String,
    ) { }

    fun logEditOrderAddressPressed(
        address: String?,
    ) { }

    fun logEditShippingTimePressed(
        shippingTime: String?,
    ) { }

    fun logEditReplacementPressed(
        replacement: String?,
    ) { }

    fun logCancelEditOrderPressed(
        source: String,
    ) { }

    fun logEditBuyerNotePressed(
        note: String?,
    ) { }

    fun logEditCourierNote() { }

    fun logCheckoutPressed() { }

    /**
     * order is required, while totalPrice, itemsList, itemsCount and ind may be null.
     */
    fun logEditOrderComplete(
        order: Order,
        totalPrice: Double?,
        itemsList: String?,
        itemsCount: Int?,
        ind: Long?,
    ) { }

    fun logOrderEditError(
        error: String,
    ) { }

    fun logShoppingCartError(
        errorMessage: String,
    ) { }

    fun logCheckoutError(
        errorMessage: String,
    ) { }

    fun logCancelOrderPressed(
        source: String,
        orderId: String,
        editingAvailable: String,
        orderState: String,
    ) { }

    /**
     * The load time arrives as text, so this hook does no numeric conversion.
     */
    fun logSdk3dsFormLoadTime(
        loadTime: String,
    ) { }

    fun logViewPaymentMethods(
        source: String,
    ) { }

    fun logEmailEntered() { }

    /**
     * Three required Strings, two of them status values side by side, so named arguments keep
     * statusMob and orderStatus from being swapped.
     */
    fun logViewOrderStatus(
        orderId: String,
        statusMob: String,
        orderStatus: String,
    ) { }

    /**
     * type comes before orderId, so a positional call must keep that order.
     */
    fun logViewCheck(
        type: String,
        orderId: String,
    ) { }
}
