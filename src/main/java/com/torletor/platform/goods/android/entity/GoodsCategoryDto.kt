/*
 * Holds one goods category parsed from JSON by Gson, which matches each field to its
 * SerializedName key and writes it by reflection despite the private setters. Id, Name and
 * ParentId are lateinit, so equals, hashCode, toString and any reader throw
 * UninitializedPropertyAccessException when Gson left one of them unset. Nullable fields stay null
 * when their keys are missing.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName

class GoodsCategoryDto {
    @SerializedName("Id")
    lateinit var id: String
        /**
         * The private setter makes the field read-only for callers, so only Gson, writing the
         * field directly, fills it.
         */
        private set

    @SerializedName("Name")
    lateinit var name: String
        private set

    @SerializedName("ParentId")
    lateinit var parentID: String
        private set

    @SerializedName("Level")
    var level: Long = 0
        private set

    @SerializedName("ImageUrl")
    var imageURL: String? = null
        private set

    @SerializedName("NewImageUrl")
    var newImageURL: String? = null
        private set

    @SerializedName("HasChildren")
    var hasChildren: Long? = null
        private set

    @SerializedName("HasGoods")
    var hasGoods: Long? = null
        private set

    @SerializedName("HasAlcohol")
    var hasAlcohol: Boolean? = null
        private set

    @SerializedName("ShowAlcoholNotDelivered")
    var showAlcoholNotDelivered: Boolean? = null
        private set

    @SerializedName("HasTobacco")
    var hasTobacco: Boolean? = null
        private set

    /**
     * Compares all eleven fields, the same set that hashCode folds, so equal objects always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsCategoryDto) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (parentID != other.parentID) return false
        if (level != other.level) return false
        if (imageURL != other.imageURL) return false
        if (newImageURL != other.newImageURL) return false
        if (hasChildren != other.hasChildren) return false
        if (hasGoods != other.hasGoods) return false
        if (hasAlcohol != other.hasAlcohol) return false
        if (showAlcoholNotDelivered != other.showAlcoholNotDelivered) return false
        if (hasTobacco != other.hasTobacco) return false

        return true
    }

    /**
     * Folds the fields in declaration order as result = 31 * result + fieldHash, and a null field
     * adds 0. A category whose seven nullable fields are all null therefore hashes from its four
     * required fields alone.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + parentID.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        result = 31 * result + (newImageURL?.hashCode() ?: 0)
        result = 31 * result + (hasChildren?.hashCode() ?: 0)
        result = 31 * result + (hasGoods?.hashCode() ?: 0)
        result = 31 * result + (hasAlcohol?.hashCode() ?: 0)
        result = 31 * result + (showAlcoholNotDelivered?.hashCode() ?: 0)
        result = 31 * result + (hasTobacco?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoodsCategoryDto(id=$id, name=$name, parentID=$parentID, level=$level, imageURL=$imageURL, " +
                "newImageURL=$newImageURL, hasChildren=$hasChildren, hasGoods=$hasGoods, hasAlcohol=$hasAlcohol, " +
                "showAlcoholNotDelivered=$showAlcoholNotDelivered, hasTobacco=$hasTobacco)"
    }
}
