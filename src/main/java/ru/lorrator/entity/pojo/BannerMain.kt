/*
 * Holds one banner as Gson reads it, with capitalised property names that match the JSON keys, and
 * compares banners by every field. Href, GoodsCategoryId, GoodsItemId and PromoactionId are
 * nullable. Image and Title are lateinit, so equals, hashCode and toString throw if the JSON
 * lacked them.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BannerMain : Serializable {

	@SerializedName("Id")
	var Id = 0
		private set

	@SerializedName("Image")
	lateinit var Image: String
		private set

	@SerializedName("Href")
	var Href: String? = null
		private set

	/**
	 * Private with no getter, so it affects only equality, hashing and toString.
	 */
	@SerializedName("Rating")
	private var Rating = 0

	@SerializedName("Title")
	lateinit var Title: String
		private set

	@SerializedName("GoodsCategoryId")
	var GoodsCategoryId: String? = null
		private set

	@SerializedName("GoodsItemId")
	var GoodsItemId: String? = null
		private set

	@SerializedName("PromoactionId")
	var PromoactionId: String? = null
		private set

	@SerializedName("IsSet")
	var IsSet = false
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BannerMain) return false

		if (Id != other.Id) return false
		if (Image != other.Image) return false
		if (Href != other.Href) return false
		if (Rating != other.Rating) return false
		if (Title != other.Title) return false
		if (GoodsCategoryId != other.GoodsCategoryId) return false
		if (GoodsItemId != other.GoodsItemId) return false
		if (PromoactionId != other.PromoactionId) return false
		if (IsSet != other.IsSet) return false

		return true
	}

	/**
	 * Starts from Id and folds in each field with the factor 31, and IsSet adds 1 or 0; with Id 5,
	 * the first step gives 31*5 + Image.hashCode().
	 */
	override fun hashCode(): Int {
		var result = Id
		result = 31 * result + Image.hashCode()
		result = 31 * result + (Href?.hashCode() ?: 0)
		result = 31 * result + Rating
		result = 31 * result + Title.hashCode()
		result = 31 * result + (GoodsCategoryId?.hashCode() ?: 0)
		result = 31 * result + (GoodsItemId?.hashCode() ?: 0)
		result = 31 * result + (PromoactionId?.hashCode() ?: 0)
		result = 31 * result + (if (IsSet) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "BannerMain(Id=$Id, Image=$Image, Href=$Href, Rating=$Rating, Title=$Title, GoodsCategoryId=$GoodsCategoryId, GoodsItemId=$GoodsItemId, PromoactionId=$PromoactionId, IsSet=$IsSet)"
	}

}
