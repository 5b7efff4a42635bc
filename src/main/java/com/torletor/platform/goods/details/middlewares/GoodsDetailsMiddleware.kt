package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState

/**
 * A middleware of the goods details store.
 */
internal typealias GoodsDetailsMiddleware = Middleware<GoodsDetailsState, GoodsDetailsEffect>
