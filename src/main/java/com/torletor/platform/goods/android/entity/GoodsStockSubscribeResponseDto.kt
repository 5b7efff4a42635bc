/*
 * Response to the stock-subscribe request. The body is kept as untyped Any?, so Gson fills it with
 * generic maps, lists or primitives, and callers can rely only on the head.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

class GoodsStockSubscribeResponseDto {

    @SerializedName("Head")
    var head: RestHeaderDto? = null
        private set

    @SerializedName("Body")
    var body: Any? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsStockSubscribeResponseDto) return false

        if (head != other.head) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        // A null head hashes to 0 through Kotlin's nullable hashCode extension.
        var result = head.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoodsStockSubscribeResponseDto(head=$head, body=$body)"
    }
}
