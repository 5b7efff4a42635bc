/*
 * Wraps the Google Pay client. isReadyToPay stores on the application object whether Google Pay
 * can be used, and startPayment opens the payment sheet through AutoResolveHelper with the
 * caller's request code. The returned intent goes to processPayment, which publishes the payment
 * token on the default EventBus as a GooglePayConfirmationEvent instead of returning it, or to
 * processPaymentError, which formats the error status.
 */
package ru.torletor.lentochka

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData

import org.greenrobot.eventbus.EventBus

import ru.lorrator.core.events.GooglePayConfirmationEvent

import timber.log.Timber

object ServicesPaymentClientImpl {

    private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 1

    fun isReadyToPay(context: Context) {
        GooglePayUtils.createPaymentClient(context)
            .isReadyToPay(GooglePayUtils.createIsReadyToPayRequest())
            .addOnCompleteListener { task ->
                try {
                    val result = task.getResult(ApiException::class.java)
                    LentaApplication.app.isReadyToPayByGooglePay = result
                } catch (exception: ApiException) {
                    // An ApiException from the availability check is logged and counted as not
                    // ready.
                    LentaApplication.app.isReadyToPayByGooglePay = false
                    Timber.e(exception)
                }
            }
    }

    fun startPayment(activity: Activity, requestCode: Int, totalCost: String) {
        val request = GooglePayUtils.createPaymentDataRequest(totalCost)
        AutoResolveHelper.resolveTask(
            GooglePayUtils.createPaymentClient(activity)
                .loadPaymentData(request),
            activity,
            requestCode
        )
    }

    fun processPayment(data: Intent?) {
        // Nothing is posted when the intent is null or holds no payment data.
        data?.let { PaymentData.getFromIntent(it) }?.let {
            EventBus.getDefault().post(
                GooglePayConfirmationEvent(
                    GooglePayUtils.getGooglePayResponse(it).paymentMethodData!!.tokenizationData!!.token
                )
            )
        }
    }

    fun processPaymentError(data: Intent?): String {
        // For example, status code 8 with message "x" gives "code: 8, message: x"; with no status
        // the result is an empty string.
        return AutoResolveHelper.getStatusFromIntent(data)?.let {
            "code: ${it.statusCode}, message: ${it.statusMessage}"
        } ?: ""
    }

    fun errorCode(): Int {
        return LOAD_PAYMENT_DATA_REQUEST_CODE
    }
}
