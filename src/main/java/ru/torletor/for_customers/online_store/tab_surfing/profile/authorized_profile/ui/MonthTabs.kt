/*
 * Renders a loyalty block for the months held in the given state: a row of month tabs, the
 * selected month's categories in their `order`, and footer prompts about next month's categories.
 * Fields of `LoyaltyCategoriesState` are read directly through `with(state)`. Tab and footer
 * clicks only go back to the caller through the callbacks. The composable keeps no state of its
 * own, so a new selection appears only after the caller passes a new state.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.torletor.lentochka.utils.firstLetterUppercase
import ru.lorrator.entity.pojo.MonthlyCategory
import ru.lorrator.entity.pojo.MonthlyCategoryType
import ru.zenvano.android.utkonoid.R

@Composable
fun MonthTabs(
    state: LoyaltyCategoriesState,
    onSelectCategoriesClick: () -> Unit,
    onTabClick: (MonthlyCategoryType) -> Unit
) = with(state) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Tabs follow the list order. A NEXT entry gets no tab while next-month categories
            // still need choosing, so that month is reached through the footer prompt below
            // instead.
            monthlyLoyaltyCategories.forEach { category ->
                if (category.type == MonthlyCategoryType.NEXT && needSelectNextMonthCategories) return@forEach
                MonthTab(
                    category = category.type,
                    monthName = category.month.firstLetterUppercase(),
                    isSelected = selectedMonthlyCategory == category,
                    onTabClick = onTabClick
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // `sortedBy` is stable, so categories with equal `order` keep their list order. The sorted
        // copy is rebuilt on each recomposition.
        ProfileLoyaltyMonthlyCategories(
            categories = selectedMonthlyCategory.categories.sortedBy {
                it.order
            }
        )

        // This check and the one below are independent. If selection is still needed and the NEXT
        // entry is also selected, both footers render, and both call `onSelectCategoriesClick`.
        if (needSelectNextMonthCategories) {
            LoyaltyCategoriesFooter(
                text = stringResource(
                    R.string.choose_loyalty_categories_for_next_month,
                    getNextMonth(monthlyLoyaltyCategories)
                ),
                onLabelTextClick = onSelectCategoriesClick
            )
        }

        if (selectedMonthlyCategory.type == MonthlyCategoryType.NEXT)   {
            LoyaltyCategoriesFooter(
                text = stringResource(
                    R.string.change_loyalty_categories_for_next_month,
                    getNextMonth(monthlyLoyaltyCategories)
                ),
                onLabelTextClick = onSelectCategoriesClick
            )
        }
    }
}

/**
 * Returns the month of the first NEXT entry, or an empty string when the list has none.
 */
fun getNextMonth(monthlyLoyaltyCategories: List<MonthlyCategory>): String =
    monthlyLoyaltyCategories.find { it.type == MonthlyCategoryType.NEXT }?.month.orEmpty()
