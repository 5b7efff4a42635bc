/*
 * Holds a single scope string.
 */
package ru.lorrator.network.backend.dto

/**
 * It has no SerializedName, so Gson uses the field name scope.
 */
@Suppress("unused")
class LoyaltyCategoriesParams(
    private val scope: String
)
