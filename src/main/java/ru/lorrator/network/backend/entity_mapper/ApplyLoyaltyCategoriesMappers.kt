/*
 * Converts domain loyalty categories into request entries that carry only each category's id and
 * order.
 */
package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.entity.pojo.LoyaltyCategory
import ru.lorrator.network.backend.dto.AppliedLoyaltyCategory

internal object ApplyLoyaltyCategoriesMappers {
    fun map(categories: List<LoyaltyCategory>): List<AppliedLoyaltyCategory> {
        // Keeps the input order, and an empty list gives an empty list.
        return categories.map { category ->
            AppliedLoyaltyCategory(
                category.id,
                category.order
            )
        }
    }
}
