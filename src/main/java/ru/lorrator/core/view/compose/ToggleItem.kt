/*
 * Holds one toggle's payload, its label and a mutable selection flag.
 */
package ru.lorrator.core.view.compose

data class ToggleItem<T> (
    val index: Int,
    val item: T,
    val title: String,
    var isSelected: Boolean,
)
