/*
 * Holds composable lambdas for the app update screen, built once when the object is first used and
 * reused after that. The values come in two layers. Each "...Content" value takes a Modifier and
 * calls one state composable with fixed arguments. Each "...Screen" value wraps one of those in
 * Content, adding a button label from a string resource, a visible close button and empty
 * handlers. Small pieces sit beside them: the close icon, the two permission button labels and the
 * dialog text. A screen reads its content property when its lambda runs, not when it is built, so
 * the order of declarations does not matter.
 */
package ru.torletor.update.impl.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.torletor.design.components.theme.colorPalette
import ru.torletor.update.impl.R

// Cached composable lambdas of the app update screen.
object AppUpdateScreenComposableSingletons {

    internal val successfulContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        SuccessfulContent(modifier)
    }

    internal val firstUpdateContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        FirstUpdateContent(modifier)
    }

    internal val closeIcon: @Composable () -> Unit = @Composable {
        Image(painterResource(ru.torletor.update.impl.R.drawable.ic_close_blue), contentDescription = "")
    }
    /**
     * Draws nothing, so it fits any slot that must be given a composable but should show no
     * content.
     */
    internal val emptyContent: @Composable () -> Unit = @Composable {}

    /**
     * Both permission labels take blueMain from colorPalette and the button typography, and
     * upper-case the resolved string during composition. String.uppercase() uses the invariant
     * locale, so the result does not depend on the device language rules.
     */
    internal val permissionCancelLabel: @Composable RowScope.() -> Unit = @Composable {
        val primary = colorPalette.blueMain
        Text(
            text = stringResource(id = R.string.app_update_request_permission_cancel).uppercase(),
            style = MaterialTheme.typography.button,
            color = primary
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a row-scoped slot, such as a button's content,
     * although it uses nothing from that scope.
     */
    internal val requestPermissionLabel: @Composable RowScope.() -> Unit = @Composable {
        val primary = colorPalette.blueMain
        Text(
            text = stringResource(id = R.string.app_update_request_permission).uppercase(),
            style = MaterialTheme.typography.button,
            color = primary
        )
    }

    /**
     * The single Text uses body1 with a fixed black colour, so it does not follow the theme's
     * content colour. The Column places it at the top and start.
     */
    internal val permissionDialogText: @Composable () -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.app_update_permission_dialog_text),
                style = MaterialTheme.typography.body1,
                color = Color.Black,
            )
        }
    }

    /**
     * This repeats firstUpdateContent but is a separate instance, used only as firstUpdateScreen's content.
     */
    internal val firstUpdateScreenContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        FirstUpdateContent(modifier)
    }

    /**
     * Both handlers are empty lambdas, so tapping the clear button or the close button changes
     * nothing here.
     */
    private val firstUpdateScreen: @Composable () -> Unit = @Composable {
        Content(
            textButton = stringResource(id = R.string.app_update_button_clear),
            isVisibleCloseButton = true,
            onClickButton = {  },
            onCloseScreen = {  },
            content = AppUpdateScreenComposableSingletons.firstUpdateScreenContent
        )
    }

    /**
     * The versions and release notes are fixed literals. The description is one string split by
     * \n, so it renders as a heading line followed by three item lines.
     */
    internal val inactionContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        InactionContent(
            modifier = modifier,
            versionCurrent = "1.0.0",
            versionNew = "2.0.0",
            description = "Что нового в приложении:\nбананы\nапельсины\nвелосипеды"
        )
    }

    private val inactionScreen: @Composable () -> Unit = @Composable {
        Content(
            textButton = stringResource(id = R.string.app_update_button_download),
            isVisibleCloseButton = true,
            onClickButton = {  },
            onCloseScreen = {  },
            content = AppUpdateScreenComposableSingletons.inactionContent
        )
    }

    /**
     * Both callbacks passed to PermissionDialog are empty lambdas, so neither dialog action has an
     * effect here.
     */
    internal val permissionDialog: @Composable () -> Unit = @Composable {
        PermissionDialog({}, {})
    }

    /**
     * The release notes are empty here, and the permission dialog is passed as onPermissionsDialog on
     * top of the inaction content.
     */
    internal val inactionWithDialogContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        InactionContent(
            modifier = modifier,
            versionCurrent = "1.0.0",
            versionNew = "2.0.0",
            description = "",
            onPermissionsDialog = AppUpdateScreenComposableSingletons.permissionDialog
        )
    }

    /**
     * This pairs the download button with the inaction-plus-dialog state from inactionWithDialogContent.
     */
    private val inactionWithDialogScreen: @Composable () -> Unit = @Composable {
        // Same download label and empty handlers as inactionScreen. Only the content lambda
        // differs.
        Content(
            textButton = stringResource(id = R.string.app_update_button_download),
            isVisibleCloseButton = true,
            onClickButton = {  },
            onCloseScreen = {  },
            content = AppUpdateScreenComposableSingletons.inactionWithDialogContent
        )
    }

    /**
     * Only a status is passed here, so progress keeps its default in WorkContent. loadingContent
     * differs in this respect because it sets progress.
     */
    internal val pendingContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        WorkContent(modifier = modifier, status = stringResource(id = R.string.app_update_status_pending))
    }

    /**
     * The pending and loading screens share the cancel label and differ only in their content
     * lambda.
     */
    private val pendingScreen: @Composable () -> Unit = @Composable {
        Content(
            textButton = stringResource(id = R.string.app_update_button_cancel),
            isVisibleCloseButton = true,
            onClickButton = {  },
            onCloseScreen = {  },
            content = AppUpdateScreenComposableSingletons.pendingContent
        )
    }

    /**
     * A fixed progress value of 0.46f is passed together with the loading status string.
     */
    internal val loadingContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        WorkContent(
            modifier = modifier,
            status = stringResource(id = R.string.app_update_status_loading),
            progress = 0.46f
        )
    }

    /**
     * Pairs the cancel label with the loading state, in which progress is fixed at 0.46f.
     */
    private val loadingScreen: @Composable () -> Unit = @Composable {
        Content(
            textButton = stringResource(id = R.string.app_update_button_cancel),
            isVisibleCloseButton = true,
            onClickButton = {  },
            onCloseScreen = {  },
            content = AppUpdateScreenComposableSingletons.loadingContent
        )
    }

    /**
     * This repeats successfulContent but is a separate instance, used only as successfulScreen's content.
     */
    internal val successfulScreenContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        SuccessfulContent(modifier)
    }

    /**
     * The setup label goes with the successful state. As on every screen here, the button and
     * close handlers are empty.
     */
    private val successfulScreen: @Composable () -> Unit = @Composable {
        Content(
            textButton = stringResource(id = R.string.app_update_button_setup),
            isVisibleCloseButton = true,
            onClickButton = {  },
            onCloseScreen = {  },
            content = AppUpdateScreenComposableSingletons.successfulScreenContent
        )
    }

    /**
     * Both the status and the reason come from string resources, so FailedContent receives text
     * already resolved for the current configuration.
     */
    internal val failedContent: @Composable (Modifier) -> Unit = @Composable { modifier: Modifier ->
        FailedContent(
            modifier = modifier,
            status = stringResource(id = R.string.app_update_status_error),
            reason = stringResource(id = R.string.app_update_error_data),
        )
    }

    /**
     * The retry label goes with the failed state built in failedContent.
     */
    private val failedScreen: @Composable () -> Unit = @Composable {
        // Same close button and empty handlers as the other screens. Only the retry label and the
        // failed content are specific to this one.
        Content(
            textButton = stringResource(id = R.string.app_update_button_retry),
            isVisibleCloseButton = true,
            onClickButton = {  },
            onCloseScreen = {  },
            content = AppUpdateScreenComposableSingletons.failedContent
        )
    }
}
