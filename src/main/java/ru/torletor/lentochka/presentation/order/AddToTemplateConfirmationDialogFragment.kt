/*
 * Shows a fixed-width confirmation dialog, built from a layout, for an order whose id comes in the
 * arguments. newInstance stores the id and a frameless style. onCreate reads the id back and
 * closes the dialog if the id is missing or empty. onCreateDialog removes the title before the
 * view is inflated, and onStart sizes the window once it exists. OK posts an empty fragment result
 * to the parent manager and closes the dialog, while Cancel only closes it.
 */
package ru.torletor.lentochka.presentation.order

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.lorrator.core.view.FontManager
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

class AddToTemplateConfirmationDialogFragment : DialogFragment() {

    /**
     * Set from the arguments in onCreate; a null or empty value makes the dialog dismiss itself at
     * once.
     */
    var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = arguments?.getString(ARG_ORDER_ID, null)

        if (orderId.isNullOrEmpty()) {
            dismiss()
            Timber.e("CartTemplateChangeFragment.newInstance: order is not set")
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog is null when the fragment is not shown as a dialog, so there is no window to
        // size.
        if (dialog == null) {
            return
        }
        context?.let {
            val displayMetrics = requireContext().resources.displayMetrics
            // The width is 312 dp converted to pixels, so at density 2.0 it is 624 px, and the
            // height follows the content.
            dialog!!.window?.setLayout(
                (312 * displayMetrics.density).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Window features have to be requested before content is added to the window, which is
            // why this happens while the dialog is created and before the view exists.
            requestFeature(Window.FEATURE_NO_TITLE)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_add_to_template_confirmation, container, false)

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        FontManager.setFont(root)

        with(root) {
            findViewById<View>(R.id.buttonCancel)?.setOnClickListener { dismiss() }

            findViewById<View>(R.id.buttonOk)?.setOnClickListener {
                // The result bundle is empty, so the request key alone tells the listener that OK
                // was pressed.
                parentFragmentManager.setFragmentResult(
                    REQUEST_CODE_ORDER_REPEAT_CONFIRMATION,
                    bundleOf()
                )
                dismiss()
            }
        }
    }

    companion object {
        private const val ARG_ORDER_ID = "order_id"
        private const val REQUEST_CODE_ORDER_REPEAT_CONFIRMATION = "request_code_order_repeat_confirmation"

        fun newInstance(orderId: String) =
            AddToTemplateConfirmationDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.BaseDialog)
                arguments = bundleOf(ARG_ORDER_ID to orderId)
            }
    }

}
