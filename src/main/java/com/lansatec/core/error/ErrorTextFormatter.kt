package com.lansatec.core.error

/**
 * Turns an error into the text a snackbar shows; an absent error gives an empty text.
 */
interface ErrorTextFormatter {
    fun getSnackbarErrorText(e: Throwable?): String
}
