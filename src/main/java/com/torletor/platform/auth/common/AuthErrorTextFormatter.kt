/*
 * Extends the Android error text formatter for the auth module and overrides only the external
 * snackbar hook, which returns null for every throwable.
 */
package com.torletor.platform.auth.common

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter

internal class AuthErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(throwable: Throwable): String? {
        return null
    }
}
