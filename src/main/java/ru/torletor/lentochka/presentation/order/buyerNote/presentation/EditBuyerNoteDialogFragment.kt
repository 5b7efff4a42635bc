/*
 * Shows the buyer note in a dialog styled with BottomDialogTheme and built with Compose. The
 * starting note moves from the arguments into the view model. Edits from EditBuyerNoteDialog
 * arrive through the listener and overwrite viewModel.note. Save sends the current note to the
 * parent fragment manager under REQUEST_KEY, then dismisses the dialog.
 */
package ru.torletor.lentochka.presentation.order.buyerNote.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class EditBuyerNoteDialogFragment : Hilt_EditBuyerNoteDialogFragment() {

    private val viewModel: EditBuyerNoteViewModel by viewModels()

    private val buyerNoteListener = object : EditBuyerNoteListener {
        override fun onNoteChanged(note: String) {
            viewModel.note.value = note
        }

        override fun onSaveClicked() {
            // A listener registered on parentFragmentManager for REQUEST_KEY receives a bundle
            // whose "note" entry holds the edited text. Dismissing without Save sends no result at
            // all.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(BUYER_NOTE_KEY to viewModel.note.value))
            dismiss()
        }

        override fun onDismissClicked() {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        // A null argument leaves the view model's note as it is, and so does a recreation whose
        // view model kept the note being edited (after process death it starts empty again).
        arguments?.getString(BUYER_NOTE_KEY)?.takeIf { savedInstanceState == null || viewModel.note.value.isEmpty() }?.let {
            viewModel.note.value = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            EditBuyerNoteDialog(
                note = viewModel.note.value,
                listener = buyerNoteListener
            )
        }
    }

    companion object {
        const val REQUEST_KEY = "note"
        private const val BUYER_NOTE_KEY = "note"
        /**
         * The note travels in the fragment arguments, so onCreate can read it again when the
         * fragment is recreated.
         */
        fun newInstance(buyerNote: String?): DialogFragment =
            EditBuyerNoteDialogFragment().apply {
                arguments = bundleOf(BUYER_NOTE_KEY to buyerNote)
            }
    }
}
