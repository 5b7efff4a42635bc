package com.torletor.uikit.components

/** A text in HTML markup; Texts draws it with its styles and links. */
class HtmlString(val text: String) : CharSequence by text {
    override fun toString() = text
}
