/*
 * Wraps a list of AppliedLoyaltyCategory; Gson writes it under the key categories.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

data class ApplyLoyaltyCategoriesParams(
    @SerializedName("categories")
    private val categories: List<AppliedLoyaltyCategory>
)
