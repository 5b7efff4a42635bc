/*
 * Wraps the month-grouped loyalty categories from the "monthlyCategories" key and makes them
 * Parcelable. The parcel holds a count followed by each MonthlyCategory in its own layout. This
 * class therefore depends on MonthlyCategory's CREATOR and writeToParcel agreeing with each other.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LoyaltyMonthlyCategoriesResponseBody(@SerializedName("monthlyCategories") val monthlyCategories: List<MonthlyCategory>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyMonthlyCategoriesResponseBody> = object : Parcelable.Creator<LoyaltyMonthlyCategoriesResponseBody> {
            override fun createFromParcel(parcel: Parcel): LoyaltyMonthlyCategoriesResponseBody {
                // Reads the count first, then builds the list in index order, each element
                // consuming exactly what MonthlyCategory.writeToParcel produced; e.g. a count of 2
                // gives two consecutive reads.
                val monthlyCategories = List<MonthlyCategory>(parcel.readInt()) {
                    MonthlyCategory.CREATOR.createFromParcel(parcel)
                }
                return LoyaltyMonthlyCategoriesResponseBody(monthlyCategories)
            }

            override fun newArray(size: Int): Array<LoyaltyMonthlyCategoriesResponseBody?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyMonthlyCategoriesResponseBody) return false

        if (monthlyCategories != other.monthlyCategories) return false

        return true
    }

    override fun hashCode(): Int {
        return monthlyCategories.hashCode()
    }

    override fun toString(): String {
        return "LoyaltyMonthlyCategoriesResponseBody(monthlyCategories=$monthlyCategories)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come before the elements so createFromParcel knows how many to read; an
        // empty list writes just 0.
        parcel.writeInt(monthlyCategories.size)

        monthlyCategories.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
