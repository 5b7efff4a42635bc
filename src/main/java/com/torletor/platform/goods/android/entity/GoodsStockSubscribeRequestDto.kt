/*
 * Request asking to be notified when a goods item is back in stock, sent as a "Head" and "Body"
 * envelope. The body holds the goods id, an optional sms value and an is_new_response flag that is
 * true unless the caller passes something else. Only BodyDto defines value equality; the outer
 * request compares by identity.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

class GoodsStockSubscribeRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: BodyDto
) {

    class BodyDto(
        @SerializedName("GoodsId")
        private val goodsId: String,
        @SerializedName("Sms")
        private val sms: Int?,
        @SerializedName("is_new_response")
        private val isNewResponse: Boolean = true
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BodyDto) return false

            if (goodsId != other.goodsId) return false
            if (sms != other.sms) return false
            if (isNewResponse != other.isNewResponse) return false

            return true
        }

        override fun hashCode(): Int {
            var result = goodsId.hashCode()
            result = 31 * result + (sms?.hashCode() ?: 0)
            // The flag adds 1 or 0, so two bodies that differ only in isNewResponse hash
            // differently.
            result = 31 * result + (if (isNewResponse) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "BodyDto(goodsId=$goodsId, sms=$sms, isNewResponse=$isNewResponse)"
        }
    }
}
