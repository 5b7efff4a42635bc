/*
 * Wraps a close-screen callback as a function object that forwards each call.
 */
package ru.torletor.update.impl.ui.compose

internal class TopBarOnCloseScreen(
    private val onCloseScreen: () -> Unit
): () -> Unit {

    override fun invoke() {
        onCloseScreen()
    }
}
