/*
 * Holds one chip option's count, price, selection and availability flags for display.
 */
package ru.lorrator.core.view.compose.chips

data class Chip(
    val chipCount: Int,
    val money: Double,
    val isSelected: Boolean,
    val isActive: Boolean,
    val isWithoutChip: Boolean = false
)
