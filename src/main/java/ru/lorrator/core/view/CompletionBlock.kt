package ru.lorrator.core.view

/**
 * Called when an animation or action has finished, with whatever results it hands on.
 */
interface CompletionBlock {
    fun onComplete(vararg args: Any)
}
