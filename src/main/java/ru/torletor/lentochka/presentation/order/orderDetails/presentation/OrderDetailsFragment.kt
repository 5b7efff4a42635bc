/*
 * Shows one order's details and runs the actions a user can take on it from this screen. The
 * arguments from either newInstance seed OrderDetailsViewModel with an Order or an id.
 * onViewCreated then subscribes to the view model's LiveData and calls orderLookup, and each load
 * result reaches the adapters, Compose blocks, toolbar and options menu through refreshDataSets.
 * Taps and menu items either call the view model or open other screens, which answer through
 * fragment result listeners keyed by request strings on the parent or child fragment manager.
 * Google Pay outcomes come in as main-thread EventBus events, and lockUi covers the screen and
 * disables pay-again while a payment is in progress.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.torletor.lentochka.adapter.OrderActionsAdapter
import ru.torletor.lentochka.adapter.OrderDetailsAction
import ru.torletor.lentochka.adapter.OrderItemAdapter
import ru.torletor.lentochka.fragment.info.WebViewFragment
import ru.torletor.lentochka.fragment.order.OrderPaymentFragment
import ru.torletor.lentochka.fragment.order.WebViewInteractionResult
import ru.torletor.lentochka.fragment.order.status.PaymentData
import ru.torletor.lentochka.order.editableBottomSheet.ui.compose.OrderEditableBottomSheetFragment
import ru.torletor.lentochka.payment.presentation.SDKPaymentFragment
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeFragment
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.order.OrderEditCancelConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.OrderEditConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.SelectCheckDialogFragment
import ru.torletor.lentochka.presentation.order.TipsViewModel
import ru.torletor.lentochka.presentation.order.buyerNote.presentation.EditBuyerNoteDialogFragment
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonFragment
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsFragment
import ru.torletor.lentochka.utils.isGooglePay
import ru.torletor.receiveMethod.dataSources.SavedAddressMapper
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.events.ButtonCartMaxCountEvent
import ru.lorrator.core.events.GooglePayConfirmationEvent
import ru.lorrator.core.events.GooglePayErrorEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.copyTextToClipboard
import ru.lorrator.core.utils.getCostForGooglePay
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.setFontForMenu
import ru.lorrator.core.utils.setLentaContent
import ru.lorrator.core.utils.statusIcon
import ru.lorrator.core.utils.statusTitle
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.compose.tips.TipsView
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.entity.pojo.ReplacementAction
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentOrderDetailsBinding
import timber.log.Timber

/**
 * Implements both item-listener interfaces, so the order item adapter and the goods mini cards
 * call back into the navigation and favourite methods near the end of this class.
 */
class OrderDetailsFragment : Hilt_OrderDetailsFragment(), GoodsMiniCardListener , OrderItemAdapter.OrderItemAdapterListener {

    /**
     * Scoped to this fragment, so order, orderId, paymentType and the other values set on it last
     * only as long as this screen's ViewModel store.
     */
    private val orderDetailViewModel: OrderDetailsViewModel by viewModels()
    /**
     * Scoped to the activity, so the order set in checkTips and the tips state stay on the
     * activity's shared instance rather than on this fragment.
     */
    private val tipsViewModel: TipsViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView, and binder throws a
     * NullPointerException outside that window. The observers are bound to viewLifecycleOwner,
     * which stops delivering once the view is destroyed.
     */
    private var _binder: FragmentOrderDetailsBinding? = null
    private val binder get() = _binder!!
    /**
     * Stays null until onCreateOptionsMenu runs. While it is null, refreshOptionsMenu does
     * nothing, and the later onCreateOptionsMenu call applies the visibility itself.
     */
    private var mainMenu: Menu? = null
    /**
     * Built once in onViewCreated over orderDetailViewModel.orderActions. refreshDataSets only
     * calls notifyDataSetChanged on it, so the rows follow whatever that list holds when it runs.
     */
    private var orderActionsAdapter: OrderActionsAdapter? = null

