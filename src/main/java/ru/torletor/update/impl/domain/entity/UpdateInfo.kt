/*
 * Holds one update-check result; every field except available defaults to empty or false.
 */
package ru.torletor.update.impl.domain.entity

import java.io.Serializable

data class UpdateInfo(
    val available: Boolean,
    val versionNew: String = "",
    val versionCurrent: String = "",
    val url: String = "",
    val required: Boolean = false,
    val description: String = ""
) : Serializable
