/*
 * Wraps a permission-request callback as a function object that forwards each call.
 */
package ru.torletor.update.impl.ui.compose

internal class PermissionDialogOnRequestPermission(
    private val onRequestPermission: () -> Unit
): () -> Unit {

    override fun invoke() {
        onRequestPermission()
    }
}
