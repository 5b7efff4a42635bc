/*
 * Writes a banner's name and number into the caller's map when invoked; both are strings, and null
 * values are stored unchanged.
 */
package ru.torletor.lentochka.analytics

class PartnerBannerShownParams(
    private val promoBannerName: String?,
    private val promoBannerNumber: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["promo_banner_name"] = promoBannerName
        params["promo_banner_number"] = promoBannerNumber
    }
}
