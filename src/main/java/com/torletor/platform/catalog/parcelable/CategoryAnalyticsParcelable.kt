package com.torletor.platform.catalog.parcelable

import com.torletor.platform.goods.entity.CategoryAnalytics

/**
 * Converts between the parcelable and domain forms, copying only id and name.
 */
internal fun CategoryAnalyticsParcelable.toDomain(): CategoryAnalytics =
    CategoryAnalytics(id = id, name = name)

internal fun CategoryAnalytics.toParcelable(): CategoryAnalyticsParcelable =
    CategoryAnalyticsParcelable(id = id, name = name)
