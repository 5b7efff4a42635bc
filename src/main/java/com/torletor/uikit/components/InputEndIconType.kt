package com.torletor.uikit.components

/** What an input shows at its end: nothing, a clear cross, or a loader. */
enum class InputEndIconType {
    NONE,
    CLEAR,
    LOADER
}
