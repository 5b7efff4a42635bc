/*
 * Keeps back-press handlers in a set held by the implementer's shared Implementation object, and
 * offers each back press to them until one returns true.
 */
package ru.torletor.lentochka.activity

interface BackNavigationListener {

    val implementation: Implementation

    fun addOnBackPressedListener(listener: () -> Boolean) {
        implementation.onBackPressedListeners.add(listener)
    }

    fun removeOnBackPressedListener(listener: () -> Boolean) {
        implementation.onBackPressedListeners.remove(listener)
    }

    /**
     * Handlers are tried in HashSet iteration order, which is unspecified; false means no handler
     * consumed the press.
     */
    fun delegateOnBackPressed(): Boolean {
        // as we are enumerating over mutable collection copies might be needed
        return implementation.onBackPressedListeners.toList().any { listener -> listener() }
    }

    class Implementation {

        val onBackPressedListeners = HashSet<() -> Boolean>()
    }
}
