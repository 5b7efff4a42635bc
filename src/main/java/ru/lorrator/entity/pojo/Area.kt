/*
 * Holds one area's colours, alpha values, points and cost ranges as Gson reads them, and can also
 * carry them through an Android Parcel. The four @Transient fields are skipped by Gson and by Java
 * serialization, but they are still written to and read from the parcel. The parcel constructor
 * and writeToParcel must keep the same field order, because a Parcel stores no field names.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Area(
	@SerializedName("Id") private val id: String?,
	@SerializedName("Color") val color: String?,
	@SerializedName("StrokeColor") val strokeColor: String?,
	@SerializedName("FillAlpha") val fillAlpha: Float,
	@SerializedName("StrokeAlpha") val strokeAlpha: Float,
	@SerializedName("AreaName") private val areaName: String?,
	@SerializedName("Points") val points: List<Point>?,
	@SerializedName("Costs") private var costs: List<MiniMax>?,
	@Transient private var columns: List<MiniMax>?,
	@Transient private var addressText: String?,
	@Transient private var freeDeliveryString: String?,
	@Transient private var issDayToDayDeliveryAvailable: Boolean?
) : Parcelable, Serializable {

	/**
	 * Reads values back in exactly writeToParcel's order. The trailing byte becomes true only when
	 * it is nonzero, so a null issDayToDayDeliveryAvailable comes back as false.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readFloat(),
		parcel.readFloat(),
		parcel.readString(),
		mutableListOf<Point>().apply { parcel.readList(this, Point::class.java.classLoader) },
		mutableListOf<MiniMax>().apply { parcel.readList(this, MiniMax::class.java.classLoader) },
		mutableListOf<MiniMax>().apply { parcel.readList(this, MiniMax::class.java.classLoader) },
		parcel.readString(),
		parcel.readString(),
		parcel.readByte() != 0.toByte())

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel?.writeString(id)
		parcel?.writeString(color)
		parcel?.writeString(strokeColor)
		parcel?.writeFloat(fillAlpha)
		parcel?.writeFloat(strokeAlpha)
		parcel?.writeString(areaName)
		parcel?.writeList(points)
		parcel?.writeList(costs)
		parcel?.writeList(columns)
		parcel?.writeString(addressText)
		parcel?.writeString(freeDeliveryString)
		parcel?.writeByte(if (issDayToDayDeliveryAvailable == true) 1.toByte() else 0.toByte())
	}

	/**
	 * Named CREATOR so that Android finds the static CREATOR field that Parcelable requires;
	 * newArray returns an array of nulls of the requested size.
	 */
	companion object CREATOR : Parcelable.Creator<Area> {
		override fun createFromParcel(parcel: Parcel) = Area(parcel)
		override fun newArray(size: Int) = arrayOfNulls<Area?>(size)
	}
}
