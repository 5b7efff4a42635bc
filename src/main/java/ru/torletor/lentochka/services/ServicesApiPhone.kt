package ru.torletor.lentochka.services

import android.content.Intent

/**
 * Callbacks of the SMS user-consent flow: the receiver reports to an [SmsListener], and the
 * screen that started the flow gets a [ReadSmsCallback].
 */
interface ServicesApiPhone {

    interface SmsListener {
        fun onSuccess(intent: Intent?)

        fun onError(errorValue: Int?)
    }

    interface ReadSmsCallback {
        fun onSuccess(intent: Intent)

        fun onTaskFailure(e: Exception)

        fun onListenerFailure(statusCode: Int?)
    }
}
