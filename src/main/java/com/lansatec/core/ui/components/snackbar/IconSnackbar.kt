package com.lansatec.core.ui.components.snackbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.components.Snackbars

import kotlinx.coroutines.CoroutineScope

/**
 * A snackbar with an icon to the left of the message text.
 *
 * @param snackbarText message text; an empty text shows nothing
 * @param bodyStartIcon icon to the left of text message
 * @param coroutineScope coroutine scope from which event will be triggered
 * @param modifier modifier of the snackbar host
 * @param onSnackbarShown callback that will be called after snackbar state is set
 * @param onSnackbarClosed callback after the snackbar is closed
 * */
@Composable
fun IconSnackbar(
    snackbarText: String,
    bodyStartIcon: Snackbars.BodyStart.Icon,
    coroutineScope: CoroutineScope,
    modifier: Modifier,
    onSnackbarShown: () -> Unit,
    onSnackbarClosed: () -> Unit = {},
) {
    val snackbarState = remember { SnackbarHostState() }
    // Starts with an empty title; the real title arrives only with the first non-empty text.
    val snackbarAppearance = remember {
        mutableStateOf(
            Snackbars.SnackbarAppearance.withIcon(
                bodyStart = bodyStartIcon,
                text = "",
                bodyEnd = Snackbars.BodyEnd.Empty
            )
        )
    }
    // Remembered across recompositions, so a newer text cancels the snackbar still on screen.
    val currentSnackbarController = remember { SnackbarController() }
    // Keyed on the text, so the same text again shows nothing until the text changes; an empty
    // text only clears the key.
    LaunchedEffect(snackbarText) {
        if (snackbarText.isNotEmpty()) {
            // The callback sets the title before the host shows, so the host renders this text
            // instead of the previous one.
            currentSnackbarController.showSnackbar(snackbarState, coroutineScope, recomposeCallback = {
                snackbarAppearance.value = snackbarAppearance.value.copy(
                    bodyStart = bodyStartIcon,
                    text = snackbarText,
                )
                onSnackbarShown()
            })
        }
    }
    Snackbars.SwipeableSnackbarHost(
        hostState = snackbarState,
        appearance = snackbarAppearance.value,
        modifier = modifier,
        scope = coroutineScope,
        onSnackbarClosed = onSnackbarClosed
    )
}

/**
 * Pins the snackbar to the top centre of the enclosing Box, 20 dp down.
 */
fun BoxScope.iconSnackbarDefaultModifier(modifier: Modifier = Modifier.Companion): Modifier =
    Modifier.Companion.then(modifier).align(Alignment.TopCenter).padding(top = 20.dp)
