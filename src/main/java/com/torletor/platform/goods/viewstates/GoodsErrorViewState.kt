/*
 * Holds an error screen's optional title and subtitle alongside a loading flag.
 */
package com.torletor.platform.goods.viewstates

data class GoodsErrorViewState(
    val errorSubtitle: String?,
    val errorTitle: String?,
    val isLoading: Boolean
)
