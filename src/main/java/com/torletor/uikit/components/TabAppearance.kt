package com.torletor.uikit.components

/**
 * Параметры отображения вкладки
 */
class TabAppearance<Tab>(
    val tab: Tab,
    val title: String,
    val icon: TabIcon,
    val informerText: String?,
    val withSubstrate: Boolean
)
