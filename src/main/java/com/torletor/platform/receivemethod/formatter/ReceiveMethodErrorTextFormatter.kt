/*
 * Turns receive-method errors into snackbar text. An unfilled flat, a network failure from
 * YandexException and any other YandexException each get their own localized string.
 */
package com.torletor.platform.receivemethod.formatter

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.platform.receive_method.R
import com.torletor.platform.receivemethod.editaddress.error.FlatIsNotFilledException
import com.torletor.platform.receivemethod.repository.YandexException

class ReceiveMethodErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {
    /**
     * Every other throwable gets null, so this override supplies text only for these three types.
     */
    override fun handleExternalSnackbarError(throwable: Throwable): String? = when(throwable) {
        is FlatIsNotFilledException -> context.getString(R.string.lp_receive_method_specify_apartment_slash_office)
        is YandexException.Network -> context.getString(R.string.lp_core_error_android_no_internet_error_text)
        is YandexException.Other -> context.getString(R.string.lp_receive_method_failed_to_determine_address)
        else -> null
    }
}
