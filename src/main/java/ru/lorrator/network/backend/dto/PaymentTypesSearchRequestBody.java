/*
 * Immutable request body with a Google Pay support flag and an order id, which Gson writes under
 * the capitalised keys SupportGooglePay and OrderId given in the annotations.
 */
package ru.lorrator.network.backend.dto;

import com.google.gson.annotations.SerializedName;

public final class PaymentTypesSearchRequestBody {
    @SerializedName(value = "SupportGooglePay")
    private final boolean supportsGooglePay;

    @SerializedName(value = "OrderId")
    private final String orderId;

    public PaymentTypesSearchRequestBody(boolean supportsGooglePay, String orderId) {
        this.supportsGooglePay = supportsGooglePay;
        this.orderId = orderId;
    }
}
