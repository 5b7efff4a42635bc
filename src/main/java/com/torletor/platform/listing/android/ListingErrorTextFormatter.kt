/*
 * Listing error formatter that returns null for external snackbar errors and inherits everything
 * else.
 */
package com.torletor.platform.listing.android

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter

class ListingErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(throwable: Throwable): String? = null
}
