/*
 * Hosts the purchase-history list as a Compose screen whose callbacks send each order action to a
 * dialog, a pushed screen or a view-model call. Confirmation dialogs report back through fragment
 * results under the private keys below, and the listeners set in onViewCreated turn each result
 * into a view-model step. The edit and cancel-edit flows store the order in the view model first,
 * so a later CartClearedEvent can reload that order or start editing it. The view model also
 * remembers which order was opened, so that order is reloaded when the list view is created again.
 */
package ru.torletor.lentochka.presentation.orderlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.order.AddToTemplateConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.OrderEditCancelConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.OrderEditConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonFragment
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment
import ru.lorrator.core.events.CartClearedEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.view.compose.BackButtonToolbar
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class OrderHistoryFragment : Hilt_OrderHistoryFragment() {

    companion object {
        fun newInstance() = OrderHistoryFragment()

        /**
         * Result keys shared with the confirmation dialogs. A result posted under one of these
         * keys fires the matching listener in onViewCreated.
         */
        private const val REQUEST_CODE_ORDER_EDIT_CANCEL = "REQUEST_CODE_ORDER_EDIT_CANCEL"
        private const val REQUEST_CODE_ORDER_EDIT_CONFIRMATION =
            "REQUEST_CODE_ORDER_EDIT_CONFIRMATION"
        private const val REQUEST_CODE_ORDER_EDIT_CONFIRMATION_CANCEL =
            "REQUEST_CODE_ORDER_EDIT_CONFIRMATION_CANCEL"
        private const val REQUEST_CODE_ORDER_REPEAT_CONFIRMATION =
            "request_code_order_repeat_confirmation"

        /**
         * The hide-order result carries the id of the order to remove, stored under
         * KEY_HIDE_ORDER_ID.
         */
        private const val REQUEST_KEY_HIDE_ORDER = "REQUEST_KEY_HIDE_ORDER"
        private const val KEY_HIDE_ORDER_ID = "KEY_HIDE_ORDER_ID"
    }

    /**
     * Scoped to this fragment, so fields such as openedOrderId and editingOrder outlive the view
     * while other screens are pushed on top.
     */
    private val viewModel by viewModels<OrdersViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = composeView {
        Scaffold(
            topBar = {
                BackButtonToolbar(
                    title = stringResource(id = R.string.purchase_history)
                ) {
                    requireActivity().onBackPressed()
                }
            }
        ) {
            // Only four callbacks are passed in. Rate, repeat, edit and the cancel actions arrive
            // through onOrderClicked's actionType.
            OrdersHistoryScreen(
                onOrderClicked = ::onOrderClicked,
                onChatButtonClicked = ::onChatButtonClicked,
                onInitiatedEditingOrder = ::onInitiatedEditingOrder,
                onConfirmEditingOrder = ::onConfirmEditingOrder
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialogs are shown on parentFragmentManager, which is where these listeners wait. The
        // listeners are set again each time the view is created.
        setFragmentResultListener(REQUEST_KEY_HIDE_ORDER) { _, bundle ->
            bundle.getString(KEY_HIDE_ORDER_ID).let {
                viewModel.deleteFromList(orderId = it)
            }
        }

        setFragmentResultListener(REQUEST_CODE_ORDER_EDIT_CONFIRMATION) { key, bundle ->
            viewModel.clearCart()
        }

        setFragmentResultListener(REQUEST_CODE_ORDER_EDIT_CONFIRMATION_CANCEL) { _, _ ->
            viewModel.cancelEditOrder()
        }

        // Cancelling an edit both drops the edit state and empties the cart, in that order.
        setFragmentResultListener(REQUEST_CODE_ORDER_EDIT_CANCEL) { _, _ ->
            viewModel.cancelEditOrder()
            viewModel.clearCart()
        }

        setFragmentResultListener(REQUEST_CODE_ORDER_REPEAT_CONFIRMATION) { _, _ ->
            viewModel.repeatOrder()
        }

        // Back from an order's own screens (details, cancel): that order is looked up again, so the list shows its new state.
        viewModel.openedOrderId?.let(viewModel::loadOrder)

        // Observing with viewLifecycleOwner drops the observer along with the view, so recreating
        // the view does not stack duplicate messages.
        viewModel.onCartFromOrderAdded.observe(viewLifecycleOwner) {
            showInfoMessage(getString(R.string.order_added_to_cart))
        }
    }

    fun onInitiatedEditingOrder() {
        OrderEditConfirmationDialogFragment.newInstance().show(
            parentFragmentManager,
            OrderHistoryFragment::class.java.simpleName
        )
    }

    fun onConfirmEditingOrder(cartList: CartList) {
        // If baseActivity is null, nothing happens. Otherwise the history screen is popped before
        // the cart opens, and the menu cart view then shows cartList.
        baseActivity?.apply {
            popBackStackOld()
            startShoppingCart()
            updateMenuCartView(cartList)
        }
    }

    fun onChatButtonClicked() {
        navigator?.openSupportChat("orders_list", getString(R.string.chat_support), "")
    }

    fun onRepeatOrderClicked(order: Order) {
        AnalyticsImpl.logRepeatOrderPressed(order.Id, "orders_list")
        // The order is stored before the dialog appears, ahead of the confirmation that leads to
        // repeatOrder().
        viewModel.repeatedOrder = order
        // The literal tag "javaClass" is the guard: while a dialog with that tag is still
        // attached, another tap opens no second one.
        if (parentFragmentManager.findFragmentByTag("javaClass") == null) {
            AddToTemplateConfirmationDialogFragment.newInstance(order.Id).show(
                parentFragmentManager,
                "javaClass"
            )
        }
    }

    fun onEditOrderClicked(order: Order) {
        AnalyticsImpl.logEditOrderPressed(
            "order_history",
            order.Id
        )
        viewModel.editOrder(order)
    }

    fun onRateOrderClicked(order: Order) {
        RateOrderFragment.newInstance(order, true)
            .show(childFragmentManager, RateOrderFragment::class.java.simpleName)
        AnalyticsImpl.logEvaluateOrderPressed("order_history")
    }

    fun onCancelEditOrderClicked(order: Order) {
        AnalyticsImpl.logCancelEditOrderPressed("order_history")
        // Setting both fields makes onCartCleared reload this order instead of starting to edit it
        // again.
        viewModel.editingOrder = order
        viewModel.needLoadUpdatedOrder = true
        OrderEditCancelConfirmationDialogFragment.newInstance().show(
            parentFragmentManager,
            OrderHistoryFragment::class.java.simpleName
        )
    }

    fun onCancelOrderClicked(order: Order) {
        OrderCancellationReasonFragment.newInstance(order).also { fragment ->
            baseActivity?.startFragment(
                fragment,
                OrderCancellationReasonFragment::class.java.simpleName
            )
        }
        analytics.logCancelOrderPressed(
            "order_history",
            order.Id,
            order.isOrderEditable.toString(),
            order.stateText(FeatureProvider.newStatusDesign.value.isEnabled)
        )
    }

    fun onOrderClicked(order: OrderHistoryItem, actionType: OrderAction?) {
        // If the view model has no data for the item's id, the click is ignored.
        val orderData = viewModel.order(order.id) ?: return
        when (actionType) {
            // A null action opens the details screen and records the id, which onViewCreated uses
            // to reload the order on return.
            null -> startFragment(OrderDetailsFragment.newInstance(orderData)).also { viewModel.openedOrderId = orderData.Id }
            OrderAction.RATE -> onRateOrderClicked(orderData)
            OrderAction.CANCEL_EDIT -> onCancelEditOrderClicked(orderData)
            OrderAction.EDIT -> onEditOrderClicked(orderData)
            OrderAction.REPEAT -> onRepeatOrderClicked(orderData)
            OrderAction.CANCEL -> onCancelOrderClicked(orderData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartCleared(event: CartClearedEvent) {
        // Runs on the main thread. If no order is being edited, the event does nothing. Example:
        // after onCancelEditOrderClicked, needLoadUpdatedOrder is true, so the order is fetched
        // again and editing is not restarted. Otherwise editOrder resumes with the stored order.
        // The flag is not reset here.
        viewModel.editingOrder?.let { editingOrder ->
            if (viewModel.needLoadUpdatedOrder) {
                viewModel.loadOrder(editingOrder.Id)
                return
            }
            viewModel.editOrder(editingOrder)
        }
    }
}
