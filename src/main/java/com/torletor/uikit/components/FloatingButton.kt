/*
 * Draws a floating button as a clickable Material Surface of fixed height, holding a centred row
 * of an optional icon, an optional single-line text and an optional informer badge. Three presence
 * flags are computed once. They decide which children render, and through widthModifier they pin
 * the row width when there is an icon but no text. The file-level opt-in is needed because the
 * clickable Surface overload is marked experimental.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.torletor.uikit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme
import com.torletor.uikit.components.common.Informer

/**
 * Плавающая кнопка
 *
 * @param modifier модификатор
 * @param iconResourceId путь к изображению иконки (опционально)
 * @param text текст надписи (опционально)
 * @param informerText текст информера (опционально)
 * @param onClick слушатель нажатий
 */
@Composable
fun FloatingButton(
    modifier: Modifier = Modifier,
    iconResourceId: Int? = null,
    text: String? = null,
    informerText: String? = null,
    onClick: () -> Unit = { }
) {

    val shape = Theme.shapes.floatingButtonShape
    val elevation = Theme.dimens.elevationDefault

    // Passing onClick makes the whole shaped surface the click target. requiredHeight keeps the
    // height even if the parent offers other constraints.
    Surface(
        onClick = onClick,
        modifier = modifier
            .requiredHeight(height = Theme.dimens.floatingButtonHeight),
        shape = shape,
        elevation = elevation
    ) {

        val hasIcon = iconResourceId != null
        // An empty string counts as absent, so text = "" renders nothing, the same as null.
        val hasText = !text.isNullOrEmpty()
        val hasInformer = !informerText.isNullOrEmpty()

        // widthModifier comes before padding, so a pinned 44 dp width includes the 10 dp padding
        // on each side, leaving 24 dp for content.
        Row(
            modifier = Modifier
                .widthModifier(hasIcon = hasIcon, hasText = hasText, hasInformer = hasInformer)
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(
                space = Theme.dimens.mediumSpacing,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            if (hasIcon) {

                // The compiler cannot link hasIcon to iconResourceId, so requireNotNull does the
                // non-null conversion. It cannot throw here because the flag was derived from the
                // same value.
                Icon(
                    painter = painterResource(id = requireNotNull(iconResourceId) { "Checked for non-null" }),
                    contentDescription = "",
                    modifier = Modifier
                        .requiredSize(size = Theme.dimens.iconsMediumSize),
                    tint = Theme.colors.mainSecondary,
                )

            }

            if (hasText) {

                Texts.Footnote1Medium(
                    text = requireNotNull(text) { "Checked for non-null" },
                    color = Theme.colors.mainSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }

            if (hasInformer) {

                Informer(
                    text = requireNotNull(informerText) { "Checked for non-null" },
                    backgroundColor = Theme.colors.accentStatus
                )
            }

        }


    }
}

/**
 * Фиксирует ширину кнопки, если в ней нет текста, а есть только иконка (с информером или без)
 */
fun Modifier.widthModifier(hasIcon: Boolean, hasText: Boolean, hasInformer: Boolean): Modifier =
    this.then(
        when {
            // Icon only gives a fixed 44 dp square-like button.
            hasIcon && !hasText && !hasInformer -> Modifier.requiredWidth(width = 44.dp)
            // Icon with informer widens to 72 dp. Every case that has text, including text without
            // an icon, falls to the unchanged Modifier and wraps its content.
            hasIcon && !hasText && hasInformer -> Modifier.requiredWidth(width = 72.dp)
            else -> Modifier
        }
    )
