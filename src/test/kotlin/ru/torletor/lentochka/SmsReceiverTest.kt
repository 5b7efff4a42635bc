/*
 * Checks the SMS receiver in two ways: the manifest must route the SMS Retriever action to it
 * alone, and onReceive must turn each retriever intent into calls on the listener bound to the
 * receiver's static slot. Tests build intents with or without status and consent extras, call
 * onReceive on new receiver instances, and compare what the recording listener collected.
 */
package ru.torletor.lentochka

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torletor.lentochka.services.ServicesApiPhone

/** The SMS Retriever broadcast reaches SmsReceiver and is turned into the listener's calls. */
@RunWith(RobolectricTestRunner::class)
class SmsReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * These lists hold what the bound listener received, in call order: consent intents from
     * onSuccess and status codes, or null, from onError.
     */
    private val successes = mutableListOf<Intent?>()
    private val errors = mutableListOf<Int?>()

    private fun bind() = SmsReceiver.bindListener(object : ServicesApiPhone.SmsListener {
        override fun onSuccess(intent: Intent?) { successes += intent }
        override fun onError(errorValue: Int?) { errors += errorValue }
    })

    /**
     * Builds a retriever broadcast; a null status or consent leaves that extra out, so the
     * receiver finds it missing.
     */
    private fun retrieved(status: Status?, consent: Intent? = null) =
        Intent(SmsRetriever.SMS_RETRIEVED_ACTION).apply {
            if (status != null) putExtra(SmsRetriever.EXTRA_STATUS, status)
            if (consent != null) putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        }

    /**
     * The listener is held statically on SmsReceiver, so it is cleared after each test to keep one
     * test's listener from catching another test's broadcasts.
     */
    @After
    fun unbind() { SmsReceiver.smsListener = null }

    @Test
    fun manifestRoutesTheRetrieverBroadcastToTheReceiver() {
        val receivers = context.packageManager.queryBroadcastReceivers(Intent(SmsRetriever.SMS_RETRIEVED_ACTION), 0)
        // Comparing with a one-element list fails if no receiver, or a second one, answers this
        // action.
        assertEquals(listOf(SmsReceiver::class.java.name), receivers.map { it.activityInfo.name })
    }

    @Test
    fun successHandsTheConsentIntentOnAndFailuresReportTheirStatus() {
        bind()
        val consent = Intent("consent")
        SmsReceiver().onReceive(context, retrieved(Status(CommonStatusCodes.SUCCESS), consent))
        SmsReceiver().onReceive(context, retrieved(Status(CommonStatusCodes.TIMEOUT)))
        SmsReceiver().onReceive(context, retrieved(null))
        // This broadcast carries a status but has the wrong action, so it must reach neither
        // callback.
        SmsReceiver().onReceive(context, Intent("other.action").putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.TIMEOUT)))

        assertEquals(1, successes.size)
        assertSame(consent, successes[0])
        // The timeout reports its code and the missing status reports null; the other action added
        // nothing.
        assertEquals(listOf(CommonStatusCodes.TIMEOUT, null), errors)
    }

    @Test
    fun aLaterBindingReplacesTheEarlierListener() {
        val first = mutableListOf<Intent?>()
        SmsReceiver.bindListener(object : ServicesApiPhone.SmsListener {
            override fun onSuccess(intent: Intent?) { first += intent }
            override fun onError(errorValue: Int?) {}
        })
        bind()
        // Only the listener bound last gets this success; the first one stays empty.
        SmsReceiver().onReceive(context, retrieved(Status(CommonStatusCodes.SUCCESS), Intent("consent")))
        assertTrue(first.isEmpty())
        assertEquals(1, successes.size)
    }
}
