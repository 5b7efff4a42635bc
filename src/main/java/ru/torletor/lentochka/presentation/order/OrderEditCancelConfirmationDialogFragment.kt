/*
 * Builds an alert dialog that asks whether to stop editing an order and logs the user's choice to
 * analytics. Yes posts an empty fragment result to the parent manager, then logs and closes.
 * Cancel only logs and closes, so a listener hears nothing on refusal or when the dialog is closed
 * any other way.
 */
package ru.torletor.lentochka.presentation.order

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.zenvano.android.utkonoid.R

class OrderEditCancelConfirmationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setTitle(R.string.order_edit_cancel_title)
            setMessage(R.string.order_edit_cancel_message)
            setPositiveButton(R.string.answer_yes) { _, _ ->
                parentFragmentManager.setFragmentResult(REQUEST_CODE_ORDER_EDIT_CANCEL, bundleOf())
                AnalyticsImpl.logCancelEditOrderPopupPressed("cancel_success")
                dismiss()
            }

            setNegativeButton(R.string.cancel) { _, _ ->
                AnalyticsImpl.logCancelEditOrderPopupPressed("not_cancel")
                dismiss()
            }
        }
        return builder.create()
    }

    companion object {
        private const val REQUEST_CODE_ORDER_EDIT_CANCEL = "REQUEST_CODE_ORDER_EDIT_CANCEL"

        fun newInstance(): OrderEditCancelConfirmationDialogFragment =
            OrderEditCancelConfirmationDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.BaseDialog)
            }
    }
}
