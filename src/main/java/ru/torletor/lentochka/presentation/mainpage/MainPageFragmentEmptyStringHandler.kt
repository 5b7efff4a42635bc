package ru.torletor.lentochka.presentation.mainpage

/**
 * A no-op for callers that require a String callback.
 */
object MainPageFragmentEmptyStringHandler : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        // The value is ignored
    }
}
