/*
 * Builds LocalGoods entries keyed by goods id from Goods and returns a new mutable copy of the map
 * with those entries added or replaced.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods

object LocalGoodsUtils {

	fun Map<String, LocalGoods>.put(goods: Goods) = this.toMutableMap().also { putByGoods(it, goods) }

	fun Map<String, LocalGoods>.putAll(goodsList: List<Goods>) = this.toMutableMap().also { map ->
		goodsList.forEach { putByGoods(map, it) }
	}

	/**
	 * A null subscribeSms counts as not notified, and every entry written here starts with
	 * isLoading false.
	 */
	private fun putByGoods(map: MutableMap<String, LocalGoods>, goods: Goods) {
		// stampsPerItem is 0 when chipsPerItem matches no promoChipsPrices entry.
		map[goods.id] = LocalGoods(
			goodsCount = GoodsCountCreator.create(goods),
			goodsNotify = LocalGoods.GoodsNotify(
				isUserNotified = goods.subscribeSms ?: false,
				isLoading = false
			),
			goodsStamps = LocalGoods.GoodsStamps(
				stampsPerItem = goods.promoChipsPrices.find { it.chips == goods.chipsPerItem }?.chips ?: 0
			)
		)
	}

}
