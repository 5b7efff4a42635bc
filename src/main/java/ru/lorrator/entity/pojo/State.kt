/*
 * Order status record that Gson fills from capitalized JSON keys and that moves between Android
 * components as a Parcelable. uiState turns the raw code string into a UIStatusCode.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class State (
		@SerializedName("Code") val code: String,
		@SerializedName("Title") val title: String,
		@SerializedName("Description")  val description: String) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
			override fun createFromParcel(source: Parcel): State {
				// Reads the three strings in the order writeToParcel writes them: code, title,
				// then description.
				return State(source.readString()!!, source.readString()!!, source.readString()!!)
			}

			override fun newArray(size: Int): Array<State?> {
				return arrayOfNulls(size)
			}
		}
	}

	val uiState: UIStatusCode
		get() {
			// Scans every constant for an exact code match; an unmatched code such as "LOST"
			// becomes UNKNOWN.
			return UIStatusCode.values().firstOrNull {it.code == this.code} ?: UIStatusCode.UNKNOWN
		}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.code)
		dest.writeString(this.title)
		dest.writeString(this.description)
	}
}
