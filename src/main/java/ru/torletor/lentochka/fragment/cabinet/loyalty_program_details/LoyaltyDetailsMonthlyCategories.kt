/*
 * Renders the monthly loyalty categories as one Compose column. Each month gets a gray spacer, a
 * capitalised month header and its categories sorted by order. The NEXT month block is hidden
 * while its categories still need choosing. The column ends with one action button. Its label
 * either asks the user to choose next month's categories, naming the month through getNextMonth,
 * or offers to change them.
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui.LoyaltyCategoriesState
import ru.torletor.lentochka.utils.firstLetterUppercase
import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.loyalty.CategoryItemHorizontal
import ru.lorrator.entity.pojo.MonthlyCategory
import ru.lorrator.entity.pojo.MonthlyCategoryType
import ru.zenvano.android.utkonoid.R

@Composable
fun LoyaltyDetailsMonthlyCategories(
    state: LoyaltyCategoriesState,
    onSelectCategoriesClick: () -> Unit = {},
) {
    val monthlyLoyaltyCategories = state.monthlyLoyaltyCategories
    val needSelectNextMonthCategories = state.needSelectNextMonthCategories

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            monthlyLoyaltyCategories.forEach { category ->
                if (!(category.type == MonthlyCategoryType.NEXT && needSelectNextMonthCategories)) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .background(colorResource(id = R.color.styleLightBackGray))
                    )

                    Text(
                        text = category.month.firstLetterUppercase(),
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            )
                            .fillMaxWidth(),
                        style = MaterialTheme.typography.h6
                    )
                    // Sorted ascending by order. The order is passed as plain text, so 0 shows as
                    // "0", unlike the adapter, which blanks it.
                    category.categories.sortedBy { category -> category.order }.forEach { category ->
                        CategoryItemHorizontal(
                            name = category.title,
                            imageUrl = category.imageUrl,
                            order = category.order.toString(),
                            isAchieved = category.isAchieved,
                        )
                    }
                }
            }

            // If the list has no NEXT entry, getNextMonth gives an empty month name for the
            // placeholder.
            val text = if (needSelectNextMonthCategories) {
                stringResource(id = R.string.choose_loyalty_categories_for_next_month, monthlyLoyaltyCategories.getNextMonth())
            } else {
                stringResource(id = R.string.change_loyalty_categories_without_month)
            }

            // With the default onSelectCategoriesClick the button does nothing when tapped.
            LentaActionButton(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                onClick = { onSelectCategoriesClick() }
            )
        }

}

/**
 * Takes the month of the first NEXT entry only and falls back to an empty string when there is
 * none.
 */
fun List<MonthlyCategory>.getNextMonth(): String = find { it.type == MonthlyCategoryType.NEXT }?.month ?: ""
