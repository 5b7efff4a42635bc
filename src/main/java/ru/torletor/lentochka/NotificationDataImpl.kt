/*
 * Fills a NotificationData from a Firebase RemoteMessage. Body and title come from the
 * notification payload when present, otherwise from the data map; every other field is read from
 * the data map by key.
 */
package ru.torletor.lentochka

import com.google.firebase.messaging.RemoteMessage

import ru.torletor.lentochka.push.NotificationData
import ru.lorrator.core.utils.getOrEmpty

class NotificationDataImpl(remoteMessage: RemoteMessage) : NotificationData() {

    init {
        val data = remoteMessage.data
        // The elvis also falls back to the data map when a notification exists but its body is
        // null.
        this.body = remoteMessage.notification?.run { body } ?: getOrEmpty(data, "body")
        this.title = remoteMessage.notification?.run { title } ?: getOrEmpty(data, "title")
        // Unlike the other fields, a missing action defaults to "main" instead of going through
        // getOrEmpty.
        this.action = data["action"] ?: "main"

        this.value = getOrEmpty(data, "value")
        this.campaignId = getOrEmpty(data, "campaign_id")
        this.imageUrl = getOrEmpty(data, "imageUrl")
        this.pushType = getOrEmpty(data, "push_type")
        this.source = getOrEmpty(data, "source")
        this.clientType = getOrEmpty(data, "client_type")
        this.pushPromoId = getOrEmpty(data, "push_promo_id")
        this.pushLink = getOrEmpty(data, "push_link")
        // Keys are matched case-sensitively, so "SMS", "Push", "Admin" and "Push_class" must
        // arrive with exactly this casing.
        this.sms = getOrEmpty(data, "SMS")
        this.push = getOrEmpty(data, "Push")
        this.admin = getOrEmpty(data, "Admin")
        this.pushCouponCode = getOrEmpty(data, "push_coupon_code")
        this.pushClass = getOrEmpty(data, "Push_class")
        this.buttonLink = getOrEmpty(data, "button_link")
        this.buttonName = getOrEmpty(data, "button_name")

    }
}
