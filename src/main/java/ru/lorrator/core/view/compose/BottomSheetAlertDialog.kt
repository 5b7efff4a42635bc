/*
 * Builds a full-width white panel with 16dp rounded top corners that heads a bottom sheet. From
 * top to bottom it stacks a close icon at the end edge, a title read from a string resource, and
 * then the caller's content. Only the close icon calls onCloseClick. The content lambda is drawn
 * as given, with no padding or spacing added by this view.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.lorrator.core.view.compose.blocks.CloseIcon

@Composable
fun BottomSheetRoundedHeaderView(
    modifier: Modifier = Modifier,
    @StringRes titleStringRes: Int,
    onCloseClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first, and then fillMaxWidth and the background are applied. The
    // shape rounds only the top corners, so the bottom corners stay square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The box aligns to TopStart, but the icon overrides this with CenterEnd, which keeps it
        // at the end edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            CloseIcon(
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp, top = 16.dp),
                onCloseClick,
            )
        }

        // The title sits below the close-icon box rather than beside it, indented 16dp on both
        // sides.
        Title(
            modifier = Modifier.padding(horizontal = 16.dp),
            stringRes = titleStringRes,
        )

        // The content follows the title directly, so any spacing must come from the caller.
        content()
    }
}
