/*
 * Holds a three-level category selection and, when invoked on an event's parameter map, writes
 * each level's name and id under level-numbered keys; null values are stored as null entries
 * rather than skipped.
 */
package ru.torletor.lentochka.analytics

class ChangeShowTypeEvent(
    private val category: String?,
    private val categoryId: String?,
    private val subcategory: String?,
    private val subcategoryId: String?,
    private val categoryThirdLevel: String?,
    private val categoryThirdLevelId: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["category_level_1"] = category
        logEvent["category_id_level_1"] = categoryId
        logEvent["category_level_2"] = subcategory
        logEvent["category_id_level_2"] = subcategoryId
        logEvent["category_level_3"] = categoryThirdLevel
        logEvent["category_id_level_3"] = categoryThirdLevelId
    }
}
