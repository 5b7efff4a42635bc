/*
 * Pairs an input's current text with whether it has focus.
 */
package ru.lorrator.core.view.compose

class InputTextData(val text: String, val isFocused: Boolean)
