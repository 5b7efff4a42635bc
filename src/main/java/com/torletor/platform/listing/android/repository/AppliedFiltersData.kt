/*
 * Pairs a target screen UUID with the filters to apply, which may be null.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

class AppliedFiltersData(
    val targetScreenUuid: String,
    val filters: List<GoodsPropertyValue>?
)
