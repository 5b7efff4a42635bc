/*
 * Sends the app's analytics events to several tracking services from one shared singleton. Each
 * log method fills a HashMap through a receiver lambda. It then passes the event name and that
 * lambda to every service that analytics() returns. The Adjust service often gets its own typed
 * method instead, and a few events go only to Firebase. setUserData reads the install date, launch
 * count and location flag from SettingsManager, works out calendar values from the install date
 * and sends one user profile to each enabled service. screenRenamer is a separate, stateless
 * mapping from screen class names to analytics screen names.
 */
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
 * Implements Analytics itself, so code holding an Analytics reference reaches all back ends
 * through this one object. The analytics list below gives each of the four services a predicate
 * that returns true. hiltEntryPoint is looked up lazily, once, and then shared by every caller.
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
        // Runs only on first access. The default lazy mode is synchronized, so concurrent first
        // callers share one lookup. The lookup reads LentaApplication.app, which must be available
        // when logAddToCartEvent's full overload first touches it.
        EntryPointAccessors.fromApplication(
            LentaApplication.app,
            HiltEntryPoint::class.java
        )
    }

    // Метод для создания списка включенных Analytics-сервисов.
    fun analytics(): ArrayList<Analytics> {
        // The list is rebuilt on every call, so isEnable is asked again for each event. Services
        // keep the order of the source list: Firebase, AppMetrica, Adjust, Snowplow.
        val array = ArrayList<Analytics>()

        for (analyticsImpl in analytics) {
            if (analyticsImpl.isEnable()) {
                array.add(analyticsImpl.analytics)
            }
        }

        // Callers iterate this fresh list. If it is empty, nothing routed through it is sent. init
        // and logRateEvent do not use it.
        return array
    }

    override fun init(application: Application?) {
        // Iterates the raw list rather than analytics(), so all four services are initialised even
        // if their predicate would exclude them from events. A null application is passed on
        // unchanged.
        analytics.forEach { it.analytics.init(application) }
    }

    override fun setUserData(user: User?, cart: Cart?) {
        // Дата установки сохраняется в SettingsManager при первом обращении
        var installDate: String = SettingsManager.getString("install_date", "")
        // When no install date is stored yet, the current timestamp is stored here and reused from
        // then on. Every later call therefore reports the same install date.
        if (TextUtils.isEmpty(installDate)) {
            installDate = AppUtils.getCurrentTimeStamp()
            SettingsManager.setString("install_date", installDate)
        }

        // These defaults are what gets sent when the keys were never written: false for the
        // location flag and 0 for the launch number.
        val isGeolocationAccessed = SettingsManager.getBoolean("location_granted", false)
        val startNumber = SettingsManager.getInt("launch_number", 0)

        // These zeros are sent if parsing below fails. A zero can also be a genuine value: month 0
        // is January, and daysSinceInstall is 0 on the install day itself.
        var dayOfYear = 0
        var weekOfYear = 0
        var month = 0
        var daysSinceInstall: Long = 0
        try {
            // получаем дату установки из строки
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Only the leading yyyy-MM-dd part has to match, because DateFormat.parse(String) need
            // not consume the whole text, so a timestamp with a time after the date still parses.
            // Text that does not start with that pattern throws ParseException and goes to the
            // catch.
            val installDateDate = format.parse(installDate)
            // получаем день в году, номер недели и месяц из даты установки
            val calendar = Calendar.getInstance()
            // The parsed date is midnight in the default time zone. The calendar also uses the
            // default locale, so WEEK_OF_YEAR follows the device's first-day-of-week rule.
            calendar.time = installDateDate
            dayOfYear = calendar[Calendar.DAY_OF_YEAR]
            weekOfYear = calendar[Calendar.WEEK_OF_YEAR]
            // MONTH is zero-based. The days count that follows truncates elapsed milliseconds to
            // whole days. For example, install stored for a date, read 34 hours after that
            // midnight, gives 1. A span under 24 hours gives 0.
            month = calendar[Calendar.MONTH]
            // получаем сколько дней с даты установки прошло к текущей дате
            daysSinceInstall = TimeUnit.DAYS.convert(System.currentTimeMillis() - installDateDate.time, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            // Any failure, including a malformed stored date, is only logged. The method continues
            // and sends the profile with whatever values were set before the failure.
            Timber.e(e)
        }

        // Keeps the text before the first space. A stored "date time" value is therefore reported
        // as its date part alone, and a value without spaces is sent whole.
        val date = installDate.split(" ".toRegex()).toTypedArray()[0]
        // Every enabled service gets the same positional arguments. A null or empty card number,
        // name or email is sent as the text "null", and so is a missing cart or store field. A
        // null Adjust id becomes an empty string. The mission setting is sent as "undefined" when
        // it is absent or stored as "unknown". The loyalty flag is true whenever the app's
        // loyaltyProgram is non-null.
        for (analytic in analytics()) {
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

    override fun logEvent(event: String?, eventParams: HashMap<String, Any?>.() -> Unit) {
        // Each service first gets a plain pass-through. The Adjust unpacking below only happens
        // when a caller uses AnalyticsImpl.logEvent directly. The other methods in this object
        // call each service's own logEvent, not this one.
        for (analytics in analytics()) {
            analytics.logEvent(event, eventParams)
            // For Adjust the builder lambda is run again, here, against a fresh local map. The
            // values read below come from that map, not from anything the service did with the
            // lambda.
            if (analytics is AdjustAnalyticsImpl) {
                // Для Adjust параметры события разбираются и передаются в отдельные методы.
                val hashMap = HashMap<String, Any?>()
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
                // results is true when the key is absent. A Boolean value is used as is. Any other
                // value is cast to Int, so 0 gives false and 5 gives true. A value that is neither
                // Boolean nor Int throws ClassCastException.
                var results = true
                // Only the eleven keys listed are read. Any other key in the map is ignored for
                // the Adjust-specific call.
                for ((key, value) in hashMap.entries.iterator()) {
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
                // Only four event names have an Adjust route. Each goes to this object's
                // Any?-typed overload, which loops over analytics() again and forwards only to the
                // Adjust entry. Any other name was already sent above and gets nothing more.
                // Example: search_for_item with results 0 ends in logSearchItemEvent(request,
                // false).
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
    fun logAppFirstLaunch() {
        // Nothing here checks that this really is the first launch; the caller decides when to
        // call it. The event carries no parameters.
        for (analytics in analytics()) {
            analytics.logEvent("first_launch")
        }
    }

    /**
     * Метод для логирования открытия приложения.
     */
    fun logOpenApplication() {
        // A parameterless event, sent once to each enabled service per call, Adjust included
        // through its generic logEvent.
        for (analytics in analytics()) {
            analytics.logEvent("open_app")
        }
    }

    /**
     * Метод для логирования показа геопопапа
     */
    fun logViewGeoPopup() {
        // No parameters are added, so the event records only that the popup was shown, with no
        // context about which popup variant.
        for (analytics in analytics()) {
            analytics.logEvent("geo_popup_shown")
        }
    }

    /**
     * Метод для логирования нажатия в геопопапе
     */
    fun logGeoPopupPressed(type: String?) {
        // type may be null and is then stored in the map as a null value. How a null parameter is
        // handled is up to each service.
        for (analytics in analytics()) {
            analytics.logEvent("geo_popup_pressed") {
                this["type"] = type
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
        // Every argument becomes a key even when null, so the map always holds all nine keys. The
        // two flags are stored as Boolean objects, not as text.
        for (analytics in analytics()) {
            analytics.logEvent("main_page_shown") {
                this["state"] = state
                this["registration"] = registration
                this["city"] = city
                this["region"] = region
                this["city_with_type"] = cityWithType
                this["market_with_alias"] = marketWithAlias
                this["format"] = format
                this["inloyalty"] = inloyalty
                this["via"] = via
            }
        }
    }

    /**
     * Метод для логирования просмотра карты
     */
    override fun logViewMapEvent(via: String?) {
        // via is the only key. A null via is stored as a null value rather than being left out.
        for (analytics in analytics()) {
            analytics.logEvent("view_map") {
                this["via"] = via
            }
        }
    }

    /**
     * Нажатие на "Вход" с экрана карты
     */
    override fun logLoginFromMapClicked() {
        // No source key is added, so the event itself carries nothing that ties the press to the
        // map screen.
        for (analytics in analytics()) {
            analytics.logEvent("login_pressed")
        }
    }

    /**
     * Показ экрана ввода кода
     */
    override fun logViewAuthCodeEnter(source: String) {
        // source is non-null here, unlike most parameters in this object, so the key always holds
        // a real string.
        for (analytics in analytics()) {
            analytics.logEvent("enter_code_screen_shown") {
                this["source"] = source
            }
        }
    }

    /**
     * Показ экрана авторизации по коду
     */
    override fun logViewAuthCodeAuthorization(source: String) {
        // Uses the same source key as enter_code_screen_shown, so both auth screens can be split
        // by one parameter.
        for (analytics in analytics()) {
            analytics.logEvent("login_screen_shown") {
                this["source"] = source
            }
        }
    }

    /**
     * Нажатие кнопки повторной отправки кода
     */
    fun logResendAuthCodeClicked() {
        // Parameterless. Each tap produces one event per enabled service, with no count of earlier
        // resends.
        for (analytics in analytics()) {
            analytics.logEvent("resend_code_pressed")
        }
    }

    /**
     * Метод для логирования нажатия на кнопку определения местоположения.
     */
    override fun logFindLocationClick() {
        // Sent with an empty map; whether location was actually found is not part of this event.
        for (analytics in analytics()) {
            analytics.logEvent("find_location")
        }
    }

    /**
     * Просмотр экрана подсказок адреса
     */
    override fun logViewSearchAddress() {
        // Parameterless. It records only that the suggestion screen was shown, not the query
        // typed.
        for (analytics in analytics()) {
            analytics.logEvent("search_address_shown")
        }
    }

    /**
     * Нажатие на подсказку адреса
     */
    fun logSearchAddressPressed() {
        // The chosen suggestion is not sent; only the fact of a press reaches the services.
        for (analytics in analytics()) {
            analytics.logEvent("search_address_pressed")
        }
    }

    /**
     * Просмотр экрана уточнения адреса
     */
    override fun logViewAddressDetails(source: String) {
        // source is the only key and cannot be null.
        for (analytics in analytics()) {
            analytics.logEvent("address_details_shown") {
                this["source"] = source
            }
        }
    }

    /**
     * Редактирование комментария по адресу для курьера
     */
    override fun logEditCourierNote() {
        // The comment text itself is not sent; only the fact of editing is recorded.
        for (analytics in analytics()) {
            analytics.logEvent("add_address_courier_comment")
        }
    }

    /**
     * Нажатие на кнопку подтверждения адреса
     */
    fun logConfirmAddressPressed(isBuildingMissing: Boolean, isCommentUsed: Boolean, isStreetUsed: Boolean, isCorrect: Boolean) {
        // Four flags are sent as separate Boolean keys. For example, a confirmation with no
        // building number but with a comment gives is_building_missing=true and
        // is_comment_used=true, plus the other two as passed.
        for (analytics in analytics()) {
            analytics.logEvent("confirm_address_pressed") {
                this["is_building_missing"] = isBuildingMissing
                this["is_comment_used"] = isCommentUsed
                this["is_street_used"] = isStreetUsed
                this["is_correct"] = isCorrect
            }
        }
    }

    /**
     * Адрес успешно подтверждён
     */
    override fun logConfirmAddressSuccess(source: String) {
        // Pairs with confirm_address_error. Success carries only a source, while the error event
        // carries a message instead.
        for (analytics in analytics()) {
            analytics.logEvent("confirm_address_success") {
                this["source"] = source
            }
        }
    }

    /**
     * Ошибка подтверждения адреса
     */
    fun logConfirmAddressError(errorMessage: String) {
        // errorMessage is sent as passed, non-null, with no truncation here.
        for (analytics in analytics()) {
            analytics.logEvent("confirm_address_error") {
                this["error_message"] = errorMessage
            }
        }
    }

    /**
     * Показ экрана ошибки вне зоны доставки
     */
    fun logViewOutsideTheAreaShown(address: String) {
        // address is the raw string passed in. No trimming or masking happens before it is stored.
        for (analytics in analytics()) {
            analytics.logEvent("outside_the_area") {
                this["address"] = address
            }
        }
    }

    /**
     * Нажатие на поле номера дома
     */
    fun logHouseNumberPressed() {
        // Parameterless. It records a tap on the house-number field only.
        for (analytics in analytics()) {
            analytics.logEvent("house_number_pressed")
        }
    }

    /**
     * Показ попапа о добавлении адреса
     */
    override fun logAddAddressPopupShown() {
        // Pairs with add_address_popup_pressed, which carries the user's answer.
        for (analytics in analytics()) {
            analytics.logEvent("add_address_popup_shown")
        }
    }

    /**
     * Ответ в попапе о добавлении адреса
     */
    override fun logAddAddressPopupPressed(answer: String) {
        // answer is stored as given and cannot be null.
        for (analytics in analytics()) {
            analytics.logEvent("add_address_popup_pressed") {
                this["answer"] = answer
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
        // Item Ids are collected once, before the service loop, into a JSON array shared by all
        // services. An empty goods list gives "[]".
        val id = JSONArray()
        for (goodsItem in goods) {
            id.put(goodsItem.Id)
        }
        for (analytics in analytics()) {
            // The JSON text, not the array object, is stored under items, so each service receives
            // a plain string. The other price values stay Double or null as passed.
            analytics.logEvent("view_cart") {
                this["items_count"] = itemsCount
                this["price_old"] = priceOld
                this["discount"] = discount
                this["price_with_discount"] = priceWithDiscount
                this["order_price"] = orderPrice
                this["coupon_status"] = couponStatus
                this["test_carousel"] = testCarousel
                this["items"] = id.toString()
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
        // All twelve values are stored even when null. Their order here does not matter, because
        // the receiver is a HashMap.
        for (analytics in analytics()) {
            analytics.logEvent("apply_coupon") {
                this["promo_code"] = promoCode
                this["delivery_city"] = deliveryCity
                this["source"] = source
                this["order_price"] = orderPrice
                this["price_old"] = priceOld
                this["discount"] = discount
                this["price_with_discount"] = priceWithDiscount
                this["bonuses"] = bonuses
                this["delivery_store_id"] = deliveryStoreId
                this["promo_type"] = promoType
                this["coupon_status"] = couponStatus
                this["error_message"] = errorMessage
            }
        }
    }

    /**
     * Очистка корзины.
     */
    override fun logEraseCartEvent(orderItems: List<GoodsItem>?, delivery: Int?, total: Int?, currentTotalPrice: Double?) {
        // For Firebase only, each cart line is first reported as its own remove_from_cart, with
        // type erase_whole_cart and the line's InCartCount as quantity. logRemoveFromCartEvent
        // then sends these to every enabled service. Example: two lines with counts 3 and 1 give
        // two remove_from_cart events per service, followed by erase_cart. A null list skips this
        // step.
        for (analytics in analytics()) {
            if (analytics is FirebaseAnalyticsImpl && orderItems != null) {
                for (orderItem in orderItems) {
                    logRemoveFromCartEvent("erase_whole_cart", "cart", orderItem, orderItem.InCartCount)
                }
            }
            // Sent to every service after any per-line events. items_count is the number of
            // entries in orderItems, not the sum of their quantities, and is null when the list is
            // null.
            analytics.logEvent("erase_cart") {
                this["delivery"] = delivery
                this["total"] = total
                this["items_count"] = orderItems?.size
                this["price"] = currentTotalPrice
            }
        }
    }

    /**
     * Удаление товара из корзины.
     */
    override fun logRemoveFromCartEvent(name: String?, via: String?, orderItem: GoodsItem?, delta: Int?) {
        // The name passed in is kept only as the erase_whole_cart marker; otherwise via decides
        // it. via product_page gives remove_one_from_product_page, even when the name is
        // erase_whole_cart. via cart with any other name gives remove_one_from_cart. Any other
        // via, null included, gives remove_one_from_listing unless the name is erase_whole_cart,
        // which is then kept.
        var name = name
        if (via == "product_page") {
            name = "remove_one_from_product_page"
        } else if (via == "cart" && name != "erase_whole_cart") {
            name = "remove_one_from_cart"
        } else if (name != "erase_whole_cart") {
            name = "remove_one_from_listing"
        }
        // type holds the resolved name, source holds the raw via, and quantity holds delta as
        // passed. A null orderItem sends a null item_id.
        for (analytics in analytics()) {
            analytics.logEvent("remove_from_cart") {
                this["type"] = name
                this["item_id"] = orderItem?.Id
                this["quantity"] = delta
                this["source"] = via
            }
        }
    }

    /**
     * Нажатие кнопки перехода к оформлению заказа
     */
    override fun logCheckoutPressed() {
        // Parameterless. The checkout contents are sent separately by logCheckoutEvent and
        // logViewCheckoutEvent.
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
        // Seventeen keys, all sent even when null. Values arrive in mixed types (String for
        // order_price, Long for the two totals, Double for bonuses) and are stored as given,
        // without conversion.
        for (a in analytics()) {
            a.logEvent("view_checkout") {
                this["delivery_city"] = deliveryCity
                this["retail_market_identity"] = retailMarketIdentity
                this["delivery_store_id"] = deliveryStoreId
                this["delivery_time"] = deliveryTime
                this["delivery_method"] = deliveryMethod
                this["items_count"] = itemsCount
                this["order_price"] = orderPrice
                this["loyalty"] = loyalty
                this["order_state"] = orderState
                this["total_price"] = totalPrice
                this["old_price"] = oldPrice
                this["promo_code"] = promoCode
                this["bonuses"] = bonuses
                this["discount"] = discount
                this["borrowed_chips"] = borrowedChips
                this["replacement_method"] = replacementMethod
                this["ind"] = ind
            }
        }
    }

    /**
     * Нажатие "Указать адрес доставки"
     */
    fun logDeliveryAddressPressed() {
        // No parameters; only the tap on the delivery-address entry is recorded.
        for (analytics in analytics()) {
            analytics.logEvent("delivery_address_pressed")
        }
    }

    /**
     * Нажатие на кнопку выбора времени заказа
     */
    fun logShipmentTimePressed(source: String) {
        // source cannot be null, so the key always carries a string.
        for (analytics in analytics()) {
            analytics.logEvent("shipment_time_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * Показ экрана выбора времени (Список интервалов доставки)
     */
    override fun logViewDeliveryIntervals() {
        // Parameterless. The intervals offered are not part of the event.
        for (analytics in analytics()) {
            analytics.logEvent("view_delivery_intervals")
        }
    }

    /**
     * Сохранение интервала доставки
     */
    override fun logSubmitShippingTime(deliveryDate: String?, deliveryTime: String?, deliveryPrice: String, source: String) {
        // delivery_date and delivery_time may be null, while delivery_price and source are always
        // strings.
        for (analytics in analytics()) {
            analytics.logEvent("submit_shipping_time") {
                this["delivery_date"] = deliveryDate
                this["delivery_time"] = deliveryTime
                this["delivery_price"] = deliveryPrice
                this["source"] = source
            }
        }
    }

    /**
     * Нажатие "Способ замены товара"
     */
    fun logReplacementMethodPressed() {
        // Parameterless. The method actually chosen is reported later by
        // logSubmitReplacementMethod.
        for (analytics in analytics()) {
            analytics.logEvent("replacement_method_pressed")
        }
    }

    /**
     * Показ экрана способа замены
     */
    override fun logViewReplacementMethods() {
        // Sent with an empty map when the replacement-method screen opens.
        for (analytics in analytics()) {
            analytics.logEvent("view_replacement_methods")
        }
    }

    /**
     * Сохранение способа замены
     */
    override fun logSubmitReplacementMethod(replacementMethod: String?, source: String) {
        // replacement_method may be null and is then stored as a null value. source is always
        // present.
        for (analytics in analytics()) {
            analytics.logEvent("submit_replacement_method") {
                this["replacement_method"] = replacementMethod
                this["source"] = source
            }
        }
    }

    /**
     * Нажатие на чекбокс на экране способа замены
     */
    override fun logReplacementMethodNewCheckboxPressed() {
        // Parameterless. The checkbox state is not sent.
        for (analytics in analytics()) {
            analytics.logEvent("replacement_method_new_checkbox_pressed")
        }
    }

    /**
     * Нажатие «Выбрать способ оплаты»
     */
    override fun logPaymentMethodPressed(source: String) {
        // source is the only key.
        for (analytics in analytics()) {
            analytics.logEvent("payment_method_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * Нажатие на кнопку добавления карты (Окно выбора способа оплаты)
     */
    fun logAddNewCardPressed(source: String, type: String) {
        // Both source and type are required strings. A blank string is sent as is.
        for (analytics in analytics()) {
            analytics.logEvent("add_new_card_pressed") {
                this["source"] = source
                this["type"] = type
            }
        }
    }

    /**
     * Выбор способа оплаты.
     */
    fun logChoosePaymentMethod(via: String?) {
        // via may be null. The selected method is not sent here, only where the choice came from.
        for (analytics in analytics()) {
            analytics.logEvent("choose_payment_method") {
                this["via"] = via
            }
        }
    }

    /**
     * Переход к оформлению заказа
     * @param order - заказ.
     * @param via - источник данных.
     */
    override fun logCheckoutEvent(order: Order?, via: String?) {
        // Adjust gets its dedicated method with the whole order and via. Every other service gets
        // click_checkout, whose only key is items; via is not added for them.
        for (analytics in analytics()) {
            if (analytics is AdjustAnalyticsImpl) {
                analytics.logCheckoutEvent(order, via)
            } else {
                analytics.logEvent("click_checkout") {
                    // Built inside the lambda, so the id list is made per invocation rather than
                    // once for all services. A null order or null item list gives "[]".
                    val items = JSONArray()
                    order?.OrderItemList?.forEach { orderItem -> items.put(orderItem.Id) }
                    this["items"] = items.toString()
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
        // Ids and a chips total are gathered once, before the loop. Lines with chips 2, 0 and 5
        // give chips_number 7. The sum is an Int, so it wraps past Int.MAX_VALUE.
        val id = JSONArray()
        var chips = 0
        for (orderItem: Order.OrderItem in order.OrderItemList) {
            id.put(orderItem.Id)
            chips += orderItem.chips
        }
        for (a in analytics()) {
            // Adjust receives all fourteen arguments, source included. The generic event below
            // carries no source key.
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
                // order_items_count is the number of order lines. The items id list is added only
                // for Firebase, so other non-Adjust services get the event without it.
                a.logEvent("complete_purchase") {
                    this["order_items_count"] = order.OrderItemList.size
                    this["payment_method"] = payment
                    this["transaction_id"] = transactionId
                    this["delivery_method"] = deliveryMethod
                    this["delivery_time"] = deliveryTime
                    this["loyalty"] = loyalty
                    this["delivery_tariff"] = deliveryTariff
                    this["card_number"] = cardNumber
                    this["discount"] = discount
                    this["bonuses"] = bonuses
                    this["promo_code"] = promoCode
                    this["is_first_order"] = isFirstOrder
                    this["delivery_cost"] = deliveryCost
                    this["chips_number"] = chips
                    if (a is FirebaseAnalyticsImpl) {
                        this["items"] = id.toString()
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
        // Same id collection as view_cart. An empty OrderItemList gives "[]" while
        // order_items_count is 0.
        val id = JSONArray()
        for (orderItem: Order.OrderItem in order.OrderItemList) {
            id.put(orderItem.Id)
        }
        for (analytics in analytics()) {
            // items holds Ids taken from the order, while items_list and items_count are whatever
            // the caller passed. The two may describe the list differently.
            analytics.logEvent("complete_editing") {
                this["order_items_count"] = order.OrderItemList.size
                this["total_price"] = totalPrice
                this["items"] = id.toString()
                this["items_count"] = itemsCount
                this["items_list"] = itemsList
                this["ind"] = ind
            }
        }
    }

    /**
     * Показ попапа об изменении доставки
     */
    override fun logPopupDeliveryChangedShown(updatedOrderId: Int?) {
        // order_id is an Int here and may be null. Other order events in this object pass it as a
        // String.
        for (analytics in analytics()) {
            analytics.logEvent("popup_delivery_chanded_shown") {
                this["order_id"] = updatedOrderId
            }
        }
    }

    /**
     * Нажатие на кнопку подтверждения заказа
     */
    fun logConfirmOrderPressed() {
        // Parameterless. The order itself is not attached.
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
        // via is the only key and may be null.
        for (analytics in analytics()) {
            analytics.logEvent("close") {
                this["via"] = via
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
        // Seven catalog context keys, all nullable. categoryLEVEL_1_ID is sent under the
        // lower-case key category_level_1_id.
        for (analytics in analytics()) {
            analytics.logEvent("view_catalog") {
                this["delivery_store_id"] = deliveryStoreId
                this["filter_price"] = filterPrice
                this["filter_order"] = filterOrder
                this["category_level_1_id"] = categoryLEVEL_1_ID
                this["group_name"] = groupName
                this["category_name"] = categoryName
                this["market_with_alias"] = marketWithAlias
            }
        }
    }

    /**
     * Показ страницы товара
     */
    override fun logViewProductPageEvent(via: String?, goodsItem: GoodsItem?, groupName: String?, subCategoryName: String?, categoryName: String?, index: Int?) {
        // Adjust gets the typed method with all six arguments. Other services get
        // view_product_page with the goods Id and context keys, but no price, name or rating.
        for (analytics in analytics()) {
            if (analytics is AdjustAnalyticsImpl) {
                analytics.logViewProductPageEvent(via, goodsItem, groupName, subCategoryName, categoryName, index)
            } else {
                analytics.logEvent("view_product_page") {
                    this["item_id"] = goodsItem?.Id
                    this["product_page_source"] = via
                    this["group"] = groupName
                    this["category"] = categoryName
                    this["subcategory"] = subCategoryName
                    this["index"] = index
                }
            }
        }
    }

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
        // Any?-typed overload reached from logEvent's unpacking. Only the Adjust entry is called,
        // so when Adjust is not in analytics() this does nothing.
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
        // Read before the branch and stored as its toString text. This resolves hiltEntryPoint
        // even on the remove paths, which never use the value.
        val isOrderEdited = hiltEntryPoint.cartUtils().cart.isOrderUpdating.toString()

        // A current count of zero means the item left the cart, and the whole previousCount is
        // reported as removed. When currentCount is non-zero, both counts are dereferenced with
        // !!, so a null in either throws NullPointerException.
        if (currentCount != 0) {
            // Example: going from 1 to 3 logs add_to_cart with quantity 2. Going from 3 to 1 logs
            // a removal with delta 2. Equal non-zero counts log nothing.
            if (currentCount!! > previousCount!!) {
                for (a in analytics()) {
                    if (a is AdjustAnalyticsImpl) {
                        // Adjust receives the raw previous and current counts and works out its
                        // own change. The generic event below receives only the difference.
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
                            this["product_page_source"] = productPageSource
                            this["item_id"] = goodsItem?.Id
                            this["quantity"] = currentCount - previousCount
                            this["search_request"] = searchRequest
                            this["filter_sort"] = filterSort
                            this["category"] = category
                            this["group"] = groupName
                            this["subcategory"] = subcategory
                            this["index"] = index
                            this["items_count"] = itemsCount
                            this["filter_order"] = filterOrder
                            this["is_offer"] = isOffer
                            this["is_order_edited"] = isOrderEdited
                        }
                    }
                }
            } else if (currentCount < previousCount) {
                // The name passed here is overridden inside logRemoveFromCartEvent by one based on
                // productPageSource. A source of "cart", for example, yields remove_one_from_cart.
                logRemoveFromCartEvent("remove_one_from_product_page", productPageSource, goodsItem, previousCount - currentCount)
            }
        } else {
            // previousCount is passed as the delta as is. A null previousCount on this path goes
            // on as a null quantity.
            logRemoveFromCartEvent("remove_one_from_product_page", productPageSource, goodsItem, previousCount)
        }
    }

    override fun logAddToCartEvent(itemPrice: Any?, category: Any?, itemId: Any?, itemName: Any?, quantity: Any?) {
        // Target of logEvent's add_to_cart unpacking. It forwards the untyped values to Adjust
        // only.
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
        // Reorder path: every service, Adjust included, gets the generic add_to_cart with the
        // order line Id and the matched goods Id. Adjust's dedicated add-to-cart method is not
        // used here.
        for (a in analytics()) {
            a.logEvent("add_to_cart") {
                this["product_page_source"] = source
                this["item_id"] = orderItem.Id
                this["goods_item_id"] = goodsItem?.Id
            }
        }
    }

    /**
     * Показ последних заказов
     */
    fun logViewPreviousOrdersEvent(via: String?) {
        // via may be null. No order data is attached.
        for (analytics in analytics()) {
            analytics.logEvent("view_previous_orders") {
                this["via"] = via
            }
        }
    }

    /**
     * Просмотр экрана истории заказов
     */
    override fun logViewOrderHistoryEvent(orderId: String, filter: String?, editingAvailable: String, orderState: String) {
        // editingAvailable and orderState are strings, so any flag the caller wants to send must
        // already be text.
        for (analytics in analytics()) {
            analytics.logEvent("view_order_history") {
                this["filter"] = filter
                this["order_id"] = orderId
                this["editing_available"] = editingAvailable
                this["order_state"] = orderState
            }
        }
    }

    /**
     * Экран избранного
     */
    fun logViewFavoritesEvent(via: String?) {
        // via is the only key. The number of favorites is not sent here; logViewProfile carries
        // it.
        for (analytics in analytics()) {
            analytics.logEvent("view_favorites") {
                this["via"] = via
            }
        }
    }

    /**
     * Добавление товара в избранное
     */
    override fun logAddToFavorites(via: String?, orderItem: GoodsItem?) {
        // Adjust gets its typed method with the goods item. Other services get add_to_favorites
        // with source and item_id only.
        for (a in analytics()) {
            if (a is AdjustAnalyticsImpl) {
                a.logAddToFavorites(via, orderItem)
            } else {
                a.logEvent("add_to_favorites") {
                    this["source"] = via
                    this["item_id"] = orderItem?.Id
                }
            }
        }
    }

    /**
     * This overload is Adjust only, as for add_to_cart: logEvent unpacks add_to_favorites into it.
     */
    override fun logAddToFavorites(itemPrice: Any?, category: Any?, itemId: Any?, itemName: Any?, quantity: Any?) {
        // Values keep whatever runtime types the unpacked map held; a price stored as Double stays
        // a Double.
        for (a in analytics()) {
            if (a is AdjustAnalyticsImpl) {
                a.logAddToFavorites(itemPrice, category, itemId, itemName, quantity)
            }
        }
    }

    /**
     * Неавторизованный пользователь находится в корзине
     */
    override fun logViewCartUnauthorized() {
        // The event name used is view_checkout_unauthorized, and the map stays empty.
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
        // Adjust gets seven arguments, without historyIdList. Other services get search_for_item,
        // where results is the Int count, history_list is the list object itself and items_count
        // is the list size or null. If such a map later goes through logEvent's unpacking, the Int
        // results becomes a Boolean through the greater-than-zero test.
        for (a in analytics()) {
            if (a is AdjustAnalyticsImpl) {
                a.logSearchItemEvent(query, deliveryStoreId, orderItemList, searchTime, resultsCount, source, groupId)
            } else {
                a.logEvent("search_for_item") {
                    this["results"] = resultsCount
                    this["delivery_store_id"] = deliveryStoreId
                    this["search_request"] = query
                    this["search_time"] = searchTime
                    this["source"] = source
                    this["group_id"] = groupId
                    this["history_list"] = historyIdList
                    this["items_count"] = orderItemList?.size
                }
            }
        }
    }

    override fun logSearchItemEvent(searchRequest: Any?, results: Boolean) {
        // Reached from logEvent's search_for_item unpacking, with results already reduced to a
        // Boolean. Only Adjust is called.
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
        // quantity is the shoppingCount argument, a non-null Int, so 0 is sent as 0 rather than
        // null.
        for (a in analytics()) {
            a.logEvent("view_item") {
                this["via"] = via
                this["item_id"] = orderItem?.Id
                this["quantity"] = shoppingCount
            }
        }
    }

    /**
     * Нажатие на подкатегорию
     */
    override fun logApplySubsectionEvent(subsectionName: String?, sectionName: String?) {
        // Both names may be null and are stored as null values.
        for (analytics in analytics()) {
            analytics.logEvent("apply_subsection") {
                this["subsection_name"] = subsectionName
                this["section_name"] = sectionName
            }
        }
    }

    /**
     * Выбор параметров сортировки
     */
    override fun logApplySortingEvent(filterSort: String?, filterPrice: String?) {
        // Only the sort and price filters are sent. The category context is not included, unlike
        // the sorting_show_type and sorting_change_type events.
        for (analytics in analytics()) {
            analytics.logEvent("apply_sorting") {
                this["filter_sort"] = filterSort
                this["filter_price"] = filterPrice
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
        // All six filter values arrive as nullable strings, so numeric limits must already be
        // formatted by the caller.
        for (analytics in analytics()) {
            analytics.logEvent("filter_select") {
                this["price_min"] = priceMin
                this["price_max"] = priceMax
                this["sugars"] = sugars
                this["fats"] = fats
                this["categories"] = categories
                this["countries"] = countries
            }
        }
    }

    /**
     * Показ фильтров
     */
    override fun logViewFiltersClicked(priceMin: String?, priceMax: String?, sugars: String?, fats: String?, categories: String?, countries: String?) {
        // Uses the same six keys as filter_select, so the shown and applied filter states can be
        // compared key by key.
        for (analytics in analytics()) {
            analytics.logEvent("filter_show") {
                this["price_min"] = priceMin
                this["price_max"] = priceMax
                this["sugars"] = sugars
                this["fats"] = fats
                this["categories"] = categories
                this["countries"] = countries
            }
        }
    }

    /**
     * Показ окна способов оплаты
     */
    override fun logViewPaymentMethods(source: String) {
        // The event name is payment_method_view. source is always present.
        for (analytics in analytics()) {
            analytics.logEvent("payment_method_view") {
                this["source"] = source
            }
        }
    }

    /**
     * Показ попапа привязки карты
     */
    fun logAddNewCardPopup(firstCard: Boolean, rememberCard: Boolean) {
        // Two Boolean keys. A first card with remembering switched off gives first_card=true and
        // remember_card=false.
        for (analytics in analytics()) {
            analytics.logEvent("add_new_card_pop_up") {
                this["first_card"] = firstCard
                this["remember_card"] = rememberCard
            }
        }
    }

    /**
     * A parameterless event, sent once to each enabled service.
     */
    fun logViewFaqEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_faq")
        }
    }

    /**
     * Both the FAQ id and the question title may be null.
     */
    fun logReadFaqEvent(faqId: String?, questionTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("read_faq") {
                this["faq_id"] = faqId
                this["question_title"] = questionTitle
            }
        }
    }

    /**
     * Просмотр экрана "О приложении"
     */
    fun logViewAboutAppEvent() {
        // Parameterless. It marks an opening of the about screen.
        for (analytics in analytics()) {
            analytics.logEvent("view_about_app")
        }
    }

    /**
     * Открытие библиотеки рецептов
     */
    fun logViewRecipeCatalogEvent(source: String) {
        // The event name is all_recipe_shown, with source as the only key.
        for (analytics in analytics()) {
            analytics.logEvent("all_recipe_shown") {
                this["source"] = source
            }
        }
    }

    /**
     * Просмотр рецепта
     */
    fun logViewRecipeEvent(recipeId: String?, recipeTitle: String?, source: String) {
        // Recipe id and title are nullable; source is required.
        for (analytics in analytics()) {
            analytics.logEvent("recipe_shown") {
                this["recipe_id"] = recipeId
                this["recipe_title"] = recipeTitle
                this["source"] = source
            }
        }
    }

    /**
     * This and the two push-permission methods below send parameterless events that differ only by
     * name.
     */
    override fun allowPushAboutClosed() {
        for (analytics in analytics()) {
            analytics.logEvent("allow_push_about_closed")
        }
    }

    /**
     * Parameterless. It pairs with allow_push_about_closed for the same explanatory screen.
     */
    override fun allowPushAboutPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("allow_push_about_pressed")
        }
    }

    /**
     * Parameterless. Whether the system permission was granted is not part of the event.
     */
    override fun allowPushPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("allow_push_pressed")
        }
    }

    /**
     * Sent with an empty map.
     */
    override fun logAboutLoyaltyPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("about_loyalty_pressed")
        }
    }

    /**
     * Four required strings. Both the UI status and the raw order status are kept, so they can
     * differ.
     */
    override fun logAboutOrderPressed(orderId: String, orderUiStatus: String, orderStatus: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("about_order_pressed") {
                this["order_id"] = orderId
                this["order_ui_status"] = orderUiStatus
                this["order_status"] = orderStatus
                this["source"] = source
            }
        }
    }

    /**
     * comment is the user's text, sent as given under the key comment.
     */
    override fun logAddCommentToOrder(comment: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("add_comment_to_order") {
                this["comment"] = comment
                this["source"] = source
            }
        }
    }

    /**
     * source is the only key.
     */
    fun logAddEmailPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("add_email_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * items_count is the number of goods in orderItems, or null when the list is null. The goods
     * themselves are not sent.
     */
    fun logAddRecipeIngredientsToCart(recipeId: String?, recipeTitle: String?, orderItems: ArrayList<GoodsItem>?, price: Double?, oldPrice: Double?, discount: Double?) {
        for (analytics in analytics()) {
            analytics.logEvent("recipe_add_to_cart_pressed") {
                this["recipe_id"] = recipeId
                this["recipe_title"] = recipeTitle
                this["items_count"] = orderItems?.size
                this["price"] = price
                this["discount"] = discount
                this["old_price"] = oldPrice
            }
        }
    }

    /**
     * rating is a Float and price a Double. Both are stored as boxed numbers, or as null.
     */
    fun logAddSetToCart(id: String?, title: String?, itemsCount: Int?, rating: Float?, price: Double?) {
        for (analytics in analytics()) {
            analytics.logEvent("set_add_to_cart_pressed") {
                this["set_id"] = id
                this["set_title"] = title
                this["items_count"] = itemsCount
                this["rating"] = rating
                this["price"] = price
            }
        }
    }

    /**
     * Only the count and the total are sent. The template's name is not included here.
     */
    fun logAddTemplateToCart(itemsCount: Int?, totalPrice: Double?) {
        for (analytics in analytics()) {
            analytics.logEvent("add_template_to_cart") {
                this["items_count"] = itemsCount
                this["total_price"] = totalPrice
            }
        }
    }

    /**
     * The event name is select_pressed. The LoyaltyCategory list object goes into the map
     * unchanged; how it becomes a parameter value is left to each service.
     */
    fun logApplyLoyaltyCategoriesPressed(categories: List<LoyaltyCategory>) {
        for (analytics in analytics()) {
            analytics.logEvent("select_pressed") {
                this["categories"] = categories
            }
        }
    }

    /**
     * bannerPlace is required, while id, title and via may be null.
     */
    override fun logBannerClicked(bannerId: Int?, bannerPlace: String, bannerTitle: String?, via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("banner_pressed") {
                this["banner_id"] = bannerId
                this["banner_place"] = bannerPlace
                this["banner_title"] = bannerTitle
                this["via"] = via
            }
        }
    }

    /**
     * Same keys as banner_pressed plus a required reason.
     */
    override fun logBannerClosed(bannerId: Int?, bannerPlace: String, bannerTitle: String?, via: String?, reason: String) {
        for (analytics in analytics()) {
            analytics.logEvent("banner_closed") {
                this["banner_id"] = bannerId
                this["banner_place"] = bannerPlace
                this["banner_title"] = bannerTitle
                this["via"] = via
                this["reason"] = reason
            }
        }
    }

    /**
     * Same four keys as banner_pressed, so the shown, pressed and closed banner events can be
     * joined on banner_id and banner_place.
     */
    override fun logBannerShown(bannerId: Int?, bannerPlace: String, bannerTitle: String?, via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("banner_shown") {
                this["banner_id"] = bannerId
                this["banner_place"] = bannerPlace
                this["banner_title"] = bannerTitle
                this["via"] = via
            }
        }
    }

    /**
     * Recipe id and title only; the ingredients are not listed.
     */
    fun logBuyRecipeIngredients(recipeId: String?, recipeTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("recipe_buy_ingredient_pressed") {
                this["recipe_id"] = recipeId
                this["recipe_title"] = recipeTitle
            }
        }
    }

    /**
     * One of the paymentSDK_ field events. No field content is passed or sent.
     */
    override fun logCVCEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_cvc")
        }
    }

    /**
     * The event name is phoneCall. phone is stored as given and may be null.
     */
    fun logCallEvent(phone: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("phoneCall") {
                this["phone"] = phone
            }
        }
    }

    /**
     * source is the only key.
     */
    override fun logCallToCourierPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("call_courier_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * answer is required and stored as given.
     */
    fun logCancelEditOrderPopupPressed(answer: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_editing_popup_pressed") {
                this["answer"] = answer
            }
        }
    }

    /**
     * source is the only key.
     */
    override fun logCancelEditOrderPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_editing_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * All three values are required strings. An empty comment is sent as an empty string.
     */
    fun logCancelOrder(orderId: String, reason: String, comment: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_order") {
                this["order_id"] = orderId
                this["reason"] = reason
                this["comment"] = comment
            }
        }
    }

    /**
     * Sends the source along with the same order_id, editing_available and order_state keys as the
     * order history and details events.
     */
    override fun logCancelOrderPressed(source: String, orderId: String, editingAvailable: String, orderState: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_order_pressed") {
                this["source"] = source
                this["order_id"] = orderId
                this["editing_available"] = editingAvailable
                this["order_state"] = orderState
            }
        }
    }

    /**
     * Extends cancel_order with the editing flag and the order state. All five values are
     * required.
     */
    fun logCancelOrderWithReasonPressed(orderId: String, reason: String, comment: String, editingAvailable: String, orderState: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cancel_order_with_reason_pressed") {
                this["order_id"] = orderId
                this["reason"] = reason
                this["comment"] = comment
                this["editing_available"] = editingAvailable
                this["order_state"] = orderState
            }
        }
    }

    /**
     * paymentSDK_ field event without parameters.
     */
    override fun logCardHolderEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_cardholder")
        }
    }

    /**
     * paymentSDK_ field event without parameters. The card number itself is never passed.
     */
    override fun logCardNumberEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_card")
        }
    }

    /**
     * orderId is required. The price values are nullable Doubles.
     */
    override fun logCartEditModeShown(itemsCount: Int?, orderPrice: Double?, priceOld: Double?, discount: Double?, cardNumber: String?, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("cart_editmode_shown") {
                this["items_count"] = itemsCount
                this["price_old"] = priceOld
                this["discount"] = discount
                this["order_price"] = orderPrice
                this["card_number"] = cardNumber
                this["order_id"] = orderId
            }
        }
    }

    /**
     * Three required values. categoryId and goodsCount are Ints.
     */
    override fun logCategoryCarouselPressed(categoryName: String, categoryId: Int, goodsCount: Int) {
        for (analytics in analytics()) {
            analytics.logEvent("category_carousel_pressed") {
                this["category_name"] = categoryName
                this["category_id"] = categoryId
                this["goods_count"] = goodsCount
            }
        }
    }

    /**
     * Six nullable keys, the same set as sorting_show_type, so both events can be compared.
     */
    override fun logChangeShowType(via: String?, filterSort: String?, filterPrice: String?, categoryLEVEL_1_ID: String?, groupName: String?, categoryName: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("sorting_change_type") {
                this["via"] = via
                this["filter_sort"] = filterSort
                this["filter_price"] = filterPrice
                this["category_level_1_id"] = categoryLEVEL_1_ID
                this["group_name"] = groupName
                this["category_name"] = categoryName
            }
        }
    }

    /**
     * via is the only key.
     */
    fun logChatCsiPressed(via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("chat_csi_pressed") {
                this["via"] = via
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logChatCsiShown() {
        for (analytics in analytics()) {
            analytics.logEvent("chat_csi_shown")
        }
    }

    /**
     * order_id is the only key.
     */
    override fun logCheckPressed(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("check_pressed") {
                this["order_id"] = orderId
            }
        }
    }

    /**
     * The event name is error_checkout. errorMessage is required.
     */
    override fun logCheckoutError(errorMessage: String) {
        for (analytics in analytics()) {
            analytics.logEvent("error_checkout") {
                this["error_message"] = errorMessage
            }
        }
    }

    /**
     * Seven keys. Only source_copy is guaranteed non-null, and dates and bonuses arrive as
     * strings.
     */
    override fun logCouponCopy(sourceCopy: String, couponId: String?, couponTitle: String?, actionId: String?, bonuses: String?, endDate: String?, startDate: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("coupon_copy") {
                this["source_copy"] = sourceCopy
                this["start_date"] = startDate
                this["coupon_id"] = couponId
                this["coupon_title"] = couponTitle
                this["action_id"] = actionId
                this["bonuses"] = bonuses
                this["end_date"] = endDate
            }
        }
    }

    /**
     * Count and title only; both may be null.
     */
    fun logCreateTemplate(itemsCount: Int?, cartTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("create_template") {
                this["items_count"] = itemsCount
                this["cart_title"] = cartTitle
            }
        }
    }

    /**
     * Only the title identifies the deleted template.
     */
    fun logDeleteTemplate(cartTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("delete_template") {
                this["cart_title"] = cartTitle
            }
        }
    }

    /**
     * Eight keys. source and storeType are required, while the address and pickup fields may be
     * null.
     */
    override fun logDeliverMissionPressed(source: String, storeType: String, city: String?, region: String?, marketAlias: String?, deliveryStoreId: String?, regionOfPickup: String?, cityOfPickup: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("deliver_mission_pressed") {
                this["source"] = source
                this["store_type"] = storeType
                this["city"] = city
                this["region"] = region
                this["market_alias"] = marketAlias
                this["delivery_store_id"] = deliveryStoreId
                this["region_of_pickup"] = regionOfPickup
                this["city_of_pickup"] = cityOfPickup
            }
        }
    }

    /**
     * The event name is edit_picker_comment_pressed. The user's comment goes under the key
     * comment.
     */
    override fun logEditBuyerNotePressed(userComment: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_picker_comment_pressed") {
                this["comment"] = userComment
            }
        }
    }

    /**
     * source is the only key.
     */
    fun logEditEmailPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_email_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * The order address is sent under address and may be null.
     */
    override fun logEditOrderAddressPressed(orderAddress: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_address_pressed") {
                this["address"] = orderAddress
            }
        }
    }

    /**
     * Both values are required strings.
     */
    override fun logEditOrderPressed(source: String, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_order_pressed") {
                this["source"] = source
                this["order_id"] = orderId
            }
        }
    }

    /**
     * The event name is edit_type_of_replacement_pressed. The method may be null.
     */
    override fun logEditReplacementPressed(replacementMethod: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_type_of_replacement_pressed") {
                this["replacement_method"] = replacementMethod
            }
        }
    }

    /**
     * The event name is edit_delivery_time_pressed. time_interval may be null.
     */
    override fun logEditShippingTimePressed(timeInterval: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("edit_delivery_time_pressed") {
                this["time_interval"] = timeInterval
            }
        }
    }

    /**
     * paymentSDK_ field event without parameters.
     */
    override fun logEmailEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_email")
        }
    }

    /**
     * Three nullable identifiers. The error text is not included.
     */
    override fun logErrorPurchase(deliveryCity: String?, deliveryStoreId: String?, orderId: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("error_purchase") {
                this["delivery_city"] = deliveryCity
                this["delivery_store_id"] = deliveryStoreId
                this["order_id"] = orderId
            }
        }
    }

    /**
     * source is the only key.
     */
    override fun logEvaluateOrderPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("evaluate_order_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * Parameterless.
     */
    override fun logEventLinkLoyaltyPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("link_loyalty_pressed")
        }
    }

    /**
     * paymentSDK_ field event without parameters.
     */
    override fun logExpiryDateEntered() {
        for (analytics in analytics()) {
            analytics.logEvent("paymentSDK_add_date")
        }
    }

    /**
     * Parameterless. The edit result is reported by logEditOrderComplete.
     */
    override fun logFinishOrderEditPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("finish_editing_pressed")
        }
    }

    /**
     * The event name is remind_password_pressed. It carries no parameters.
     */
    fun logForgotBigLentaPasswordClicked() {
        for (analytics in analytics()) {
            analytics.logEvent("remind_password_pressed")
        }
    }

    /**
     * Id, title and button are required, while via and flow may be null.
     */
    override fun logFullScreenPressed(fullScreenId: String, fullScreenTitle: String, button: String, via: String?, flow: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("fullscreen_pressed") {
                this["fullscreen_id"] = fullScreenId
                this["fullscreen_title"] = fullScreenTitle
                this["button"] = button
                this["via"] = via
                this["flow"] = flow
            }
        }
    }

    /**
     * registration is stored as a Boolean object.
     */
    override fun logFullScreenShown(id: String, title: String, registration: Boolean) {
        for (analytics in analytics()) {
            analytics.logEvent("fullscreen_shown") {
                this["fullscreen_id"] = id
                this["fullscreen_title"] = title
                this["registration"] = registration
            }
        }
    }

    /**
     * Parameterless.
     */
    override fun logLimitHintShown() {
        for (analytics in analytics()) {
            analytics.logEvent("limit_hint_shown")
        }
    }

    /**
     * Parameterless.
     */
    override fun logLogoutSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("logout_success")
        }
    }

    /**
     * The event name is add_loyalty_pressed. source is the only key.
     */
    override fun logLoyaltyAddPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("add_loyalty_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * The event name is loyalty_enterpass_shown.
     */
    fun logLoyaltyAuthorizationShown() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_enterpass_shown")
        }
    }

    /**
     * The event name is categories_selection_error. No error detail is sent.
     */
    fun logLoyaltyCategoriesApplyingFailed() {
        for (analytics in analytics()) {
            analytics.logEvent("categories_selection_error")
        }
    }

    /**
     * The category list object is stored as is.
     */
    fun logLoyaltyCategoriesSelectionShown(categories: List<LoyaltyCategory>) {
        for (analytics in analytics()) {
            analytics.logEvent("categories_selection_shown") {
                this["categories"] = categories
            }
        }
    }

    /**
     * Like categories_selection_shown, the list object is stored unchanged.
     */
    fun logLoyaltyCategoriesSuccessfullyApplied(categories: List<LoyaltyCategory>) {
        for (analytics in analytics()) {
            analytics.logEvent("categories_selection_success") {
                this["categories"] = categories
            }
        }
    }

    /**
     * Parameterless.
     */
    override fun logLoyaltyDetailPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_detail_pressed")
        }
    }

    /**
     * Seven keys. The two category lists are stored as list objects, and the counts and flags are
     * boxed.
     */
    fun logLoyaltyDetailShown(pointsCount: Int, points: String, pointsForNextMonth: Int, canBurnPoints: Boolean, burnedPoints: Boolean, categories: List<String>, categoriesNextMonth: List<String>) {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_detail_shown") {
                this["points_count"] = pointsCount
                this["points"] = points
                this["points_for_next_month"] = pointsForNextMonth
                this["can_burn_points"] = canBurnPoints
                this["burned_points"] = burnedPoints
                this["categories"] = categories
                this["categories_next_month"] = categoriesNextMonth
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logLoyaltyFaqPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_faq_pressed")
        }
    }

    /**
     * source is the only key.
     */
    override fun logLoyaltyFaqShown(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_faq_shown") {
                this["source"] = source
            }
        }
    }

    /**
     * Parameterless.
     */
    override fun logLoyaltyLinkSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_link_success")
        }
    }

    /**
     * Parameterless. No error reason is passed.
     */
    override fun logLoyaltyPasswordError() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_password_error")
        }
    }

    /**
     * Parameterless.
     */
    override fun logLoyaltyPasswordSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("loyalty_password_success")
        }
    }

    /**
     * The event name is new_password_success.
     */
    fun logNewBigLentaPasswordChangeSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("new_password_success")
        }
    }

    /**
     * The event name is new_password_shown.
     */
    fun logNewBigLentaPasswordShown() {
        for (analytics in analytics()) {
            analytics.logEvent("new_password_shown")
        }
    }

    /**
     * Eight nullable string keys. Prices and discount are already text when passed.
     */
    override fun logNotificationButtonPressed(retailMarketIdentity: String?, deliveryStoreId: String?, priceOld: String?, discount: String?, priceWithDiscount: String?, cardNumber: String?, categoryId: String?, categoryTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("notification_button_pressed") {
                this["retail_market_identity"] = retailMarketIdentity
                this["delivery_store_id"] = deliveryStoreId
                this["category_title"] = categoryTitle
                this["price_old"] = priceOld
                this["discount"] = discount
                this["price_with_discount"] = priceWithDiscount
                this["card_number"] = cardNumber
                this["category_id"] = categoryId
            }
        }
    }

    /**
     * source is the only key.
     */
    override fun logNpsClosed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("nps_closed") {
                this["source"] = source
            }
        }
    }

    /**
     * rate and defaultRate are both strings, so the score the user chose can be compared with the
     * preset one.
     */
    override fun logNpsPressed(source: String, rate: String, defaultRate: String, comment: String) {
        for (analytics in analytics()) {
            analytics.logEvent("nps_pressed") {
                this["source"] = source
                this["rate"] = rate
                this["default_rate"] = defaultRate
                this["comment"] = comment
            }
        }
    }

    /**
     * Sends the preset rate that was shown, before any user choice.
     */
    override fun logNpsShown(source: String, defaultRate: String) {
        for (analytics in analytics()) {
            analytics.logEvent("nps_shown") {
                this["source"] = source
                this["default_rate"] = defaultRate
            }
        }
    }

    /**
     * The event name is editing_error, with the key error.
     */
    override fun logOrderEditError(error: String) {
        for (analytics in analytics()) {
            analytics.logEvent("editing_error") {
                this["error"] = error
            }
        }
    }

    /**
     * Both values may be null.
     */
    fun logPartnerBannerShown(bannerId: String?, bannerTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("partner_banner_shown") {
                this["banner_id"] = bannerId
                this["banner_title"] = bannerTitle
            }
        }
    }

    /**
     * answer is required.
     */
    fun logPopupCancelOrder(answer: String) {
        for (analytics in analytics()) {
            analytics.logEvent("pop_up_cancel_order") {
                this["answer"] = answer
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logPopupEmailShown() {
        for (analytics in analytics()) {
            analytics.logEvent("popup_email_shown")
        }
    }

    /**
     * Fifteen keys taken from the push payload. title and isTest are the only non-nullable values.
     */
    fun logPushOpened(title: String, bannerId: String?, isTest: Boolean, bannerType: String?, bannerTitle: String?, imageUrl: String?, actionUrl: String?, altUrl: String?, retailMarketIdentity: String?, message: String?, host: String?, path: String?, scheme: String?, pushTime: String?, pushId: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("push_opened") {
                this["title"] = title
                this["banner_id"] = bannerId
                this["is_test"] = isTest
                this["banner_type"] = bannerType
                this["banner_title"] = bannerTitle
                this["image_url"] = imageUrl
                this["action_url"] = actionUrl
                this["alt_url"] = altUrl
                this["retail_market_identity"] = retailMarketIdentity
                this["message"] = message
                this["host"] = host
                this["path"] = path
                this["scheme"] = scheme
                this["push_time"] = pushTime
                this["push_id"] = pushId
            }
        }
    }

    /**
     * The event name is qrCodeDetect, and the scan result goes under the key result.
     */
    override fun logQRCodeSearchEvent(qrCodeResult: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("qrCodeDetect") {
                this["result"] = qrCodeResult
            }
        }
    }

    /**
     * rating may be null, for example when the dialog is dismissed without a score. has_comment is
     * a Boolean.
     */
    fun logRateAppDialogPressed(answer: String, rating: Int?, hasComment: Boolean) {
        for (analytics in analytics()) {
            analytics.logEvent("rate_us_popup_pressed") {
                this["answer"] = answer
                this["rating"] = rating
                this["has_comment"] = hasComment
            }
        }
    }

    /**
     * source is the only key.
     */
    fun logRateAppDialogShown(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("rate_us_popup_shown") {
                this["source"] = source
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logRateAppError() {
        for (analytics in analytics()) {
            analytics.logEvent("rate_us_error")
        }
    }

    /**
     * Parameterless.
     */
    fun logRateAppSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("rate_us_success")
        }
    }

    /**
     * Parameterless.
     */
    override fun logRegisterLoyaltyPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("register_loyalty_pressed")
        }
    }

    /**
     * Adjust gets its dedicated registration method. Every other service gets registration_success
     * with via.
     */
    override fun logRegistrationSuccess(via: String?) {
        for (analytics in analytics()) {
            if (analytics is AdjustAnalyticsImpl) {
                analytics.logRegistrationSuccess(via)
            } else {
                analytics.logEvent("registration_success") {
                    this["via"] = via
                }
            }
        }
    }

    /**
     * Both values are required.
     */
    override fun logRepeatOrderPressed(orderId: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("repeat_order_pressed") {
                this["order_id"] = orderId
                this["source"] = source
            }
        }
    }

    /**
     * source is the only key.
     */
    override fun logRepeatPaymentPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("repeat_payment_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * Keys are literally old and new, holding the previous and the chosen payment type as passed.
     */
    override fun logRepeatPaymentTypePressed(old: String, new: String) {
        for (analytics in analytics()) {
            analytics.logEvent("repeat_payment_type_pressed") {
                this["old"] = old
                this["new"] = new
            }
        }
    }

    override fun logResponseResult(methodName: String, result: String) {
        // Sent to Firebase only. Other services never see response_result.
        for (a in analytics()) {
            if (a is FirebaseAnalyticsImpl) {
                a.logEvent("response_result") {
                    this["method_name"] = methodName
                    this["result"] = result
                }
            }
        }
    }

    /**
     * Both reason and error are required strings.
     */
    fun logSaveEmailError(reason: String, error: String) {
        for (analytics in analytics()) {
            analytics.logEvent("save_email_error") {
                this["reason"] = reason
                this["error"] = error
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logSaveEmailSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("save_email_success")
        }
    }

    /**
     * Parameterless.
     */
    override fun logScanBankCardPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("scan_bank_card_pressed")
        }
    }

    /**
     * Parameterless. No failure cause is passed.
     */
    override fun logScanningBankCardFailure() {
        for (analytics in analytics()) {
            analytics.logEvent("scanning_bank_card_failure")
        }
    }

    /**
     * Parameterless. The scanned card data is not sent.
     */
    override fun logScanningBankCardSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("scanning_bank_card_success")
        }
    }

    /**
     * loadTime arrives as a string and is stored unchanged.
     */
    override fun logSdk3dsFormLoadTime(loadTime: String) {
        for (analytics in analytics()) {
            analytics.logEvent("sdk_3ds_form_load") {
                this["load_time"] = loadTime
            }
        }
    }

    /**
     * Three required error strings.
     */
    override fun logSdkAddNewCardError(errorSource: String, errorMessage: String, errorDescription: String) {
        for (analytics in analytics()) {
            analytics.logEvent("sdk_add_new_card_error") {
                this["error_source"] = errorSource
                this["error_message"] = errorMessage
                this["error_description"] = errorDescription
            }
        }
    }

    /**
     * Parameterless.
     */
    override fun logSdkAddNewCardPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("sdk_add_new_card_pressed")
        }
    }

    /**
     * Parameterless.
     */
    override fun logSdkAddNewCardSuccess() {
        for (analytics in analytics()) {
            analytics.logEvent("sdk_add_new_card_success")
        }
    }

    /**
     * source is the only key.
     */
    override fun logSelectLoyaltyCategoriesPressed(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("select_categories_pressed") {
                this["source"] = source
            }
        }
    }

    /**
     * Same key as select_categories_pressed, under a separate event name for the next month.
     */
    override fun logSelectLoyaltyCategoriesPressedNextMonth(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("select_categories_pressed_next_month") {
                this["source"] = source
            }
        }
    }

    /**
     * The token goes into the map as a plain parameter for every enabled service.
     */
    fun logSendPushToken(pushToken: String) {
        for (analytics in analytics()) {
            analytics.logEvent("push_token") {
                this["push_token"] = pushToken
            }
        }
    }

    /**
     * The event name is error_cart.
     */
    override fun logShoppingCartError(errorMessage: String) {
        for (analytics in analytics()) {
            analytics.logEvent("error_cart") {
                this["error_message"] = errorMessage
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logSkipEmailPressed() {
        for (analytics in analytics()) {
            analytics.logEvent("skip_email_pressed")
        }
    }

    /**
     * The same six nullable keys as sorting_change_type.
     */
    override fun logSortingShowType(via: String?, filterSort: String?, filterPrice: String?, categoryLEVEL_1_ID: String?, groupName: String?, categoryName: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("sorting_show_type") {
                this["via"] = via
                this["filter_sort"] = filterSort
                this["filter_price"] = filterPrice
                this["category_level_1_id"] = categoryLEVEL_1_ID
                this["group_name"] = groupName
                this["category_name"] = categoryName
            }
        }
    }

    /**
     * The event name is start_editing_cart. deliveryTime is a Long, and orderId is the only
     * required value.
     */
    override fun logStartEditOrder(cardNumber: String?, itemsCount: Int?, deliveryTime: Long?, priceOld: Double?, orderId: String, bonuses: Double?) {
        for (analytics in analytics()) {
            analytics.logEvent("start_editing_cart") {
                this["bonuses"] = bonuses
                this["items_count"] = itemsCount
                this["card_number"] = cardNumber
                this["delivery_time"] = deliveryTime
                this["price_old"] = priceOld
                this["order_id"] = orderId
            }
        }
    }

    /**
     * The id and title lists are stored as list objects. Position and counts are nullable Ints.
     */
    override fun logSuggestPressed(selectedQuery: String, position: Int?, suggestsCount: Int?, queryLength: Int?, idList: List<String>?, titleList: List<String>?) {
        for (analytics in analytics()) {
            analytics.logEvent("suggests_pressed") {
                this["selected_query"] = selectedQuery
                this["position"] = position
                this["suggests_count"] = suggestsCount
                this["query_length"] = queryLength
                this["id_list"] = idList
                this["title_list"] = titleList
            }
        }
    }

    /**
     * The same list keys as suggests_pressed, so shown and pressed suggestions can be matched.
     */
    override fun logSuggestsShown(idList: List<String>?, titleList: List<String>?, via: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("suggests_shown") {
                this["id_list"] = idList
                this["title_list"] = titleList
                this["via"] = via
            }
        }
    }

    /**
     * order_id is the only key.
     */
    override fun logTipCourierCancelled(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_courier_cancelled") {
                this["order_id"] = orderId
            }
        }
    }

    /**
     * source and order_id, both required.
     */
    override fun logTipCourierPressed(source: String, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_courier_pressed") {
                this["source"] = source
                this["order_id"] = orderId
            }
        }
    }

    /**
     * order_id is the only key.
     */
    override fun logTipCourierSuccess(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_courier_success") {
                this["order_id"] = orderId
            }
        }
    }

    /**
     * The picker tip events mirror the courier ones, with order_id as the only key here.
     */
    override fun logTipPickerCancelled(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_picker_cancelled") {
                this["order_id"] = orderId
            }
        }
    }

    /**
     * source and order_id, both required.
     */
    override fun logTipPickerPressed(source: String, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_picker_pressed") {
                this["source"] = source
                this["order_id"] = orderId
            }
        }
    }

    /**
     * order_id is the only key.
     */
    override fun logTipPickerSuccess(orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("tip_picker_success") {
                this["order_id"] = orderId
            }
        }
    }

    /**
     * Parameterless.
     */
    override fun logViewBestPrice() {
        for (analytics in analytics()) {
            analytics.logEvent("view_best_price")
        }
    }

    /**
     * The event name is open_chat. has_messages is a Boolean.
     */
    override fun logViewChat(source: String, hasMessages: Boolean, type: String) {
        for (analytics in analytics()) {
            analytics.logEvent("open_chat") {
                this["source"] = source
                this["has_messages"] = hasMessages
                this["type"] = type
            }
        }
    }

    /**
     * type and order_id are both required.
     */
    override fun logViewCheck(type: String, orderId: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_check") {
                this["type"] = type
                this["order_id"] = orderId
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logViewCustomerChoiceEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_customer_choice")
        }
    }

    /**
     * Parameterless.
     */
    override fun logViewExclusiveGoods() {
        for (analytics in analytics()) {
            analytics.logEvent("view_exclusive_goods")
        }
    }

    /**
     * The event name is view_messages. source is the only key.
     */
    override fun logViewMessage(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_messages") {
                this["source"] = source
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logViewNewItemsEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_new_items")
        }
    }

    /**
     * Four required strings, and activeTips is text rather than a Boolean.
     */
    override fun logViewOrderDetailsEvent(orderId: String, activeTips: String, editingAvailable: String, orderState: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_order_details") {
                this["order_id"] = orderId
                this["active_tips"] = activeTips
                this["editing_available"] = editingAvailable
                this["order_state"] = orderState
            }
        }
    }

    /**
     * The event name is order_details_pressed, with the same keys as about_order_pressed.
     */
    override fun logViewOrderDetailsPressed(orderId: String, orderUiStatus: String, orderStatus: String, source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("order_details_pressed") {
                this["order_id"] = orderId
                this["order_ui_status"] = orderUiStatus
                this["order_status"] = orderStatus
                this["source"] = source
            }
        }
    }

    /**
     * status_mob and order_status are both strings, as passed.
     */
    override fun logViewOrderStatus(orderId: String, statusMob: String, orderStatus: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_order_status") {
                this["order_id"] = orderId
                this["status_mob"] = statusMob
                this["order_status"] = orderStatus
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logViewPartnerPromoEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_partner_promo")
        }
    }

    /**
     * Two Boolean flags alongside a loyalty status string. quantity_favorites may be null.
     */
    override fun logViewProfile(source: String, loyaltyStatus: String, loyalty: Boolean, loyaltyActive: Boolean, quantityFavorites: Int?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_profile") {
                this["source"] = source
                this["loyalty_status"] = loyaltyStatus
                this["loyalty"] = loyalty
                this["loyalty_active"] = loyaltyActive
                this["quantity_favorites"] = quantityFavorites
            }
        }
    }

    /**
     * All three values may be null.
     */
    override fun logViewPromoactionEvent(actionId: String?, actionText: String?, actionTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_promoaction") {
                this["action_id"] = actionId
                this["action_text"] = actionText
                this["action_title"] = actionTitle
            }
        }
    }

    /**
     * Parameterless.
     */
    fun logViewPromoactionListEvent() {
        for (analytics in analytics()) {
            analytics.logEvent("view_promoaction_list")
        }
    }

    /**
     * activeTips and type are both required strings.
     */
    override fun logViewReviewSuccessPopup(orderId: String, activeTips: String, type: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_review_success_popup") {
                this["order_id"] = orderId
                this["active_tips"] = activeTips
                this["type"] = type
            }
        }
    }

    /**
     * Eight keys. Only source is guaranteed non-null.
     */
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
                this["source"] = source
                this["items_count"] = itemsCount
                this["query"] = query
                this["city"] = city
                this["region"] = region
                this["retail_market_identity"] = retailMarketIdentity
                this["delivery_store_id"] = deliveryStoreId
                this["category_name"] = categoryName
            }
        }
    }

    override fun logViewSets(sets: List<ProductSet>) {
        // Set ids are joined into one JSON array string before the loop. An empty list gives "[]".
        val id = JSONArray()
        for (productSet in sets) {
            id.put(productSet.id)
        }
        for (analytics in analytics()) {
            analytics.logEvent("view_sets") {
                this["id_list"] = id.toString()
            }
        }
    }

    /**
     * source is the only key.
     */
    override fun logViewStampsItems(source: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_stamps_items") {
                this["source"] = source
            }
        }
    }

    /**
     * Count and title only.
     */
    fun logViewTemplateEvent(itemsCount: Int?, cartTitle: String?) {
        for (analytics in analytics()) {
            analytics.logEvent("view_template") {
                this["items_count"] = itemsCount
                this["cart_title"] = cartTitle
            }
        }
    }

    /**
     * story_id is a non-null Int.
     */
    override fun storiesShown(storyId: Int) {
        for (analytics in analytics()) {
            analytics.logEvent("stories_shown") {
                this["story_id"] = storyId
            }
        }
    }

    /**
     * All five values are required.
     */
    override fun viewStories(storyId: Int, title: String, position: Int, source: String, tag: String) {
        for (analytics in analytics()) {
            analytics.logEvent("view_stories") {
                this["story_id"] = storyId
                this["title"] = title
                this["position"] = position
                this["source"] = source
                this["tag"] = tag
            }
        }
    }

    fun logRateEvent(rating: String, item: GoodsItem?) {
        // Calls the Adjust object directly, without going through analytics(), so it runs whether
        // or not Adjust is enabled there.
        AdjustAnalyticsImpl.logRateEvent(rating, item)
    }

    // Переводит имя экрана в название для аналитики.
    @JvmStatic
    fun screenRenamer(screenName: String): String {
        // The map is built again on every call, so the method keeps no state between calls.
        // Several keys share one value; for example, three product screens all map to
        // product_page.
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
        // This key is a fully qualified name, so it matches only when the caller passes that
        // qualified string.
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
        // Keys such as profile here, and offer, time_choose, nav_bar and catalog_listing below,
        // map to themselves. Those names pass through the first loop unchanged.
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
        // The key is the class's simple name, read at runtime. When it equals the literal key
        // above, it just rewrites that entry with the same value.
        renameScreenMap[ExclusiveGoodsFragment::class.java.simpleName] = "exclusive_goods"
        // Matching is exact and case-sensitive. "SearchFragment" returns "search", while
        // "searchfragment" falls through both loops.
        for (oldName in renameScreenMap.keys) {
            if (screenName == oldName) {
                // Because screenName equals oldName, the case-insensitive replace swaps the whole
                // string, and the result is just the mapped value.
                return screenName.replace(oldName, renameScreenMap[oldName]!!, true)
            }
        }
        // A name that is already an analytics name, such as "checkout", is returned as is. The
        // HashSet only drops repeated values before the scan.
        for (newName in HashSet(renameScreenMap.values)) {
            if (screenName == newName) {
                return screenName
            }
        }
        // Any other name is wrapped; for example, "FooFragment" becomes "unknown(FooFragment)".
        return "unknown($screenName)"
    }
}
