/*
 * Writes the names and ids for three category levels into a passed event map. Every key is set on
 * each call, so a null argument stores a null value under its key instead of leaving the key out
 * of the map.
 */
package ru.torletor.lentochka.analytics

class LogViewFiltersClickedParams(
    private val category: String?,
    private val categoryId: String?,
    private val subcategory: String?,
    private val subcategoryId: String?,
    private val categoryThirdLevel: String?,
    private val categoryThirdLevelId: String?,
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
    }
}
