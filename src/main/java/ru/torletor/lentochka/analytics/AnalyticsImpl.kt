package ru.torletor.lentochka.analytics

import android.app.Application
import android.text.TextUtils
import com.adjust.sdk.Adjust
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.di.HiltEntryPoint
import ru.torletor.lentochka.presentation.goodslist.commonGood.exclusive.ExclusiveGoodsFragment
import ru.torletor.lentochka.utils.hasGms
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.entity.pojo.Cart
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.LoyaltyCategory
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.ProductSet
import ru.lorrator.entity.pojo.User
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager
import timber.log.Timber

/**
 * This is the single entry point that fans each analytics call out to the provider list. Most
 * methods send one named event with a flat parameter map to every enabled provider. Some send
 * Adjust its own typed call instead.
 */
object AnalyticsImpl : Analytics {
    // Список реализаций Analytics-сервисов для логирования событий.
    @JvmField
    val analytics: List<AnalyticsObject> = listOf(
        AnalyticsObject(FirebaseAnalyticsImpl) { true },
        AnalyticsObject(AppMetricaAnalyticsImpl) { true },
        AnalyticsObject(AdjustAnalyticsImpl) { true },
        AnalyticsObject(SnowplowAnalyticsImpl) { true }
    )

    // Доступ к зависимостям Hilt из объекта Analytics.
    val hiltEntryPoint: HiltEntryPoint by lazy {
        // The entry point is resolved on first access, not when the object is created.
        // LentaApplication.app must already be set by then.
        EntryPointAccessors.fromApplication(
            LentaApplication.app,
            HiltEntryPoint::class.java
        )
    }

    // Метод для создания списка включенных Analytics-сервисов.
    fun analytics(): ArrayList<Analytics> {
        // A new list is built on every call, so the isEnable checks are evaluated again for each
        // event and callers never share one list.
        val array = ArrayList<Analytics>()

        for (analyticsImpl in analytics) {
            // Every lambda in the list above returns true, so all four providers are included, in
            // declaration order: Firebase, AppMetrica, Adjust, Snowplow.
            if (analyticsImpl.isEnable()) {
                array.add(analyticsImpl.analytics)
            }
        }

        return array
    }

    /**
     * This must run before any event is logged, because the providers receive events only after
     * their own init.
     */
    override fun init(application: Application) {
        // This iterates the raw list rather than analytics(), so every provider is initialised
        // whether or not it is currently enabled.
        analytics.forEach { it.analytics.init(application) }
    }

