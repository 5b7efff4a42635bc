package com.torletor.platform.goods.entity

/**
 * The category (or subcategory, listing) a screen was opened from, as analytics reports it.
 * urlFrom names the entry the user came through, e.g. the "all items" title.
 */
data class CategoryAnalytics(
    val id: String,
    val name: String,
    val urlFrom: String? = null
)
