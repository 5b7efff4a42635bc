/*
 * Writes profile view parameters, including the loyalty status under "loyalty_view" and both
 * favourite-category flags, into the given map.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewProfile(
    val source: String?,
    val loyaltyStatus: String?,
    val favouriteCategoriesChosen: Boolean,
    val favouriteCategoriesChosenNextMonth: Boolean,
    val categoriesLevel: Int?,
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
        params["loyalty_view"] = loyaltyStatus
        params["favourite_categories_chosen"] = favouriteCategoriesChosen
        params["favourite_categories_chosen_next_month"] = favouriteCategoriesChosenNextMonth
        // The categories level key is added only when a level is present, so a null level leaves
        // any prior value in place.
        categoriesLevel?.let {
            params["categories_level"] = it
        }
    }
}