    /**
     * Pushes the user, store and install-date properties to every enabled provider. It can be
     * called repeatedly. Only the first call ever writes install_date.
     */
    override fun setUserData(user: User?, cart: Cart?) {
        // Дата установки сохраняется в SettingsManager при первом обращении
        var installDate: String = SettingsManager.getString("install_date", "")
        // The first call that finds no stored value stores the current timestamp, and later calls
        // reuse it. The install date is therefore the date of the first setUserData call.
        if (TextUtils.isEmpty(installDate)) {
            installDate = AppUtils.getCurrentTimeStamp()
            SettingsManager.setString("install_date", installDate)
        }

        // When the flag or the counter was never stored, the defaults false and 0 are used.
        val isGeolocationAccessed = SettingsManager.getBoolean("location_granted", false)
        val startNumber = SettingsManager.getInt("launch_number", 0)

        var dayOfYear = 0
        var weekOfYear = 0
        var month = 0
        var daysSinceInstall: Long = 0
        try {
            // получаем дату установки из строки
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // parse(String) reads only as much as the pattern needs and ignores trailing text,
            // such as a time after the date. If parsing fails, the four values below stay 0 and
            // the failure is only logged.
            val installDateDate = format.parse(installDate)
            // получаем день в году, номер недели и месяц из даты установки
            val calendar = Calendar.getInstance()
            calendar.time = installDateDate
            dayOfYear = calendar[Calendar.DAY_OF_YEAR]
            // Week numbering follows the default locale's first day of week and minimal days in
            // the first week, so the same date can give different numbers on different devices.
            weekOfYear = calendar[Calendar.WEEK_OF_YEAR]
            // Calendar.MONTH is zero-based: January is 0 and December is 11.
            month = calendar[Calendar.MONTH]
            // получаем сколько дней с даты установки прошло к текущей дате
            daysSinceInstall = TimeUnit.DAYS.convert(System.currentTimeMillis() - installDateDate.time, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // This takes the text before the first space, or the whole string if it has no space.
        val date = installDate.split(" ".toRegex()).toTypedArray()[0]
        for (analytic in analytics()) {
            // Missing user and store fields are sent as the literal string "null", not as null. A
            // stored mission of "unknown", or no stored mission, is sent as "undefined". A null
            // Adjust id becomes an empty string. Only enabled providers receive these properties.
            analytic.setUserProperties(
                user?.CardNumber.takeUnless { it.isNullOrEmpty() } ?: "null",
                user?.Name.takeUnless { it.isNullOrEmpty() } ?: "null",
                user?.Email.takeUnless { it.isNullOrEmpty() } ?: "null",
                startNumber,
                date,
                daysSinceInstall,
                true,
                isGeolocationAccessed,
                dayOfYear,
                weekOfYear,
                month,
                hasGms(LentaApplication.app),
                cart?.DeliveryStoreId ?: "null",
                cart?.deliveryStore?.market?.alias ?: "null",
                cart?.deliveryStore?.division?.division ?: "null",
                cart?.deliveryStore?.city?.region ?: "null",
                cart?.deliveryStore?.city?.city ?: "null",
                cart?.deliveryStore?.city?.area ?: "null",
                LentaApplication.app.loyaltyProgram != null,
                if (SettingsManager.getString("mission", "unknown") != "unknown") SettingsManager.getString("mission", "unknown") else "undefined",
                Adjust.getAdid() ?: ""
            )
        }
    }

    /**
     * Each enabled provider first gets the generic event. Adjust is then also handed a typed call
     * for four known event names, built from the same parameters. The other providers see only the
     * generic call.
     */
    override fun logEvent(event: String, eventParams: (HashMap<String, Any?>) -> Unit) {
        for (analytics in analytics()) {
            analytics.logEvent(event, eventParams)
            if (analytics is AdjustAnalyticsImpl) {
                // Для Adjust параметры события разбираются и передаются в отдельные методы.
                val hashMap = HashMap<String, Any?>()
                // The builder lambda runs again here on a fresh map, separate from whatever the
                // provider did with it. It must therefore have no side effects and must fill in
                // the same keys every time it is called.
                eventParams.invoke(hashMap)
                var name: Any? = null
                var price: Any? = null
                var reviewsAmount: Any? = null
                var id: Any? = null
                var productPageSource: Any? = null
                var rating: Any? = null
                var category: Any? = null
                var subcategory: Any? = null
                var quantity: Any? = null
                var searchRequest: Any? = null
                var results = true
                // Keys not listed below are ignored for the Adjust call. Each variable stays null
                // when its key is absent, except results, which stays true.
                for ((key, value) in hashMap.entries.iterator()) {
                    // For "results", a Boolean is used as is and anything else is cast to Int, so
                    // 3 gives true and 0 gives false. A null value or a value of another type
                    // makes the cast throw, and the exception leaves this method.
                    when (key) {
                        "item_price" -> price = value
                        "item_name" -> name = value
                        "item_id" -> id = value
                        "item_rating" -> rating = value
                        "reviews_amount" -> reviewsAmount = value
                        "product_page_source" -> productPageSource = value
                        "category" -> category = value
                        "subcategory" -> subcategory = value
                        "quantity" -> quantity = value
                        "search_request" -> searchRequest = value
                        "results" -> results = if (value is Boolean) value else value as Int > 0
                    }
                }
                // Any other event name gets no extra Adjust call. Each helper called here loops
                // over the providers again and forwards only to AdjustAnalyticsImpl, so Adjust
                // gets one typed call per event and no other provider gets a duplicate.
                when (event) {
                    "add_to_favorites" -> logAddToFavorites(price, category, id, name, quantity)
                    "view_product_page" -> logViewProductPageEvent(reviewsAmount, id, productPageSource, price, name, rating, category, subcategory)
                    "add_to_cart" -> logAddToCartEvent(price, category, id, name, quantity)
                    "search_for_item" -> logSearchItemEvent(searchRequest, results)
                }
            }
        }
    }

    /**
     * Метод для логирования первого запуска приложения.
     */
    override fun logAppFirstLaunch() {
        for (analytics in analytics()) {
            analytics.logEvent("first_launch")
        }
    }

    /**
     * Метод для логирования открытия приложения.
     */
    override fun logOpenApplication() {
        for (analytics in analytics()) {
            analytics.logEvent("open_app")
        }
    }

    /**
     * Метод для логирования показа геопопапа
     */
    override fun logViewGeoPopup() {
        for (analytics in analytics()) {
            analytics.logEvent("geo_popup_shown")
        }
    }

    /**
     * Метод для логирования нажатия в геопопапе
     */
    override fun logGeoPopupPressed(type: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("geo_popup_pressed") {
                it["type"] = type
            }
        }
    }

    /**
     * Метод для логирования открытия главной страницы.
     */
    override fun logViewMainPage(
        state: String?,
        registration: Boolean,
        city: String?,
        region: String?,
        cityWithType: String?,
        marketWithAlias: String?,
        format: String?,
        inloyalty: Boolean,
        via: String?,
    ) {
        for (analytics in analytics()) {
            analytics.logEvent("main_page_shown") {
                it["state"] = state
                it["registration"] = registration
                it["city"] = city
                it["region"] = region
                it["city_with_type"] = cityWithType
                it["market_with_alias"] = marketWithAlias
                it["format"] = format
                it["inloyalty"] = inloyalty
                it["via"] = via
            }
        }
    }

    /**
     * Метод для логирования просмотра карты
     */
    override fun logViewMapEvent(via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_map") {
                it["via"] = via
            }
        }
    }

    /**
     * Нажатие на "Вход" с экрана карты
     */
    override fun logLoginFromMapClicked() {
        for (analytics in analytics()) {
            analytics.logEvent("login_pressed")
        }
    }

    /**
     * Показ экрана ввода кода
     */
    override fun logViewAuthCodeEnter(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("enter_code_screen_shown") {
                it["source"] = source
            }
        }
    }

    /**
     * Показ экрана авторизации по коду
     */
    override fun logViewAuthCodeAuthorization(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("login_screen_shown") {
                it["source"] = source
            }
        }
    }

    /**
     * Нажатие кнопки повторной отправки кода
     */
    override fun logResendAuthCodeClicked() {
        for (analytics in analytics()) {
            analytics.logEvent("resend_code_pressed")
        }
    }

    /**
     * Метод для логирования нажатия на кнопку определения местоположения.
     */
    override fun logFindLocationClick() {
        for (analytics in analytics()) {
            analytics.logEvent("find_location")
        }
    }

    /**
     * Просмотр экрана подсказок адреса
     */
    override fun logViewSearchAddress() {
        for (analytics in analytics()) {
            analytics.logEvent("search_address_shown")
        }
    }

    /**
     * Нажатие на подсказку адреса
     */
    override fun logSearchAddressPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("search_address_pressed")
        }
    }

    /**
     * Просмотр экрана уточнения адреса
     */
    override fun logViewAddressDetails(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("address_details_shown") {
                it["source"] = source
            }
        }
    }

    /**
     * Редактирование комментария по адресу для курьера
     */
    override fun logEditCourierNote() {
        for (analytics in analytics()) {
            analytics.logEvent("add_address_courier_comment")
        }
    }

    /**
     * Нажатие на кнопку подтверждения адреса
     */
    override fun logConfirmAddressPressed(isBuildingMissing: Boolean, isCommentUsed: Boolean, isStreetUsed: Boolean, isCorrect: Boolean) {
        for (analytics in analytics()) {
            analytics.logEvent("confirm_address_pressed") {
                it["is_building_missing"] = isBuildingMissing
                it["is_comment_used"] = isCommentUsed
                it["is_street_used"] = isStreetUsed
                it["is_correct"] = isCorrect
            }
        }
    }

    /**
     * Адрес успешно подтверждён
     */
    override fun logConfirmAddressSuccess(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("confirm_address_success") {
                it["source"] = source
            }
        }
    }

    /**
     * Ошибка подтверждения адреса
     */
    override fun logConfirmAddressError(errorMessage: String) {
        for (analytics in analytics()) {
            analytics.logEvent("confirm_address_error") {
                it["error_message"] = errorMessage
            }
        }
    }

    /**
     * Показ экрана ошибки вне зоны доставки
     */
    override fun logViewOutsideTheAreaShown(address: String) {
        for (analytics in analytics()) {
            analytics.logEvent("outside_the_area") {
                it["address"] = address
            }
        }
    }

    /**
     * Нажатие на поле номера дома
     */
    override fun logHouseNumberPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("house_number_pressed")
        }
    }

    /**
     * Показ попапа о добавлении адреса
     */
    override fun logAddAddressPopupShown() {
        for (analytics in analytics()) {
            analytics.logEvent("add_address_popup_shown")
        }
    }

    /**
     * Ответ в попапе о добавлении адреса
     */
    override fun logAddAddressPopupPressed(answer: String) {
        for (analytics in analytics()) {
            analytics.logEvent("add_address_popup_pressed") {
                it["answer"] = answer
            }
        }
    }

    /**
     * Показ экрана корзины.
     */
    override fun logViewCartEvent(
        itemsCount: Int?,
        orderPrice: Double?,
        priceOld: Double?,
        discount: Double?,
        priceWithDiscount: Double?,
        couponStatus: String?,
        testCarousel: String,
        goods: List<GoodsItem>,
    ) {
        // The ids are collected once, before the provider loop, and sent as the array's JSON text.
        // An empty goods list gives "[]".
        val id = JSONArray()
        for (goodsItem in goods) {
            id.put(goodsItem.Id)
        }
        for (analytics in analytics()) {
            analytics.logEvent("view_cart") {
                it["items_count"] = itemsCount
                it["price_old"] = priceOld
                it["discount"] = discount
                it["price_with_discount"] = priceWithDiscount
                it["order_price"] = orderPrice
                it["coupon_status"] = couponStatus
                it["test_carousel"] = testCarousel
                it["items"] = id.toString()
            }
        }
    }

    /**
     * Применение промокода.
     */
    override fun logApplyPromocodeEvent(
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
    ) {
        for (analytics in analytics()) {
            analytics.logEvent("apply_coupon") {
                it["promo_code"] = promoCode
                it["delivery_city"] = deliveryCity
                it["source"] = source
                it["order_price"] = orderPrice
                it["price_old"] = priceOld
                it["discount"] = discount
                it["price_with_discount"] = priceWithDiscount
                it["bonuses"] = bonuses
                it["delivery_store_id"] = deliveryStoreId
                it["promo_type"] = promoType
                it["coupon_status"] = couponStatus
                it["error_message"] = errorMessage
            }
        }
    }

    /**
     * Очистка корзины.
     */
    override fun logEraseCartEvent(orderItems: List<GoodsItem>?, delivery: Int?, total: Int?, currentTotalPrice: Double?) {
        // Only the Firebase pass emits the per-item events, once per item. Each of those calls
        // loops over every enabled provider itself, so all providers receive them. Firebase is
        // first in the list, so every provider gets these removals before any erase_cart is sent.
        for (analytics in analytics()) {
            if (analytics is FirebaseAnalyticsImpl && orderItems != null) {
                for (orderItem in orderItems) {
                    // With via "cart", the "erase_whole_cart" type is kept. The quantity is the
                    // item's whole InCartCount, not a delta of one.
                    logRemoveFromCartEvent("erase_whole_cart", "cart", orderItem, orderItem.InCartCount)
                }
            }
            analytics.logEvent("erase_cart") {
                it["delivery"] = delivery
                it["total"] = total
                // When orderItems is null, no per-item events are sent and items_count is null.
                it["items_count"] = orderItems?.size
                it["price"] = currentTotalPrice
            }
        }
    }

    /**
     * Удаление товара из корзины.
     */
    override fun logRemoveFromCartEvent(name: String?, via: String?, orderItem: GoodsItem?, delta: Int?) {
        // The type depends mostly on via. "product_page" always gives
        // remove_one_from_product_page, even for a whole-cart erase. "cart" gives
        // remove_one_from_cart unless name is "erase_whole_cart". Any other via gives
        // remove_one_from_listing. The one exception is "erase_whole_cart" with a via other than
        // "product_page", which is kept unchanged.
        var name = name
        if (via == "product_page") {
            name = "remove_one_from_product_page"
        } else if (via == "cart" && name != "erase_whole_cart") {
            name = "remove_one_from_cart"
        } else if (name != "erase_whole_cart") {
            name = "remove_one_from_listing"
        }
        for (analytics in analytics()) {
            analytics.logEvent("remove_from_cart") {
                it["type"] = name
                it["item_id"] = orderItem?.Id
                it["quantity"] = delta
                it["source"] = via
            }
        }
    }

    /**
     * Нажатие кнопки перехода к оформлению заказа
     */
    override fun logCheckoutPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("checkout_pressed")
        }
    }

    /**
     * Показ страницы "Оформление заказа"
     */
    override fun logViewCheckoutEvent(
        deliveryCity: Int?,
        retailMarketIdentity: String?,
        deliveryStoreId: String?,
        deliveryTime: String?,
        deliveryMethod: String?,
        itemsCount: String?,
        orderPrice: String?,
        loyalty: String?,
        orderState: String?,
        totalPrice: Long?,
        oldPrice: Long?,
        promoCode: String?,
        bonuses: Double?,
        discount: Double?,
        borrowedChips: Double?,
        replacementMethod: String?,
        ind: Int?,
    ) {
        // Every value is forwarded as received, including nulls and the mix of String, Long and
        // Double totals.
        for (a in analytics()) {
            a.logEvent("view_checkout") {
                it["delivery_city"] = deliveryCity
                it["retail_market_identity"] = retailMarketIdentity
                it["delivery_store_id"] = deliveryStoreId
                it["delivery_time"] = deliveryTime
                it["delivery_method"] = deliveryMethod
                it["items_count"] = itemsCount
                it["order_price"] = orderPrice
                it["loyalty"] = loyalty
                it["order_state"] = orderState
                it["total_price"] = totalPrice
                it["old_price"] = oldPrice
                it["promo_code"] = promoCode
                it["bonuses"] = bonuses
                it["discount"] = discount
                it["borrowed_chips"] = borrowedChips
                it["replacement_method"] = replacementMethod
                it["ind"] = ind
            }
        }
    }

    /**
     * Нажатие "Указать адрес доставки"
     */
    override fun logDeliveryAddressPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("delivery_address_pressed")
        }
    }

    /**
     * Нажатие на кнопку выбора времени заказа
     */
    override fun logShipmentTimePressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("shipment_time_pressed") {
                it["source"] = source
            }
        }
    }

    /**
     * Показ экрана выбора времени (Список интервалов доставки)
     */
    override fun logViewDeliveryIntervals() {
        for (analytics in analytics()) {
            analytics.logEvent("view_delivery_intervals")
        }
    }

    /**
     * Сохранение интервала доставки
     */
    override fun logSubmitShippingTime(deliveryDate: String?, deliveryTime: String?, deliveryPrice: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("submit_shipping_time") {
                it["delivery_date"] = deliveryDate
                it["delivery_time"] = deliveryTime
                it["delivery_price"] = deliveryPrice
                it["source"] = source
            }
        }
    }

    /**
     * Нажатие "Способ замены товара"
     */
    override fun logReplacementMethodPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("replacement_method_pressed")
        }
    }

    /**
     * Показ экрана способа замены
     */
    override fun logViewReplacementMethods() {
        for (analytics in analytics()) {
            analytics.logEvent("view_replacement_methods")
        }
    }

    /**
     * Сохранение способа замены
     */
    override fun logSubmitReplacementMethod(replacementMethod: String?, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("submit_replacement_method") {
                it["replacement_method"] = replacementMethod
                it["source"] = source
            }
        }
    }

    /**
     * Нажатие на чекбокс на экране способа замены
     */
    override fun logReplacementMethodNewCheckboxPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("replacement_method_new_checkbox_pressed")
        }
    }

    /**
     * Нажатие «Выбрать способ оплаты»
     */
    override fun logPaymentMethodPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("payment_method_pressed") {
                it["source"] = source
            }
        }
    }

    /**
     * Нажатие на кнопку добавления карты (Окно выбора способа оплаты)
     */
    override fun logAddNewCardPressed(source: String, type: String) {
        for (analytics in analytics()) {
            analytics.logEvent("add_new_card_pressed") {
                it["source"] = source
                it["type"] = type
            }
        }
    }

    /**
     * Выбор способа оплаты.
     */
    override fun logChoosePaymentMethod(via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("choose_payment_method")
        }
    }

    /**
     * Переход к оформлению заказа
     * @param order - заказ.
     * @param via - источник данных.
     */
    override fun logCheckoutEvent(order: Order?, via: String?) {
        // Adjust gets the raw order and via. The others get only click_checkout with the item ids,
        // and via is not sent to them.
        for (analytics in analytics()) {
            if (analytics is AdjustAnalyticsImpl) {
                analytics.logCheckoutEvent(order, via)
            } else {
                analytics.logEvent("click_checkout") {
                    val items = JSONArray()
                    // A null order or item list leaves the array empty, so items is "[]".
                    order?.OrderItemList?.forEach { orderItem -> items.put(orderItem.Id) }
                    it["items"] = items.toString()
                }
            }
        }
    }

    /**
     * Факт покупки
     * @param order - заказ.
     */
    override fun logCompletePurchaseEvent(
        order: Order,
        payment: String,
        deliveryMethod: String?,
        deliveryTime: String?,
        transactionId: String?,
        loyalty: String?,
        deliveryTariff: String?,
        cardNumber: String?,
        discount: Long?,
        bonuses: Long?,
        promoCode: String?,
        isFirstOrder: Boolean,
        deliveryCost: Int?,
        source: String?,
    ) {
        val id = JSONArray()
        var chips = 0
        // OrderItemList must be non-null here, because the loop reads it without a null check.
        // chips is the sum over all items, so items with 2 and 3 chips give 5.
        for (orderItem: Order.OrderItem in order.OrderItemList) {
            id.put(orderItem.Id)
            chips += orderItem.chips
        }
        for (a in analytics()) {
            if (a is AdjustAnalyticsImpl) {
                a.logCompletePurchaseEvent(
                    order,
                    payment,
                    deliveryMethod,
                    deliveryTime,
                    transactionId,
                    loyalty,
                    deliveryTariff,
                    cardNumber,
                    discount,
                    bonuses,
                    promoCode,
                    isFirstOrder,
                    deliveryCost,
                    source
                )
            } else {
                a.logEvent("complete_purchase") {
                    // This is the number of distinct order lines, not the sum of their quantities.
                    it["order_items_count"] = order.OrderItemList.size
                    it["payment_method"] = payment
                    it["transaction_id"] = transactionId
                    it["delivery_method"] = deliveryMethod
                    it["delivery_time"] = deliveryTime
                    it["loyalty"] = loyalty
                    it["delivery_tariff"] = deliveryTariff
                    it["card_number"] = cardNumber
                    it["discount"] = discount
                    it["bonuses"] = bonuses
                    it["promo_code"] = promoCode
                    it["is_first_order"] = isFirstOrder
                    it["delivery_cost"] = deliveryCost
                    it["chips_number"] = chips
                    // The item id array is attached only for Firebase. The other non-Adjust
                    // providers get the count and totals without ids.
                    if (a is FirebaseAnalyticsImpl) {
                        it["items"] = id.toString()
                    }
                }
            }
        }
    }

    /**
     * Завершение редактирования заказа
     * @param order - заказ.
     */
    override fun logEditOrderComplete(order: Order, totalPrice: Double?, itemsList: String?, itemsCount: Int?, ind: Long?) {
        // items_count and items_list come from the caller, while order_items_count and items are
        // derived from the order. The two counts can therefore differ.
        val id = JSONArray()
        for (orderItem: Order.OrderItem in order.OrderItemList) {
            id.put(orderItem.Id)
        }
        for (analytics in analytics()) {
            analytics.logEvent("complete_editing") {
                it["order_items_count"] = order.OrderItemList.size
                it["total_price"] = totalPrice
                it["items"] = id.toString()
                it["items_count"] = itemsCount
                it["items_list"] = itemsList
                it["ind"] = ind
            }
        }
    }

    /**
     * Показ попапа об изменении доставки
     */
    override fun logPopupDeliveryChangedShown(updatedOrderId: Int?) {
        for (analytics in analytics()) {
            analytics.logEvent("popup_delivery_chanded_shown") {
                it["order_id"] = updatedOrderId
            }
        }
    }

    /**
     * Нажатие на кнопку подтверждения заказа
     */
    override fun logConfirmOrderPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("confirm_order_pressed")
        }
    }

    /**
     * Нажатие на кнопку закрытия
     *
     * @param via - источник данных.
     */
    override fun logClosePressed(via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("close") {
                it["via"] = via
            }
        }
    }

    /**
     * Показ экрана "Каталог"
     */
    override fun logViewCatalogEvent(
        deliveryStoreId: String?,
        filterPrice: String?,
        filterOrder: String?,
        categoryLEVEL_1_ID: String?,
        groupName: String?,
        categoryName: String?,
        marketWithAlias: String?,
    ) {
        for (analytics in analytics()) {
            analytics.logEvent("view_catalog") {
                it["delivery_store_id"] = deliveryStoreId
                it["filter_price"] = filterPrice
                it["filter_order"] = filterOrder
                it["category_level_1_id"] = categoryLEVEL_1_ID
                it["group_name"] = groupName
                it["category_name"] = categoryName
                it["market_with_alias"] = marketWithAlias
            }
        }
    }

    /**
     * Показ страницы товара
     */
    override fun logViewProductPageEvent(via: String?, goodsItem: GoodsItem?, groupName: String?, subCategoryName: String?, categoryName: String?, index: Int?) {
        // Adjust receives the whole goods item. The others receive only its id and the listing
        // context.
        for (analytics in analytics()) {
            if (analytics is AdjustAnalyticsImpl) {
                analytics.logViewProductPageEvent(via, goodsItem, groupName, subCategoryName, categoryName, index)
            } else {
                analytics.logEvent("view_product_page") {
                    it["item_id"] = goodsItem?.Id
                    it["product_page_source"] = via
                    it["group"] = groupName
                    it["category"] = categoryName
                    it["subcategory"] = subCategoryName
                    it["index"] = index
                }
            }
        }
    }

    /**
     * This overload forwards only to Adjust. logEvent uses it after it has unpacked untyped
     * parameters from the event map.
     */
    override fun logViewProductPageEvent(
        reviewsAmount: Any?,
        itemId: Any?,
        productPageSource: Any?,
        itemPrice: Any?,
        itemName: Any?,
        itemRating: Any?,
        category: Any?,
        subcategory: Any?
    ) {
        for (analytics in analytics()) {
            if (analytics is AdjustAnalyticsImpl) {
                analytics.logViewProductPageEvent(reviewsAmount, itemId, productPageSource, itemPrice, itemName, itemRating, category, subcategory)
            }
        }
    }

    /**
     * Изменение количества товара в корзине
     */
    override fun logAddToCartEvent(
        productPageSource: String?,
        currentCount: Int?,
        previousCount: Int?,
        goodsItem: GoodsItem?,
        category: String?,
        subcategory: String?,
        groupName: String?,
        index: Int?,
        searchRequest: String?,
        filterSort: String?,
        itemsCount: Int?,
        filterOrder: String?,
        isOffer: Boolean?,
        retailMarketIdentity: String?,
    ) {
        // This is read before the count checks, so it runs even when the call ends up logging a
        // removal or nothing at all. On first use it also triggers the lazy Hilt lookup.
        val isOrderEdited = hiltEntryPoint.cartUtils().cart.isOrderUpdating.toString()

        if (currentCount != 0) {
            // Past the zero check, both counts must be non-null, or the !! throws
            // NullPointerException. When the counts are equal, nothing is logged.
            if (currentCount!! > previousCount!!) {
                for (a in analytics()) {
                    if (a is AdjustAnalyticsImpl) {
                        a.logAddToCartEvent(
                            productPageSource,
                            currentCount,
                            previousCount,
                            goodsItem,
                            category,
                            subcategory,
                            groupName,
                            index,
                            searchRequest,
                            filterSort,
                            itemsCount,
                            filterOrder,
                            isOffer,
                            retailMarketIdentity,
                        )
                    } else {
                        a.logEvent("add_to_cart") {
                            it["product_page_source"] = productPageSource
                            it["item_id"] = goodsItem?.Id
                            // The quantity is the increase, not the new total: going from 1 to 3
                            // logs quantity 2.
                            it["quantity"] = currentCount - previousCount
                            it["search_request"] = searchRequest
                            it["filter_sort"] = filterSort
                            it["category"] = category
                            it["group"] = groupName
                            it["subcategory"] = subcategory
                            it["index"] = index
                            it["items_count"] = itemsCount
                            it["filter_order"] = filterOrder
                            it["is_offer"] = isOffer
                            it["is_order_edited"] = isOrderEdited
                        }
                    }
                }
            } else if (currentCount < previousCount) {
                // The name passed here is replaced inside logRemoveFromCartEvent according to via,
                // so it survives only when via is "product_page". Going from 5 to 2 logs a delta
                // of 3.
                logRemoveFromCartEvent("remove_one_from_product_page", productPageSource, goodsItem, previousCount - currentCount)
            }
        } else {
            // When the count drops to zero, the whole previous count is reported as removed, so 4
            // to 0 logs 4. A null previousCount is passed through as null.
            logRemoveFromCartEvent("remove_one_from_product_page", productPageSource, goodsItem, previousCount)
        }
    }

    /**
     * This overload is Adjust only, so the generic add_to_cart event is not sent a second time to
     * the other providers.
     */
    override fun logAddToCartEvent(itemPrice: Any?, category: Any?, itemId: Any?, itemName: Any?, quantity: Any?) {
        for (a in analytics()) {
            if (a is AdjustAnalyticsImpl) {
                a.logAddToCartEvent(itemPrice, category, itemId, itemName, quantity)
            }
        }
    }

    /**
     * Добавление товара из заказа
     */
    override fun logAddToCartEvent(source: String, orderItem: Order.OrderItem, goodsItem: GoodsItem?) {
        for (a in analytics()) {
            a.logEvent("add_to_cart") {
                it["product_page_source"] = source
                it["item_id"] = orderItem.Id
                it["goods_item_id"] = goodsItem?.Id
            }
        }
    }

    /**
     * Показ последних заказов
     */
    override fun logViewPreviousOrdersEvent(via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_previous_orders") {
                it["via"] = via
            }
        }
    }

    /**
     * Просмотр экрана истории заказов
     */
    override fun logViewOrderHistoryEvent(orderId: String, filter: String?, editingAvailable: String, orderState: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_order_history") {
                it["filter"] = filter
                it["order_id"] = orderId
                it["editing_available"] = editingAvailable
                it["order_state"] = orderState
            }
        }
    }

    /**
     * Экран избранного
     */
    override fun logViewFavoritesEvent(via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_favorites") {
                it["via"] = via
            }
        }
    }

    /**
     * Добавление товара в избранное
     */
    override fun logAddToFavorites(via: String?, orderItem: GoodsItem?) {
        for (a in analytics()) {
            // Adjust gets the whole goods item. The others get only its id and the source.
            if (a is AdjustAnalyticsImpl) {
                a.logAddToFavorites(via, orderItem)
            } else {
                a.logEvent("add_to_favorites") {
                    it["source"] = via
                    it["item_id"] = orderItem?.Id
                }
            }
        }
    }

    /**
     * Неавторизованный пользователь находится в корзине
     */
    override fun logViewCartUnauthorized() {
        for (analytics in analytics()) {
            analytics.logEvent("view_checkout_unauthorized")
        }
    }

    /**
     * Поиск товара
     */
    override fun logSearchItemEvent(
        query: String?,
        deliveryStoreId: String?,
        orderItemList: ArrayList<GoodsItem>?,
        searchTime: Long,
        resultsCount: Int,
        source: String,
        groupId: String?,
        historyIdList: ArrayList<Int>?,
    ) {
        for (a in analytics()) {
            if (a is AdjustAnalyticsImpl) {
                // Adjust gets every argument except historyIdList.
                a.logSearchItemEvent(query, deliveryStoreId, orderItemList, searchTime, resultsCount, source, groupId)
            } else {
                a.logEvent("search_for_item") {
                    it["results"] = resultsCount
                    it["delivery_store_id"] = deliveryStoreId
                    it["search_request"] = query
                    it["search_time"] = searchTime
                    it["source"] = source
                    it["group_id"] = groupId
                    // The list object is put into the map as is. How it is serialised depends on
                    // each provider.
                    it["history_list"] = historyIdList
                    // This is the number of items returned. It is null when orderItemList is null.
                    it["items_count"] = orderItemList?.size
                }
            }
        }
    }

    /**
     * This overload is Adjust only. results is already reduced to a Boolean by logEvent.
     */
    override fun logSearchItemEvent(searchRequest: Any?, results: Boolean) {
        for (a in analytics()) {
            if (a is AdjustAnalyticsImpl) {
                a.logSearchItemEvent(searchRequest, results)
            }
        }
    }

    /**
     * Просмотр карточки товара в списке
     */
    override fun logViewItemEvent(orderItem: GoodsItem?, via: String?, shoppingCount: Int) {
        for (a in analytics()) {
            a.logEvent("view_item") {
                it["via"] = via
                it["item_id"] = orderItem?.Id
                it["quantity"] = shoppingCount
            }
        }
    }

    /**
     * Нажатие на подкатегорию
     */
    override fun logApplySubsectionEvent(subsectionName: String?, sectionName: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("apply_subsection") {
                it["subsection_name"] = subsectionName
                it["section_name"] = sectionName
            }
        }
    }

    /**
     * Выбор параметров сортировки
     */
    override fun logApplySortingEvent(filterSort: String?, filterPrice: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("apply_sorting") {
                it["filter_sort"] = filterSort
                it["filter_price"] = filterPrice
            }
        }
    }

    /**
     * Применение фильтров
     */
    override fun logApplyFilterEvent(
        priceMin: String?,
        priceMax: String?,
        sugars: String?,
        fats: String?,
        categories: String?,
        countries: String?,
    ) {
        for (analytics in analytics()) {
            analytics.logEvent("filter_select") {
                it["price_min"] = priceMin
                it["price_max"] = priceMax
                it["sugars"] = sugars
                it["fats"] = fats
                it["categories"] = categories
                it["countries"] = countries
            }
        }
    }

    /**
     * Показ фильтров
     */
    override fun logViewFiltersClicked(priceMin: String?, priceMax: String?, sugars: String?, fats: String?, categories: String?, countries: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("filter_show") {
                it["price_min"] = priceMin
                it["price_max"] = priceMax
                it["sugars"] = sugars
                it["fats"] = fats
                it["categories"] = categories
                it["countries"] = countries
            }
        }
    }

    /**
     * Показ окна способов оплаты
     */
    override fun logViewPaymentMethods(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("payment_method_view") {
                it["source"] = source
            }
        }
    }

    /**
     * Показ попапа привязки карты
     */
    override fun logAddNewCardPopup(firstCard: Boolean, rememberCard: Boolean) {
        for (analytics in analytics()) {
            analytics.logEvent("add_new_card_pop_up") {
                it["first_card"] = firstCard
                it["remember_card"] = rememberCard
            }
        }
    }

    /**
     * The event carries no parameters.
     */
    override fun logViewFaqEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_faq")
        }
    }

    /**
     * Both values may be null and are put into the map as null.
     */
    override fun logReadFaqEvent(faqId: String?, questionTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("read_faq") {
                it["faq_id"] = faqId
                it["question_title"] = questionTitle
            }
        }
    }

    /**
     * Просмотр экрана "О приложении"
     */
    override fun logViewAboutAppEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_about_app")
        }
    }

    /**
     * Открытие библиотеки рецептов
     */
    override fun logViewRecipeCatalogEvent(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("all_recipe_shown") {
                it["source"] = source
            }
        }
    }

    /**
     * Просмотр рецепта
     */
    override fun logViewRecipeEvent(recipeId: String?, recipeTitle: String?, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("recipe_shown") {
                it["recipe_id"] = recipeId
                it["recipe_title"] = recipeTitle
                it["source"] = source
            }
        }
    }

    override fun allowPushAboutClosed() {
        for (analytics in analytics()) {
            analytics.logEvent("allow_push_about_closed")
        }
    }

    override fun allowPushAboutPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("allow_push_about_pressed")
        }
    }

    override fun allowPushPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("allow_push_pressed")
        }
    }

    override fun logAboutLoyaltyPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("about_loyalty_pressed")
        }
    }

    override fun logAboutOrderPressed(orderId: String, orderUiStatus: String, orderStatus: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("about_order_pressed") {
                it["order_id"] = orderId
                it["order_ui_status"] = orderUiStatus
                it["order_status"] = orderStatus
                it["source"] = source
            }
        }
    }

    override fun logAddCommentToOrder(comment: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("add_comment_to_order") {
                it["comment"] = comment
                it["source"] = source
            }
        }
    }

    override fun logAddEmailPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("add_email_pressed") {
                it["source"] = source
            }
        }
    }

    override fun logAddRecipeIngredientsToCart(recipeId: String?, recipeTitle: String?, orderItems: ArrayList<GoodsItem>?, price: Double?, oldPrice: Double?, discount: Double?) {
        for (analytics in analytics()) {
            analytics.logEvent("recipe_add_to_cart_pressed") {
                it["recipe_id"] = recipeId
                it["recipe_title"] = recipeTitle
                // This is null when orderItems is null and 0 when the list is empty.
                it["items_count"] = orderItems?.size
                it["price"] = price
                it["discount"] = discount
                it["old_price"] = oldPrice
            }
        }
    }

    override fun logAddSetToCart(id: String?, title: String?, itemsCount: Int?, rating: Float?, price: Double?) {
        for (analytics in analytics()) {
            analytics.logEvent("set_add_to_cart_pressed") {
                it["set_id"] = id
                it["set_title"] = title
                it["items_count"] = itemsCount
                it["rating"] = rating
                it["price"] = price
            }
        }
    }

    override fun logAddTemplateToCart(itemsCount: Int?, totalPrice: Double?) {
        for (analytics in analytics()) {
            analytics.logEvent("add_template_to_cart") {
                it["items_count"] = itemsCount
                it["total_price"] = totalPrice
            }
        }
    }

    /**
     * This is sent as select_pressed, not under a loyalty-specific name.
     */
    override fun logApplyLoyaltyCategoriesPressed(categories: List<LoyaltyCategory>) {
        for (analytics in analytics()) {
            analytics.logEvent("select_pressed") {
                // The category list is put into the map as an object, not as text. How it is
                // serialised depends on each provider.
                it["categories"] = categories
            }
        }
    }

    override fun logBannerClicked(bannerId: Int?, bannerPlace: String, bannerTitle: String?, via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("banner_pressed") {
                it["banner_id"] = bannerId
                it["banner_place"] = bannerPlace
                it["banner_title"] = bannerTitle
                it["via"] = via
            }
        }
    }

    override fun logBannerClosed(bannerId: Int?, bannerPlace: String, bannerTitle: String?, via: String?, reason: String) {
        for (analytics in analytics()) {
            analytics.logEvent("banner_closed") {
                it["banner_id"] = bannerId
                it["banner_place"] = bannerPlace
                it["banner_title"] = bannerTitle
                it["via"] = via
                it["reason"] = reason
            }
        }
    }

    override fun logBannerShown(bannerId: Int?, bannerPlace: String, bannerTitle: String?, via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("banner_shown") {
                it["banner_id"] = bannerId
                it["banner_place"] = bannerPlace
                it["banner_title"] = bannerTitle
                it["via"] = via
            }
        }
    }

    override fun logBuyRecipeIngredients(recipeId: String?, recipeTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("recipe_buy_ingredient_pressed") {
                it["recipe_id"] = recipeId
                it["recipe_title"] = recipeTitle
            }
        }
    }

    override fun logCVCEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_cvc")
        }
    }

    override fun logCallEvent(phone: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("phoneCall") {
                it["phone"] = phone
            }
        }
    }

    override fun logCallToCourierPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("call_courier_pressed") {
                it["source"] = source
            }
        }
    }

    override fun logCancelEditOrderPopupPressed(answer: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_editing_popup_pressed") {
                it["answer"] = answer
            }
        }
    }

    override fun logCancelEditOrderPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_editing_pressed") {
                it["source"] = source
            }
        }
    }

    override fun logCancelOrder(orderId: String, reason: String, comment: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_order") {
                it["order_id"] = orderId
                it["reason"] = reason
                it["comment"] = comment
            }
        }
    }

    override fun logCancelOrderPressed(source: String, orderId: String, editingAvailable: String, orderState: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_order_pressed") {
                it["source"] = source
                it["order_id"] = orderId
                it["editing_available"] = editingAvailable
                it["order_state"] = orderState
            }
        }
    }

    override fun logCancelOrderWithReasonPressed(orderId: String, reason: String, comment: String, editingAvailable: String, orderState: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_order_with_reason_pressed") {
                it["order_id"] = orderId
                it["reason"] = reason
                it["comment"] = comment
                it["editing_available"] = editingAvailable
                it["order_state"] = orderState
            }
        }
    }

    override fun logCardHolderEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_cardholder")
        }
    }

    override fun logCardNumberEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_card")
        }
    }

    override fun logCartEditModeShown(itemsCount: Int?, orderPrice: Double?, priceOld: Double?, discount: Double?, cardNumber: String?, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cart_editmode_shown") {
                it["items_count"] = itemsCount
                it["price_old"] = priceOld
                it["discount"] = discount
                it["order_price"] = orderPrice
                it["card_number"] = cardNumber
                it["order_id"] = orderId
            }
        }
    }

    override fun logCategoryCarouselPressed(categoryName: String, categoryId: Int, goodsCount: Int) {
        for (analytics in analytics()) {
            analytics.logEvent("category_carousel_pressed") {
                it["category_name"] = categoryName
                it["category_id"] = categoryId
                it["goods_count"] = goodsCount
            }
        }
    }

    override fun logChangeShowType(via: String?, filterSort: String?, filterPrice: String?, categoryLEVEL_1_ID: String?, groupName: String?, categoryName: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("sorting_change_type") {
                it["via"] = via
                it["filter_sort"] = filterSort
                it["filter_price"] = filterPrice
                it["category_level_1_id"] = categoryLEVEL_1_ID
                it["group_name"] = groupName
                it["category_name"] = categoryName
            }
        }
    }

    override fun logChatCsiPressed(via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("chat_csi_pressed") {
                it["via"] = via
            }
        }
    }

    override fun logChatCsiShown() {
        for (analytics in analytics()) {
            analytics.logEvent("chat_csi_shown")
        }
    }

    override fun logCheckPressed(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("check_pressed") {
                it["order_id"] = orderId
            }
        }
    }

    override fun logCheckoutError(errorMessage: String) {
        for (analytics in analytics()) {
            analytics.logEvent("error_checkout") {
                it["error_message"] = errorMessage
            }
        }
    }

    override fun logCouponCopy(sourceCopy: String, couponId: String?, couponTitle: String?, actionId: String?, bonuses: String?, endDate: String?, startDate: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("coupon_copy") {
                it["source_copy"] = sourceCopy
                it["start_date"] = startDate
                it["coupon_id"] = couponId
                it["coupon_title"] = couponTitle
                it["action_id"] = actionId
                it["bonuses"] = bonuses
                it["end_date"] = endDate
            }
        }
    }

    override fun logCreateTemplate(itemsCount: Int?, cartTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("create_template") {
                it["items_count"] = itemsCount
                it["cart_title"] = cartTitle
            }
        }
    }

    override fun logDeleteTemplate(cartTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("delete_template") {
                it["cart_title"] = cartTitle
            }
        }
    }

    override fun logDeliverMissionPressed(source: String, storeType: String, city: String?, region: String?, marketAlias: String?, deliveryStoreId: String?, regionOfPickup: String?, cityOfPickup: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("deliver_mission_pressed") {
                it["source"] = source
                it["store_type"] = storeType
                it["city"] = city
                it["region"] = region
                it["market_alias"] = marketAlias
                it["delivery_store_id"] = deliveryStoreId
                it["region_of_pickup"] = regionOfPickup
                it["city_of_pickup"] = cityOfPickup
            }
        }
    }

    override fun logEditBuyerNotePressed(userComment: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_picker_comment_pressed") {
                it["comment"] = userComment
            }
        }
    }

    override fun logEditEmailPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_email_pressed") {
                it["source"] = source
            }
        }
    }

    override fun logEditOrderAddressPressed(orderAddress: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_address_pressed") {
                it["address"] = orderAddress
            }
        }
    }

    override fun logEditOrderPressed(source: String, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_order_pressed") {
                it["source"] = source
                it["order_id"] = orderId
            }
        }
    }

    override fun logEditReplacementPressed(replacementMethod: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_type_of_replacement_pressed") {
                it["replacement_method"] = replacementMethod
            }
        }
    }

    override fun logEditShippingTimePressed(timeInterval: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_delivery_time_pressed") {
                it["time_interval"] = timeInterval
            }
        }
    }

    override fun logEmailEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_email")
        }
    }

    override fun logErrorPurchase(deliveryCity: String?, deliveryStoreId: String?, orderId: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("error_purchase") {
                it["delivery_city"] = deliveryCity
                it["delivery_store_id"] = deliveryStoreId
                it["order_id"] = orderId
            }
        }
    }

    override fun logEvaluateOrderPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("evaluate_order_pressed") {
                it["source"] = source
            }
        }
    }

    override fun logEventLinkLoyaltyPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("link_loyalty_pressed")
        }
    }

    override fun logExpiryDateEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_date")
        }
    }

    override fun logFinishOrderEditPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("finish_editing_pressed")
        }
    }

    override fun logForgotBigLentaPasswordClicked() {
        for (analytics in analytics()) {
            analytics.logEvent("remind_password_pressed")
        }
    }

    override fun logFullScreenPressed(fullScreenId: String, fullScreenTitle: String, button: String, via: String?, flow: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("fullscreen_pressed") {
                it["fullscreen_id"] = fullScreenId
                it["fullscreen_title"] = fullScreenTitle
                it["button"] = button
                it["via"] = via
                it["flow"] = flow
            }
        }
    }

    override fun logFullScreenShown(id: String, title: String, registration: Boolean) {
        for (analytics in analytics()) {
            analytics.logEvent("fullscreen_shown") {
                it["fullscreen_id"] = id
                it["fullscreen_title"] = title
                it["registration"] = registration
            }
        }
    }

    override fun logLimitHintShown() {
        for (analytics in analytics()) {
            analytics.logEvent("limit_hint_shown")
        }
    }

    override fun logLogoutSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("logout_success")
        }
    }

    override fun logLoyaltyAddPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("add_loyalty_pressed") {
                it["source"] = source
            }
        }
    }

    override fun logLoyaltyAuthorizationShown() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_enterpass_shown")
        }
    }

    override fun logLoyaltyCategoriesApplyingFailed() {
        for (analytics in analytics()) {
            analytics.logEvent("categories_selection_error")
        }
    }

    /**
     * The category list is attached as an object, like the other categories events.
     */
    override fun logLoyaltyCategoriesSelectionShown(categories: List<LoyaltyCategory>) {
        for (analytics in analytics()) {
            analytics.logEvent("categories_selection_shown") {
                it["categories"] = categories
            }
        }
    }

    override fun logLoyaltyCategoriesSuccessfullyApplied(categories: List<LoyaltyCategory>) {
        for (analytics in analytics()) {
            analytics.logEvent("categories_selection_success") {
                it["categories"] = categories
            }
        }
    }

    override fun logLoyaltyDetailPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_detail_pressed")
        }
    }

    /**
     * Both category lists are attached as list objects, not joined into text.
     */
    override fun logLoyaltyDetailShown(pointsCount: Int, points: String, pointsForNextMonth: Int, canBurnPoints: Boolean, burnedPoints: Boolean, categories: List<String>, categoriesNextMonth: List<String>) {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_detail_shown") {
                it["points_count"] = pointsCount
                it["points"] = points
                it["points_for_next_month"] = pointsForNextMonth
                it["can_burn_points"] = canBurnPoints
                it["burned_points"] = burnedPoints
                it["categories"] = categories
                it["categories_next_month"] = categoriesNextMonth
            }
        }
    }

    override fun logLoyaltyFaqPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_faq_pressed")
        }
    }

    override fun logLoyaltyFaqShown(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_faq_shown") {
                it["source"] = source
            }
        }
    }

    override fun logLoyaltyLinkSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_link_success")
        }
    }

    override fun logLoyaltyPasswordError() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_password_error")
        }
    }

    override fun logLoyaltyPasswordSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_password_success")
        }
    }

    override fun logNewBigLentaPasswordChangeSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("new_password_success")
        }
    }

    override fun logNewBigLentaPasswordShown() {
        for (analytics in analytics()) {
            analytics.logEvent("new_password_shown")
        }
    }

    override fun logNotificationButtonPressed(retailMarketIdentity: String?, deliveryStoreId: String?, priceOld: String?, discount: String?, priceWithDiscount: String?, cardNumber: String?, categoryId: String?, categoryTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("notification_button_pressed") {
                it["retail_market_identity"] = retailMarketIdentity
                it["delivery_store_id"] = deliveryStoreId
                it["category_title"] = categoryTitle
                it["price_old"] = priceOld
                it["discount"] = discount
                it["price_with_discount"] = priceWithDiscount
                it["card_number"] = cardNumber
                it["category_id"] = categoryId
            }
        }
    }

    override fun logNpsClosed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("nps_closed") {
                it["source"] = source
            }
        }
    }

    override fun logNpsPressed(source: String, rate: String, defaultRate: String, comment: String) {
        for (analytics in analytics()) {
            analytics.logEvent("nps_pressed") {
                it["source"] = source
                it["rate"] = rate
                it["default_rate"] = defaultRate
                it["comment"] = comment
            }
        }
    }

    override fun logNpsShown(source: String, defaultRate: String) {
        for (analytics in analytics()) {
            analytics.logEvent("nps_shown") {
                it["source"] = source
                it["default_rate"] = defaultRate
            }
        }
    }

    override fun logOrderEditError(error: String) {
        for (analytics in analytics()) {
            analytics.logEvent("editing_error") {
                it["error"] = error
            }
        }
    }

    override fun logPartnerBannerShown(bannerId: String?, bannerTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("partner_banner_shown") {
                it["banner_id"] = bannerId
                it["banner_title"] = bannerTitle
            }
        }
    }

    override fun logPopupCancelOrder(answer: String) {
        for (analytics in analytics()) {
            analytics.logEvent("pop_up_cancel_order") {
                it["answer"] = answer
            }
        }
    }

    override fun logPopupEmailShown() {
        for (analytics in analytics()) {
            analytics.logEvent("popup_email_shown")
        }
    }

    override fun logPushOpened(title: String, bannerId: String?, isTest: Boolean, bannerType: String?, bannerTitle: String?, imageUrl: String?, actionUrl: String?, altUrl: String?, retailMarketIdentity: String?, message: String?, host: String?, path: String?, scheme: String?, pushTime: String?, pushId: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("push_opened") {
                it["title"] = title
                it["banner_id"] = bannerId
                it["is_test"] = isTest
                it["banner_type"] = bannerType
                it["banner_title"] = bannerTitle
                it["image_url"] = imageUrl
                it["action_url"] = actionUrl
                it["alt_url"] = altUrl
                it["retail_market_identity"] = retailMarketIdentity
                it["message"] = message
                it["host"] = host
                it["path"] = path
                it["scheme"] = scheme
                it["push_time"] = pushTime
                it["push_id"] = pushId
            }
        }
    }

    override fun logQRCodeSearchEvent(qrCodeResult: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("qrCodeDetect") {
                it["result"] = qrCodeResult
            }
        }
    }

    override fun logRateAppDialogPressed(answer: String, rating: Int?, hasComment: Boolean) {
        for (analytics in analytics()) {
            analytics.logEvent("rate_us_popup_pressed") {
                it["answer"] = answer
                it["rating"] = rating
                it["has_comment"] = hasComment
            }
        }
    }

    override fun logRateAppDialogShown(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("rate_us_popup_shown") {
                it["source"] = source
            }
        }
    }

    override fun logRateAppError() {
        for (analytics in analytics()) {
            analytics.logEvent("rate_us_error")
        }
    }

    override fun logRateAppSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("rate_us_success")
        }
    }

    override fun logRegisterLoyaltyPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("register_loyalty_pressed")
        }
    }

    override fun logRegistrationSuccess(via: String?) {
        for (analytics in analytics()) {
            // Adjust gets a typed call, and the other providers get the generic
            // registration_success event.
            if (analytics is AdjustAnalyticsImpl) {
                analytics.logRegistrationSuccess(via)
            } else {
                analytics.logEvent("registration_success") {
                    it["via"] = via
                }
            }
        }
    }

    override fun logRepeatOrderPressed(orderId: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("repeat_order_pressed") {
                it["order_id"] = orderId
                it["source"] = source
            }
        }
    }

    override fun logRepeatPaymentPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("repeat_payment_pressed") {
                it["source"] = source
            }
        }
    }

    override fun logRepeatPaymentTypePressed(old: String, new: String) {
        for (analytics in analytics()) {
            analytics.logEvent("repeat_payment_type_pressed") {
                it["old"] = old
                it["new"] = new
            }
        }
    }

    /**
     * This records a backend method name and its result, and it goes to Firebase only.
     */
    override fun logResponseResult(methodName: String, result: String) {
        for (a in analytics()) {
            // Only Firebase receives response_result, and it gets it only while enabled. The other
            // providers are skipped silently.
            if (a is FirebaseAnalyticsImpl) {
                a.logEvent("response_result") {
                    it["method_name"] = methodName
                    it["result"] = result
                }
            }
        }
    }

    override fun logSaveEmailError(reason: String, error: String) {
        for (analytics in analytics()) {
            analytics.logEvent("save_email_error") {
                it["reason"] = reason
                it["error"] = error
            }
        }
    }

    override fun logSaveEmailSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("save_email_success")
        }
    }

    override fun logScanBankCardPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("scan_bank_card_pressed")
        }
    }

    override fun logScanningBankCardFailure() {
        for (analytics in analytics()) {
            analytics.logEvent("scanning_bank_card_failure")
        }
    }

    override fun logScanningBankCardSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("scanning_bank_card_success")
        }
    }

    /**
     * The load time arrives already formatted as text and is forwarded unchanged.
     */
    override fun logSdk3dsFormLoadTime(loadTime: String) {
        for (analytics in analytics()) {
            analytics.logEvent("sdk_3ds_form_load") {
                it["load_time"] = loadTime
            }
        }
    }

    override fun logSdkAddNewCardError(errorSource: String, errorMessage: String, errorDescription: String) {
        for (analytics in analytics()) {
            analytics.logEvent("sdk_add_new_card_error") {
                it["error_source"] = errorSource
                it["error_message"] = errorMessage
                it["error_description"] = errorDescription
            }
        }
    }

    override fun logSdkAddNewCardPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("sdk_add_new_card_pressed")
        }
    }

    override fun logSdkAddNewCardSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("sdk_add_new_card_success")
        }
    }

    override fun logSelectLoyaltyCategoriesPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("select_categories_pressed") {
                it["source"] = source
            }
        }
    }

    override fun logSelectLoyaltyCategoriesPressedNextMonth(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("select_categories_pressed_next_month") {
                it["source"] = source
            }
        }
    }

    override fun logSendPushToken(pushToken: String) {
        for (analytics in analytics()) {
            analytics.logEvent("push_token") {
                it["push_token"] = pushToken
            }
        }
    }

    override fun logShoppingCartError(errorMessage: String) {
        for (analytics in analytics()) {
            analytics.logEvent("error_cart") {
                it["error_message"] = errorMessage
            }
        }
    }

    override fun logSkipEmailPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("skip_email_pressed")
        }
    }

    override fun logSortingShowType(via: String?, filterSort: String?, filterPrice: String?, categoryLEVEL_1_ID: String?, groupName: String?, categoryName: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("sorting_show_type") {
                it["via"] = via
                it["filter_sort"] = filterSort
                it["filter_price"] = filterPrice
                it["category_level_1_id"] = categoryLEVEL_1_ID
                it["group_name"] = groupName
                it["category_name"] = categoryName
            }
        }
    }

    /**
     * delivery_time is a Long here, while other events send it as a String.
     */
    override fun logStartEditOrder(cardNumber: String?, itemsCount: Int?, deliveryTime: Long?, priceOld: Double?, orderId: String, bonuses: Double?) {
        for (analytics in analytics()) {
            analytics.logEvent("start_editing_cart") {
                it["bonuses"] = bonuses
                it["items_count"] = itemsCount
                it["card_number"] = cardNumber
                it["delivery_time"] = deliveryTime
                it["price_old"] = priceOld
                it["order_id"] = orderId
            }
        }
    }

    /**
     * The id and title lists are attached as list objects. A null list is put into the map as
     * null.
     */
    override fun logSuggestPressed(selectedQuery: String, position: Int?, suggestsCount: Int?, queryLength: Int?, idList: List<String>?, titleList: List<String>?) {
        for (analytics in analytics()) {
            analytics.logEvent("suggests_pressed") {
                it["selected_query"] = selectedQuery
                it["position"] = position
                it["suggests_count"] = suggestsCount
                it["query_length"] = queryLength
                it["id_list"] = idList
                it["title_list"] = titleList
            }
        }
    }

    /**
     * The lists are attached as objects, the same way as in suggests_pressed.
     */
    override fun logSuggestsShown(idList: List<String>?, titleList: List<String>?, via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("suggests_shown") {
                it["id_list"] = idList
                it["title_list"] = titleList
                it["via"] = via
            }
        }
    }

    override fun logTipCourierCancelled(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_courier_cancelled") {
                it["order_id"] = orderId
            }
        }
    }

    override fun logTipCourierPressed(source: String, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_courier_pressed") {
                it["source"] = source
                it["order_id"] = orderId
            }
        }
    }

    override fun logTipCourierSuccess(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_courier_success") {
                it["order_id"] = orderId
            }
        }
    }

    override fun logTipPickerCancelled(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_picker_cancelled") {
                it["order_id"] = orderId
            }
        }
    }

    override fun logTipPickerPressed(source: String, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_picker_pressed") {
                it["source"] = source
                it["order_id"] = orderId
            }
        }
    }

    override fun logTipPickerSuccess(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_picker_success") {
                it["order_id"] = orderId
            }
        }
    }

    override fun logViewBestPrice() {
        for (analytics in analytics()) {
            analytics.logEvent("view_best_price")
        }
    }

    override fun logViewChat(source: String, hasMessages: Boolean, type: String) {
        for (analytics in analytics()) {
            analytics.logEvent("open_chat") {
                it["source"] = source
                it["has_messages"] = hasMessages
                it["type"] = type
            }
        }
    }

    override fun logViewCheck(type: String, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_check") {
                it["type"] = type
                it["order_id"] = orderId
            }
        }
    }

    override fun logViewCustomerChoiceEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_customer_choice")
        }
    }

    override fun logViewExclusiveGoods() {
        for (analytics in analytics()) {
            analytics.logEvent("view_exclusive_goods")
        }
    }

    override fun logViewMessage(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_messages") {
                it["source"] = source
            }
        }
    }

    override fun logViewNewItemsEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_new_items")
        }
    }

    override fun logViewOrderDetailsEvent(orderId: String, activeTips: String, editingAvailable: String, orderState: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_order_details") {
                it["order_id"] = orderId
                it["active_tips"] = activeTips
                it["editing_available"] = editingAvailable
                it["order_state"] = orderState
            }
        }
    }

    override fun logViewOrderDetailsPressed(orderId: String, orderUiStatus: String, orderStatus: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("order_details_pressed") {
                it["order_id"] = orderId
                it["order_ui_status"] = orderUiStatus
                it["order_status"] = orderStatus
                it["source"] = source
            }
        }
    }

    override fun logViewOrderStatus(orderId: String, statusMob: String, orderStatus: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_order_status") {
                it["order_id"] = orderId
                it["status_mob"] = statusMob
                it["order_status"] = orderStatus
            }
        }
    }

    override fun logViewPartnerPromoEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_partner_promo")
        }
    }

    override fun logViewProfile(source: String, loyaltyStatus: String, loyalty: Boolean, loyaltyActive: Boolean, quantityFavorites: Int?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_profile") {
                it["source"] = source
                it["loyalty_status"] = loyaltyStatus
                it["loyalty"] = loyalty
                it["loyalty_active"] = loyaltyActive
                it["quantity_favorites"] = quantityFavorites
            }
        }
    }

    override fun logViewPromoactionEvent(actionId: String?, actionText: String?, actionTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_promoaction") {
                it["action_id"] = actionId
                it["action_text"] = actionText
                it["action_title"] = actionTitle
            }
        }
    }

    override fun logViewPromoactionListEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_promoaction_list")
        }
    }

    override fun logViewReviewSuccessPopup(orderId: String, activeTips: String, type: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_review_success_popup") {
                it["order_id"] = orderId
                it["active_tips"] = activeTips
                it["type"] = type
            }
        }
    }

    override fun logViewSearchEvent(
        source: String,
        itemsCount: Int?,
        query: String?,
        city: String?,
        region: String?,
        retailMarketIdentity: String?,
        deliveryStoreId: String?,
        categoryName: String?,
    ) {
        for (analytics in analytics()) {
            analytics.logEvent("view_search") {
                it["source"] = source
                it["items_count"] = itemsCount
                it["query"] = query
                it["city"] = city
                it["region"] = region
                it["retail_market_identity"] = retailMarketIdentity
                it["delivery_store_id"] = deliveryStoreId
                it["category_name"] = categoryName
            }
        }
    }

    override fun logViewSets(sets: List<ProductSet>) {
        // The set ids are sent as JSON text, the same form that items uses elsewhere. An empty
        // list gives "[]".
        val id = JSONArray()
        for (productSet in sets) {
            id.put(productSet.id)
        }
        for (analytics in analytics()) {
            analytics.logEvent("view_sets") {
                it["id_list"] = id.toString()
            }
        }
    }

    override fun logViewStampsItems(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_stamps_items") {
                it["source"] = source
            }
        }
    }

    override fun logViewTemplateEvent(itemsCount: Int?, cartTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_template") {
                it["items_count"] = itemsCount
                it["cart_title"] = cartTitle
            }
        }
    }

    override fun storiesShown(storyId: Int) {
        for (analytics in analytics()) {
            analytics.logEvent("stories_shown") {
                it["story_id"] = storyId
            }
        }
    }

    override fun viewStories(storyId: Int, title: String, position: Int, source: String, tag: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_stories") {
                it["story_id"] = storyId
                it["title"] = title
                it["position"] = position
                it["source"] = source
                it["tag"] = tag
            }
        }
    }

    /**
     * This goes straight to Adjust without the isEnable check in analytics(), so no other provider
     * ever receives rating events.
     */
    override fun logRateEvent(rating: String, item: GoodsItem?) {
        AdjustAnalyticsImpl.logRateEvent(rating, item)
    }

    // Переводит имя экрана в название для аналитики.
    @JvmStatic
    fun screenRenamer(screenName: String): String {
        // The map is rebuilt on every call. When a key is assigned twice, the later value wins.
        val renameScreenMap: MutableMap<String, String> = LinkedHashMap()
        renameScreenMap["ActionDetailsFragment"] = "promoaction"
        renameScreenMap["ActionDetailsFragment"] = "best_price"
        renameScreenMap["AddNewAddressFragment"] = "new_address"
        renameScreenMap["AddressDeliveryFragment"] = "addresses"
        renameScreenMap["GoodsFragment"] = "catalog"
        renameScreenMap["CatalogFragment"] = "catalog"
        renameScreenMap["GoodItemDetailsFragment"] = "product_page"
        renameScreenMap["GoodDetailsFragment"] = "product_page"
        renameScreenMap["GoodCommentsFragment"] = "product_page"
        renameScreenMap["CheckoutFragment"] = "checkout"
        renameScreenMap["AlternativeGoodsFragment"] = "alternative"
        renameScreenMap["ForgottenGoodsFragment"] = "forgotten_goods"
        renameScreenMap["HitFragment"] = "customer_choice"
        renameScreenMap["PastGoodsFragment"] = "previous_orders"
        renameScreenMap["NoveltyFragment"] = "new"
        renameScreenMap["ExclusiveGoodsFragment"] = "exclusive_goods"
        // This key is a fully qualified name, so it matches only when the caller passes the full
        // name, not the simple name.
        renameScreenMap["ru.lorrator.lentochka.cart.presentation.ShoppingCartFragment"] = "cart"
        renameScreenMap["FavoritesCategoryGoodsFragment"] = "favorites"
        renameScreenMap["FavoritesNoCategoryGoodsFragment"] = "favorites"
        renameScreenMap["LandingBeginnersFragment"] = "newbie"
        renameScreenMap["LandingDeliveryToAreaFragment"] = "delivery"
        renameScreenMap["LandingDeliveryOneDayFragment"] = "deliveryOneDay"
        renameScreenMap["MainPageFragment"] = "main_page"
        renameScreenMap["OrderDetailsFragment"] = "order"
        renameScreenMap["OrderHistoryFragment"] = "order_history"
        renameScreenMap["WhereMyOrderFragment"] = "where_my_order"
        renameScreenMap["RecipeBuyFragment"] = "recipe"
        renameScreenMap["RecipeDetailsFragment"] = "recipe"
        // The identity entries make these names valid both as input names and as analytics names.
        renameScreenMap["profile"] = "profile"
        renameScreenMap["RecipesFragment"] = "recipe"
        renameScreenMap["ScanHistoryGoodsFragment"] = "scan_history"
        renameScreenMap["ScannerFragment"] = "scan"
        renameScreenMap["SearchFragment"] = "search"
        renameScreenMap["CartTemplateDetailsFragment"] = "order_templates"
        renameScreenMap["WishListFragment"] = "wishlist"
        renameScreenMap["WebViewFragment"] = "webview"
        renameScreenMap["AuthorizationFragment"] = "authorization_form"
        renameScreenMap["AuthCodeAuthorizationFragment"] = "registration"
        renameScreenMap["EmptyProfileFragment"] = "tab_bar"
        renameScreenMap["RegistrationFragment"] = "registration_form"
        renameScreenMap["ProfileEditingFragment"] = "profile_editing"
        renameScreenMap["AuthorizedUserProfileFragment"] = "authorized_profile"
        renameScreenMap["PasswordRecoveryFragment"] = "password_recovery"
        renameScreenMap["SocialLoginFragment"] = "social_login"
        renameScreenMap["FaqFragment"] = "faq"
        renameScreenMap["FeedbackFragment"] = "feedback"
        renameScreenMap["PartnerCardVkusvillDialogFragment"] = "partner_card_dialog"
        renameScreenMap["offer"] = "offer"
        renameScreenMap["time_choose"] = "time_choose"
        renameScreenMap["nav_bar"] = "nav_bar"
        renameScreenMap["catalog_listing"] = "catalog_listing"
        // This key comes from the class's runtime simple name. When that equals the literal key
        // above, it just rewrites the same entry.
        renameScreenMap[ExclusiveGoodsFragment::class.java.simpleName] = "exclusive_goods"
        // The match is exact and case-sensitive. Since screenName equals oldName, the replace
        // returns the mapped value in full: "SearchFragment" gives "search".
        for (oldName in renameScreenMap.keys) {
            if (screenName == oldName) {
                return screenName.replace(oldName, renameScreenMap[oldName]!!, true)
            }
        }
        // A name that is already an analytics name passes through unchanged, so "search" gives
        // "search". Anything else gives "unknown(<name>)", for example "unknown(FooFragment)".
        for (newName in HashSet(renameScreenMap.values)) {
            if (screenName == newName) {
                return screenName
            }
        }
        return "unknown($screenName)"
    }
}
