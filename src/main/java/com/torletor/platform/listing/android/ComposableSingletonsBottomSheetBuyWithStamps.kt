package com.torletor.platform.listing.android

import androidx.compose.runtime.Composable

// Empty composable content
val bottomSheetEmptyContent: (@Composable () -> Unit) = {}
