/*
 * Holds the sort screen's arguments in a Parcelable form so they can be passed between Android
 * components; @Parcelize generates the write and read code.
 */
package com.torletor.platform.catalog.sort.parcelable

import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable
import com.torletor.platform.catalog.sort.GoodsSortArguments
import kotlinx.parcelize.Parcelize

/**
 * The fields mirror GoodsSortArguments one to one. The category levels use
 * CategoryAnalyticsParcelable and stay nullable, so an absent level is kept as null.
 */
@Parcelize
data class GoodsSortArgumentsParcelable(
    val sortSource: GoodsSortArguments.SortSource,
    val source: AddRemoveSource,
    val currentSelectedSortType: SortType,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingAnalytics: CategoryAnalyticsParcelable?,
    val bannerId: String?
) : Parcelable
