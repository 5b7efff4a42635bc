/*
 * Keeps an area's id, type and description as Gson reads them from snake_case keys. It has no
 * getters, so the values show only through equals, hashCode and toString.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AreaInfo : Serializable {

	@SerializedName("area_id")
	private var areaId: String? = null

	@SerializedName("area_type")
	private var areaType: String? = null

	@SerializedName("area_description")
	private var areaDescription: String? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AreaInfo) return false

		if (areaId != other.areaId) return false
		if (areaType != other.areaType) return false
		if (areaDescription != other.areaDescription) return false

		return true
	}

	/**
	 * Nulls count as 0, so an instance with all three fields null hashes to 31*(31*0+0)+0 = 0.
	 */
	override fun hashCode(): Int {
		var result = areaId?.hashCode() ?: 0
		result = 31 * result + (areaType?.hashCode() ?: 0)
		result = 31 * result + (areaDescription?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "AreaInfo(areaId=$areaId, areaType=$areaType, areaDescription=$areaDescription)"
	}
}
