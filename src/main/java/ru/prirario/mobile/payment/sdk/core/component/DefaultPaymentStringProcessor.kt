package ru.prirario.mobile.payment.sdk.core.component

import ru.prirario.mobile.payment.sdk.core.model.CardInfo

/**
 * Joins the fields with "/" in the order timestamp, uuid, pan, cvc, expiry (YYYYMM), mdOrder,
 * then the cardholder when there is one.
 */
class DefaultPaymentStringProcessor : PaymentStringProcessor {
    override fun createPaymentString(mdOrder: String, timestamp: Long, uuid: String, cardInfo: CardInfo): String {
        val (month, year) = cardInfo.expiryMMYY.split("/")
        val fields = mutableListOf(
            timestamp.toString(), uuid, cardInfo.pan, cardInfo.cvc, "20$year$month", mdOrder
        )
        cardInfo.cardHolder?.let { fields.add(it) }
        return fields.joinToString("/")
    }
}
