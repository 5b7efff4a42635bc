/*
 * Holds the search screen arguments in a form Android can write to a Parcel, with each analytics
 * field in its own parcelable type.
 */
package com.torletor.platform.catalog.search.parcelable

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable
import kotlinx.parcelize.Parcelize

/**
 * The code generated by Parcelize writes and reads every constructor property, so any added
 * property needs a type Parcelize supports.
 */
@Parcelize
internal data class GoodsSearchArgumentsParcelable(
    val source: SearchSource,
    val catalogLevel: CatalogLevel?,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingAnalytics: CategoryAnalyticsParcelable?,
    val searchString: String?,
) : Parcelable
