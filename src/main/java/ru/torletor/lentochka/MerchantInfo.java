/*
 * Holds two fixed strings that Gson writes under the JSON keys merchantName and merchantId.
 */
package ru.torletor.lentochka;

import com.google.gson.annotations.SerializedName;

public final class MerchantInfo {

    @SerializedName("merchantName")
    private final String merchantName = "Example Shop";

    @SerializedName("merchantId")
    private final String merchantId = "YOUR_GOOGLE_PAY_MERCHANT_ID";
}
