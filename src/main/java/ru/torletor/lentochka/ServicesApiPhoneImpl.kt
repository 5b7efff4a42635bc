/*
 * Connects the SMS User Consent API to the app's ServicesApiPhone callbacks. startSmsReceiver
 * starts consent listening. Only after that succeeds does it bind a listener on SmsReceiver, which
 * forwards received intents or error codes to the callback. A failure to start goes to
 * onTaskFailure instead. extractMessage pulls the message text out of an intent delivered this
 * way.
 */
package ru.torletor.lentochka

import android.app.Activity
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever

import ru.torletor.lentochka.services.ServicesApiPhone
import ru.torletor.lentochka.services.ServicesApiPhone.SmsListener

object ServicesApiPhoneImpl {

    fun startSmsReceiver(activity: Activity, callback: ServicesApiPhone.ReadSmsCallback) {
        val client = SmsRetriever.getClient(activity)
        // Passing null as the sender means a message from any sender can trigger the consent
        // prompt.
        val task = client.startSmsUserConsent(null)

        task.addOnSuccessListener {
            listenSms(callback)
        }

        task.addOnFailureListener { runtimeException ->
            callback.onTaskFailure(runtimeException)
        }
    }

    fun extractMessage(intent: Intent): String? {
        // Returns null when the intent carries no message extra.
        return intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
    }

    private fun listenSms(callback: ServicesApiPhone.ReadSmsCallback) {

        SmsReceiver.bindListener(object : SmsListener {
            override fun onSuccess(intent: Intent?) {
                // A null intent is dropped, so the callback gets neither success nor error for it.
                intent?.let { callback.onSuccess(it) }
            }

            override fun onError(errorValue: Int?) {
                callback.onListenerFailure(errorValue)
            }
        })
    }

}
