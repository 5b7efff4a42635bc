/*
 * Receives SMS Retriever broadcasts and passes their status to a single listener kept in the
 * companion object, which bindListener replaces. A success passes on the user-consent intent from
 * the extras, a timeout or a missing status reports an error, and any other status code goes to
 * monitoring instead of the listener.
 */
package ru.torletor.lentochka

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import ru.torletor.lentochka.services.ServicesApiPhone
import ru.lorrator.core.tools.ToolsModule

class SmsReceiver : BroadcastReceiver() {

    companion object {

        /**
         * This lives in the companion object, so it outlives each receiver instance; while it is
         * null, listener events are silently dropped.
         */
        var smsListener: ServicesApiPhone.SmsListener? = null

        fun bindListener(smsListener: ServicesApiPhone.SmsListener) {
            this.smsListener = smsListener
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            when (val statusCode = smsRetrieverStatus?.statusCode) {
                CommonStatusCodes.TIMEOUT -> smsListener?.onError(statusCode)
                CommonStatusCodes.SUCCESS -> {
                    val intentUserConsent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    smsListener?.onSuccess(intentUserConsent)
                }
                null -> smsListener?.onError(null)
                else -> ToolsModule.provideMonitoring().phoneConfirmationFailure("Unhandled status in sms receiver $statusCode")
            }
        }
    }
}
