/*
 * Categories-screen error formatter that keeps the base formatting but returns null instead of any
 * text for external snackbar errors.
 */
package com.torletor.platform.catalog.categories

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter

internal class CategoriesErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(throwable: Throwable): String? = null
}
