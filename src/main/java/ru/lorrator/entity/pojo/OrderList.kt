/*
 * Carries order and goods lists, both empty by default, and passes any errors up to
 * Utkoresponse.BaseBody.
 */
package ru.lorrator.entity.pojo

import java.io.Serializable

class OrderList (
    @JvmField var OrderList: List<Order>? = emptyList<Order>(),
    @JvmField var GoodsItemList: List<GoodsItem>? = emptyList(),
    utkerrors: Array<Utkerror>? = null
) : Utkoresponse.BaseBody(utkerrors), Serializable
