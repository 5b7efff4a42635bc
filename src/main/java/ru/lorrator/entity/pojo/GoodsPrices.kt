/*
 * Holds the cost, regular cost, price and regular price of goods as nullable integers. They are
 * set once through the constructor, and equality and hashing cover all four.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM,
 * and that constructor leaves all four prices null.
 */
class GoodsPrices(
        @SerializedName("cost")
        val cost: Int? = null,
        @SerializedName("costRegular")
        val costRegular: Int? = null,
        @SerializedName("price")
        val price: Int? = null,
        @SerializedName("priceRegular")
        val priceRegular: Int? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsPrices) return false

        if (cost != other.cost) return false
        if (costRegular != other.costRegular) return false
        if (price != other.price) return false
        if (priceRegular != other.priceRegular) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cost?.hashCode() ?: 0
        result = 31 * result + (costRegular?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceRegular?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoodsPrices(cost=$cost, costRegular=$costRegular, price=$price, priceRegular=$priceRegular)"
    }
}
