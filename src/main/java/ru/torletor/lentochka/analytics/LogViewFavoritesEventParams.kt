package ru.torletor.lentochka.analytics

class LogViewFavoritesEventParams(
    private val lastScreen: String?,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(
        logEvent: HashMap<String, Any?>,
    ) {
        // The last screen is renamed through AnalyticsImpl.screenRenamer before it is stored. A
        // null screen adds no key at all.
        lastScreen?.let { logEvent["last_screen"] = AnalyticsImpl.screenRenamer(it) }
    }
}
