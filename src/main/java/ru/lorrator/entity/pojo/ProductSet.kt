/*
 * Describes a set of goods with its id, title, count and cost totals from JSON. It also has a
 * products list that has no @SerializedName and keeps a public setter. Equality, hashing and
 * toString cover every field, including the private totalOldPrice.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductSet : Serializable {

    @SerializedName("Id")
    lateinit var id: String
        private set

    @SerializedName("Title")
    var title: String? = null
        private set

    @SerializedName("GoodsCount")
    var goodsCount: Int? = null
        private set

    @SerializedName("TotalCost")
    var totalCost: Float? = null
        private set

    @SerializedName("TotalOldPrice")
    private var totalOldPrice: Float? = null

    /**
     * Declared lateinit, so hashCode and toString throw until products is assigned. equals throws
     * too once it gets past the earlier fields that match.
     */
    lateinit var products: ArrayList<GoodsItem>


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductSet) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (goodsCount != other.goodsCount) return false
        if (totalCost != other.totalCost) return false
        if (totalOldPrice != other.totalOldPrice) return false
        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (goodsCount?.hashCode() ?: 0)
        result = 31 * result + (totalCost?.hashCode() ?: 0)
        result = 31 * result + (totalOldPrice?.hashCode() ?: 0)
        result = 31 * result + products.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductSet(id=$id, title=$title, goodsCount=$goodsCount, totalCost=$totalCost, totalOldPrice=$totalOldPrice, products=$products)"
    }


}
