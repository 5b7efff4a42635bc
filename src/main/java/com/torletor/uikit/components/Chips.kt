/*
 * Renders a chip from a ChipsState. Content draws a bordered, clickable row with an optional
 * image, text and, in cross mode, a close icon. Loading draws a fixed-size filled placeholder
 * instead. Selection drives every accent: the border, image tint, text and close icon all switch
 * to mainSecondary when selected.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.torletor.uikit.R
import com.torletor.uikit.Theme

/**
 * Side of the square optional image in a loaded chip.
 */
private val IMAGE_SIZE = 20.dp

/**
 * Компонент чипса
 *
 * @param chipsState состояние компонента
 * @param modifier модификатор
 * @param mode Определяет показывать ли крестик в выбранном состоянии
 * @param onClick поведение при нажатии
 */
@Composable
fun Chips(
    chipsState: ChipsState,
    modifier: Modifier = Modifier,
    mode: ChipsMode = ChipsMode.WITHOUT_CROSS_WHEN_SELECTED,
    onClick: () -> Unit
) {
    // Exhaustive over the sealed ChipsState, so adding a subclass forces a new branch here.
    when (chipsState) {
        is ChipsState.Content -> {
            LoadedChips(data = chipsState.data, modifier, mode, onClick = onClick)
        }
        is ChipsState.Loading -> {
            // Mode and onClick are not passed on, so a loading chip is neither clickable nor
            // crossed.
            LoadingChips(modifier, chipsState.color)
        }
    }
}

@Composable
private fun LoadedChips(
    data: ChipsData,
    modifier: Modifier = Modifier,
    mode: ChipsMode = ChipsMode.WITHOUT_CROSS_WHEN_SELECTED,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; with indication = null a click shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val borderColor = if (data.isSelected) {
        Theme.colors.mainSecondary
    } else {
        Theme.colors.mainDisable
    }

    // Padding comes after border and clickable, so the 8dp gap lies inside the outline and still
    // reacts to taps.
    Row(
        modifier
            .clip(Theme.shapes.chipsShape)
            .border(shape = Theme.shapes.chipsShape, width = 1.dp, color = borderColor)
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onClick
            )
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Stacks the optional image above the text inside the row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With no image, no space is reserved and the text sits at the top of the column.
            data.image?.let { image ->
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = image,
                        contentDescription = null,
                        modifier = Modifier
                            .size(IMAGE_SIZE),
                        colorFilter = if (data.isSelected) {
                            ColorFilter.tint(Theme.colors.mainSecondary)
                        } else {
                            data.color?.let { ColorFilter.tint(it) }
                        },
                    )
                }
            }
            Texts.Footnote1Medium(
                text = data.text,
                modifier = Modifier.padding(vertical = 6.dp),
                color = if (data.isSelected) Theme.colors.mainSecondary else Theme.colors.textPrimary
            )
        }
        // Needs both conditions: WITH_CROSS_WHEN_SELECTED on an unselected chip shows no cross,
        // and a selected chip in the default mode shows none either.
        if (mode == ChipsMode.WITH_CROSS_WHEN_SELECTED && data.isSelected) {
            Spacer(Modifier.width(Theme.dimens.smallSpacing))
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = Theme.colors.mainSecondary
            )
        }
    }
}

@Composable
private fun LoadingChips(
    modifier: Modifier = Modifier,
    color: Color
) {
    // Fixed 78x32dp block in the chip shape, sized whatever the loaded content would be.
    Box(
        modifier
            .size(width = 78.dp, height = 32.dp)
            .background(color, Theme.shapes.chipsShape)
            .padding(horizontal = 8.dp)
    )
}
