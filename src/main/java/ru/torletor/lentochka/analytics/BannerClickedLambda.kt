/*
 * Fills an analytics event map with a clicked banner's number, place, name and id; a null argument
 * is stored as a null value, not left out.
 */
package ru.torletor.lentochka.analytics

class BannerClickedLambda(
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
