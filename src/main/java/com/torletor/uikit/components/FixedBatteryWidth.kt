package com.torletor.uikit.components

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Gives a battery button one fixed width, so the quantity and notify states take the same place
 * in a row.
 */
fun Modifier.fixedBatteryWidth(): Modifier = width(160.dp)
