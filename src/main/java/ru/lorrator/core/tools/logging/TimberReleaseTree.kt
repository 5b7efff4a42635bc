/*
 * Sends only error-priority log calls to monitoring, passing the attached throwable or, when there
 * is none, an Exception built from the message.
 */
package ru.lorrator.core.tools.logging

import android.util.Log
import ru.lorrator.monitoring.Monitoring
import timber.log.Timber

class TimberReleaseTree(private val monitoring: Monitoring<*>) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        if (priority != Log.ERROR) return

        t?.let {
            monitoring.exception(it)
        } ?: let {
            monitoring.exception(Exception(message))
        }
    }
}
