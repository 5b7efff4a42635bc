/*
 * Draws the confirm button of a filter screen as a LentaButton with a fixed height, top padding
 * and a semi-bold 18sp h6 text style, and forwards each click to the given listener.
 */
package ru.lorrator.core.view.compose.filters

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.LentaButton

/**
 * The title defaults to a string resource that is read at composition, so callers may leave it
 * out; onCloseViewClickListener is the only action a click runs.
 */
@Composable
fun ApplyFilterButton(
    title: String = stringResource(R.string.fragment_filter_show_products),
    onCloseViewClickListener: () -> Unit,
) {
    // Height comes before padding in this chain, so the 10dp top gap is taken out of the 62dp
    // rather than added to it.
    LentaButton(
        modifier = Modifier
            .height(62.dp)
            .padding(top = 10.dp),
        text = title,
        textColor = R.color.primaryTextColor,
        textStyle = MaterialTheme.typography.h6.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.W600
        ),
        onClick = { onCloseViewClickListener() }
    )
}
