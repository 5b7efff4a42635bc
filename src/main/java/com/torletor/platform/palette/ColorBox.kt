@file:JvmName("ColorBox")

package com.torletor.platform.palette

import androidx.compose.ui.graphics.Color

/**
 * Gives Java code the Color object for a packed color value, as Compose code reads it.
 */
@JvmName("box")
fun box(value: Long): Color? = Color(value.toULong())
