/*
 * Response envelope that Gson fills from the Head and Body keys, with Body holding the returned
 * GoodsItemDto list. The outer fields and the list are all lateinit. Reading any of them,
 * including through equals, hashCode or toString, throws if the response lacked that key.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal class GoodsItemCarouselResponseDto {

    @SerializedName("Head")
    lateinit var head: RestHeaderDto
        private set

    @SerializedName("Body")
    lateinit var body: GoodsItemCarouselBodyResponseDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsItemCarouselResponseDto) return false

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
        return "GoodsItemCarouselResponseDto(head=$head, body=$body)"
    }

    internal class GoodsItemCarouselBodyResponseDto {

        @SerializedName("GoodsItemList")
        lateinit var goodsItemList: List<GoodsItemDto>
            private set

        /**
         * Uses List equality, which means the same GoodsItemDto elements in the same order, and
         * hashCode agrees by returning the list's own hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoodsItemCarouselBodyResponseDto) return false

            if (goodsItemList != other.goodsItemList) return false

            return true
        }

        override fun hashCode(): Int {
            return goodsItemList.hashCode()
        }

        override fun toString(): String {
            return "GoodsItemCarouselBodyResponseDto(goodsItemList=$goodsItemList)"
        }
    }
}
