/*
 * Writes the scanned barcode string under "barcode" in the caller's map when invoked.
 */
package ru.torletor.lentochka.analytics

class QRCodeSearchParams(
    private val barcode: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["barcode"] = barcode
    }
}
