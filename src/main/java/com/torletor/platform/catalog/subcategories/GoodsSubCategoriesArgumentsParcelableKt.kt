@file:JvmName("GoodsSubCategoriesArgumentsParcelableKt")

package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.parcelable.toParcelable

/**
 * Copies each field one to one. categoryAnalytics goes through its own parcelable mapper.
 */
fun GoodsSubCategoriesArguments.toParcelable(): GoodsSubCategoriesArgumentsParcelable {
    return GoodsSubCategoriesArgumentsParcelable(
        appBarText = this.appBarText,
        parentId = this.parentId,
        categoryAnalytics = this.categoryAnalytics.toParcelable()
    )
}

/**
 * Inverse of toParcelable. Used when the fragment reads its arguments back.
 */
fun GoodsSubCategoriesArgumentsParcelable.toDomain(): GoodsSubCategoriesArguments {
    return GoodsSubCategoriesArguments(
        appBarText = this.appBarText,
        parentId = this.parentId,
        categoryAnalytics = this.categoryAnalytics.toDomain()
    )
}
