/*
 * Handles the SMS Retriever user-consent broadcast: when the status in the extras is SUCCESS it
 * launches the consent intent through the supplied launcher, and every other outcome becomes a
 * throwable passed to the listener's onFailure. The receiver does not read the message itself;
 * whatever the consent screen returns goes to the launcher's result callback.
 */
package com.lansatec.core.smsretriever.google

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.lansatec.core.smsretriever.SmsUserConsentBroadcastReceiverListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.concurrent.TimeoutException

class GoogleSmsUserConsentBroadcastReceiver(
    private val activityResultLauncher: ActivityResultLauncher<Intent>,
    private val listener: SmsUserConsentBroadcastReceiverListener
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: Bundle? = intent.extras
            val smsRetrieverStatus: Status =
                extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            // The status code picks the branch: SUCCESS shows the consent screen, TIMEOUT and any
            // other code are both reported as failures.
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent: Intent? =
                        extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // If no activity can handle the consent intent, the error goes to the
                        // listener instead of crashing the receiver.
                        activityResultLauncher.launch(consentIntent!!)
                    } catch (e: ActivityNotFoundException) {
                        listener.onFailure(e)
                    }
                }

                CommonStatusCodes.TIMEOUT -> {
                    listener.onFailure(TimeoutException("Timed out waiting for receiving SMS"))
                }

                else -> {
                    // The status code goes into the message so that codes other than SUCCESS and
                    // TIMEOUT can be told apart in logs.
                    listener.onFailure(
                        RuntimeException(
                            "Error on get message. Status code: ${smsRetrieverStatus.statusCode}"
                        )
                    )
                }
            }
        }
    }
}
