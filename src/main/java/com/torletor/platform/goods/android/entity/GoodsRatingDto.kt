package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.entity.GoodsRating

/**
 * Fields absent from the JSON keep their initial 0.
 */
class GoodsRatingDto {

    @SerializedName("Rate")
    private var rate: Float = 0f

    @SerializedName("Votes")
    private var votes: Int = 0

    fun toDomain() = GoodsRating(rate, votes)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsRatingDto) return false

        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        if (rate.compareTo(other.rate) != 0) return false
        if (votes != other.votes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rate.hashCode()
        result = 31 * result + votes
        return result
    }

    override fun toString(): String {
        return "GoodsRatingDto(rate=$rate, votes=$votes)"
    }
}
