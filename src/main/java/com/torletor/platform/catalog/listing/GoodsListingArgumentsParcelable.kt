/*
 * Parcelable copy of GoodsListingArguments, so the arguments can be written to and rebuilt from an
 * Android Parcel. writeToParcel and createFromParcel must handle the fields in the same order.
 * Every nullable field other than the strings and the list is preceded by an int presence marker,
 * 0 for null and 1 for present. The extension functions at the end convert between the domain and
 * parcelable forms.
 */
package com.torletor.platform.catalog.listing

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable
import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.parcelable.toParcelable

data class GoodsListingArgumentsParcelable(
    val appBarText: String,
    val parentId: String?,
    val goodsIds: List<String>?,
    val exclusive: Boolean?,
    val trend: Boolean?,
    val novelty: Boolean?,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingName: ListingName?
) : Parcelable
{
    // Android looks up a static CREATOR field on Parcelable classes, and a companion object named
    // CREATOR compiles to that field.
    companion object CREATOR : Parcelable.Creator<GoodsListingArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): GoodsListingArgumentsParcelable {
            // Each conditional reads the presence marker first and reads the value only when the
            // marker is not 0. For example, exclusive = false is written as 1 then 0, so the first
            // readInt gives 1 and the second gives 0, which becomes false. The !! on the first
            // string assumes a non-null appBarText was written.
            return GoodsListingArgumentsParcelable(
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ListingName.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Part of the Creator contract: it returns an array of the requested size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<GoodsListingArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because no field holds special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appBarText)
        // writeString accepts null, and the matching readString then returns null.
        parcel.writeString(parentId)
        // A null list is written with a length of -1, and createStringArrayList turns that back
        // into null.
        parcel.writeStringList(goodsIds)
        // The marker lets null be told apart from false, since a plain Boolean slot has no third
        // value.
        if (exclusive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (exclusive) 1 else 0)
        }
        if (trend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (trend) 1 else 0)
        }
        if (novelty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (novelty) 1 else 0)
        }
        if (categoryAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline without its class name, so the reader must call
            // CategoryAnalyticsParcelable.CREATOR itself.
            categoryAnalytics.writeToParcel(parcel, flags)
        }
        if (subcategoryAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subcategoryAnalytics.writeToParcel(parcel, flags)
        }
        if (listingName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name. Renaming a constant makes valueOf throw
            // IllegalArgumentException for data that was parcelled earlier.
            parcel.writeString(listingName.name)
        }
    }
}

/**
 * Copies the fields one to one and converts only the analytics objects; null analytics stay null.
 */
internal fun GoodsListingArguments.toParcelable() =
    GoodsListingArgumentsParcelable(
        appBarText = appBarText,
        parentId = parentId,
        goodsIds = goodsIds,
        exclusive = exclusive,
        trend = trend,
        novelty = novelty,
        categoryAnalytics = categoryAnalytics?.toParcelable(),
        subcategoryAnalytics = subcategoryAnalytics?.toParcelable(),
        listingName = listingName,
    )

/**
 * Reverses toParcelable, so a round trip gives back equal arguments if the analytics conversions
 * also round-trip.
 */
internal fun GoodsListingArgumentsParcelable.toDomain() = GoodsListingArguments(
    appBarText = appBarText,
    parentId = parentId,
    goodsIds = goodsIds,
    exclusive = exclusive,
    trend = trend,
    novelty = novelty,
    categoryAnalytics = categoryAnalytics?.toDomain(),
    subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
    listingName = listingName,
)
