/*
 * Implements the ServicesCrash interface as a singleton that forwards each recorded throwable to
 * Firebase Crashlytics.
 */
package ru.torletor.lentochka

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ru.lorrator.monitoring.services.ServicesCrash

object ServicesCrashImpl : ServicesCrash {

    override fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
