/*
 * Builds the Pay client and requests and decodes its result. Requests are Gson-serialised model
 * objects parsed back through the wallet fromJson factories, and the result takes the reverse path
 * into GooglePayResponse.
 */
package ru.torletor.lentochka

import android.content.Context

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.Gson

import ru.lorrator.network.backend.ServerManager

object GooglePayUtils {
    @JvmStatic
    fun createPaymentClient(context: Context): PaymentsClient {
        // The wallet environment comes from the application's server environment, not from the
        // context. Only Production uses the production wallet, and every other environment, Custom
        // included, uses the test wallet.
        val environment = when (LentaApplication.app.getEnvironment()) {
            ServerManager.ServerEnvironment.Production -> WalletConstants.ENVIRONMENT_PRODUCTION
            else -> WalletConstants.ENVIRONMENT_TEST
        }
        return Wallet.getPaymentsClient(
            context,
            Wallet.WalletOptions.Builder()
                .setEnvironment(environment)
                .setTheme(WalletConstants.THEME_LIGHT)
                .build()
        )
    }

    @JvmStatic
    fun createPaymentDataRequest(totalCost: String): PaymentDataRequest {
        val request = GooglePayRequest(totalCost)
        // The @SerializedName names on GooglePayRequest become the JSON keys that fromJson reads,
        // so renaming them changes the request.
        return PaymentDataRequest.fromJson(Gson().toJson(request))
    }

    @JvmStatic
    fun createIsReadyToPayRequest(): IsReadyToPayRequest {
        val request = ReadyToPayRequest()
        return IsReadyToPayRequest.fromJson(Gson().toJson(request))
    }

    @JvmStatic
    fun getGooglePayResponse(paymentData: PaymentData): GooglePayResponse {
        val json = paymentData.toJson()
        // Fields absent from the JSON keep their defaults: 0 for the versions and null for
        // paymentMethodData.
        return Gson().fromJson(json, GooglePayResponse::class.java)
    }
}
