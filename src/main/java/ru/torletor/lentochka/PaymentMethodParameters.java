/*
 * Card payment parameters serialized by Gson: billing address not required, four allowed card
 * network names and two allowed auth methods, all set at construction.
 */
package ru.torletor.lentochka;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PaymentMethodParameters {

    @SerializedName("billingAddressRequired")
    private boolean billingAddressRequired = false;

    @SerializedName("allowedCardNetworks")
    private List<String> allowedCardNetworks = CollectionsKt.listOf(new String[]{"MASTERCARD", "VISA", "MIR", "МИР"});

    @SerializedName("allowedAuthMethods")
    private List<String> allowedAuthMethods = CollectionsKt.listOf(new String[]{"PAN_ONLY", "CRYPTOGRAM_3DS"});
}
