/*
 * Builds an alert dialog that asks whether to go on editing an order while the cart is not empty.
 * Both buttons report back, each posting an empty fragment result to the parent manager under its
 * own key, so a listener can tell agreement from refusal. Closing the dialog in any other way
 * posts nothing.
 */
package ru.torletor.lentochka.presentation.order

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.zenvano.android.utkonoid.R

class OrderEditConfirmationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setTitle(R.string.update_order_cart_not_empty_title)
            setMessage(R.string.update_order_cart_not_empty_message)
            setPositiveButton(R.string.answer_yes) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    REQUEST_CODE_ORDER_EDIT_CONFIRMATION,
                    bundleOf()
                )
                dismiss()
            }

            // Refusal has a separate key, so a caller that registers only for the confirmation key
            // never sees Cancel.
            setNegativeButton(R.string.cancel) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    REQUEST_CODE_ORDER_EDIT_CONFIRMATION_CANCEL,
                    bundleOf()
                )
                dismiss()
            }
        }
        return builder.create()
    }

    companion object {
        private const val REQUEST_CODE_ORDER_EDIT_CONFIRMATION = "REQUEST_CODE_ORDER_EDIT_CONFIRMATION"
        private const val REQUEST_CODE_ORDER_EDIT_CONFIRMATION_CANCEL = "REQUEST_CODE_ORDER_EDIT_CONFIRMATION_CANCEL"

        fun newInstance(): OrderEditConfirmationDialogFragment =
            OrderEditConfirmationDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.BaseDialog)
            }
    }
}
