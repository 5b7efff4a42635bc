/*
 * Event carrying the one goods item whose cart entry was modified.
 */
package ru.lorrator.core.events

import ru.lorrator.entity.pojo.GoodsItem

class CartItemModifyEvent(val goodsItem: GoodsItem)
