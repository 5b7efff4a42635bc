/*
 * Gson response for the add-rating call, holding the header and a body that wraps the resulting
 * GoodsRatingDto.
 */
package com.torletor.platform.goods.comments.create.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.android.entity.GoodsRatingDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

/**
 * Only Gson sets both lateinit fields, through reflection, so they must be filled before equals,
 * hashCode or toString run; reading an unset one throws.
 */
class CommentAddRatingResponseDto {
    @SerializedName("Body")
    lateinit var body: CommentAddRatingResponseBodyDto
        private set

    @SerializedName("Head")
    lateinit var head: RestHeaderDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentAddRatingResponseDto) return false

        if (head != other.head) return false
        if (body != other.body) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, head then body, so equal objects share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = head.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentAddRatingResponseDto(head=$head, body=$body)"
    }

    /**
     * Inner body whose equality, hash and text all come from its single rating field.
     */
    class CommentAddRatingResponseBodyDto {
        @SerializedName("Rating")
        lateinit var ratingDto: GoodsRatingDto
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommentAddRatingResponseBodyDto) return false

            if (ratingDto != other.ratingDto) return false

            return true
        }

        override fun hashCode(): Int {
            return ratingDto.hashCode()
        }

        override fun toString(): String {
            return "CommentAddRatingResponseBodyDto(ratingDto=$ratingDto)"
        }
    }
}
