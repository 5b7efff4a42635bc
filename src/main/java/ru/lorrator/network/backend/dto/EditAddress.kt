/*
 * Partial address data; every field is nullable and defaults to null.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

/**
 * A caller can set only some fields, and the nullable isPrivateHouse lets an unset value stay
 * distinct from false.
 */
data class EditAddress (
    @SerializedName("information")
    private val information: String? = null,
    @SerializedName("flatNumber")
    private val flatNumber: String? = null,
    @SerializedName("flatFloor")
    private val flatFloor: String? = null,
    @SerializedName("entranceNumber")
    private val entranceNumber: String? = null,
    @SerializedName("isPrivateHouse")
    private val isPrivateHouse: Boolean? = null
)
