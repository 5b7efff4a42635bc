/*
 * Copies three levels of category names and ids into an analytics event map when invoked, one key
 * pair per level, storing null for any level that was not supplied.
 */
package ru.torletor.lentochka.analytics

class ApplyFilterEventLambda(
    val category: String?,
    val categoryId: String?,
    val subcategory: String?,
    val subcategoryId: String?,
    val categoryThirdLevel: String?,
    val categoryThirdLevelId: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent)
    {
        put("category_level_1", category)
        put("category_id_level_1", categoryId)
        put("category_level_2", subcategory)
        put("category_id_level_2", subcategoryId)
        put("category_level_3", categoryThirdLevel)
        put("category_id_level_3", categoryThirdLevelId)
    }
}
