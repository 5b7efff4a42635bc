/*
 * Writes a three-level category path into a log event map, with a name and an id for each level.
 */
package ru.torletor.lentochka.analytics

/**
 * Нажатие на “х” в плашке сортировки
 */
class SortingShowTypeEvent(
    private val category: String,
    private val categoryId: String,
    private val subcategory: String,
    private val subcategoryId: String,
    private val categoryThirdLevel: String,
    private val categoryThirdLevelId: String
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any>) {

        // Keys are numbered by depth, so level_1 is the top category and level_3 is the third
        // level. All six values are written even when they are empty strings.
        logEvent["category_level_1"] = category
        logEvent["category_id_level_1"] = categoryId
        logEvent["category_level_2"] = subcategory
        logEvent["category_id_level_2"] = subcategoryId
        logEvent["category_level_3"] = categoryThirdLevel
        logEvent["category_id_level_3"] = categoryThirdLevelId
    }
}
