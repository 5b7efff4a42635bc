/*
 * Carries the appliable percent and points for a loyalty purchase as read by Gson, and lets them
 * travel between Android components as a Parcelable. writeToParcel and createFromParcel share one
 * fixed field order: percent, points, deltaMinimalCost, then the flag. A new field must go at the
 * same position in both. equals and hashCode use all four fields.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LoyaltyGetAppliablePointsResponseBody(@SerializedName("appliablePercent") val percent: Int,
                                            @SerializedName("appliablePoints") val points: Double,
                                            @SerializedName("deltaMinimalCost") val deltaMinimalCost: String,
                                            @SerializedName("isUsePointAccess") val isUsePointAccess: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyGetAppliablePointsResponseBody> = object : Parcelable.Creator<LoyaltyGetAppliablePointsResponseBody> {
            // Reads back in exactly the order writeToParcel wrote. The !! holds because
            // deltaMinimalCost is non-null when written, and any nonzero int counts as true.
            override fun createFromParcel(parcel: Parcel) = LoyaltyGetAppliablePointsResponseBody(parcel.readInt(),
                    parcel.readDouble(), parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<LoyaltyGetAppliablePointsResponseBody?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(percent)
        parcel.writeDouble(points)
        parcel.writeString(deltaMinimalCost)
        // The flag travels as an int, 1 or 0, which createFromParcel compares against 0.
        parcel.writeInt(if (isUsePointAccess) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyGetAppliablePointsResponseBody) return false

        if (percent != other.percent) return false
        if (!points.equals(other.points)) return false
        if (deltaMinimalCost != other.deltaMinimalCost) return false
        if (isUsePointAccess != other.isUsePointAccess) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with multiplier 31, counting the flag as 1 or 0; e.g. percent 10
        // gives 310 plus the points hash before the next step.
        var result = percent
        result = 31 * result + points.hashCode()
        result = 31 * result + deltaMinimalCost.hashCode()
        result = 31 * result + (if (isUsePointAccess) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyGetAppliablePointsResponseBody(percent=$percent, points=$points, deltaMinimalCost=$deltaMinimalCost, isUsePointAccess=$isUsePointAccess)"
    }
}
