package com.torletor.uikit.components

/** The three label sizes; each has its own text style and shape. */
enum class LabelSize {
    SMALL,
    MEDIUM,
    LARGE
}
