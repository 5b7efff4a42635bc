/*
 * Writes a loyalty detail screen's state into an analytics parameter map: the level, balances, and
 * both this month's and next month's favourite categories with their chosen flags.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class LoyaltyDetailShownParams(private val loyaltyLevel: Int,
                               private val points: String,
                               private val chips: Int,
                               private val hasChosenCategories: Boolean,
                               private val hasChosenCategoriesNextMonth: Boolean,
                               private val categories: List<String>?,
                               private val categoriesNextMonth: List<String>?) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(params: HashMap<String, Any?>) {
        params["loyalty_level"] = loyaltyLevel
        // The points balance arrives as a string and is sent as one, while the chips balance stays
        // an integer.
        params["bonus_balance"] = points
        params["chips_balance"] = chips
        params["favourite_categories_chosen"] = hasChosenCategories
        params["favourite_categories_chosen_next_month"] = hasChosenCategoriesNextMonth
        // Both category lists may be null. Each is written under its key regardless, so the chosen
        // flags and the lists are reported separately.
        params["favourite_categories"] = categories
        params["favourite_categories_next_month"] = categoriesNextMonth
    }
}
