/*
 * Builds a payment string from mdOrder, a timestamp, a UUID and CardInfo.
 */
package ru.prirario.mobile.payment.sdk.core.component;

import ru.prirario.mobile.payment.sdk.core.model.CardInfo;

public interface PaymentStringProcessor {
    String createPaymentString(String mdOrder, long timestamp, String uuid, CardInfo cardInfo);
}
