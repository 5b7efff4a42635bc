/*
 * Describes one loyalty category as Gson reads it: a data class whose generated equality covers
 * every constructor value, with a fallback for an absent order.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoyaltyCategory(@SerializedName("categoryId") val id: Int,
                           @SerializedName("title") val title: String,
                           @SerializedName("isAchieved") val isAchieved: Boolean,
                           @SerializedName("isSelected") val isSelected: Boolean,
                           @SerializedName("imageUrl") val imageUrl: String,
                           @SerializedName("order") private val _order: Int?) : Serializable {

    /**
     * A missing "order" reads as 0 here, yet equals still tells a null _order apart from an
     * explicit 0.
     */
    val order: Int
        get() = _order ?: 0

    override fun toString(): String {
        return "Category(id= $id, title= $title, isAchieved= $isAchieved, isSelected= $isSelected, order= $order)"
    }
}
