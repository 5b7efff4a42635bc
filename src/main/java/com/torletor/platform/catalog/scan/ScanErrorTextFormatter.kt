/*
 * Maps a GoodNotFoundException to the catalog's not-found snackbar text and returns null for every
 * other throwable.
 */
package com.torletor.platform.catalog.scan

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.platform.catalog.R

class ScanErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(throwable: Throwable): String? = when (throwable) {
        is GoodNotFoundException -> context.getString(R.string.lp_catalog_scan_good_not_found_error)
        else -> null
    }
}
