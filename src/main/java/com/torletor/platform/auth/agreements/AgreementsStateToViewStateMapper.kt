/*
 * Turns store state into what the view draws. It picks localized error texts by code and decides
 * whether the error, the page or both are shown.
 */
package com.torletor.platform.auth.agreements

import android.content.Context
import com.torletor.platform.auth.R

class AgreementsStateToViewStateMapper(
    private val context: Context
) : (AgreementsState) -> AgreementsViewState {
    override fun invoke(state: AgreementsState): AgreementsViewState {
        return AgreementsViewState(
            title = state.title,
            url = state.url,
            errorTitle = errorTitle(state.errorCode),
            errorSubtitle = errorSubtitle(state.errorCode),
            showsError = state.errorCode != null,
            showsPage = state.errorCode == null || state.isLoading,
            isLoading = state.isLoading
        )
    }

    // WebView error codes treated as a missing connection
    fun errorTitle(errorCode: Int?): String? = when (errorCode) {
        // Null means no error. Codes -11, -2 and -5 get the no-connection title, and any other
        // code gets the server-error title.
        null -> null
        -11,
        -2,
        -5 -> context.getString(
            R.string.lp_core_error_android_error_no_connection_title
        )
        else -> context.getString(R.string.lp_core_error_android_server_error_title)
    }

    /**
     * Uses the same code groups as errorTitle, so title and subtitle always match.
     */
    fun errorSubtitle(errorCode: Int?): String? = when (errorCode) {
        null -> null
        -11,
        -2,
        -5 -> context.getString(
            R.string.lp_core_error_android_error_no_connection_subtitle
        )
        else -> context.getString(R.string.lp_core_error_android_server_error_subtitle)
    }
}
