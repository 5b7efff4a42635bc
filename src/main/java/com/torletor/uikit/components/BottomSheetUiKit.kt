/*
 * Wraps screen content in a Material modal bottom sheet whose sheet shows a tinted handle image, a
 * title row with a close icon, and then the content held in bottomSheetData. The caller controls
 * visibility through the passed ModalBottomSheetState, because nothing here ever shows the sheet.
 * Back presses hide a visible sheet, while the close icon only calls onCloseClick, so hiding on
 * close is left to the caller.
 */
package com.torletor.uikit.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.R
import com.torletor.uikit.Theme
import kotlinx.coroutines.launch

/**
 * The default state starts Hidden and is remembered inside this call, so a caller that never
 * passes its own state has no handle to open the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetUiKit(
    bottomSheetData: BottomSheetData,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    content: @Composable () -> Unit
) {
    val bottomSheetShape = Theme.shapes.bottomSheetShape
    // Material hands sheetContent a ColumnScope, which is what allows align(CenterHorizontally) on
    // the image and is passed on as the receiver of bottomSheetData.content.
    ModalBottomSheetLayout(sheetContent = {
        val coroutineScope = rememberCoroutineScope()

        BackHandler(state.isVisible) {
            // hide() is a suspending animation, so it needs a coroutine scope. BackHandler is
            // enabled only while state.isVisible, so a hidden sheet lets back presses reach other
            // handlers.
            coroutineScope.launch { state.hide() }
        }

        Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Theme.colors.mainDisable)
        )
        Spacer(modifier = Modifier.height(22.dp))
        TitleRow(onCloseClick = onCloseClick, title = bottomSheetData.title)
        Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))
        bottomSheetData.content.invoke(this)
    },
        modifier = modifier,
        sheetState = state,
        sheetShape = bottomSheetShape,
        content = content
    )
}

/**
 * Lays out the header with the close icon at the start, a fixed gap, and then the title.
 */
@Composable
fun TitleRow(onCloseClick: () -> Unit, title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Theme.dimens.largeSpacing,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping to CircleShape before clickable keeps the touch ripple round.
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .clickable {
                    // Only reports the tap and does not change the sheet state.
                    onCloseClick()
                },
            painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = "",
            tint = Theme.colors.mainSecondary
        )
        Spacer(modifier = Modifier.width(24.dp))
        // Long titles wrap to at most three lines and are then cut with an ellipsis.
        Texts.H3Bold(title, maxLines = 3, overflow = TextOverflow.Ellipsis)
    }
}
