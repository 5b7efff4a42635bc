package ru.lorrator.core.view

/**
 * Called when an animation or action has finished, with whatever results it hands on.
 */
fun interface CompletionBlock {
    fun onComplete(vararg args: Any)
}
