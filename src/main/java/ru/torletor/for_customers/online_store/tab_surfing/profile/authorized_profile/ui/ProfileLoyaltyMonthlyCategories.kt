/*
 * Shows the user's loyalty categories in a full-width, horizontally scrolling row with one
 * vertical category item for each entry.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.lorrator.core.view.compose.loyalty.CategoryItemVertical
import ru.lorrator.entity.pojo.LoyaltyCategory

@Composable
internal fun ProfileLoyaltyMonthlyCategories(categories: List<LoyaltyCategory>) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        items(categories.size) { index ->
            val category = categories[index]
            CategoryItemVertical(
                imageUrl = category.imageUrl,
                label = category.order.toString(),
                isCurrent = category.isAchieved,
            )
        }
    }
}
