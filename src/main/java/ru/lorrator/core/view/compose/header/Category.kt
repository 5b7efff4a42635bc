/*
 * Pairs a category name with whether it is currently selected.
 */
package ru.lorrator.core.view.compose.header

class Category(val name: String, val isSelected: Boolean)
