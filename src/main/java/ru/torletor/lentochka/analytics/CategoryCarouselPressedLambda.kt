/*
 * Logs a carousel category press; the id and position are non-null Ints, so they always carry a
 * number, while the name may be null.
 */
package ru.torletor.lentochka.analytics

class CategoryCarouselPressedLambda(
    private val categoryName: String?,
    private val categoryId: Int,
    private val categoryPosition: Int
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent)
    {
        put("category_name", categoryName)
        put("category_id", categoryId)
        put("category_position", categoryPosition)
    }
}
