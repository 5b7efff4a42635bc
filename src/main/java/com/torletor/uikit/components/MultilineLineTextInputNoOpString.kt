/*
 * A shared callback for multiline inputs that ignores every string it is given.
 */
package com.torletor.uikit.components

object MultilineLineTextInputNoOpString : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
