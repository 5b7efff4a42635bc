package ru.lorrator.core.events

import ru.lorrator.entity.pojo.GoodsItem

/**
 * Posted (sticky) when a goods item has been rated; it carries the reloaded item.
 */
class AddGoodRatingEvent(val goodsItem: GoodsItem?)
