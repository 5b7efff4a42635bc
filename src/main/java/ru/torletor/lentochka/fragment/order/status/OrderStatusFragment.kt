/*
 * Shows one order's status on a Compose screen and sends the screen's action buttons to rating,
 * courier calls, editing, repeating, repeat payment, support chat or the details screen. The order
 * either arrives as an argument or is looked up by id through the view model, which holds the
 * order and the chosen payment type. A payment choice comes back as a fragment result. A Google
 * Pay choice starts Google Pay in the activity, and its token later arrives as an EventBus event
 * that starts online payment; any other type starts online pay at once. LiveData events from the
 * view model then open the payment screen, the cart or a confirmation dialog.
 */
package ru.torletor.lentochka.fragment.order.status

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.torletor.lentochka.adapter.OrderDetailsAction
import ru.torletor.lentochka.fragment.order.OrderPaymentFragment
import ru.torletor.lentochka.fragment.order.status.ui.OrderStatusScreen
import ru.torletor.lentochka.presentation.order.OrderEditConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment
import ru.torletor.lentochka.utils.isGooglePay
import ru.lorrator.core.events.GooglePayConfirmationEvent
import ru.lorrator.core.utils.getCostForGooglePay
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class OrderStatusFragment : Hilt_OrderStatusFragment() {

    val viewModel by viewModels<OrderStatusViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order argument is read again on every creation; a fragment built by the id factory
        // gets null here and takes the lookup branch.
        viewModel.order = requireArguments().getParcelable("order")
        val order = viewModel.order

        if (order == null) {
            val orderId = requireArguments().getString("order_id")
            viewModel.orderLookup(orderId)
        } else {
            // Analytics are logged here only when the order came as an argument, and a missing
            // state is reported as unknown.
            analytics.logViewOrderStatus(order.Id, order.state?.code ?: "unknown", order.status.code)
        }

        // The listeners use this fragment as lifecycle owner, so results posted to the parent
        // manager are delivered to it while it is started.
        setupFragmentListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                OrderStatusScreen(
                    viewModel = viewModel,
                    onActionClick = this@OrderStatusFragment::onActionClicked,
                    onBackClicked = { requireActivity().onBackPressed() }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they are dropped with each Compose view and
        // added again for the next one.
        viewModel.onPayment.observe(viewLifecycleOwner, this::startPaymentFragment)
        viewModel.onCartFromOrderRepeatComplete.observe(viewLifecycleOwner, this::cartFromOrderRepeatComplete)
        viewModel.onCartFromOrderEditComplete.observe(viewLifecycleOwner, this::cartFromOrderEditComplete)
        viewModel.onNotEmptyCartMessage.observe(viewLifecycleOwner) { showNotEmptyCartMessage() }
    }

    fun setupFragmentListeners() {
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_SELECT_PAYMENT", this) { _, bundle ->
            val paymentType = bundle.getSerializable("selected_payment") as PaymentTypeData
            // The type is stored in the view model before either payment path begins.
            viewModel.paymentType = paymentType

            if (paymentType.typeId.isGooglePay()) {
                // The Google Pay amount is computed from the loaded order for the chosen type; the
                // confirmation returns through onGooglePayConfirmationEvent.
                baseActivity?.startGooglePay(viewModel.order!!.getCostForGooglePay(paymentType.typeId))
            } else {
                viewModel.startOnlinePay()
            }
        }

        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_REPEATED_PAYMENT", this) { _, bundle ->
            if (bundle.getBoolean("KEY_PAYMENT_RESULT")) {
                showInfoMessage(getString(R.string.successful_operation))
            }

            // The order is reloaded whatever the result, so the status reflects the attempt; only
            // a success shows a message.
            viewModel.orderLookup()
        }

        // Sent by the edit confirmation dialog: the cart is cleared before editing goes on.
        parentFragmentManager.setFragmentResultListener("REQUEST_CODE_ORDER_EDIT_CONFIRMATION", this) { _, _ ->
            viewModel.clearCartBeforeEditing()
        }

        parentFragmentManager.setFragmentResultListener("REQUEST_CODE_ORDER_EDIT_CANCEL", this) { _, _ ->
            viewModel.cancelEditOrder()
        }
    }

    /**
     * Both branches open the same payment screen with the same second argument; only the Google
     * Pay branch also passes the URL from the event.
     */
    fun startPaymentFragment(data: PaymentData) {
        if (data.paymentType.typeId.isGooglePay()) {
            val paymentFragment = OrderPaymentFragment.newInstance(
                viewModel.order,
                1,
                data.paymentUrl
            )
            baseActivity?.startFragmentFromBottomToTop(paymentFragment)
        } else {
            val paymentFragment = OrderPaymentFragment.newInstance(
                viewModel.order,
                1
            )
            baseActivity?.startFragmentFromBottomToTop(paymentFragment)
        }
    }

    fun onActionClicked(action: OrderDetailsAction) {
        // Every action is ignored until the order is known, for example while a lookup by id is
        // pending.
        val order = viewModel.order ?: return
        // Source label passed to the analytics calls and to the support chat from this screen.
        val stub = "order_status"

        when (action) {
            OrderDetailsAction.RATE_ORDER -> RateOrderFragment.newInstance(order, true).run {
                // Inside run, javaClass is the rating fragment's class, so its simple name becomes
                // the dialog tag; the outer fragment is qualified for childFragmentManager and
                // analytics.
                show(this@OrderStatusFragment.childFragmentManager, javaClass.simpleName)
                this@OrderStatusFragment.analytics.logEvaluateOrderPressed(stub)
            }
            OrderDetailsAction.CALL_COURIER -> callToCourier(order)
            OrderDetailsAction.EDIT_ORDER -> {
                analytics.logEditOrderPressed(stub, order.Id)
                // Results come back through the LiveData observed in onViewCreated.
                viewModel.editOrder()
            }
            OrderDetailsAction.REPEAT_ORDER -> {
                analytics.logRepeatOrderPressed(order.Id, stub)
                viewModel.repeatOrder()
            }
            OrderDetailsAction.REPEAT_PAYMENT -> {
                analytics.logRepeatPaymentPressed(stub)

                // Opened in repeat-payment mode; a selected type is handled by the
                // REQUEST_KEY_SELECT_PAYMENT listener.
                baseActivity?.startFragmentFromBottomToTop(
                    PaymentMethodsFragment.newInstance(PaymentMethodsFragment.Mode.REPEAT_PAYMENT)
                )
            }
            OrderDetailsAction.CHAT_SUPPORT -> navigator?.openSupportChat(stub, getString(R.string.chat_support), null)
            OrderDetailsAction.VIEW_DETAILS -> {
                analytics.logViewOrderDetailsPressed(
                    orderId = order.Id,
                    orderUiStatus = order.state?.code ?: "unknown",
                    orderStatus = order.status.code,
                    source = stub
                )
                baseActivity?.startFragmentFromRightToLeft(OrderDetailsFragment.newInstance(order))
            }
            else -> {}
        }
    }

    fun callToCourier(order: Order) {
        // ACTION_DIAL only fills in the dialer with the courier's number and does not place the
        // call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.courierPhone)))
        analytics.logCallToCourierPressed("order_status")
    }

    fun cartFromOrderRepeatComplete(cl: CartList?) {
        showInfoMessage(getString(R.string.order_added_to_shopping_cart))
        baseActivity?.updateMenuCartView(cl)
    }

    /**
     * Shown on parentFragmentManager, the manager the edit confirmation and cancel listeners are
     * registered on.
     */
    fun showNotEmptyCartMessage() {
        OrderEditConfirmationDialogFragment.newInstance()
            .show(
                parentFragmentManager,
                OrderStatusFragment::class.java.simpleName
            )
    }

    fun cartFromOrderEditComplete(cl: CartList?) {
        // Leaves this screen before opening the cart, then refreshes the cart badge with the new
        // cart.
        baseActivity?.popBackStackOld()
        baseActivity?.startShoppingCart()
        baseActivity?.updateMenuCartView(cl)
    }

    /**
     * Runs on the main thread and passes the Google Pay token to online payment, using the type
     * stored earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayConfirmationEvent(event: GooglePayConfirmationEvent) {
        viewModel.startOnlinePay(event.token)
    }

    companion object {

        /**
         * Each factory sets exactly one argument key, and that key decides which branch onCreate
         * takes.
         */
        fun newInstance(order: Order): Fragment = OrderStatusFragment().apply {
            arguments = bundleOf("order" to order)
        }

        fun newInstance(orderId: String): Fragment = OrderStatusFragment().apply {
            arguments = bundleOf("order_id" to orderId)
        }
    }
}
