package com.torletor.platform.navigation

class CompositeNavigator(
    private val navigators: Set<@JvmSuppressWildcards Navigator>
) {
    /**
     * Execute command
     * @return 'true' if at least one navigator was found for the given command,
     * 'false' otherwise
     */
    fun execute(command: Command): Boolean {
        // Only the first matching navigator runs; with several matches, the Set's iteration order
        // decides which.
        val navigator = navigators.firstOrNull { it.canExecute(command) }
        return if (navigator != null) {
            navigator.execute(command)
            true
        } else {
            false
        }
    }
}
