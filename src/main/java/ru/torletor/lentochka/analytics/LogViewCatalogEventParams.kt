/*
 * Writes names and ids for three category levels into a passed event map and keeps null as the
 * value when an argument is missing. A catalog source is added only when one was given.
 */
package ru.torletor.lentochka.analytics

class LogViewCatalogEventParams(
    private val category: String?,
    private val categoryId: String?,
    private val subcategory: String?,
    private val subcategoryId: String?,
    private val categoryThirdLevel: String?,
    private val categoryThirdLevelId: String?,
    private val source: String?,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(
        logEvent: HashMap<String, Any?>,
    ) {
        logEvent["category_level_1"] = category
        logEvent["category_id_level_1"] = categoryId
        logEvent["category_level_2"] = subcategory
        logEvent["category_id_level_2"] = subcategoryId
        logEvent["category_level_3"] = categoryThirdLevel
        logEvent["category_id_level_3"] = categoryThirdLevelId
        // A null source leaves catalog_source out of the map instead of storing null. A non-null
        // source is passed through AnalyticsImpl.screenRenamer before it is stored.
        source?.let {
            logEvent["catalog_source"] = AnalyticsImpl.screenRenamer(it)
        }
    }
}
