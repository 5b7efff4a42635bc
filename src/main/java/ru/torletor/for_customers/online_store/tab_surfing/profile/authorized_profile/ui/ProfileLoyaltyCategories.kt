/*
 * Frames the month tabs in a rounded card under a heading. The state and both callbacks are passed
 * to `MonthTabs` unchanged, so this card adds only layout and styling.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorrator.entity.pojo.MonthlyCategoryType
import ru.zenvano.android.utkonoid.R

@Composable
fun LoyaltyCategoriesCard(
    state: LoyaltyCategoriesState,
    onSelectCategoriesClick: () -> Unit,
    onTabClick: (MonthlyCategoryType) -> Unit
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.content_background)
    ) {
        // `padding` comes after `fillMaxWidth`, so the 16dp inset sits inside the card's full
        // width rather than shrinking it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Uses the theme's h6 style with only the font size overridden to 16sp. Weight and
            // other h6 attributes still come from the theme.
            Text(
                text = stringResource(R.string.favorite_loyalty_categories),
                style = MaterialTheme.typography.h6.copy(fontSize = 16.sp)
            )

            // Sets an 8dp gap between the heading and the tabs. `MonthTabs` adds its own 12dp gap
            // between the tabs and the categories.
            Spacer(modifier = Modifier.height(8.dp))

            MonthTabs(
                state = state,
                onSelectCategoriesClick = onSelectCategoriesClick,
                onTabClick = onTabClick
            )
        }
    }
}
