/*
 * Writes the FAQ section and article name into the caller's map when invoked, storing nulls
 * unchanged.
 */
package ru.torletor.lentochka.analytics

class ReadFaqEventParams(
    private val section: String?,
    private val articleName: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(params: HashMap<String, Any?>) {
        params["section"] = section
        params["article_name"] = articleName
    }
}
