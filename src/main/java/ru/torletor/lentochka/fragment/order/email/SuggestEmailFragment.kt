/*
 * Shows a Compose bottom sheet that offers to add an email and reports each user action to the
 * view model. Tapping add opens a ChangeEmailDialog as a child. When that child posts an "email"
 * result, the fragment passes the value to its own parent under the same key and closes. The
 * listener is registered in onCreate, so it is in place before the child can deliver a result.
 */
package ru.torletor.lentochka.fragment.order.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torletor.lentochka.fragment.cabinet.email.ChangeEmailDialog
import ru.zenvano.android.utkonoid.R

class SuggestEmailFragment : BottomSheetDialogFragment() {
    val viewModel by viewModels<SuggestEmailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        setupResultListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Dismiss only closes the sheet, while skip first reports onDismissPressed to the
                // view model.
                SuggestDialog(
                    onAddEmailClicked = {
                        viewModel.onAddEmailPressed()
                        ChangeEmailDialog.newInstance(getString(R.string.adding_email))
                            .show(childFragmentManager, ChangeEmailDialog::class.simpleName)
                    },
                    onDismissClicked = {
                        dismiss()
                    },
                    onSkipClicked = {
                        viewModel.onDismissPressed()
                        dismiss()
                    }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so a recreated view reports the popup as shown
        // again.
        viewModel.onPopupShown()
    }

    fun setupResultListeners() {
        // Passes the email entered in the child dialog on to this fragment's parent
        childFragmentManager.setFragmentResultListener("email", this) { _, bundle ->
            setFragmentResult("email", bundleOf("email" to bundle.getString("email")))
            // The sheet closes only after the result has been set for the parent.
            dismiss()
        }
    }
}
