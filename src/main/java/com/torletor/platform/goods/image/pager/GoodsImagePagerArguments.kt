/*
 * Image URLs plus a starting page; showAsPager is true only when there are two or more URLs.
 */
package com.torletor.platform.goods.image.pager

data class GoodsImagePagerArguments(
    val imageUrls: List<String>,
    val initialPageIndex: Int
) {
    val showAsPager = imageUrls.size > 1
}
