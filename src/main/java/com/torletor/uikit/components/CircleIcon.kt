package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

/**
 * Круглая плашка с иконкой
 *
 * @param iconResourceId путь к изображению иконки
 * @param modifier модификатор
 * @param tintColor цвет иконки
 * @param backgroundColor цвет фона
 * @param size размер иконки
 * @param iconPadding внутренние отступы от края иконки до фона
 */
@Composable
fun CircleIcon(
    iconResourceId: Int,
    modifier: Modifier = Modifier,
    tintColor: Color = Theme.colors.mainSecondary,
    backgroundColor: Color = Theme.colors.mainDisable,
    size: Dp = Theme.dimens.iconsMediumSize,
    iconPadding: Dp = 0.dp
) {
    // The same shape is used for both the background and the clip, so their outlines match.
    val shape = Theme.shapes.iconsShape

    // The order of the modifiers matters. requiredSize fixes the size even against parent
    // constraints. The background is drawn before the padding, so it fills the whole size and the
    // padding only shrinks the icon inward.
    Icon(
        painter = painterResource(id = iconResourceId),
        contentDescription = "",
        modifier = modifier
            .requiredSize(size = size)
            .background(color = backgroundColor, shape = shape)
            .clip(shape = shape)
            .padding(iconPadding),
        tint = tintColor
    )

}
