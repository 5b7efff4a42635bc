/*
 * Separates a loading placeholder from an error item that carries a loading flag.
 */
package com.torletor.platform.listing.android.mvi

sealed class NextPageLoadingItemType {

    object Loading : NextPageLoadingItemType()

    data class Error(val isLoading: Boolean) : NextPageLoadingItemType()
}