    /**
     * Handles taps on action rows. Actions that need the order go through order?.apply, so a tap
     * before the order has loaded does nothing, and unlisted actions fall through to Unit.
     */
    private val onActionClickListener = OrderActionsAdapter.OnActionClick { action ->
        when (action) {
            OrderDetailsAction.CANCEL_ORDER -> orderDetailViewModel.order?.apply {
                // With expEditingThroughCancel on, cancelling first asks the view model to check
                // edit limits. The answer arrives on checkOrderLimits, and
                // onNeedShowEditableDialogFragment chooses between the editable bottom sheet and
                // the cancellation screen. With the flag off, the cancellation screen opens
                // directly.
                if (FeatureProvider.expEditingThroughCancel.value.isEnabled) {
                    orderDetailViewModel.checkOrderLimitsForUpdate(Id)
                    // Sends the order's editability as a string and its status text rendered under
                    // the current newStatusDesign flag.
                    analytics.logCancelOrderPressed(
                        "order_detail",
                        Id,
                        isOrderEditable.toString(),
                        stateText(FeatureProvider.newStatusDesign.value.isEnabled)
                    )
                } else {
                    showCancelOrder()
                }
            }

            OrderDetailsAction.HIDE_ORDER -> orderDetailViewModel.hideOrderFromHistory()

            OrderDetailsAction.EDIT_ORDER -> {
                analytics.logEditOrderPressed("order_details", orderDetailViewModel.orderId.orEmpty())
                editOrder()
            }

            OrderDetailsAction.EDIT_ORDER_CANCEL -> {
                analytics.logCancelEditOrderPressed("order_details")
                // Shown on parentFragmentManager. The REQUEST_CODE_ORDER_EDIT_CANCEL listener in
                // setupFragmentListeners, registered on that same manager, is where
                // cancelEditOrder runs.
                OrderEditCancelConfirmationDialogFragment
                    .newInstance()
                    .show(parentFragmentManager, javaClass.simpleName)
            }

            OrderDetailsAction.REPEAT_ORDER -> repeatOrder()

            OrderDetailsAction.RATE_ORDER -> orderDetailViewModel.order?.apply {
                rateOrder(this)
            }

            OrderDetailsAction.CALL_COURIER -> orderDetailViewModel.order?.apply { callToCourier(this) }

            OrderDetailsAction.CHAT_SUPPORT -> navigateToChat()

            else -> Unit
        }
    }

    /**
     * Passed to OrderDetailsInfo only while expEditOrderInfo is enabled. Each handler logs an
     * analytics event with the current order's Id, which is null if the order has not loaded, and
     * then starts its edit flow.
     */
    private val orderDetailsClickListener: OrderDetailsClickListener = object : OrderDetailsClickListener {
        override fun onAddressClicked() {
            val currentOrder = orderDetailViewModel.order
            analytics.logEditOrderAddressPressed(currentOrder?.Id)

            // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed while
            // loading. userAddresses is awaited before orderAddress is asked for the order's
            // address, and a null result is reported with the address_deleted alert instead of
            // opening the editor.
            viewLifecycleOwner.lifecycleScope.launch {
                orderDetailViewModel.userAddresses()
                val orderAddress = orderDetailViewModel.orderAddress()

                if (orderAddress == null) {
                    showAlert(getString(R.string.address_deleted))
                } else {
                    // Converts the address into the platform type that
                    // ReceiveMethodCommand.OpenEditAddress takes.
                    val limitedOrderAddress = SavedAddressMapper().userAddressLOToPlatformUserAddress(orderAddress)
                    router.navigate(
                        ReceiveMethodCommand.OpenEditAddress(
                            limitedOrderAddress,
                            AddressDetailsShownSource.ORDER_DETAILS
                        )
                    )
                }
            }
        }

        override fun onBuyerNoteClicked() {
            val currentOrder = orderDetailViewModel.order
            analytics.logEditBuyerNotePressed(currentOrder?.Id)
            // Prefilled with the current note. It is shown on childFragmentManager, where the
            // "note" listener in setupFragmentListeners passes the entered text to editBuyerNote.
            EditBuyerNoteDialogFragment
                .newInstance(orderDetailViewModel.order?.orderBuyerNote)
                .show(childFragmentManager, EditBuyerNoteDialogFragment::class.java.simpleName)
        }

        override fun onReplacementActionClicked() {
            val currentOrder = orderDetailViewModel.order
            analytics.logEditReplacementPressed(currentOrder?.Id)
            // Nothing opens while replacementActions is null. The current selection is passed in,
            // and a chosen action is handled by the KEY_REQUEST_SELECT_REPLACEMENT_ACTION
            // listener.
            orderDetailViewModel.replacementActions?.let {
                ReplacementActionsFragment.newInstance(it, orderDetailViewModel.selectedReplacementAction())
                    .also { baseFragment -> baseActivity?.startFragmentFromRightToLeft(baseFragment) }
            }
        }

        override fun onDeliveryTimeClicked() {
            val currentOrder = orderDetailViewModel.order
            analytics.logEditShippingTimePressed(currentOrder?.Id)
            // Opens no screen itself. When the view model publishes to intervals, the observer in
            // observeToViewModel opens DeliveryTimeFragment.
            orderDetailViewModel.intervalsForOrderEditing()
        }
    }

