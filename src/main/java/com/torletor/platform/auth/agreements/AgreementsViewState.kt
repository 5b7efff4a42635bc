/*
 * What the agreements view renders: texts, the URL, and flags for error, page and loading.
 */
package com.torletor.platform.auth.agreements

data class AgreementsViewState(
    val title: String,
    val url: String,
    val errorTitle: String?,
    val errorSubtitle: String?,
    val showsError: Boolean,
    val showsPage: Boolean,
    val isLoading: Boolean
)
