/*
 * Immutable state of the loyalty categories UI, changed by copying; by default the list is empty
 * and the selection is an empty CURRENT placeholder not taken from that list.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui

import ru.lorrator.entity.pojo.MonthlyCategory
import ru.lorrator.entity.pojo.MonthlyCategoryType

data class LoyaltyCategoriesState(
    val monthlyLoyaltyCategories: List<MonthlyCategory> = listOf(),
    val selectedMonthlyCategory: MonthlyCategory = MonthlyCategory(
        "",
        MonthlyCategoryType.CURRENT,
        listOf()
    ),
    val needSelectNextMonthCategories: Boolean = false
)
