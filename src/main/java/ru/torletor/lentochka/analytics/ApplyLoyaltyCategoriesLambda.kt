/*
 * When invoked, puts the whole loyalty category list, or null, into the event map under one key.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.entity.pojo.LoyaltyCategory

class ApplyLoyaltyCategoriesLambda(private val categories: List<LoyaltyCategory>?) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent)
    {
        put("favourite_categories", categories)
    }
}
