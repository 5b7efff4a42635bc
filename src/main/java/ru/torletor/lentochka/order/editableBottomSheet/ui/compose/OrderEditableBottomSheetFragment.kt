/*
 * Shows a bottom-sheet dialog offering to edit or cancel an order. The Order arrives in the
 * fragment arguments. Edit logs an event, then signals the parent fragment manager through a
 * fragment result. Cancel opens the cancellation-reason screen in the hosting activity. Both
 * actions dismiss the dialog afterwards.
 */
package ru.torletor.lentochka.order.editableBottomSheet.ui.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import ru.torletor.lentochka.order.editableBottomSheet.ui.analytics.AnalyticsOrderEditableBottomSheet
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonFragment
import ru.lorrator.core.base.IBaseActivity
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.view.compose.BottomSheetAlertDialog
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class OrderEditableBottomSheetFragment : Hilt_OrderEditableBottomSheetFragment() {
    companion object {
        private const val ORDER_KEY = "order"
        private const val EDIT_ORDER_KEY = "EDIT_ORDER_KEY"
        /**
         * The Order is stored as a Serializable, and onCreate reads it back under the same key.
         */
        fun newInstanceDialog(order: Order) =
            OrderEditableBottomSheetFragment().apply {
                arguments = bundleOf(
                    ORDER_KEY to order
                )
            }
    }

    @Inject
    lateinit var analytics: AnalyticsOrderEditableBottomSheet
    /**
     * The field is nullable, but onCreate always sets it, so the click handlers' let blocks run
     * once the dialog is shown.
     */
    private var order: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        // This cast throws if the dialog was created without newInstanceDialog, because the
        // argument would be missing.
        order = requireArguments().getSerializable(ORDER_KEY) as Order
        // Logged in onCreate, so the event also fires when the fragment is recreated after a
        // configuration change.
        analytics.sendPopUpShown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = composeView {
        BottomSheetAlertDialog(titleStringRes = R.string.title_bottom_dialog_cancel_order,
            textStringRes = R.string.body_bottom_sheet_cancel_order,
            positiveButtonStringRes = R.string.edit_order,
            negativeButtonStringRes = R.string.cancel_order,
            onCloseClick = {
                dismiss()
            },
            onPositiveClick = {
                order?.let {
                    analytics.logEditOrderPressed(it.Id)
                }
                parentFragmentManager.setFragmentResult(
                    EDIT_ORDER_KEY, bundleOf()
                )
                dismiss()
            },
            onNegativeClick = {
                order?.let {
                    // The screen is started before dismiss runs, while the fragment is still
                    // attached to its activity.
                    openCancellationReasonFragment(it)
                }
                dismiss()
            })

    }

    private fun openCancellationReasonFragment(order: Order) {
        val fragment = OrderCancellationReasonFragment.newInstance(order)
        (activity as IBaseActivity).startFragment(
            fragment,
            OrderCancellationReasonFragment::class.java.simpleName
        )
        // The cancel event is logged only after the reason screen has been started.
        analytics.sendCancelOrderPopUpEditingPressed(order.Id)
    }
}
