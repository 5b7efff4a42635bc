/*
 * Identifies a screen by its name and its ScreenScope, with both fields taking part in equality
 * and hashing so instances work as map keys or set elements.
 */
package ru.torletor.lentochka.analytics

class Screen(
    val screen: String,
    val scope: ScreenScopeResolver.ScreenScope
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Screen) return false

        if (screen != other.screen) return false
        if (scope != other.scope) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screen.hashCode()
        // Folds the scope hash into the name hash with the usual multiplier of 31.
        result = 31 * result + scope.hashCode()
        return result
    }

    override fun toString(): String {
        return "Screen(screen=$screen, scope=$scope)"
    }
}
