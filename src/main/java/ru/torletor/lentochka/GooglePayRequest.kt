/*
 * Gson serialises this model into the JSON body of a payment data request for the given total
 * price.
 */
package ru.torletor.lentochka

import com.google.gson.annotations.SerializedName

class GooglePayRequest(totalPrice: String) : BaseGooglePayRequest() {
    @SerializedName("transactionInfo")
    private val transactionInfo: TransactionInfo = TransactionInfo(totalPrice)

    @SerializedName("merchantInfo")
    private val merchantInfo: MerchantInfo = MerchantInfo()
}
