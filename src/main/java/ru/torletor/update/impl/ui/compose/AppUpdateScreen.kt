/*
 * Renders the app-update screen by collecting the view model's state and mapping each UiState
 * variant onto one shared scaffold. That scaffold has an optional close icon, a state-specific
 * body, and a full-width bottom button. Each branch picks the button label and which view model
 * action the button fires. The close icon appears only when the state's requiredUpdate is false.
 * Bodies are centered columns built from Title, ReasonText and Progress with fixed spacers, and
 * the permission dialog is composed only for the PermissionsDialog state.
 */
package ru.torletor.update.impl.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.torletor.design.components.theme.colorPalette
import ru.torletor.design.components.theme.textStyles
import ru.torletor.update.impl.R
import ru.torletor.update.impl.ui.AppUpdateViewModel
import ru.torletor.update.impl.ui.state.UiState

@Composable
internal fun AppUpdateScreen(viewModel: AppUpdateViewModel) {
    // collectAsState recomposes this screen whenever the view model's state emits a new value, and
    // the when below reads a stable local copy so smart casts work per branch.
    val uiState by viewModel.state.collectAsState()

    when (val state = uiState) {
        is UiState.FailedDownload -> {
            // This call sits directly in composition rather than in an effect, so it runs again on
            // every recomposition while the state stays FailedDownload, not just once when the
            // failure first appears.
            viewModel.removeLastDownload()
            Content(
                textButton = stringResource(R.string.app_update_button_retry),
                isVisibleCloseButton = !state.requiredUpdate,
                onClickButton = viewModel::checkPermissionAndDownload,
                onCloseScreen = viewModel::closeScreen,
                content = { modifier -> FailedContent(modifier, state.status, state.reason) },
            )
        }

        is UiState.Download -> {
            // Download and PendingDownload both make the button cancel the current download; this
            // branch passes the real progress, while the pending branch relies on WorkContent's 0f
            // default and so shows an indeterminate bar.
            Content(
                textButton = stringResource(R.string.app_update_button_cancel),
                isVisibleCloseButton = !state.requiredUpdate,
                onClickButton = viewModel::cancelCurrentDownload,
                onCloseScreen = viewModel::closeScreen,
                content = { modifier -> WorkContent(modifier, state.status, state.progress) },
            )
        }

        is UiState.PendingDownload -> {
            Content(
                textButton = stringResource(R.string.app_update_button_cancel),
                isVisibleCloseButton = !state.requiredUpdate,
                onClickButton = viewModel::cancelCurrentDownload,
                onCloseScreen = viewModel::closeScreen,
                content = { modifier -> WorkContent(modifier, state.status) },
            )
        }

        is UiState.PermissionsDialog -> {
            // Same body and actions as Inaction, plus the permission dialog, whose dismiss and
            // grant buttons go to closeDialog and requestPermission.
            Content(
                textButton = stringResource(R.string.app_update_button_download),
                isVisibleCloseButton = !state.requiredUpdate,
                onClickButton = viewModel::checkPermissionAndDownload,
                onCloseScreen = viewModel::closeScreen,
                content = { modifier ->
                    InactionContent(
                        modifier,
                        state.versionCurrent,
                        state.versionNew,
                        state.description,
                        onPermissionsDialog = {
                            PermissionDialog(
                                onClose = viewModel::closeDialog,
                                onRequestPermission = viewModel::requestPermission,
                            )
                        }
                    )
                },
            )
        }

        is UiState.SuccessfulDownload -> {
            // The button lambda captures state.idDownload from this state instance, so the file
            // opened is the download reported when the screen was composed.
            val textButton = stringResource(R.string.app_update_button_setup)
            Content(
                textButton = textButton,
                isVisibleCloseButton = !state.requiredUpdate,
                onClickButton = { viewModel.openDownloadedFile(state.idDownload) },
                onCloseScreen = viewModel::closeScreen,
                content = { modifier -> SuccessfulContent(modifier) },
            )
        }

        is UiState.Inaction -> {
            Content(
                textButton = stringResource(R.string.app_update_button_download),
                isVisibleCloseButton = !state.requiredUpdate,
                onClickButton = viewModel::checkPermissionAndDownload,
                onCloseScreen = viewModel::closeScreen,
                content = { modifier ->
                    InactionContent(
                        modifier,
                        state.versionCurrent,
                        state.versionNew,
                        state.description
                    )
                },
            )
        }

        is UiState.FirstUpdate -> {
            // The body receives the modifier through the implicit lambda parameter; the button
            // here calls updateIsClear instead of a download action.
            Content(
                textButton = stringResource(R.string.app_update_button_clear),
                isVisibleCloseButton = !state.requiredUpdate,
                onClickButton = viewModel::updateIsClear,
                onCloseScreen = viewModel::closeScreen,
                content = { FirstUpdateContent(modifier = it) },
            )
        }
    }
}

/**
 * Shows the failure status as the title and the reason below it; an empty reason draws no text but
 * still leaves the 8dp spacer.
 */
@Composable
fun FailedContent(modifier: Modifier, status: String, reason: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(status = status)
        Spacer8dp()
        ReasonText(reasonText = reason)
    }
}

/**
 * Uses only fixed string resources, so it needs no data from the SuccessfulDownload state.
 */
@Composable
fun SuccessfulContent(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(status = stringResource(R.string.app_update_status_successful))
        Spacer8dp()
        ReasonText(reasonText = stringResource(R.string.app_update_success_hint))
    }
}

@Composable
fun FirstUpdateContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(status = stringResource(R.string.app_update_title_first_update))
        Spacer8dp()
        ReasonText(reasonText = stringResource(R.string.app_update_description_first_update_1))
        Spacer8dp()
        ReasonText(reasonText = stringResource(R.string.app_update_description_first_update_2))
    }
}

