/*
 * Routes the LentaLogger interface to Timber; warnings drop the tag and keep only the message and
 * throwable.
 */
package ru.torletor.lentochka

import com.lansatec.core.log.LentaLogger

import timber.log.Timber

class LentaLoggerImpl : LentaLogger {
    override fun logError(e: Throwable) {
        Timber.e(e)
    }

    override fun logWarning(tag: String, message: String, e: Throwable?) {
        Timber.w(e, message)
    }
}
