/*
 * Holds sale quantity limits read from JSON as strings: minimum, maximum and fold quantity. Each
 * one is null when its key is absent, and the setters are private. Equality and hashing compare
 * the three strings by value.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SaleLimit : Serializable{
    @SerializedName("min_sale_quantity")
    var minSaleQuantity: String? = null
        private set

    @SerializedName("max_sale_quantity")
    var maxSaleQuantity: String? = null
        private set

    @SerializedName("fold_quantity")
    var foldQuantity: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaleLimit) return false

        if (minSaleQuantity != other.minSaleQuantity) return false
        if (maxSaleQuantity != other.maxSaleQuantity) return false
        if (foldQuantity != other.foldQuantity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minSaleQuantity?.hashCode() ?: 0
        result = 31 * result + (maxSaleQuantity?.hashCode() ?: 0)
        result = 31 * result + (foldQuantity?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SaleLimit(minSaleQuantity=$minSaleQuantity, maxSaleQuantity=$maxSaleQuantity, foldQuantity=$foldQuantity)"
    }


}
