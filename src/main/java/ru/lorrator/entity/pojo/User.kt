/*
 * User profile that Gson deserializes and that is passed around as Serializable. Most properties
 * keep their JSON key names as mutable JVM fields, and the others are renamed with SerializedName.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class User(
		@JvmField var Avatar: String = "",
		@JvmField var CardNumber: String = "",
		@JvmField var Name: String = "",
		@JvmField var Surname: String = "",
		@SerializedName("UnreadMessagesCount") val unreadMessagesCount: Int = 0,
		@JvmField var Email: String = "",
		@JvmField var EmailChange: String = "",
		@JvmField var Phone: String = "",
		@JvmField var PhoneConfirmed: Int = 0,
		@JvmField var LoyalClient: Boolean = false,
		@JvmField var HasCertificate: Boolean = false,
		@JvmField var BirthDate: String? = null,
		@SerializedName("Address") val address: UserAddress? = null,
		@SerializedName("SexId") val sexId: Int? = null,
		@SerializedName("ChatToken") val chatToken: String? = null ) : Serializable {

	/**
	 * Null when sexId is missing or not positive; otherwise sexId is a 1-based index into Gender.
	 */
	fun getGender(): Gender? {
		return if (this.sexId == null || this.sexId!! <= 0) {
			null
		} else {
			// A sexId of 1 gives the first Gender constant, and a sexId larger than the number of
			// constants throws ArrayIndexOutOfBoundsException.
			Gender.values()[this.sexId!! - 1]
		}
	}

	fun getFullName(): String {
		// Nothing is trimmed, so an empty Surname leaves a trailing space.
		return "$Name $Surname"
	}
}
