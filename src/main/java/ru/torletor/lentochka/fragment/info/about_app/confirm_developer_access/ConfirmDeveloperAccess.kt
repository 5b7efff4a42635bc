/*
 * Shows a password dialog, styled by LentaTheme, whose field and confirm button read from and
 * write to the state of ConfirmDeveloperAccessViewModel. The caller owns visibility: the dialog
 * renders only while isDialogVisible is true and reports closing through onDialogVisibleChange.
 * Typing goes to onInputChanged and the button goes to onPasswordSubmit. Once the state reports
 * isPasswordCorrect, an effect clears the input, calls onPasswordSuccess and asks the caller to
 * hide the dialog.
 */
package ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.core.view.compose.MaterialTextField
import ru.zenvano.android.utkonoid.R

@Composable
fun ConfirmDeveloperAccessDialog(
    isDialogVisible: Boolean,
    onDialogVisibleChange: (Boolean) -> Unit,
    onPasswordSuccess: () -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so input and
    // result persist across recompositions and across hiding and reshowing the dialog.
    val viewModel = viewModel<ConfirmDeveloperAccessViewModel>()
    val state = viewModel.state
    LentaTheme {
        if (state.value.isPasswordCorrect) {
            // Keyed on the whole state value, so the block runs once for each distinct state while
            // the password is marked correct, even when the dialog is hidden.
            LaunchedEffect(state.value) {
                viewModel.onInputChanged("")
                onPasswordSuccess()
                onDialogVisibleChange(false)
            }
        }
        // Dismissing passes !isDialogVisible, which is always false inside this branch.
        if (isDialogVisible) {
            AlertDialog(
                onDismissRequest = { onDialogVisibleChange(!isDialogVisible) },
                buttons = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {
                        MaterialTextField(
                            value = state.value.input,
                            label = stringResource(R.string.password),
                            error = state.value.error,
                            onValueChange = { viewModel.onInputChanged(it) }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Enabled only for non-empty input, so this button never submits an empty
                        // password.
                        LentaActionButton(
                            text = stringResource(id = R.string.confirm),
                            isEnabled = state.value.input.isNotEmpty(),
                            onClick = { viewModel.onPasswordSubmit() }
                        )
                    }
                },
                modifier = Modifier.height(186.dp)
            )
        }
    }
}
