package ru.torletor.lentochka.fragment.cabinet.email

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.lorrator.core.view.compose.BackButtonToolbar
import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.MaterialTextField
import ru.zenvano.android.utkonoid.R

/**
 * почта
 */
@Composable
fun ChangeEmailScreen(
    state: ChangeEmailState,
    onEmailChanged: (String) -> Unit,
    onSubmitEmailClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    Scaffold(
        topBar = {
            BackButtonToolbar(
                title = state.screenTitle,
                onBackClicked = { onBackClicked() }
            )
        }
    ) {
        // The outer column pads 16dp on both sides; the inner column keeps the field and its top
        // spacer together, 34dp above the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(14.dp))
                // Any IME action submits, so the keyboard can call onSubmitEmailClicked even when
                // the field is empty and the button below is disabled. A null validationError is
                // passed as an empty hint, and input is capped at 64 characters.
                MaterialTextField(
                    value = state.email,
                    hint = stringResource(id = R.string.your_email),
                    errorHint = state.validationError ?: "",
                    keyboardActions = KeyboardActions(
                        onAny = {
                            onSubmitEmailClicked()
                        }
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Email
                    ),
                    maxLength = 64,
                    onValueSet = { onEmailChanged(it) }
                )
            }
            Spacer(modifier = Modifier.height(34.dp))
            // Enabled by non-emptiness alone; this screen does no format check itself and only
            // shows validationError from the state.
            LentaActionButton(
                text = stringResource(id = R.string.ready),
                enabled = state.email.isNotEmpty(),
                onClick = { onSubmitEmailClicked() }
            )
        }
    }
}
