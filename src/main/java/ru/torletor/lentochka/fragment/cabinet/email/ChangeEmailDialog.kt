/*
 * A dialog for editing an e-mail address. newInstance packs the title and starting address into
 * the fragment arguments. onCreate copies them into ChangeEmailViewModel. The Compose view
 * observes the view model's state and passes edits, submit and back taps to it or to dismiss. When
 * the state reports emailSaved, the dialog publishes the address as a fragment result and closes
 * itself.
 */
package ru.torletor.lentochka.fragment.cabinet.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import ru.lorrator.core.view.compose.BackButtonToolbar
import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.MaterialTextField
import ru.torletor.lentochka.dialog.BaseDialog
import ru.zenvano.android.utkonoid.R

/**
 * Used both as the argument key and as the fragment-result request key and bundle key, so a
 * listener registers for "email" and reads "email" from the result bundle.
 */
private const val EMAIL_KEY = "email"
private const val TITLE_KEY = "title"

/**
 * Диалог редактирования e-mail
 */
class ChangeEmailDialog : BaseDialog() {

    companion object {
        /**
         * A null email is stored as null. onCreate's getString(EMAIL_KEY, "") returns the default
         * for a null value, so the field starts empty either way.
         */
        fun newInstance(title: String,
                        email: String? = ""): DialogFragment = ChangeEmailDialog().apply {
            arguments = bundleOf(Pair(EMAIL_KEY, email), Pair(TITLE_KEY, title))
        }
    }

    /**
     * Вью-модель, передает данные для [ChangeEmailScreen]
     */
    val viewModel by viewModels<ChangeEmailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // STYLE_NO_FRAME drops the standard dialog frame, leaving only the Compose content under
        // the BaseDialog style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog)
        arguments?.let {
            // The argument email is applied only on first creation. After recreation,
            // savedInstanceState is non-null and the view model's edited value is kept instead of
            // being reset to the original address.
            if (savedInstanceState == null) it.getString(EMAIL_KEY, "").also { email ->
                viewModel.onEmailChanged(email)
            }
            // The title is reapplied on every creation, because it never changes after
            // newInstance.
            it.getString(TITLE_KEY, "").also { title ->
                viewModel.setTitle(title)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Delegating to viewModel.state makes this content recompose whenever the view
                // model replaces the state.
                val state by viewModel.state
                // SideEffect runs after a composition in which emailSaved is true is applied, so
                // the result is sent and the dialog closed once the save is reflected in the
                // state.
                if (state.emailSaved) SideEffect {
                    setFragmentResult(EMAIL_KEY,
                        bundleOf(EMAIL_KEY to state.email))
                    dismiss()
                }
                // The screen holds no state of its own. Every change goes through these callbacks
                // to the view model or to dismiss.
                ChangeEmailScreen(
                    state = state,
                    onEmailChanged = { value: String -> viewModel.onEmailChanged(value) },
                    onSubmitEmailClicked = { viewModel.onSubmitClicked() },
                    onBackClicked = { dismiss() }
                )
            }
        }
    }

}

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
                onClick = { onBackClicked() }
            )
        }
    ) {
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
                // Text input is capped at 64 characters. A null validationError is passed as an
                // empty string. Any keyboard IME action triggers the same submit as the button.
                MaterialTextField(
                    value = state.email,
                    label = stringResource(id = R.string.your_email),
                    error = state.validationError ?: "",
                    keyboardActions = KeyboardActions(
                        onAny = {
                            onSubmitEmailClicked()
                        }
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Email
                    ),
                    maxLength = 64,
                    onValueChange = { onEmailChanged(it) }
                )
            }
            // The 34.dp gap separates the field group from the action button.
            Spacer(modifier = Modifier.height(34.dp))
            LentaActionButton(
                text = stringResource(id = R.string.ready),
                isEnabled = state.email.isNotEmpty(),
                onClick = { onSubmitEmailClicked() }
            )
        }
    }
}
