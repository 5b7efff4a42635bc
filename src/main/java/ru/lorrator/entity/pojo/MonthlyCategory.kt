/*
 * Groups loyalty categories under a month and a MonthlyCategoryType, read by Gson and passed
 * between Android components as a Parcelable. The parcel layout is the month, the type's enum
 * name, a count, then each category as a Serializable. createFromParcel must read them in that
 * same order. LoyaltyMonthlyCategoriesResponseBody embeds this layout for each of its entries.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MonthlyCategory(@SerializedName("month") val month: String, @SerializedName("type") val type: MonthlyCategoryType,
                      @SerializedName("categories") val categories: List<LoyaltyCategory>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyCategory> = object : Parcelable.Creator<MonthlyCategory> {
            override fun createFromParcel(parcel: Parcel): MonthlyCategory {
                val month = parcel.readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                val type = MonthlyCategoryType.valueOf(parcel.readString()!!)
                val categories = parcel.run {
                    val categories = mutableListOf<LoyaltyCategory>()

                    // The count is read once, when the range is built, so a count of 3 yields
                    // exactly three readSerializable calls.
                    for (i in 0 until readInt()) {
                        categories.add(readSerializable() as LoyaltyCategory)
                    }

                    categories
                }

                return MonthlyCategory(month, type, categories)
            }

            override fun newArray(size: Int): Array<MonthlyCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthlyCategory) return false

        if (month != other.month) return false
        if (type != other.type) return false
        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        var result = month.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + categories.hashCode()
        return result
    }

    override fun toString(): String {
        return "MonthlyCategory(month=$month, type=$type, categories=$categories)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(month)
            // Writing the name rather than the ordinal keeps this in step with valueOf in
            // createFromParcel.
            writeString(type.name)

            writeInt(categories.size)
            categories.forEach {
                writeSerializable(it)
            }
        }
    }
}
