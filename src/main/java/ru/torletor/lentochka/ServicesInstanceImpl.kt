/*
 * Fetches the Firebase Cloud Messaging registration token asynchronously, reports it through an
 * InstanceIdListener, and names Google as the token type.
 */
package ru.torletor.lentochka

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import ru.torletor.lentochka.services.ServicesInstance
import ru.torletor.lentochka.services.TokenTypes

object ServicesInstanceImpl {

    fun getInstanceId(context: Context, callback: ServicesInstance.InstanceIdListener) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                callback.onSuccess(task.result)
            } else {
                // The message passed on is null when the failed task has no exception or the
                // exception carries no message.
                callback.onError(task.exception?.message)
            }
        }
    }

    fun getTokenType(): TokenTypes {
        return TokenTypes.GOOGLE
    }
}
