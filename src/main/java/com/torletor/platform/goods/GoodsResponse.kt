/*
 * Bundles one goods item with its comments and cart list; comments may be null, so callers handle
 * null apart from an empty list.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.CartListItem
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.comment.Comment

data class GoodsResponse(
    val goods: Goods,
    val comments: List<Comment>?,
    val cartList: List<CartListItem>,
)
