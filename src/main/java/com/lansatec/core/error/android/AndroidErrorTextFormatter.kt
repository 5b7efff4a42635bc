/*
 * Turns throwables into user-facing snackbar and fullscreen error texts from the context's string
 * resources. Snackbar text tries server errors, then connectivity, then timeout, then a subclass
 * hook, with a generic unknown-error fallback. Fullscreen texts only tell missing connectivity
 * apart from server errors. A null throwable gives an empty string.
 */
package com.lansatec.core.error.android

import android.content.Context
import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.isNoInternetException
import com.lansatec.core.error.isTimeoutException

abstract class AndroidErrorTextFormatter(
    protected val context: Context
) : ErrorTextFormatter {
    override fun getSnackbarErrorText(e: Throwable?): String {
        return when {
            e == null -> ""
            // Server exceptions are resolved before the network checks, so they always show the
            // server's own text.
            e is ServerException -> getServerErrorMessage(e.error)
            e.isNoInternetException() ->
                context.getString(R.string.lp_core_error_android_no_internet_error_text)
            e.isTimeoutException() ->
                context.getString(R.string.lp_core_error_android_timeout_error_text)
            else -> handleExternalSnackbarError(e) ?:
            context.getString(R.string.lp_core_error_android_unknown_error_text)
        }
    }

    fun getServerErrorMessage(e: ServerError): String {
        // Prefers description, then message: an empty description with message "Bad token" yields
        // "Bad token", and both empty give the unknown-error text.
        var errorMessage = e.description
        val errorDescription = e.message

        if (errorMessage.isNullOrEmpty()) {
            errorMessage = if (!errorDescription.isNullOrEmpty())
                errorDescription
            else context.getString(R.string.lp_core_error_android_unknown_error_text)
        }
        return errorMessage
    }

    open fun getFullscreenErrorTitle(e: Throwable?): String {
        return when {
            e == null -> ""
            e.isNoInternetException() ->
                context.getString(R.string.lp_core_error_android_error_no_connection_title)
            else -> context.getString(R.string.lp_core_error_android_server_error_title)
        }
    }

    open fun getFullscreenErrorSubtitle(e: Throwable?): String {
        return when {
            e == null -> ""
            e.isNoInternetException() ->
                context.getString(R.string.lp_core_error_android_error_no_connection_subtitle)
            else -> context.getString(R.string.lp_core_error_android_server_error_subtitle)
        }
    }

    /**
     * Returning null selects the generic unknown-error text.
     */
    abstract fun handleExternalSnackbarError(e: Throwable): String?
}