/**
 * The description paragraph and its spacer are added only when the description is non-empty. The
 * version line formats the compare resource with the current version first and the new version
 * second. onPermissionsDialog defaults to an empty lambda, so Inaction draws no dialog.
 */
@Composable
fun InactionContent(
    modifier: Modifier = Modifier,
    versionCurrent: String,
    versionNew: String,
    description: String,
    onPermissionsDialog: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(status = stringResource(R.string.app_update_title))
        Spacer8dp()
        ReasonText(reasonText = stringResource(R.string.app_update_hint_inaction))
        if (description.isNotEmpty()) {
            Spacer8dp()
            ReasonText(reasonText = description)
        }
        Spacer8dp()
        ReasonText(
            reasonText = stringResource(
                R.string.app_update_version_compare,
                versionCurrent,
                versionNew,
            )
        )
    }
    // Invoked after the Column rather than inside it, so the dialog is not placed among the
    // column's children; AlertDialog opens in its own window anyway.
    onPermissionsDialog()
}

/**
 * progress defaults to 0f, which Progress treats as unknown and shows as an indeterminate bar; the
 * 24dp gap separates the title from the bar.
 */
@Composable
fun WorkContent(modifier: Modifier, status: String, progress: Float = 0f) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(status = status)
        Spacer(modifier = Modifier.padding(top = 24.dp))
        Progress(progress)
    }
}

@Composable
fun Title(status: String) {
    Text(
        text = status,
        textAlign = TextAlign.Center,
        style = textStyles.h3SemiBold,
    )
}

/**
 * An empty string emits nothing, but callers' spacers around it are still emitted.
 */
@Composable
fun ReasonText(reasonText: String) {
    if (reasonText.isNotEmpty()) {
        Text(
            text = reasonText,
            color = colorPalette.textSecondary,
            textAlign = TextAlign.Center,
            style = textStyles.callOutMedium,
        )
    }
}

/**
 * A value of exactly 0f picks the indeterminate indicator, and any other value is drawn as a
 * determinate fraction. The label truncates rather than rounds, so 0.456 shows 45%, and the
 * indeterminate case still shows 0%.
 */
@Composable
fun Progress(progress: Float) {
    if (progress == 0f) {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = colorPalette.blueMain,
            backgroundColor = colorPalette.blueSecondary,
        )
    } else {
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxWidth(),
            color = colorPalette.blueMain,
            backgroundColor = colorPalette.blueSecondary,
        )
    }
    Spacer8dp()
    Text(
        text = "${(progress * 100).toInt()}%",
        style = textStyles.callOutMedium,
    )
}

/**
 * Tapping outside the dialog and pressing the dismiss button both call onClose. Each click wrapper
 * is remembered with its callback as the key, so a new lambda is created only when that callback
 * changes.
 */
@Composable
fun PermissionDialog(onClose: () -> Unit, onRequestPermission: () -> Unit) {
    AlertDialog(
        onDismissRequest = remember(onClose) { { onClose() } },
        buttons = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                OutlinedButton(
                    onClick = remember(onClose) { { onClose() } },
                    border = null,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
                ) {
                    Text(text = stringResource(R.string.app_update_button_dismiss))
                }
                Spacer16dp()
                OutlinedButton(
                    onClick = remember(onRequestPermission) { { onRequestPermission() } },
                    border = null,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
                ) {
                    Text(text = stringResource(R.string.app_update_button_request_permission))
                }
            }
        },
        text = {
            Text(text = stringResource(R.string.app_update_permission_title))
        }
    )
}

/**
 * The Box fills the screen inside the scaffold insets plus 16dp. The body gets 56dp of bottom
 * padding, which is the 48dp button height plus an 8dp gap, so centered content never sits under
 * the button aligned to the bottom.
 */
@Composable
fun Content(
    textButton: String,
    isVisibleCloseButton: Boolean,
    onClickButton: () -> Unit,
    onCloseScreen: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    Scaffold(
        topBar = { TopBar(isVisibleCloseButton, onCloseScreen) },
        backgroundColor = colorPalette.white
    ) { paddings ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {

            // Content is drawn before the button, so where they overlap the button is drawn on
            // top.
            content(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 56.dp)
            )

            BlueButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(48.dp),
                textButton = textButton,
                onClick = onClickButton,
            )
        }
    }
}

/**
 * When the close icon is hidden, the bar is still drawn empty, which keeps the body's top offset
 * the same for required and optional updates.
 */
@Composable
fun TopBar(isVisibleCloseButton: Boolean, onCloseScreen: () -> Unit) {
    TopAppBar(backgroundColor = Color.White) {
        if (isVisibleCloseButton) {
            IconButton(onClick = remember(onCloseScreen) { { onCloseScreen() } }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.app_update_description_close),
                    tint = Color.Black,
                )
            }
        }
    }
}

/**
 * The click wrapper is remembered keyed on onClick, so the Button receives the same lambda until
 * the caller passes a different callback.
 */
@Composable
fun BlueButton(modifier: Modifier, textButton: String, onClick: () -> Unit) {
    Button(
        onClick = remember(onClick) { { onClick() } },
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorPalette.blueMain
        )
    ) {
        Text(
            text = textButton,
            style = textStyles.headline,
        )
    }
}

/**
 * A Spacer with no size takes its height from the top padding alone, here 16dp; it is used between
 * the dialog buttons.
 */
@Composable
fun Spacer16dp() {
    Spacer(modifier = Modifier.padding(top = 16.dp))
}

/**
 * Gives an 8dp vertical gap in the same way; it is used between text blocks and below the progress
 * bar.
 */
@Composable
fun Spacer8dp() {
    Spacer(modifier = Modifier.padding(top = 8.dp))
}
