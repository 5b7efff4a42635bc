/*
 * Sends a throwable either to its printed stack trace or to a Logcat error line.
 */
package app.util

import android.util.Log

class ErrorLogger {
    companion object {
        @JvmStatic
        fun logError(printStackTrace: Boolean,
                     throwable: Throwable,
                     logcatText: String? = null,
                     tag: String ="DEFAULT_ERROR_TAG") {
            if (printStackTrace){
                throwable.printStackTrace()
            } else {
                // In this branch the throwable itself is not logged, and a null text logs nothing.
                if (logcatText != null) Log.e(tag, logcatText)
            }
        }
    }
}
