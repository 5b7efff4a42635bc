/*
 * Provides the app's Compose button styles: stateless composables that take a label and an onClick
 * callback from the caller and draw with the app's color resources. Three of them are plain Text
 * with clickable modifiers rather than Material buttons, so their look and touch area depend on
 * modifier order. Where a busy or disabled state exists, two variants drop the callback inside a
 * remembered lambda instead of disabling the control.
 */
@file:Suppress("DEPRECATION_ERROR")

package ru.lorrator.core.view.compose

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R

@Composable
fun LentaButton(
    modifier: Modifier = Modifier,
    text: String = "Button",
    @ColorRes textColor: Int = R.color.primaryTextColor,
    textStyle: TextStyle = MaterialTheme.typography.h6
        .copy(
            color = colorResource(
                id = textColor
            )
        ),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Ripples inside this Button take their theme from RippleCustomTheme instead of the
    // surrounding theme.
    CompositionLocalProvider(LocalRippleTheme provides RippleCustomTheme) {
        Button(
            modifier = modifier
                .fillMaxWidth()
                .height(50.dp),
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.primaryColor)
            ),
            shape = RoundedCornerShape(8.dp),
            enabled = enabled
        ) {
            // The explicit color takes precedence over the style's color, so the label is always
            // tinted by textColor, even when a caller passes a textStyle with a different color.
            // The default textStyle already uses the same resource.
            Text(
                text = text,
                style = textStyle,
                color = colorResource(
                    id = textColor
                ),
            )
        }
    }
}

/**
 * The opt-in is required because AnimatedContent is marked experimental.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LentaWhiteFlatButton(
    textButton: String,
    modifier: Modifier = Modifier,
    isProgress: Boolean = false,
    onClick: () -> Unit
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White
    )

    // The lambda is keyed on both inputs, so a new one is built when progress flips or the
    // caller's callback changes. While isProgress is true the button stays enabled and still shows
    // press feedback, but the click is dropped.
    val action = remember(isProgress, onClick) {
        {
            if (!isProgress) {
                onClick()
            }
        }
    }

    OutlinedButton(
        modifier = modifier,
        onClick = action,
        colors = colors,
        border = null
    ) {
        // When isProgress changes, the content animates between a 30dp spinner and the label, both
        // drawn in the primary color.
        AnimatedContent(targetState = isProgress) {
            if (it) {
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = colorResource(id = R.color.primaryColor)
                )
            } else if (!it) {
                Text(
                    text = textButton,
                    color = colorResource(id = R.color.primaryColor),
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}

@Composable
fun LentaSecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The lambda is remembered per onClick, so the clickable modifier receives the same instance
    // across recompositions until the callback changes.
    val action = remember(onClick) { { onClick() } }

    Text(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = action),
        text = text,
        style = MaterialTheme.typography.h6.copy(
            color = colorResource(id = R.color.primaryColor)
        ),
        textAlign = TextAlign.Center
    )
}

@Composable
fun LentaActionButton(
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // Unlike LentaButton, disabling here does not disable clickable. Taps still register and show
    // feedback, but the callback is skipped.
    val action = remember(isEnabled, onClick) {
        {
            if (isEnabled) onClick()
        }
    }

    // Modifier order matters here. The rounded background and the click area are applied before
    // the padding, so both cover the 10dp vertical padding. The background switches to
    // secondaryTextColor when disabled.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(
                    id = if (isEnabled) R.color.primaryColor else R.color.secondaryTextColor
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = action)
            .padding(vertical = 10.dp),
        text = text,
        style = MaterialTheme.typography.h6.copy(
            color = colorResource(id = R.color.primaryTextColor)
        ),
        textAlign = TextAlign.Center
    )
}

@Composable
fun LentaBorderlessButton(
    modifier: Modifier = Modifier,
    buttonText: String = "Button",
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.subtitle2
        .copy(
            color = colorResource(
                id = R.color.primaryColor
            ),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        ),
    onClick: () -> Unit
) {
    // The interaction source is remembered, so it survives recomposition. Because padding comes
    // after clickable, the 16dp border is part of the touch target. Text longer than two lines is
    // clipped.
    Text(
        modifier = modifier
            .fillMaxWidth()
            // clickable without ripple indication
            .clickable(
                indication = null,
                onClick = onClick,
                enabled = enabled,
                interactionSource = remember { MutableInteractionSource() }
            )
            .padding(16.dp),
        text = buttonText,
        maxLines = 2,
        style = textStyle
    )
}
