/*
 * Describes one selectable zone as read from JSON, with display text, timing and an active flag.
 * Every parameter has a default, so Kotlin emits a no-arg constructor and missing keys keep their
 * defaults; for example, an absent IsActive gives true.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

data class ZoneItem(
    @SerializedName("ZoneId")
    private val zoneId: Int? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("Time")
    private val time: String? = null,
    @SerializedName("TimeDisplay")
    val timeDisplay: String? = null,
    @SerializedName("InfoModalTitle")
    val infoModalTitle: String? = null,
    @SerializedName("InfoModalText")
    val infoModalText: String? = null,
    @SerializedName("IsActive")
    val isActive: Boolean = true,
    @SerializedName("IsSelected")
    var isSelected: Boolean = false,
    @SerializedName("Icon")
    var icon: String? = null,
)
