/*
 * Wraps a close callback as a function object that forwards each call.
 */
package ru.torletor.update.impl.ui.compose

internal class PermissionDialogOnClose(
    private val onClose: () -> Unit
): () -> Unit {

    override fun invoke() {
        onClose()
    }
}
