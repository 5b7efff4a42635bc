/*
 * Declares the logging contract the store uses to report middleware failures.
 */
package com.lansatec.core.log

interface LentaLogger {

    fun logError(e: Throwable)

    fun logWarning(tag: String, message: String, e: Throwable? = null)

}
