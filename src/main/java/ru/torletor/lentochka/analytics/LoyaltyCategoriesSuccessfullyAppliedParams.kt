/*
 * Stores the given loyalty category list as it is under "favourite_categories". When no list was
 * given, the key is written with a null value.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

import ru.lorrator.entity.pojo.LoyaltyCategory

class LoyaltyCategoriesSuccessfullyAppliedParams(private val categories: List<LoyaltyCategory>?) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(params: HashMap<String, Any?>) {
        params["favourite_categories"] = categories
    }
}
