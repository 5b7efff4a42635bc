/*
 * Draws a sort-choice bottom sheet: a surface with rounded top corners holding a drag-bar image, a
 * title row with a close icon, and one radio-button cell per sort option. GoodsSortScreenContent
 * maps the view model's state flow through its stateToViewStateMapper, collects the result and
 * passes it to RadioButtons. User actions go back only to the view model. A back press and the
 * close icon both call dismiss, and a radio tap sends a NewSortTypeSelected effect carrying that
 * option's sort type. The screen keeps no selection of its own, so which option shows as checked
 * comes only from the view state.
 */
package com.torletor.platform.catalog.sort

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts

@Composable
fun GoodsSortScreenContent(viewModel: GoodsSortViewModel) {
    UIKitTheme {
        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

        // This scope is cancelled when the sheet leaves composition, so any work the map call
        // starts in it stops with the screen.
        val coroutineScope = rememberCoroutineScope()
        // remember keeps one mapped flow across recompositions; without it, every recomposition
        // would call map again and hand collectAsState a new flow to collect from scratch.
        val stateFlow = remember {
            viewModel.stateFlow.map(
                coroutineScope,
                viewModel.stateToViewStateMapper
            )
        }
        // Reading the delegated state here makes this content recompose whenever a new view state
        // is emitted.
        val state by stateFlow.collectAsState()

        Surface(
            modifier = Modifier.clip(shape),
            color = Theme.colors.backgroundPrimary
        ) {

            // System back is routed to the same dismiss call as the close icon, so both ways of
            // leaving share one path.
            BackHandler { viewModel.dismiss() }

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))

                Image(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    painter = painterResource(id = com.torletor.uikit.R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Theme.colors.mainDisable),
                )
                Spacer(modifier = Modifier.height(22.dp))
                TitleRow(onCloseClick = { viewModel.dismiss() }, title = stringResource(id = R.string.lp_catalog_sort))
                Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))

                RadioButtons(state, viewModel)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

@Composable
fun RadioButtons(state: GoodsSortViewState, model: GoodsSortViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One cell is drawn per entry, in list order; an empty list leaves only the handle and
        // title. A tap only sends the effect, so the checked radio changes only after the view
        // state reports the new isSelected values.
        state.buttonsViewState.forEach {
            Cells.Cell(
                CellBodyParameters(
                    CellBodyStart.Empty,
                    CellBodyCenter.Title(title = it.name),
                    CellBodyEnd.RadioButton(
                        { model.effect(GoodsSortEffect.NewSortTypeSelected(it.sortType)) },
                        true,
                        it.isSelected
                    ),
                    true
                )
            )
        }
    }
}

@Composable
fun TitleRow(onCloseClick: () -> Unit, title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimens.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The circle clip comes before clickable, so the click area and its ripple stay within a
        // circle around the icon.
        Icon(
            painter = painterResource(id = com.torletor.uikit.R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = "",
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onCloseClick),
            tint = Theme.colors.mainSecondary
        )
        Spacer(modifier = Modifier.width(24.dp))
        Texts.H3Bold(text = title)
    }
}
