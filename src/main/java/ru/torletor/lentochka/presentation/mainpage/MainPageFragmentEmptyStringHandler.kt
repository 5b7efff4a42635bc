package ru.torletor.lentochka.presentation.mainpage

/**
 * A no-op for callers that require a String callback.
 */
object MainPageFragmentEmptyStringHandler : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        // The value is ignored
    }
}
