/*
 * Holds a promo price, a chip count and a percent; getPriceWithPennies turns 12345 into 123.45,
 * and getIntegerPercent truncates 12.9 to 12.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoodsPromoChipsPrice(
    @SerializedName("Price")
    var price: Int,
    @SerializedName("Chips")
    var chips: Int,
    @SerializedName("Percent")
    var percent: Float
) : Serializable {
    fun getPriceWithPennies() = price.toDouble() / 100
    fun getIntegerPercent() = percent.toInt()
}
