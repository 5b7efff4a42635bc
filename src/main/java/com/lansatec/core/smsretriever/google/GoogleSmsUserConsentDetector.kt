/*
 * Exposes SMS user consent as a cold Flow: collecting it registers the consent broadcast receiver,
 * then asks Play services to begin listening. The receiver lives only while the flow is collected,
 * because awaitClose unregisters it on cancellation.
 */
package com.lansatec.core.smsretriever.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.result.ActivityResultLauncher
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.lansatec.core.smsretriever.createListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class GoogleSmsUserConsentDetector(
    private val context: Context,
    private val logger: LentaLogger
) : SmsUserConsentDetector {

    override fun start(
        activityResultLauncher: ActivityResultLauncher<Intent>,
        activity: Activity,
    ): Flow<String> = callbackFlow {
        val listener = createListener(logger)
        // register receiver
        val broadCastReceiver = GoogleSmsUserConsentBroadcastReceiver(
            activityResultLauncher,
            listener
        )
        // The receiver is registered before consent starts so that a fast broadcast is not lost;
        // SEND_PERMISSION restricts senders to holders of that permission.
        context.registerReceiver(
            broadCastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )

        // start sms consent retriever
        SmsRetriever.getClient(context).startSmsUserConsent(null)
        // Keeps the flow open until the collector cancels, then unregisters the receiver.
        awaitClose {
            context.unregisterReceiver(broadCastReceiver)
        }
    }
}
