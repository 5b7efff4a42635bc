/*
 * Puts a displayed banner's number, place, name and id into an event map, using the same four keys
 * as the click event.
 */
package ru.torletor.lentochka.analytics

class BannerShownLambda(
    private val bannerNumber: Int?,
    private val bannerPlace: String?,
    private val bannerName: String?,
    private val bannerId: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent) {
        put("banner_number", bannerNumber)
        put("banner_place", bannerPlace)
        put("banner_name", bannerName)
        put("banner_id", bannerId)
    }
}
