/*
 * Serialized transaction description: the given total price, marked as final, in rubles with
 * country code RU.
 */
package ru.torletor.lentochka

import com.google.gson.annotations.SerializedName

class TransactionInfo(@SerializedName("totalPrice") private val totalPrice: String) {

    @SerializedName("totalPriceStatus")
    private val totalPriceStatus = "FINAL"
    @SerializedName("countryCode")
    private val countryCode = "RU"
    @SerializedName("currencyCode")
    private val currencyCode = "RUB"
}
