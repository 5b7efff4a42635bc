package com.torletor.platform.listing.android.data.dto.filters

import com.google.gson.annotations.SerializedName
import com.torletor.platform.cart.entity.filters.GoodsProperty

data class GoodsPropertyDto(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("PropertyTypeId")
    val propertyTypeId: Int,
    @SerializedName("PropertyCatalogueVisible")
    val propertyCatalogueVisible: Int
) {

    /**
     * Visibility is true only for exactly 1, so 0 or 2 both give false.
     */
    fun toDomain() = GoodsProperty(
        id,
        title,
        mapPropertyTypeId(propertyTypeId),
        propertyCatalogueVisible == 1
    )

    /**
     * Unknown codes such as 4 give a null type instead of throwing.
     */
    fun mapPropertyTypeId(typeId: Int) = when (typeId) {
        1 -> GoodsProperty.PropertyType.RANGE
        2 -> GoodsProperty.PropertyType.TAG
        3 -> GoodsProperty.PropertyType.SWITCH
        else -> null
    }
}
