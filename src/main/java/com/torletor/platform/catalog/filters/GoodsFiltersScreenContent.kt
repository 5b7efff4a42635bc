/*
 * Builds the goods filters screen in Compose from a view model's state. The view model's state
 * flow is mapped to a view state and collected, and each filter entry is drawn as a chips block, a
 * switch cell or a range slider. A custom layout wraps chips into rows and hides rows past a line
 * limit. Every user action (toggle, chip tap, slider release, clear, apply, back) is sent to the
 * view model as an effect or a back call, so the drawn state changes only when the view model
 * emits a new state.
 */
package com.torletor.platform.catalog.filters

import androidx.compose.material.ExperimentalMaterialApi
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlin.math.roundToInt

@Suppress("MagicNumber")
@Composable
internal fun FiltersScreenContent(
    viewModel: GoodsFiltersViewModel
) {
    UIKitTheme {
        DefaultApplicationBackground {
            // The mapping runs in this composition-bound scope, so it stops when the screen leaves
            // composition.
            val coroutineScope = rememberCoroutineScope()
            // Wrapping the mapping in remember builds the mapped flow once rather than on every
            // recomposition, which would restart collection each time.
            val state by remember {
                viewModel
                    .stateFlow
                    .map(coroutineScope, viewModel.stateToViewStateMapper)
            }.collectAsState()

            // The system back gesture and the app bar's back arrow both call the same view model
            // method.
            BackHandler(onBack = viewModel::back)

            // The button is placed after the Column in the same Box, so it is drawn on top of the
            // list, pinned to the bottom.
            Box(contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier.fillMaxSize()) {
                    AppBar(state, viewModel)

                    // With an empty filter list nothing below the app bar is drawn, but the apply
                    // button is still shown.
                    if (!state.contentViewState.isEmpty()) {
                        HandleContent(
                            list = state.contentViewState,
                            model = viewModel
                        )
                    }
                }

                HandleButton(this, viewModel)
            }
        }
    }
}

@Suppress("MagicNumber")
@Composable
internal fun HandleButton(scope: BoxScope, model: GoodsFiltersViewModel) {
    // apply on the BoxScope receiver is what makes the align modifier available for pinning the
    // button to the bottom centre.
    scope.apply {
        val buttonText = stringResource(id = R.string.lp_catalog_show)

        Buttons.PrimaryButton(
            modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter),
            text = buttonText,
            onClick = { model.effect(GoodsFiltersEffect.ApplyFilters) }
        )
    }
}

@Composable
internal fun HandleContent(
    list: List<GoodsFiltersViewState.FilterContentViewState>,
    model: GoodsFiltersViewModel
) {
    LazyColumn {
        // Each entry is dispatched by its concrete view state type; the when has a branch for each
        // of the three subtypes.
        items(list.size) { index ->
            when (val state = list[index]) {
                is GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState -> {
                    HandleChipsBlockState(
                        state = state,
                        model = model
                    )
                }
                is GoodsFiltersViewState.FilterContentViewState.SwitchViewState -> {
                    HandleSwitchViewState(
                        state = state,
                        model = model
                    )
                }
                is GoodsFiltersViewState.FilterContentViewState.SliderViewState -> {
                    HandleSliderViewState(
                        state = state,
                        model = model
                    )
                }
            }
        }

        // This trailing gap lets the last filters scroll clear of the overlaid apply button.
        item {
            Spacer(Modifier.height(88.dp))
        }
    }
}

@Composable
internal fun HandleSwitchViewState(
    state: GoodsFiltersViewState.FilterContentViewState.SwitchViewState,
    model: GoodsFiltersViewModel
) {
    // The switch has no local state: checked always comes from the view state, and a tap only
    // sends a selection change keyed by property id and value id.
    val rightBody = CellBodyEnd.Switch(
        checked = state.isSelected,
        enabled = true,
        onCheck = {
            model.effect(
                GoodsFiltersEffect.FilterSelectedChanged(
                    propertyId = state.goodsPropertyId,
                    valueId = state.id
                )
            )
        }
    )

    val centerBody = CellBodyCenter.Title(state.title)
    val leftBody = CellBodyStart.Empty

    val bodyParameters = CellBodyParameters(
        bodyStart = leftBody,
        bodyCenter = centerBody,
        bodyEnd = rightBody,
        enabled = true
    )

    Cells.Cell(cellBodyParameters = bodyParameters)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun HandleSliderViewState(
    state: GoodsFiltersViewState.FilterContentViewState.SliderViewState,
    model: GoodsFiltersViewModel
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Local state holds the thumb positions while dragging. It is remembered without a key, so
        // a new selectedValuesRange alone does not reset it.
        val sliderRangeState = remember { mutableStateOf(state.selectedValuesRange) }

        // A change of forceUpdateCounter is the signal that pushes the view model's range back
        // into the local slider state, for example after the filters are cleared.
        LaunchedEffect(key1 = state.forceUpdateCounter) {
            sliderRangeState.value = state.selectedValuesRange
        }

        // Slider positions are used as indices into propertyValues. A range of 1.4..3.6 rounds to
        // indices 1 and 4, and a null value shows as an empty string.
        val fromValue = state.propertyValues[sliderRangeState.value.start.roundToInt()].value ?: ""
        val toValue =
            state.propertyValues[sliderRangeState.value.endInclusive.roundToInt()].value ?: ""

        val description =
            stringResource(id = R.string.lp_catalog_range_description, fromValue, toValue)

        Headers.Header(
            headerType = Headers.HeaderType.DescriptionHeader(
                title = state.header,
                description = description
            )
        )

        Box(
            modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
            contentAlignment = Alignment.Center
        ) {
            // onValueChange only moves the thumbs locally. The view model gets one
            // RangeStateChanged when the drag ends, not one per frame.
            RangeSlider(
                value = sliderRangeState.value,
                onValueChange = {
                    sliderRangeState.value = it
                },
                valueRange = state.valueRange,
                steps = state.stepsBetween,
                onValueChangeFinished = {
                    model.effect(
                        GoodsFiltersEffect.RangeStateChanged(
                            goodsPropertyId = state.goodsPropertyId,
                            newState = sliderRangeState.value
                        )
                    )
                },
                colors = SliderDefaults.colors(
                    inactiveTrackColor = Theme.colors.backgroundSecondary,
                    activeTickColor = Theme.colors.mainSecondary,
                    inactiveTickColor = Theme.colors.backgroundSecondary
                )
            )
        }
    }
}

