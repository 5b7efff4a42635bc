/*
 * Copies quantity and price from the first order's items onto goods with matching ids, then
 * attaches those goods to that order.
 */
package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.entity.pojo.OrderList

internal object OrderLookupMapper {

    fun OrderList.normalizeOrderItemsCount(): OrderList {
        // Only the first order is read, so a null or empty order list makes the whole function do
        // nothing.
        this.OrderList?.firstOrNull()?.let { order ->
            order.OrderItemList?.forEach { orderItem ->
                this.GoodsItemList?.forEach { goodsItem ->
                    if (goodsItem.Id == orderItem.Id) {
                        goodsItem.InCartCount = orderItem.Quantity.toInt()
                        goodsItem.Price = orderItem.Price.toString()
                    }
                }
            }
        }

        // This runs even when no ids matched, so the order still receives the goods list.
        this.OrderList?.firstOrNull()?.goodsItemList = this.GoodsItemList
        return this
    }
}
