package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewProfile(
    val source: String?,
    val loyaltyStatus: String?,
    val favouriteCategoriesChosen: Boolean,
    val favouriteCategoriesChosenNextMonth: Boolean,
    val categoriesLevel: Int?,
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(p1: HashMap<String, Any?>) {
        p1["source"] = source
        p1["loyalty_view"] = loyaltyStatus
        p1["favourite_categories_chosen"] = favouriteCategoriesChosen
        p1["favourite_categories_chosen_next_month"] = favouriteCategoriesChosenNextMonth
        // categories_level is omitted when null, whereas source and loyalty_view are written even
        // when null.
        categoriesLevel?.let {
            p1["categories_level"] = it
        }
    }
}
