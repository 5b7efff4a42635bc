/*
 * Wraps the list of Area objects that Gson reads from the AreaDeliveryList key. Equality and hash
 * come from that list, so element order and every Area field matter.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AreaDeliveryList : Serializable {

	@SerializedName("AreaDeliveryList")
	lateinit var areaDeliveryList: List<Area>
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AreaDeliveryList) return false

		if (areaDeliveryList != other.areaDeliveryList) return false

		return true
	}

	override fun hashCode(): Int {
		return areaDeliveryList.hashCode()
	}

	override fun toString(): String {
		return "AreaDeliveryList(areaDeliveryList=$areaDeliveryList)"
	}
}
