/*
 * A shared callback for single-line inputs that ignores every string it is given.
 */
package com.torletor.uikit.components

object SingleLineTextInputNoOpString : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
