/*
 * Gson fills this model from the Pay result JSON. Only paymentMethodData is readable outside the
 * class, and the version fields are used only by equals, hashCode and toString.
 */
package ru.torletor.lentochka

import com.google.gson.annotations.SerializedName

class GooglePayResponse {
    @SerializedName("apiVersion")
    private var apiVersion = 0

    @SerializedName("apiVersionMinor")
    private var apiVersionMinor = 0

    @SerializedName("paymentMethodData")
    var paymentMethodData: PaymentMethodData? = null
        /**
         * The private setter leaves Gson's reflection as the only writer.
         */
        private set

    /**
     * Two responses are equal only when both versions and paymentMethodData all match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GooglePayResponse) return false
        if (apiVersion != o.apiVersion) return false
        if (apiVersionMinor != o.apiVersionMinor) return false
        return if (paymentMethodData != o.paymentMethodData) false else true
    }

    override fun hashCode(): Int {
        var result = apiVersion
        result = 31 * result + apiVersionMinor
        // Kotlin's nullable hashCode gives 0 when paymentMethodData is null, so this cannot throw.
        result = 31 * result + paymentMethodData.hashCode()
        return result
    }

    override fun toString(): String {
        return "GooglePayResponse(" +
                "apiVersion=$apiVersion, " +
                "apiVersionMinor=$apiVersionMinor, " +
                "paymentMethodData=" + paymentMethodData + ")"
    }
}
