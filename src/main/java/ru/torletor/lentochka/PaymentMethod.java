/*
 * Describes one card payment method for Gson: a type string plus parameters and tokenization
 * settings, both nested objects created with each instance.
 */
package ru.torletor.lentochka;

import com.google.gson.annotations.SerializedName;

public final class PaymentMethod {

    @SerializedName("type")
    private String type = "CARD";

    @SerializedName("parameters")
    private final PaymentMethodParameters parameters = new PaymentMethodParameters();

    @SerializedName("tokenizationSpecification")
    private final TokenizationSpecification tokenizationSpecification = new TokenizationSpecification();
}
