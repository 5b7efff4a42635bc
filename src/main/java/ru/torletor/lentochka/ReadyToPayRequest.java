/*
 * Adds to BaseGooglePayRequest one field, existingPaymentMethodRequired, serialized as true.
 */
package ru.torletor.lentochka;

import com.google.gson.annotations.SerializedName;

public final class ReadyToPayRequest extends BaseGooglePayRequest {

    @SerializedName("existingPaymentMethodRequired")
    private final boolean existingPaymentMethodRequired = true;
}
