/*
 * Sends app analytics through a replaceable FirebaseAnalytics client held in a singleton. init
 * must run first: it keeps the application for reading the current cart and initializes the
 * client. Each event becomes a Bundle that gets cart_id when a non-empty cart has an ID, then its
 * own parameters, and goes to the client's logEvent.
 */
package ru.torletor.lentochka.analytics

import android.app.Application
import android.os.Bundle

import org.json.JSONArray

import ru.torletor.lentochka.FirebaseAnalyticsClientImpl
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.services.FirebaseAnalytics
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.entity.pojo.Order

object FirebaseAnalyticsImpl : Analytics {
    /**
     * Null until init gets a LentaApplication; while null, the safe calls below skip cart_id.
     */
    private var application: LentaApplication? = null

    /**
     * Mutable, so another FirebaseAnalytics client can be swapped in; each call below uses
     * whatever it holds at that moment.
     */
    var analytics: FirebaseAnalytics = FirebaseAnalyticsClientImpl

    override fun init(application: Application?) {
        // Any other Application type leaves this null, yet the client is still initialized with
        // the original argument.
        this.application = application as? LentaApplication
        analytics.init(application)
    }

    override fun setUserProperties(
        id: String?,
        userName: String,
        email: String,
        age: Int?,
        phone: String?,
        registrationDate: Long?,
        canSendPush: Boolean,
        canSendEmail: Boolean,
        orderCount: Int,
        pointCount: Int,
        userLevel: Int,
        phoneConfirmed: Boolean,
        lastFirstName: String?,
        lastLastName: String?,
        lastMiddleName: String?,
        lastBirthday: String?,
        lastGender: String?,
        lastCxmSegments: String?,
        loginWithNumber: Boolean,
        pushToken: String?,
        deviceUid: String?
    ) {
        // The string templates turn a null age or registrationDate into the text "null".
        analytics.setUserProperties(
            ANALYTICS_USER_ID = id,
            ANALYTICS_USER_AGE = "${age}",
            ANALYTICS_USER_PHONE = phone,
            ANALYTICS_USER_REGISTER_DATE = "${registrationDate}",
            ANALYTICS_USER_CAN_SEND_PUSH = "${canSendPush}",
            ANALYTICS_USER_CAN_SEND_EMAIL = "${canSendEmail}",
            ANALYTICS_USER_ORDERCOUNT = "${orderCount}",
            ANALYTICS_USER_POINTCOUNT = "${pointCount}",
            ANALYTICS_USER_LEVEL = "${userLevel}",
            ANALYTICS_USER_PHONE_CONFIRMED = "${phoneConfirmed}",
            ANALYTICS_USER_PUSH_TOKEN = pushToken

        )
    }

    override fun logCompletePurchaseItemEvent(order: Order) {
        // Runs the interface's default handling before this event is built.
        super.logCompletePurchaseItemEvent(order)
        val bundle = Bundle()

        // если текущая корзина не пустая, то устанавливаем её ID в параметр события
        if (application?.cartUtils?.isEmptyCart() == false) {
            val cartId = application?.cartUtils?.cart?.Id
            if (cartId != null) bundle.put("cart_id", cartId)
        }

        bundle.put("order_id", order.Id)
        // ID товаров заказа передаются пачками по 10: item_id1, item_id2, ...
        order.OrderItemList.map { it.Id }.chunked(10).forEachIndexed { index, ids ->
            val array = JSONArray()
            ids.forEach { array.put(it) }
            // Keys count from 1, so 23 item IDs give item_id1 and item_id2 with 10 each and
            // item_id3 with 3; an order with no items adds no item_id key.
            bundle.put("item_id${index + 1}", array)
        }
        analytics.logEvent("complete_purchase_item", bundle)
    }

    override fun logEvent(event: String?, eventParams: HashMap<String, Any?>.() -> Unit) {
        // восстанавливаем хеш
        val hashMap = hashMapOf<String, Any?>().apply(eventParams)
        // проверяем на maxLength
        hashMap.normalizeMaxLength()
        // переносим в бандл
        val bundle = Bundle()

        // если текущая корзина не пустая
        if (application?.cartUtils?.isEmptyCart() == false) {
            // то устанавливаем её ID в параметр события
            val cartId = application?.cartUtils?.cart?.Id
            if (cartId != null) bundle.put("cart_id", cartId)
        }

        // These entries are written after cart_id, so a caller's own cart_id key is put last.
        hashMap.forEach {
            bundle.put(it.key, it.value)
        }
        // логируем в firebase c использованием обертки
        analytics.logEvent(event, bundle)
    }

    /**
     * Обрезаем все строковые значения маппы до 100 символов
     */
    fun HashMap<String, Any?>.normalizeMaxLength() {
        entries.forEach {
            val value = it.value
            // Only String values are cut, in place through the entry; a 150-character string keeps
            // its first 100 characters.
            if (value is String) it.setValue(value.take(100))
        }
    }
}