@Composable
internal fun HandleChipsBlockState(
    state: GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState,
    model: GoodsFiltersViewModel
) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        // With isShowAllAvailable the header gets a clickable "all" link that opens the full
        // parameter list for this property; otherwise it shows a plain header with an empty
        // description.
        Headers.Header(
            headerType = if (state.isShowAllAvailable) {
                Headers.HeaderType.NavigationHeader(
                    title = state.header,
                    navigation = stringResource(id = R.string.lp_catalog_all),
                    modifier = Modifier.clickableWithoutIndication {
                        model.effect(GoodsFiltersEffect.OpenFilterParameters(state.goodsPropertyId))
                    }
                )
            } else {
                Headers.HeaderType.DescriptionHeader(title = state.header, description = "")
            }
        )

        val spacing = Theme.dimens.mediumSpacing

        // Only two rows of chips are shown here; the full set is reached through the header link.
        ChipVerticalGrid(
            modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
            spacing = spacing,
            maxLines = 2,
            chips = state.chips,
        ) {
            // Chips must be emitted in the same order as state.chips, because the grid looks up
            // visibility by the child's position in that list.
            state.chips.forEach { chipViewState ->
                Chips(
                    chipsState = ChipsState.Content(chipViewState.data),
                    onClick = {
                        model.effect(
                            GoodsFiltersEffect.FilterSelectedChanged(
                                propertyId = state.goodsPropertyId,
                                valueId = chipViewState.id
                            )
                        )
                    },
                )
            }
        }
    }
}

@Composable
internal fun ChipVerticalGrid(
    modifier: Modifier = Modifier,
    spacing: Dp,
    maxLines: Int,
    chips: List<GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState.ChipViewState>,
    content: @Composable () -> Unit,
) {
    // Lays chips out left to right, wrapping to a new row when the next chip would pass the
    // maximum width. Each child is measured with the full incoming constraints.
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        var count = 0
        var xOffset = IntOffset.Zero
        val spacingPx = spacing.toPx().toInt()
        val placeables = mutableListOf<Pair<Placeable, IntOffset>>()

        // Rows past maxLines are hidden unless the chip is or was selected
        fun shouldBeVisible(index: Int): Boolean {
            // The measurable index is used directly as an index into chips, so the chips list and
            // the emitted children must match one to one.
            val chip = chips[index]
            return count < maxLines || chip.data.isSelected || chip.wasSelected
        }

        measurables.forEachIndexed { index, measurable ->
            val placeable = measurable.measure(constraints)
            // The x > 0 check means a chip at the start of a row never wraps, even if it is wider
            // than maxWidth. Example: maxWidth 300, chips 120 wide, spacing 8. Chips go at x 0 and
            // 128, and the third wraps because 256 + 120 > 300.
            if (xOffset.x > 0 && xOffset.x + placeable.width > constraints.maxWidth) {
                count += 1
                // The cursor moves to the next row only when this chip will be shown. A hidden
                // chip neither moves the cursor nor takes space.
                if (shouldBeVisible(index)) {
                    xOffset =
                        xOffset.copy(x = 0, y = xOffset.y + placeable.height + spacingPx)
                }
            }
            if (shouldBeVisible(index)) {
                placeables.add(placeable to xOffset)
                xOffset = xOffset.copy(x = xOffset.x + placeable.width + spacingPx)
            }
        }

        // The width always fills maxWidth. The height is the last placed chip's y plus its height,
        // or 0 when no chip is placed.
        layout(
            width = constraints.maxWidth,
            height = (placeables.lastOrNull()?.run { first.height + second.y }) ?: 0
        ) {
            placeables.forEach { (placeable, offset) ->
                placeable.place(offset.x, offset.y)
            }
        }
    }
}

@Suppress("MagicNumber")
@Composable
internal fun AppBar(
    state: GoodsFiltersViewState,
    model: GoodsFiltersViewModel
) {
    val title = stringResource(id = R.string.lp_core_listing_android_filters)
    LentaAppBar(
        titleText = title,
        navigationAction = NavigationAction.Back(onBackClick = model::back),
        actions = {
            if (state.isClearButtonVisible) {
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_catalog_clear),
                    modifier = Modifier
                        .padding(end = Theme.dimens.largeSpacing)
                        .clickableWithoutIndication {
                            model.effect(GoodsFiltersEffect.ClearFilters)
                        },
                    color = Theme.colors.mainSecondary
                )
            }
        }
    )
}
