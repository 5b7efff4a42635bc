/*
 * Agreements screen state; errorCode stays null unless a load fails.
 */
package com.torletor.platform.auth.agreements

data class AgreementsState(
    val errorCode: Int?,
    val url: String,
    val title: String,
    val isLoading: Boolean
)
