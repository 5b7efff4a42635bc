package ru.lorrator.core.view.compose.header

data class PropertyBarItem(
    val filterIsSelected: Boolean,
    val propertyIsEmpty: Boolean,
    val categories: ArrayList<Category>,
)
