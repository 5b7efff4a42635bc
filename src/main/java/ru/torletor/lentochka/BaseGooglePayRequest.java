package ru.torletor.lentochka;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The fields every Google Pay request shares: API version 2.0 and the one accepted payment method.
 */
public class BaseGooglePayRequest {

    @SerializedName("apiVersion")
    private final int apiVersion = 2;

    @SerializedName("apiVersionMinor")
    private final int apiVersionMinor = 0;

    @SerializedName("allowedPaymentMethods")
    private final List<PaymentMethod> allowedPaymentMethods = Collections.singletonList(new PaymentMethod());
}
