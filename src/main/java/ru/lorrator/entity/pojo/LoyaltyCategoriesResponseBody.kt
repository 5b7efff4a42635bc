/*
 * Wraps the loyalty category list that Gson reads from the "categories" key; equality, hash and
 * text all come from that list alone.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LoyaltyCategoriesResponseBody : Serializable {
    /**
     * Gson sets this by reflection despite the private setter; any read before that, even inside
     * equals or toString, throws because it is lateinit.
     */
    @SerializedName("categories")
    lateinit var categories: List<LoyaltyCategory>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCategoriesResponseBody) return false

        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        return categories.hashCode()
    }

    override fun toString(): String {
        return "LoyaltyCategoriesResponseBody(categories=$categories)"
    }
}
