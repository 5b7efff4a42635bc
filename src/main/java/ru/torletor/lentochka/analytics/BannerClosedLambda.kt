/*
 * Adds a closed banner's number, place, name and id to an event map, plus the close reason, the
 * one key the shown and clicked events lack.
 */
package ru.torletor.lentochka.analytics

class BannerClosedLambda(
    private val bannerNumber: Int?,
    private val bannerPlace: String?,
    private val bannerName: String?,
    private val bannerId: String?,
    private val reason: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent) {
        put("banner_number", bannerNumber)
        put("banner_place", bannerPlace)
        put("banner_name", bannerName)
        put("banner_id", bannerId)
        put("reason", reason)
    }
}
