/*
 * Request envelope that Gson writes as an object with Head and Body keys, and only serialization
 * reads its private properties. equals and hashCode delegate to the two parts, so value equality
 * rests on RestHeaderDto and GoodsItemCarouselBodyDto implementing their own.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal class GoodsItemCarouselRequestDto(
    @SerializedName("Head") private val head: RestHeaderDto,
    @SerializedName("Body") private val body: GoodsItemCarouselBodyDto
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsItemCarouselRequestDto) return false

        if (head != other.head) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        var result = head.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoodsItemCarouselRequestDto(head=$head, body=$body)"
    }
}
