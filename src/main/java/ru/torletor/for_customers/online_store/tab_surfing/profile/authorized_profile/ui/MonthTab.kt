/*
 * Draws one rounded month tab whose border, fill and text colours switch on isSelected, and
 * reports its category type to the caller on tap. The tab keeps no selection state of its own: the
 * caller decides which tab is selected and must recompose it with a new isSelected after
 * onTabClick fires.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.view.compose.filters.transparentClick
import ru.lorrator.entity.pojo.MonthlyCategoryType
import ru.zenvano.android.utkonoid.R

/**
 * Вкладка выбора месяца.
 *
 * @param category тип категории.
 * @param monthName название месяца.
 * @param isSelected признак выбора вкладки.
 * @param onTabClick функция обратного вызова при выборе вкладки.
 */
@Composable
fun MonthTab(
    category: MonthlyCategoryType,
    monthName: String,
    isSelected: Boolean,
    onTabClick: (type: MonthlyCategoryType) -> Unit
) {
    // Padding comes first in the modifier chain, so the 8.dp end gap lies outside the border and
    // spaces neighbouring tabs; border and background share the 24.dp shape, and when selected
    // both use secondaryColor so the tab looks solid.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .border(
                width = 1.dp,
                color = colorResource(id = if (isSelected) R.color.secondaryColor else R.color.secondary_bg),
                shape = RoundedCornerShape(24.dp)
            )
            .background(
                color = colorResource(
                    id = if (isSelected) R.color.secondaryColor else R.color.content_background
                ),
                shape = RoundedCornerShape(24.dp)
            )
            .transparentClick {
                // Passes the tab's category type rather than the month name, so callers tell tabs
                // apart by type.
                onTabClick(category)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Selected tabs show white text on the secondaryColor fill, while unselected ones use
        // secondaryColor text on the content background.
        Text(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            text = monthName,
            color = if (isSelected) colorResource(id = R.color.text_white)
            else colorResource(id = R.color.secondaryColor),
            style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.W600)
        )
    }
}
