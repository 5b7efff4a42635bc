package com.torletor.uikit.components

/** Whether a selected chip shows a cross after its text. */
enum class ChipsMode {
    WITHOUT_CROSS_WHEN_SELECTED,
    WITH_CROSS_WHEN_SELECTED
}
