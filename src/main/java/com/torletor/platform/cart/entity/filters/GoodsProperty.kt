/*
 * Describes a filterable goods property by id, with a nullable title, PropertyType and catalogue
 * visibility.
 */
package com.torletor.platform.cart.entity.filters

data class GoodsProperty(
    val id: Int,
    val title: String?,
    val propertyType: PropertyType?,
    val propertyCatalogueVisible: Boolean?
) {
    enum class PropertyType {
        RANGE,
        TAG,
        SWITCH
    }
}
