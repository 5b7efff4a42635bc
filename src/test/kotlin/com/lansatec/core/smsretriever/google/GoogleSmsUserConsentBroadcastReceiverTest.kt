/*
 * Feeds broadcasts to GoogleSmsUserConsentBroadcastReceiver under Robolectric, using a launcher
 * that records the intents it gets and a listener that records failures. Each broadcast carries a
 * status and a consent intent whose action is "consent", so a launch is recognised by that action.
 * Setting activityMissing makes the launcher throw ActivityNotFoundException, which checks that a
 * failed launch reaches the listener.
 */
package com.lansatec.core.smsretriever.google

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.lansatec.core.smsretriever.SmsUserConsentBroadcastReceiverListener
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleSmsUserConsentBroadcastReceiverTest {

    private val launched = mutableListOf<Intent>()
    private val failures = mutableListOf<Throwable>()
    private var activityMissing = false
    /**
     * A launcher built by hand, so no activity or result registry is needed; launch either records
     * the intent or throws.
     */
    private val launcher = object : ActivityResultLauncher<Intent>() {
        override val contract = ActivityResultContracts.StartActivityForResult()
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            if (activityMissing) throw ActivityNotFoundException()
            launched += input
        }
        override fun unregister() = Unit
    }
    private val receiver = GoogleSmsUserConsentBroadcastReceiver(launcher, object : SmsUserConsentBroadcastReceiverListener {
        override fun onFailure(throwable: Throwable) { failures += throwable }
    })

    /**
     * Defaults to the SMS retrieved action, so the other-action case below tests the receiver's
     * action check.
     */
    private fun receive(statusCode: Int, action: String = SmsRetriever.SMS_RETRIEVED_ACTION) =
        receiver.onReceive(ApplicationProvider.getApplicationContext(), Intent(action).apply {
            putExtra(SmsRetriever.EXTRA_STATUS, Status(statusCode))
            putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("consent"))
        })

    @Test
    fun successStartsTheConsentScreenAndOtherBroadcastsAreIgnored() {
        receive(CommonStatusCodes.SUCCESS)
        // The same success status under another action launches nothing.
        receive(CommonStatusCodes.SUCCESS, action = "other")
        assertEquals(listOf("consent"), launched.map { it.action })
        assertTrue(failures.isEmpty())
    }

    @Test
    fun failuresReachTheListener() {
        // A timeout status is reported as TimeoutException.
        receive(CommonStatusCodes.TIMEOUT)
        // Any other failing status comes as a RuntimeException whose message ends with the status
        // code, as checked below.
        receive(CommonStatusCodes.NETWORK_ERROR)
        activityMissing = true
        // With no activity to take the consent intent, the launch exception goes to the listener
        // instead of escaping onReceive.
        receive(CommonStatusCodes.SUCCESS)
        assertTrue(failures[0] is TimeoutException)
        assertTrue(failures[1] is RuntimeException && failures[1].message!!.endsWith("${CommonStatusCodes.NETWORK_ERROR}"))
        assertTrue(failures[2] is ActivityNotFoundException)
        // None of the three broadcasts launched anything.
        assertTrue(launched.isEmpty())
    }
}
