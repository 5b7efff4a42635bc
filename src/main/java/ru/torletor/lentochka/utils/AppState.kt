package ru.torletor.lentochka.utils

import android.content.Context
import android.content.pm.PackageManager
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.ServicesInstanceImpl
import ru.torletor.lentochka.services.ServicesInstance
import ru.lorrator.monitoring.ApplicationState
import timber.log.Timber

/**
 * The app's state for monitoring, as [LentaApplication.applicationState] builds it now.
 */
fun applicationState(): ApplicationState = LentaApplication.app.applicationState()

/**
 * Whether the device can place phone calls.
 */
fun isTelephonyAvailable(): Boolean =
    LentaApplication.app.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

/**
 * Fetches the push token and hands it with its token type to [onToken]; an empty token or a
 * failure hands nothing.
 */
fun retrievePushToken(context: Context, onToken: (token: String, type: Int) -> Unit) {
    ServicesInstanceImpl.getInstanceId(context, object : ServicesInstance.InstanceIdListener {
        override fun onSuccess(token: String?) {
            if (!token.isNullOrEmpty()) onToken(token, ServicesInstanceImpl.getTokenType().ordinal)
        }

        override fun onError(reason: String?) {
            Timber.e("push token not retrieved: $reason")
        }
    })
}

@JvmName("retrievePushTokenFrom")
fun Context.retrievePushToken(onToken: (token: String, type: Int) -> Unit) = retrievePushToken(this, onToken)