    private var orderItemAdapter: OrderItemAdapter? = null


    /**
     * Only delegates to the interface's default behaviour.
     */
    override fun onOrderItemLongClick(item: Order.OrderItem) {
        super.onOrderItemLongClick(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed for onCreateOptionsMenu to be called, which is where the show_check item comes
        // from.
        setHasOptionsMenu(true)
        _binder = FragmentOrderDetailsBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment stays
        // on the back stack.
        _binder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newInstance(Order) supplies "order" and newInstance(String?) supplies "orderId". With
        // the Order form, orderId falls back to the order's Id, so orderLookup below has an id in
        // both cases.
        arguments?.let {
            orderDetailViewModel.order = it.getSerializable("order") as Order?
            orderDetailViewModel.orderId = it.getString("orderId") ?: orderDetailViewModel.order?.Id
        }

        // Observers are registered before the lookup starts, so its results reach refreshDataSets
        // and showProgress.
        observeToViewModel()

        // The trailing lambda logs the view event. The reload after a repeated payment calls
        // orderLookup without one.
        orderDetailViewModel.orderLookup(orderDetailViewModel.orderId) {
            orderDetailViewModel.logViewOrderDetailsEvent()
        }

        binder.run {
            include.toolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back)

            (activity as? AppCompatActivity)?.setSupportActionBar(include.toolbar)

            include.toolbarTitle.text = resources.getString(R.string.order)

            // The adapter shares the view model's orderActions list and reports taps to
            // onActionClickListener.
            orderActionsAdapter = OrderActionsAdapter(orderDetailViewModel.orderActions, onActionClickListener)
            listActions.adapter = orderActionsAdapter

            if (context != null) {
                listGoods.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
            // Opens payment method selection in REPEAT_PAYMENT mode for this order's Id. The
            // REQUEST_KEY_SELECT_PAYMENT listener reads a PaymentTypeData and calls payOrder.
            payAgain.setOnClickListener {
                analytics.logRepeatPaymentPressed("order_details")
                baseActivity?.startFragmentFromBottomToTop(
                    PaymentMethodsFragment.newInstance(
                        PaymentMethodsFragment.Mode.REPEAT_PAYMENT, orderDetailViewModel.order?.Id
                    )
                )
            }
        }

        // Listeners use this fragment as lifecycle owner, so they only fire while it is at least
        // started, and registering a key again replaces the previous listener.
        setupFragmentListeners()
    }

    /**
     * Every observer uses viewLifecycleOwner, so callbacks that touch binder only run while the
     * view exists.
     */
    private fun observeToViewModel() = with(orderDetailViewModel) {
        onLoadStateChanged.observe(viewLifecycleOwner, ::showProgress)
        // The Boolean value is ignored; every emission triggers a full refresh.
        onRefreshDataSets.observe(viewLifecycleOwner, ::onOrderLoaded)
        onShowOnlinePayDialog.observe(viewLifecycleOwner, ::showOnlinePayDialog)
        onCartFromOrderRepeatComplete.observe(viewLifecycleOwner, ::cartFromOrderRepeatComplete)
        onCartFromOrderEditComplete.observe(viewLifecycleOwner, this@OrderDetailsFragment::cartFromOrderEditComplete)
        onAlertReceive.observe(viewLifecycleOwner, ::showAlert)
        // Ends a locked payment flow: orderUpdated unlocks the UI and reports the update.
        onOrderUpdated.observe(viewLifecycleOwner, { orderUpdated() })
        isShowPayAgainButton.observe(viewLifecycleOwner, this@OrderDetailsFragment::showPayAgainButton)
        isShowPayAgainButton.observe(viewLifecycleOwner, this@OrderDetailsFragment::showPayAgainButton)
        onNotEmptyCartMessage.observe(viewLifecycleOwner, { showNotEmptyCartMessage() })
        infoMessage.observe(viewLifecycleOwner, ::showInfo)
        // A successful hide publishes the hidden order and leaves the screen, while an error only
        // shows an alert.
        onOrderVisibilityChanged.observe(viewLifecycleOwner) { response ->
            when (response) {
                is OrderDetailsViewModel.OrderVisibilityResponse.OrderVisibilityUpdated -> onOrderVisibilityUpdated()
                is OrderDetailsViewModel.OrderVisibilityResponse.OrderVisibilityError -> onOrderVisibilityUpdateError(response.error)
            }
        }
        onPayment.observe(viewLifecycleOwner, ::startPaymentFragment)
        addCardBindInfo.observe(viewLifecycleOwner, ::navigateToAddCreditCard)
        // Carries the result of checkOrderLimitsForUpdate, which is started from the CANCEL_ORDER
        // action.
        checkOrderLimits.observe(viewLifecycleOwner, ::onNeedShowEditableDialogFragment)
        // A null list is ignored. The picker preselects selectedInterval, or the first interval if
        // none is selected, and first() throws NoSuchElementException on an empty list. The choice
        // returns through REQUEST_KEY_SELECT_INTERVAL.
        intervals.observe(viewLifecycleOwner) { intervalList -> intervalList ?: return@observe
            baseActivity?.apply {
                val deliveryTimeFragment = DeliveryTimeFragment.newInstance(
                    intervalList,
                    orderDetailViewModel.selectedInterval ?: intervalList.first()
                )
                this.startFragmentFromTopToBottom(deliveryTimeFragment)
            }
        }
    }

    /**
     * The flag is not read; every load refreshes the lists and then the tips block.
     */
    private fun onOrderLoaded(it: Boolean) {
        refreshDataSets()
        checkTips()
    }

    /**
     * When needShowTipsBlock is true, order!! is passed to the shared TipsViewModel, which throws
     * if order is null at that point. Picker and courier taps go straight to that view model.
     */
    private fun checkTips() {
        if (orderDetailViewModel.needShowTipsBlock()) {
            with(tipsViewModel) {
                setOrder(orderDetailViewModel.order!!)
                binder.composeViewContainer.setLentaContent {
                    TipsView(
                        tipsState = tipsState,
                        onPickerItemClick = ::onPickerItemClick,
                        onCourierItemClick = ::onCourierItemClick
                    )
                }
            }
        }
    }

    /**
     * The keys here must match the ones used by the screens that produce the results.
     * Parent-manager keys serve screens started through the activity or shown on
     * parentFragmentManager, and child-manager keys serve dialogs shown on childFragmentManager.
     */
    private fun setupFragmentListeners() {
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_SELECT_PAYMENT",
            this@OrderDetailsFragment
        ) { _, bundle ->
            val payment = bundle.getSerializable("selected_payment") as PaymentTypeData
            // Locking comes before payOrder, so pay-again stays disabled until a result, error or
            // order update unlocks it.
            lockUi(true)
            payOrder(payment)
            orderDetailViewModel.logSelectPaymentTypeSelected(payment.typeId)
        }
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_REPEATED_PAYMENT",
            this@OrderDetailsFragment
        ) { _, bundle ->
            lockUi(false)
            // Success adds an info message, but the order is reloaded whatever the result, so the
            // status and pay-again button reflect the server's state.
            if (bundle.getSerializable("KEY_PAYMENT_RESULT") == WebViewInteractionResult.SUCCESS) {
                showInfo(getString(R.string.successful_operation))
            }
            orderDetailViewModel.orderLookup(orderDetailViewModel.orderId)
        }
        //Подтверждение очистки корзины перед редактированием заказа
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_CODE_ORDER_EDIT_CONFIRMATION",
            this@OrderDetailsFragment
        ) { _, _ ->
            orderDetailViewModel.clearCartBeforeEditing()
        }
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_CODE_ORDER_EDIT_CANCEL",
            this@OrderDetailsFragment
        ) { _, _ ->
            orderDetailViewModel.cancelEditOrder()
        }
        parentFragmentManager.setFragmentResultListener(
            "KEY_REQUEST_SELECT_REPLACEMENT_ACTION",
            this@OrderDetailsFragment
        ) { _, bundle ->
            val replacementAction: ReplacementAction? = bundle.getParcelable("replacement")
            replacementAction?.let { orderDetailViewModel.editReplacementAction(it) }
        }
        childFragmentManager.setFragmentResultListener(
            "note",
            this@OrderDetailsFragment
        ) { _, bundle ->
            val enteredNote = bundle.getString("note", "")
            orderDetailViewModel.editBuyerNote(enteredNote)
        }

        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_SELECT_INTERVAL",
            this@OrderDetailsFragment
        ) { _, bundle ->
            val interval = bundle.getSerializable("selected_interval") as? DeliveryInterval
            interval?.run { orderDetailViewModel.editDeliveryTime(this) }
        }
        childFragmentManager.setFragmentResultListener(
            "selected_check",
            this@OrderDetailsFragment
        ) { _, bundle ->
            val check: Check? = bundle.getParcelable("selected_check")
            // Opens the chosen check exactly like the single-check path in onViewCheckClicked.
            check?.let { onCheckSelected(it) }
        }
        childFragmentManager.setFragmentResultListener(
            "EDIT_ORDER_KEY",
            this@OrderDetailsFragment
        ) { _, _ ->
            analytics.logEditOrderPressed("cancel_pop_up", orderDetailViewModel.orderId.orEmpty())
            editOrder()
        }
    }


    private fun startPaymentFragment(data: PaymentData) {
        // Both branches open OrderPaymentFragment with 1 as the second argument, but only the
        // Google Pay branch also passes data.paymentUrl.
        if (data.paymentType.typeId.isGooglePay()) {
            OrderPaymentFragment
                .newInstance(orderDetailViewModel.order, 1, data.paymentUrl)
                .also { baseActivity?.startFragmentFromBottomToTop(it) }
        } else {
            OrderPaymentFragment
                .newInstance(orderDetailViewModel.order, 1)
                .also { baseActivity?.startFragmentFromBottomToTop(it) }
        }
    }

    private fun onCheckSelected(check: Check) {
        // The view model is notified before the check's link opens in a WebViewFragment titled
        // with the check's title.
        orderDetailViewModel.onCheckSelected(check)

        baseActivity?.startFragmentFromBottomToTop(
            WebViewFragment.newInstance(check.link, check.title, true)
        )
    }

    /**
     * For an editable order the bottom sheet is shown on childFragmentManager and cannot be
     * dismissed by back or outside taps, so the user has to pick an option in it. Otherwise the
     * cancellation reason screen opens.
     */
    private fun onNeedShowEditableDialogFragment(isOrderEditable: Boolean) {
        if (isOrderEditable) {
            orderDetailViewModel.order?.let {
                OrderEditableBottomSheetFragment
                    .newInstanceDialog(it)
                    .apply { isCancelable = false }
                    .show(childFragmentManager, "javaClass")
            }
        } else {
            showCancelOrder()
        }
    }

    /**
     * Does nothing until the order has loaded. The cancellation screen is started with its class's
     * simple name.
     */
    private fun showCancelOrder() {
        orderDetailViewModel.order?.let {order ->
            val orderFragment = OrderCancellationReasonFragment.newInstance(order = order)
            baseActivity?.startFragment(
                orderFragment,
                OrderCancellationReasonFragment::class.java.simpleName
            )
        }
    }

    private fun showProgress(show: Boolean) {
        val progress = binder.progress
        if (show) progress.visible() else progress.gone()
    }

    private fun navigateToAddCreditCard(initBindResponse: InitBindCardResponse) {
        orderDetailViewModel.order?.let { order ->
            baseActivity?.startFragmentFromBottomToTop(
                SDKPaymentFragment.newInstance(initBindResponse, order)
            )
        }
    }

    /**
     * lockingView covers the content, and pay-again is disabled as well so a second payment cannot
     * start from it.
     */
    private fun lockUi(locked: Boolean) = with(binder) {
        if (locked) lockingView.visible() else lockingView.gone()
        payAgain.isEnabled = !locked
    }

    /**
     * Adapters are notified first. updateUI then builds a fresh OrderItemAdapter for the current
     * order, and the menu is refreshed last because check visibility depends on the loaded order.
     */
    private fun refreshDataSets() {
        orderItemAdapter?.notifyDataSetChanged()
        orderActionsAdapter?.notifyDataSetChanged()
        updateUI()
        refreshOptionsMenu()
    }

    private fun payOrder(payment: PaymentTypeData) {
        // Stored on the view model before dispatching. A null typeId or an id that none of the
        // branches matches does nothing more.
        orderDetailViewModel.paymentType = payment
        payment.typeId?.let {
            when {
                // For Google Pay the amount comes from the order via getCostForGooglePay for that
                // type, and a null cost is turned into an empty string before startGooglePay. The
                // outcome returns as a GooglePayConfirmationEvent or GooglePayErrorEvent.
                it.isGooglePay() ->
                    orderDetailViewModel.order?.also { order ->
                        val cost = order.getCostForGooglePay(it)
                        baseActivity?.startGooglePay(cost.orEmpty())
                    }

                it == "2" || it == "302" -> orderDetailViewModel.startOnlinePay()
            }
        }
    }

    private fun onOrderVisibilityUpdated() {
        baseActivity?.apply {
            this.showInfoMessage(getString(R.string.order_removed_from_history))

            // The hidden order's Id goes out under REQUEST_KEY_HIDE_ORDER on
            // parentFragmentManager, for the screen listening there, before this screen closes.
            val bundle = bundleOf("KEY_HIDE_ORDER_ID" to orderDetailViewModel.order?.Id)
            parentFragmentManager.setFragmentResult(
                "REQUEST_KEY_HIDE_ORDER",
                bundle
            )

            onBackPressed()
        }
    }

    private fun onOrderVisibilityUpdateError(error: String?) {
        baseActivity?.apply {
            this.showAlertMessage(getString(R.string.error_removing_order_from_history))
        }
    }

    /**
     * The Google Pay token is passed to startOnlinePay, and the UI stays locked until orderUpdated
     * or an error unlocks it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayConfirmationEvent(event: GooglePayConfirmationEvent) {
        orderDetailViewModel.startOnlinePay(event.token)
        lockUi(true)
    }

    /**
     * Unlocks the UI and reports the failure to monitoring with the order's payment type and Id
     * when the order is loaded, and with nulls and a fixed message otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayErrorEvent(event: GooglePayErrorEvent) {
        lockUi(false)

        if (orderDetailViewModel.order != null)
            monitoring.paymentProcessFailed(
                orderDetailViewModel.order!!.paymentTypeId.toString(),
                orderDetailViewModel.order!!.Id,
                "${event.message} on OrderDetails"
            )
        else
            monitoring.paymentProcessFailed(
                null,
                null,
                "Order is null after google pay error on OrderDetails"
            )
    }

    private fun repeatOrder() {
        // A missing orderId is logged as "unknown". The result arrives on
        // onCartFromOrderRepeatComplete, or on onNotEmptyCartMessage.
        analytics.logRepeatOrderPressed(orderDetailViewModel.orderId ?: "unknown", "order_details")
        orderDetailViewModel.repeatOrder()
    }

    private fun editOrder() {
        // When the cart is not empty, onNotEmptyCartMessage opens a confirmation dialog. Otherwise
        // the cart result arrives on onCartFromOrderEditComplete.
        orderDetailViewModel.editOrder()
    }

    private fun showOnlinePayDialog(order: Order?) {
        // An IllegalStateException from opening the payment fragment is logged rather than thrown.
        try {
            OrderPaymentFragment
                .newInstance(order, 1)
                .also { baseActivity?.openFragment(it) }

        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    private fun callToCourier(order: Order) {
        val phone = order.courierPhone

        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

        analytics.logCallToCourierPressed("order_details")
    }

    private fun navigateToChat() {
        // Does nothing when navigator is null.
        navigator?.let {
            val source = "order_detail"
            val additionalInfo = getString(R.string.chat_support)

            it.openSupportChat(source, additionalInfo, "")
        }
    }

    private fun rateOrder(order: Order) {
        try {
            analytics.logEvaluateOrderPressed("order_detail")

            // Inside apply, javaClass belongs to the RateOrderFragment, so the dialog is tagged
            // with that class's simple name on childFragmentManager.
            RateOrderFragment
                .newInstance(order, true)
                .apply { show(childFragmentManager, javaClass.simpleName) }

        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * With no order loaded, only the scroll view and status text are updated. OrderDetailsInfo
     * reads orderDetailsInfoState when it composes and renders nothing while that value is null.
     */
    private fun updateUI() = with(binder) {
        pageScrollView.visible()
        updateToolbar()

        orderDetailViewModel.order?.let { order ->
            orderInfo.setLentaContent {
                with(orderDetailViewModel) {
                    orderDetailsInfoState.value?.let {
                        OrderDetailsInfo(
                            state = it,
                            listener = if (FeatureProvider.expEditOrderInfo.value.isEnabled) {
                                    orderDetailsClickListener
                                } else
                                    null
                        )
                    }
                }
            }

            iconOrderStatus.setImageResource(order.statusIcon())

            // A new adapter is built for each refresh, because the adapter is constructed with the
            // order itself.
            orderItemAdapter = OrderItemAdapter(order, this@OrderDetailsFragment)
            listGoods.adapter = orderItemAdapter
            include.toolbarTitle.text = String.format("Заказ %s", order.Id)
            // Tapping the title copies the order's Id to the clipboard and confirms with an info
            // message.
            include.toolbarTitle.setOnClickListener {
                order.Id.copyTextToClipboard(requireContext())
                baseActivity?.showInfoMessage(resources.getString(R.string.order_number_copied))
            }
        }
    }

    /**
     * A NullPointerException raised while messaging or updating the cart badge is logged rather
     * than thrown.
     */
    private fun cartFromOrderRepeatComplete(cartList: CartList) {
        try {
            showInfo(getString(R.string.order_added_to_shopping_cart))
            baseActivity?.updateMenuCartView(cartList)
        } catch (npe: NullPointerException) {
            Timber.e(npe)
        }
    }

    /**
     * Pops this screen, then opens the shopping cart and updates the cart badge with the cart
     * built from the order.
     */
    private fun cartFromOrderEditComplete(cartList: CartList) {
        try {
            baseActivity?.apply {
                popBackStackOld()
                startShoppingCart()
                updateMenuCartView(cartList)
            }

        } catch (npe: NullPointerException) {
            Timber.e(npe)
        }
    }

    private fun updateToolbar() {
        binder.textStatus.text = orderDetailViewModel.order?.statusTitle()
    }

    /**
     * Puts this toolbar back as the activity's support action bar with the up arrow. The title
     * uses orderId until updateUI replaces it with the loaded order's Id.
     */
    override fun onStart() {
        super.onStart()
        with(binder) {
            val toolbar = include.toolbar
            orderDetailViewModel.orderId?.let {
                include.toolbarTitle.text = String.format("Заказ %s", it)
            }
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Takes the activity's support action bar back on every resume and refreshes the status text
     * from the current order.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.setSupportActionBar(binder.include.toolbar)
        updateToolbar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onButtonCartMaxCount(event: ButtonCartMaxCountEvent?) {
        super.onButtonCartMaxCount(event)
    }


    /**
     * The menu is stored for later refreshes, and its visibility is set right away because the
     * order may already be loaded before the menu exists.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        mainMenu = menu
        inflater.inflate(R.menu.menu_order_details_fragment, menu)
        menu.setFontForMenu(requireContext())
        refreshOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles show_check here, and the result still comes from super, so the selection is not
        // marked consumed here.
        if (item.itemId == R.id.show_check) {
            onViewCheckClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun refreshOptionsMenu(){
        val showCheckMenuItem = mainMenu?.findItem(R.id.show_check)
        // Shown only when the view model reports a check to view. A null menu or a missing item
        // leaves it untouched.
        showCheckMenuItem?.isVisible = orderDetailViewModel.isViewCheckVisible()
    }

    /**
     * The message is also logged as an error. An IllegalStateException from showing it is only
     * logged.
     */
    private fun showAlert(message: String?) {
        try {
            Timber.e(message)
            baseActivity?.showAlertMessage(message)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    private fun showInfo(message: String?) {
        try {
            baseActivity?.showInfoMessage(message)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Under expNewUiPdp, PositionValue is treated as minor units: for example 12345 becomes 123.45
     * after movePointLeft(2). A positive chips count marks the item as having stamps.
     */
    override fun onOrderItemClick(item: Order.OrderItem, index: Int) {
        if (FeatureProvider.expNewUiPdp.value.isEnabled == true) {
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        goodsId = item.Id,
                        itemName = item.Name,
                        itemPrice = BigDecimal(item.PositionValue).movePointLeft(2),
                        productPageSource = ProductPageSource.ORDER,
                        sourcePosition = index,
                        allPreviousLocalGoods = emptyMap(),
                        hasStamps = item.chips > 0,
                        category = null, categoryId = null, subcategory = null, subcategoryId = null, itemRating = null, reviewsAmount = null,
                        bannerId = null, bannerName = null, bannerNumber = null, bannerPlace = null, recipeId = null, recipeName = null, setId = null, initialSnackbarThrowable = null,
                    )
                )
            )
        } else {
            startFragment(GoodItemDetailsFragment.newInstance(item.Id, "order", index))
        }
    }

    override fun onGoodClick(item: Any, source: String?, position: Int) {
        // The item is cast to GoodsItem, which throws ClassCastException for any other type.
        val item = item as GoodsItem
        val sapCode = item.Id
        // Gated by newUiPdpAvailable, not by the expNewUiPdp flag read in onOrderItemClick. The
        // cost is truncated to an Int and shifted two places, so 9990 becomes 99.90, and a null
        // cost gives a null price.
        if (newUiPdpAvailable) {
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        goodsId = item.Id,
                        itemName = item.Name,
                        itemPrice = item.prices.cost?.run {
                            BigDecimal(toInt()).movePointLeft(2)
                        },
                        itemRating = item.rating.toFloat(),
                        reviewsAmount = item.votes,
                        productPageSource = ProductPageSource.ORDER,
                        sourcePosition = position,
                        allPreviousLocalGoods = emptyMap(),
                        hasStamps = item.promoChipsPrices.isNotEmpty(),
                        category = null, categoryId = null, subcategory = null, subcategoryId = null,
                        bannerId = null, bannerName = null, bannerNumber = null, bannerPlace = null, recipeId = null, recipeName = null, setId = null, initialSnackbarThrowable = null,
                    )
                )
            )
        } else {
            startFragment(GoodItemDetailsFragment.newInstance(sapCode, "order", position))
        }
    }

    override fun onAddToCart(item: GoodsItem) {

    }

    override fun onAdulthoodUnconfirmedViewDetails(item: GoodsItem, position: Int) {
       // Opens the product under the "order" source at this position through the
       // adult-confirmation path.
       navigateToGoodDetailsWithAdultConfirmation(item, "order", position)
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    override fun onPreorderButtonClick(item: GoodsItem, position: Int) {
    }

    override fun onOrderItemFavoriteClick(goodsItem: GoodsItem) {
        // Favourite changes go through the view model, not through the adapter.
        orderDetailViewModel.onFavoriteClick(goodsItem)
    }

    override fun onOrderItemLoadNextGoods() {

    }

    /**
     * Unlocks after a payment-driven update and shows the message only while the fragment is
     * attached to a context.
     */
    private fun orderUpdated() {
        lockUi(false)
        context?.apply {
            showInfo(getString(R.string.order_updated))
        }
    }

    private fun showPayAgainButton(needShow: Boolean) {
        if (needShow) binder.payAgain.visible() else binder.payAgain.gone()
    }

    /**
     * One check opens directly. Any other count, including zero, shows SelectCheckDialogFragment
     * on childFragmentManager, and its choice returns through the selected_check listener.
     */
    private fun onViewCheckClicked() {
        orderDetailViewModel.order?.let { order ->
            analytics.logCheckPressed(order.Id)
            val checks = orderDetailViewModel.checks()
            if (checks.size == 1) {
                onCheckSelected(checks.first())
            } else {
                childFragmentManager.let {
                    SelectCheckDialogFragment.newInstance(checks).show(
                        it,
                        SelectCheckDialogFragment::class.java.simpleName
                    )
                }
            }
        }
    }

    /**
     * Shown on parentFragmentManager, where the REQUEST_CODE_ORDER_EDIT_CONFIRMATION listener
     * clears the cart before editing.
     */
    private fun showNotEmptyCartMessage() {
        OrderEditConfirmationDialogFragment.newInstance().show(
            parentFragmentManager,
            OrderDetailsFragment::class.java.simpleName
        )
    }

    /**
     * Each factory writes one argument key, "order" or "orderId", and onViewCreated reads both
     * keys to fill the view model.
     */
    companion object {

        fun newInstance(order: Order): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("order", order)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(orderId: String?): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            fragment.arguments = bundle
            return fragment
        }

    }
}
