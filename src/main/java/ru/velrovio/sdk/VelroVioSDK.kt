package ru.velrovio.sdk

import android.app.Activity
import android.content.Intent

/**
 * Entry of the tips SDK. start opens the tips form for a result; the result intent carries a
 * [TransactionStatus] under the name of [IntentKeys.TransactionStatus].
 */
class VelroVioSDK private constructor() {

    /**
     * How the payment of a tip ended.
     */
    enum class TransactionStatus { Succeeded, Cancelled, Failed }

    /**
     * Extra names of the intents that go to and come back from the form.
     */
    enum class IntentKeys { Configuration, TransactionStatus }

    /**
     * Where the form sends the payment; the default is [TipsPaymentGateway.default].
     */
    var paymentGateway: TipsPaymentGateway = TipsPaymentGateway.default

    fun start(configuration: TipsConfiguration, activity: Activity, requestCode: Int) {
        val intent = Intent(activity, TipsActivity::class.java)
            .putExtra(IntentKeys.Configuration.name, configuration)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        private val sdk by lazy { VelroVioSDK() }

        @JvmStatic
        fun getInstance(): VelroVioSDK = sdk
    }
}
