package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

class GoodsItemSearchByIdResponseDto {

    @SerializedName("Head")
    var head: RestHeaderDto? = null
        private set

    @SerializedName("Body")
    var body: GoodsItemSearchByIdBodyResponseDto? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsItemSearchByIdResponseDto) return false

        if (head != other.head) return false
        if (body != other.body) return false
        return true
    }

    override fun hashCode(): Int {
        // This is Kotlin's nullable hashCode extension, which yields 0 for a null head, so a
        // response with no head still hashes.
        var result = head.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoodsItemSearchByIdResponseDto(head=$head, body=$body)"
    }


    /**
     * Any of the four lists stays null when its key is missing from the JSON.
     */
    class GoodsItemSearchByIdBodyResponseDto {

        @SerializedName("GoodsItemList")
        var goodsItemList: List<GoodsItemDto>? = null
            private set

        @SerializedName("CommentList")
        var commentList: List<CommentItemDto>? = null
            private set

        /**
         * Has no public getter, so the category list is reachable only through equals, hashCode
         * and toString.
         */
        @SerializedName("GoodsCategoryList")
        private var goodsCategoriesList: List<GoodsCategoryDto>? = null

        @SerializedName("CartList")
        var cartList: List<CartListItemDto>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoodsItemSearchByIdBodyResponseDto) return false

            if (goodsItemList != other.goodsItemList) return false
            if (commentList != other.commentList) return false
            if (goodsCategoriesList != other.goodsCategoriesList) return false
            if (cartList != other.cartList) return false
            return true
        }

        override fun hashCode(): Int {
            // goodsItemList and cartList use the nullable hashCode extension too, so null counts
            // as 0, the same as the explicit ?: 0 used for the other two lists.
            var result = goodsItemList.hashCode()
            result = 31 * result + (commentList?.hashCode() ?: 0)
            result = 31 * result + (goodsCategoriesList?.hashCode() ?: 0)
            result = 31 * result + cartList.hashCode()
            return result
        }

        override fun toString(): String {
            return "GoodsItemSearchByIdBodyResponseDto(goodsItemList=$goodsItemList, commentList=$commentList, goodsCategoriesList=$goodsCategoriesList, cartList=$cartList)"
        }

        /**
         * Holds only the delivery store title; any other keys in a cart entry are ignored.
         */
        class CartListItemDto {

            @SerializedName("DeliveryStoreTitle")
            var deliveryStoreTitle: String? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CartListItemDto) return false

                if (deliveryStoreTitle != other.deliveryStoreTitle) return false

                return true
            }

            override fun hashCode(): Int {
                return deliveryStoreTitle?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "CartListItemDto(deliveryStoreTitle=$deliveryStoreTitle)"
            }


        }

    }
}
