/*
 * Draws the footer under the loyalty categories: a full-width divider followed by a caption whose
 * tap is passed to the caller. Both pieces are emitted one after the other with no container of
 * their own, so the parent composable decides how they are laid out.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.zenvano.android.utkonoid.R

/**
 * Подвал категорий лояльности
 *
 * @param text подпись ссылки
 * @param onLabelTextClick функция обратного вызова при нажатии ссылки
 */
@Composable
fun LoyaltyCategoriesFooter(
    text: String,
    onLabelTextClick: () -> Unit,
) {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 12.dp),
        color = colorResource(id = R.color.dividerBackground)
    )

    // Only the text itself is clickable, so the tap area matches the caption's size, not the full
    // row width.
    Text(
        modifier = Modifier.clickable(
            onClick = { onLabelTextClick() }
        ),
        text = text,
        color = colorResource(id = R.color.secondaryColor),
        style = MaterialTheme.typography.h6.copy(fontSize = 16.sp)
    )
}
