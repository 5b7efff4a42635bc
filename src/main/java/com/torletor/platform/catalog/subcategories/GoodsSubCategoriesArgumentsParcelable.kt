/*
 * Parcelable form of GoodsSubCategoriesArguments so it can be stored in a fragment Bundle;
 * @Parcelize generates the write and read code.
 */
package com.torletor.platform.catalog.subcategories

import android.os.Parcelable

import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsSubCategoriesArgumentsParcelable(
    val appBarText: String,
    val parentId: String,
    val categoryAnalytics: CategoryAnalyticsParcelable,
) : Parcelable
