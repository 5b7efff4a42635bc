package ru.torletor.lentochka.fragment.cabinet.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import ru.torletor.lentochka.dialog.BaseDialog
import ru.zenvano.android.utkonoid.R

private const val EMAIL_KEY = "email"
private const val TITLE_KEY = "title"

/**
 * Диалог редактирования e-mail
 */
class ChangeEmailDialog : BaseDialog() {

    companion object {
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

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog)
        arguments?.let {
            // getString with a default yields "" both when the key is absent and when newInstance
            // stored a null email, so the view model never receives null.
            it.getString(EMAIL_KEY, "").also { email ->
                viewModel.onEmailChanged(email)
            }
            it.getString(TITLE_KEY, "").also { title ->
                viewModel.setTitle(title)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state
                // SideEffect runs only after a successful composition, so the result is sent and
                // the dialog dismissed only once the saved state is applied.
                if (state.emailSaved) SideEffect {
                    // Listeners registered for request key "email" read the saved address from the
                    // "email" entry of the result bundle.
                    setFragmentResult(EMAIL_KEY,
                        bundleOf(EMAIL_KEY to state.email))
                    dismiss()
                }
                ChangeEmailScreen(
                    viewState = state,
                    onUpdateEmail = { value: String -> viewModel.onEmailChanged(value) },
                    onSubmit = { viewModel.onSubmitClicked() },
                    onClose = { dismiss() }
                )
            }
        }
    }

}
