/*
 * Holds one address suggestion; subtitle, distance and uri may be absent.
 */
package com.torletor.platform.receivemethod.entity

data class Suggestion(
    val title: String,
    val subtitle: String?,
    val distance: Double?,
    val uri: String?,
    val isHouse: Boolean
)
