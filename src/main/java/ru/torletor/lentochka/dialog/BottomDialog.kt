/*
 * Shows a bottom sheet with a title, optional description and buttons, configured only through the
 * arguments bundle built by newInstance, and reports choices to a listener set through
 * setOnClickListener. A boolean argument selects one of two modes: when false, OK and Cancel each
 * report their own callback before dismissing; when true, Cancel is hidden and onOkClicked is sent
 * from onDismiss, so any way of closing the sheet counts as OK.
 */
package ru.torletor.lentochka.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.lorrator.core.utils.dpToPx
import ru.lorrator.core.utils.visibleOrGone
import ru.zenvano.android.utkonoid.R

class BottomDialog : BottomSheetDialogFragment() {

    /**
     * Kept only as a field, not in the arguments, so a dialog recreated by the framework has no
     * listener and its callbacks do nothing until it is set again.
     */
    private var onClickListener: OnClickListener? = null
    private var isNeedDoSomethingBeforeDismiss: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_bottom_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = requireArguments().getString(ARGS_TITLE)
        val description = requireArguments().getString(ARGS_DESCRIPTION)
        val buttonOkTitle = requireArguments().getString(ARGS_BUTTON_OK_TITLE)
        val buttonCancelTitle = requireArguments().getString(ARGS_BUTTON_CANCEL_TITLE)
        isNeedDoSomethingBeforeDismiss = requireArguments().getBoolean(ARGS_IS_NEED_DO_SOMETHING_BEFORE_DISMISS)

        view.findViewById<LinearLayout>(R.id.button_dialog_root)!!.apply {
            // Only the two-button mode gets the extra bottom padding, 16 dp converted to pixels.
            if (!isNeedDoSomethingBeforeDismiss) setPadding(0, 0, 0, 16.dpToPx())
        }

        view.findViewById<AppCompatTextView>(R.id.title)!!.apply {
            text = title
            if (isNeedDoSomethingBeforeDismiss) textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        view.findViewById<AppCompatTextView>(R.id.description)!!.apply {
            text = description
            // A null or empty description leaves empty text, so the view is hidden rather than
            // left as a blank gap.
            visibleOrGone(this.text.isNotEmpty())
        }

        view.findViewById<AppCompatButton>(R.id.ok)!!.apply {
            text = buttonOkTitle ?: getString(R.string.answer_yes)
            setOnClickListener {
                // In the one-button mode the callback is skipped here because onDismiss sends it,
                // and sending it in both places would report OK twice.
                if (!isNeedDoSomethingBeforeDismiss) {
                    onClickListener?.onOkClicked()
                }
                dismiss()
            }
        }

        view.findViewById<AppCompatButton>(R.id.cancel)!!.apply {
            visibleOrGone(!isNeedDoSomethingBeforeDismiss)
            text = buttonCancelTitle ?: getString(R.string.no)
            setOnClickListener {
                onClickListener?.onCancelClicked()
                dismiss()
            }
        }

        // In the two-button mode this reports nothing, but in the one-button mode it still leads
        // to onOkClicked through onDismiss.
        view.findViewById<View>(R.id.close)!!.setOnClickListener {
            dismiss()
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether from OK, the close view or the sheet being swiped away.
        if (isNeedDoSomethingBeforeDismiss) {
            onClickListener?.onOkClicked()
        }
        super.onDismiss(dialog)
    }

    interface OnClickListener {
        fun onOkClicked()
        fun onCancelClicked()
    }

    companion object {

        private const val ARGS_TITLE = "title"
        private const val ARGS_DESCRIPTION = "description"
        private const val ARGS_BUTTON_OK_TITLE = "button_ok_title"
        private const val ARGS_BUTTON_CANCEL_TITLE = "button_cancel_title"
        private const val ARGS_IS_NEED_DO_SOMETHING_BEFORE_DISMISS = "is_need_do_something_before_dismiss"

        /**
         * Null button titles are stored as they are, and onViewCreated then falls back to the yes
         * and no strings.
         */
        fun newInstance(
            title: String?,
            description: String?,
            buttonOkTitle: String? = null,
            buttonCancelTitle: String? = null,
            isNeedDoSomethingBeforeDismiss: Boolean = false,
        ) = BottomDialog().apply {
            arguments = Bundle().apply {
                putString(ARGS_TITLE, title)
                putString(ARGS_DESCRIPTION, description)
                putString(ARGS_BUTTON_OK_TITLE, buttonOkTitle)
                putString(ARGS_BUTTON_CANCEL_TITLE, buttonCancelTitle)
                putBoolean(ARGS_IS_NEED_DO_SOMETHING_BEFORE_DISMISS, isNeedDoSomethingBeforeDismiss)
            }
        }
    }
}
