/*
 * Shows the update screen's permission dialog and passes its close and permission-request
 * callbacks straight to the view model's methods.
 */
package ru.torletor.update.impl.ui.compose

import androidx.compose.runtime.Composable
import ru.torletor.update.impl.ui.AppUpdateViewModel

internal class AppUpdateScreenContent(
    private val viewModel: AppUpdateViewModel
) {

    @Composable
    operator fun invoke() {
        PermissionDialog(
            onClose = viewModel::closeDialog,
            onRequestPermission = viewModel::requestPermission
        )
    }
}
