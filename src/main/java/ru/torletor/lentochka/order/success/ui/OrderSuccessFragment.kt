/*
 * Shows the screen that follows a placed order, inflating one of two layouts according to
 * viewModel.isDeliveryChangeExpEnabled and reaching every view through small accessors that pick
 * the live binding. onCreate copies the newInstance arguments into the view model, and
 * onViewCreated starts orderLookup and observes its LiveData outputs. A loaded order, or a failed
 * load, flips the view flipper and fills the fields through showOrder. The order button either
 * closes the screen or opens payment method selection. That selection returns through a fragment
 * result and continues with Google Pay (answered by event bus events) or viewModel.pay, with order
 * and payment state kept in the view model.
 */
package ru.torletor.lentochka.order.success.ui

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.torletor.for_customers.online_store.base.flow_navigation.TabNavigationActivity
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.dialog.RateAppDialogFragment
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationFragment
import ru.torletor.lentochka.fragment.order.OrderPaymentFragment
import ru.torletor.lentochka.fragment.order.email.SuggestEmailFragment
import ru.torletor.lentochka.order.success.ui.state.OrderSuccessNavigate
import ru.torletor.lentochka.payment.presentation.SDKPaymentFragment
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment
import ru.torletor.lentochka.utils.isGooglePay
import ru.torletor.lentochka.utils.openBigLenta
import ru.torletor.lentochka.utils.openBigLentaAppDialog
import ru.torletor.lentochka.utils.bigLentaAuthorizationLink
import ru.lorrator.core.events.GooglePayConfirmationEvent
import ru.lorrator.core.events.GooglePayErrorEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.utils.differenceToCurrentTime
import ru.lorrator.core.utils.getCostForGooglePay
import ru.lorrator.core.utils.getTimeRange
import ru.lorrator.core.utils.copyTextToClipboard
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.launchOnLifeCycleCreate
import ru.lorrator.core.utils.setLentaContent
import ru.lorrator.core.utils.showMessage
import ru.lorrator.core.utils.toPatternedString
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.lorrator.network.backend.ServerManager
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentOrderSuccessBinding
import ru.zenvano.databinding.FragmentOrderSuccessExpDeliveryBinding

import timber.log.Timber

/**
 * Only one of the two bindings is non-null while a view exists, so every view access goes through
 * the accessors below.
 */
class OrderSuccessFragment : Hilt_OrderSuccessFragment() {

    /**
     * Set in onCreateView when the experimental delivery layout is chosen, and cleared in
     * onDestroyView.
     */
    private var bindingExpDelivery: FragmentOrderSuccessExpDeliveryBinding? = null
    private var bindingDefault: FragmentOrderSuccessBinding? = null

    /**
     * Used only to build the authorization link opened from the loyalty notice.
     */
    @Inject
    lateinit var serverManager: ServerManager

    private val viewModel by viewModels<OrderSuccessViewModel>()


    /**
     * Each accessor reads the flag on every call and dereferences the matching binding with !!, so
     * calling one before onCreateView or after onDestroyView throws a NullPointerException.
     */
    private fun toolbar() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.toolbar else bindingDefault!!.toolbar
    private fun loyaltySection() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.loyaltySection else bindingDefault!!.loyaltySection
    private fun orderButton() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.orderButton else bindingDefault!!.orderButton
    private fun errorLayout(): View = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.layoutErrorNotice else bindingDefault!!.layoutErrorNotice
    private fun orderNumber() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.textOrderNumber else bindingDefault!!.textOrderNumber
    private fun deliveryTime() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.textDeliveryTime else bindingDefault!!.textDeliveryTime
    private fun deliveryDate() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.textDeliveryDate else bindingDefault!!.textDeliveryDate
    private fun deliveryAddress() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.textAddressDelivery else bindingDefault!!.textAddressDelivery
    private fun totalPrice() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.textTotalPrice else bindingDefault!!.textTotalPrice
    private fun paymentType() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.textPaymentType else bindingDefault!!.textPaymentType
    private fun flipper() = if (viewModel.isDeliveryChangeExpEnabled) bindingExpDelivery!!.viewFlipper else bindingDefault!!.viewFlipper

    companion object {

        /**
         * "order_updated" is left out, so onCreate reads it as false and showOrder will send the
         * purchase analytics event and reset the cart's delivery interval.
         */
        fun newInstance(order: Order?, paymentSuccess: Boolean): OrderSuccessFragment {

            return OrderSuccessFragment().apply {
                arguments = bundleOf(
                    "order" to order,
                    "payment_status" to paymentSuccess
                )
            }
        }

        /**
         * "order_updated" is stored as true, so showOrder skips the purchase analytics. The status
         * string replaces the default toolbar title.
         */
        fun newInstance(
            order: Order?,
            orderStatus: String,
            paymentSuccess: Boolean
        ): OrderSuccessFragment {

            return OrderSuccessFragment().apply {
                arguments = bundleOf(
                    "order" to order,
                    "payment_status" to paymentSuccess,
                    "status" to orderStatus,
                    "order_updated" to true
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which shows the bottom navigation again, so it stays hidden only
        // while this screen is started.
        baseActivity?.hideBottomNavigationView()
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.showBottomNavigationView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so results are delivered only once it
        // is at least STARTED.
        setupResultListeners()

        val args = requireArguments()

        // The safe cast yields null when the key is missing or holds another type. A missing
        // boolean reads as false.
        viewModel.order = args.getSerializable("order") as? Order
        viewModel.orderUpdated = args.getBoolean("order_updated")
        viewModel.paymentSuccess = args.getBoolean("payment_status")
        viewModel.status = args.getString("status")

        // Only the Edit navigation is acted on; any other OrderSuccessNavigate value is ignored.
        launchOnLifeCycleCreate {
            viewModel.navigate.collect { navigate ->
                if (navigate is OrderSuccessNavigate.Edit) {
                    openOrderEditScreen(navigate.cartList)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The layout is fixed at inflation, and the accessors rely on the flag still giving the
        // same answer afterwards.
        if (viewModel.isDeliveryChangeExpEnabled) {
            bindingExpDelivery = FragmentOrderSuccessExpDeliveryBinding.inflate(inflater, container, false)
            return bindingExpDelivery!!.root
        } else {
            bindingDefault = FragmentOrderSuccessBinding.inflate(inflater, container, false)
            return bindingDefault!!.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup starts before the observers below are attached. Its outcome reaches the
        // screen through onOrderLoaded or onOrderLoadError.
        viewModel.orderLookup()

        toolbar().toolbarTitle.text = viewModel.status ?: getString(R.string.title_fragment_order_success)
        toolbar().closeButton.setOnClickListener { close() }

        // Only an explicit true gives the close title. False, or a null held by the view model,
        // gives the pay title.
        if (viewModel.paymentSuccess == true) {
            orderButton().setTitle(requireContext().getString(R.string.close))
        } else {
            orderButton().setTitle(requireContext().getString(R.string.pay))
        }

        // In the experimental layout the button is shown only when payment did not succeed, and it
        // sizes to its content.
        if (viewModel.isDeliveryChangeExpEnabled) {
            orderButton().apply {
                this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.visibleOrGone(viewModel.paymentSuccess == false)
            }
        }

        // The confirm press is logged only for an unpaid order. closeOrPay then decides between
        // paying again and closing.
        orderButton().setOnClickListener {
            if (viewModel.paymentSuccess == false) {
                AnalyticsImpl.logConfirmOrderPressed()
            }
            closeOrPay()
        }

        showLoyaltyNoticement()

        // The Compose hint is set only if the current binding exposes hintEditOrder.
        getHintEditOrder()?.setLentaContent { LentaTheme { orderEditHintContent() } }

            // An authorization response opens phone confirmation, card binding data opens the SDK
            // payment screen, and a payment result id drives onOrderPaymentTypeChanged.
            with(viewModel) {
                authorization.observe(viewLifecycleOwner, ::onAuthorizationChanged)
                shouldShowAddEmailSuggestion.observe(viewLifecycleOwner) { showEmailBindingSuggestion() }
                onOrderPayed.observe(viewLifecycleOwner, ::onOrderPaymentTypeChanged)
                onError.observe(viewLifecycleOwner, ::showAlertMessage)
                addCardBindInfo.observe(viewLifecycleOwner, ::navigateToAddCreditCard)
                onOrderLoaded.observe(viewLifecycleOwner, ::onOrderLoaded)
                onOrderLoadError.observe(viewLifecycleOwner, ::onOrderLoadError)
            }


        // This fragment-ktx listener is on parentFragmentManager. The message needs a context, but
        // close runs in either case.
        setFragmentResultListener("auth_succeed") { _, _ ->
            if (context != null) {
                showInfoMessage(getString(R.string.card_bound))
            }
            close()
        }
    }

    private fun showEmailBindingSuggestion() {
        // The tag is the Class toString, which has the form "class " followed by the full class
        // name.
        SuggestEmailFragment().show(childFragmentManager, SuggestEmailFragment::class.java.toString())
    }

    private fun setupResultListeners() {
        // Uses the child manager because SuggestEmailFragment is shown there. An empty or missing
        // email shows nothing, and requireView throws if no view exists yet.
        childFragmentManager.setFragmentResultListener("email", this) { _, result ->
            val email = result.getString("email")
            if (!email.isNullOrEmpty()) {
                requireView().showMessage(getString(R.string.email_added))
            }
        }
        setupFragmentResultListeners()
    }

    private fun onOrderPaymentTypeChanged(orderId: String?) {
        // An empty id means the order is reloaded. A Google Pay type closes this screen and opens
        // payment with the id. Any other type opens payment with an empty id and keeps this
        // screen.
        when {
            orderId.isNullOrEmpty() -> {
                viewModel.orderLookup()
            }
            viewModel.paymentTypeData?.typeId.isGooglePay() -> {
                startACSFormPayment(viewModel.order, orderId, true)
            }
            else -> startACSFormPayment(viewModel.order, "", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingDefault = null
        bindingExpDelivery = null
    }

    /**
     * A null response returns before any fragment is built or opened.
     */
    private fun onAuthorizationChanged(initAuthData: SendAuthCodeResponseBody?) {
        openFragment(
            UserPhoneConfirmationFragment.newInstance(
                initAuthData ?: return
            )
        )
    }

    /**
     * Does nothing without an order or an activity. showIfNeeded receives the "create_order"
     * source.
     */
    private fun tryToShowRateAppFragment() {

        val order = viewModel.order ?: return
        val supportFragmentManager = this.activity?.supportFragmentManager ?: return
        val fragment = RateAppDialogFragment.newInstance(order.Id)
        val tag = fragment::class.java.simpleName
        fragment.showIfNeeded(supportFragmentManager, tag, "create_order")
    }

    private fun setupFragmentResultListeners() {

        // Results come from PaymentMethodsFragment, opened in closeOrPay. The unchecked cast
        // throws if "selected_payment" is absent or holds another type.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_SELECT_PAYMENT", this@OrderSuccessFragment
        ) { _, bundle ->

            val selectedPaymentType = bundle.getSerializable("selected_payment") as PaymentTypeData
            viewModel.logSelectPaymentTypeSelected(selectedPaymentType.typeId)
            // Stored before branching, so onOrderPaymentTypeChanged can check whether the chosen
            // type is Google Pay.
            viewModel.paymentTypeData = selectedPaymentType

            when {
                selectedPaymentType.typeId.isGooglePay() -> {
                    baseActivity?.run {
                        // The cost is computed from the order's own paymentTypeId, turned into a
                        // string, and not from the selected type. Both order!! calls throw if the
                        // order is null.
                        startGooglePay(viewModel.order!!.getCostForGooglePay("${viewModel.order!!.paymentTypeId}"))
                    }
                }
                // Types "302" and "2" pay at once. Any other non-Google-Pay type is only logged
                // and stored.
                selectedPaymentType.typeId == "302" ||
                        selectedPaymentType.typeId == "2" -> viewModel.pay()
            }
        }
    }


    /**
     * Nothing opens if the order is missing. A null binding response returns from inside the let.
     */
    private fun navigateToAddCreditCard(addCardBindInfo: InitBindCardResponse?) {
        viewModel.order?.let {
            baseActivity?.startFragmentFromBottomToTop(SDKPaymentFragment.newInstance(addCardBindInfo ?: return, it))
        }
    }

    /**
     * A payable order opens payment selection in REPEAT_PAYMENT mode. A paid order, or no order at
     * all, closes the screen.
     */
    private fun closeOrPay() {
        viewModel.order?.let {
            if (it.canBePaid()) {
                analytics.logRepeatPaymentPressed("order_detail")

                val paymentSelectVh = PaymentMethodsFragment.newInstance(PaymentMethodsFragment.Mode.REPEAT_PAYMENT, viewModel.order?.Id)

                baseActivity?.startFragmentFromRightToLeft(paymentSelectVh)

            }
            else close()
        } ?: run {
            close()
        }
    }

    private fun close() {
        // The STARTED check keeps late callbacks, such as a fragment result or LiveData delivery,
        // from triggering navigation while the screen is stopped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            baseActivity?.onBackPressed()
            (activity as? TabNavigationActivity<*>)?.switchToTab(R.id.action_main)
            analytics.logClosePressed("typ")
        }
    }

    /**
     * Runs after every showOrder and overrides the button title set in onViewCreated. A payable
     * order reads "pay again", any other reads "close", and with no order nothing changes.
     */
    private fun refreshPaymentType() {

        viewModel.order?.let {
            paymentType().text = it.paymentStatusText

            orderButton().setTitle(
                if (it.canBePaid()) requireContext().getString(R.string.pay_again) else requireContext().getString(R.string.close)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayConfirmationEvent(event: GooglePayConfirmationEvent) {
        // The token goes to viewModel.pay. The button stays disabled until showOrder enables it
        // again after the order reloads.
        resumeGooglePay(event.token)
        orderButton().isEnabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayErrorEvent(event: GooglePayErrorEvent?) {
        // The button is enabled again so the user can retry.
        orderButton().isEnabled = true

        // With an order, the failure is reported with its payment type, id and the event message;
        // event!! throws here if a null event arrives. Without an order, a fixed message is
        // reported.
        viewModel.order?.let { order ->
            ToolsModule.provideMonitoring()
                .paymentProcessFailed("${order.paymentTypeId}",
                        order.Id,
                        "${event!!.message} on SuccessScreen")
        } ?: ToolsModule.provideMonitoring()
            .paymentProcessFailed(null, null, "Order is null after google pay error on SuccessScreen")
    }

    private fun resumeGooglePay(token: String?) {
        viewModel.pay(token)
    }

    /**
     * closeFragment pops this screen before the payment screen is pushed. Any
     * IllegalStateException from either step is logged and swallowed.
     */
    private fun startACSFormPayment(order: Order?, orderId: String = "", closeFragment: Boolean = true) {
        try {
            if (closeFragment) {
                close()
            }
            baseActivity?.startFragmentFromBottomToTop(
                OrderPaymentFragment.newInstance(
                    order,
                    0,
                    orderId
                )
            )
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }


    private fun showOrder(order: Order?) {

        order?.let {

            // Analytics and the cart reset run only for a newly placed order, not for one opened
            // through the status overload.
            if (!viewModel.orderUpdated) {

                val cartUtils = LentaApplication.app.cartUtils
                val deliveryInterval = cartUtils.deliveryInterval

                // The result is "error" while the order can still be paid. The mission setting is
                // sent as stored, or as "undefined" when it is missing and reads as the "unknown"
                // default.
                analytics.logCompletePurchaseEvent(
                    it,
                    if (it.canBePaid()) "error" else "success",
                    it.deliveryStoreId,
                    LentaApplication.app.loyaltyProgram?.cardNumber,
                    it.paymentStatusText,
                    deliveryInterval?.intervalType?.name,
                    deliveryInterval?.startDateTimeDelivery?.toPatternedString(
                        "dd.MM.yy"
                    ),
                    deliveryInterval?.getTimeRange(),
                    deliveryInterval?.startDateTimeDelivery?.differenceToCurrentTime(
                        TimeUnit.HOURS
                    ),
                    deliveryInterval?.startDateTimeDelivery?.differenceToCurrentTime(
                        TimeUnit.MINUTES
                    ),
                    cartUtils.deliveryIntervalSelection,
                    it.isIntervalChanged(),
                    viewModel.deliveryIntervalChangedInHours(),
                    if (SettingsManager.getString("mission", "unknown") != "unknown")
                        SettingsManager.getString(
                            "mission",
                            "unknown"
                        ) else "undefined"
                )
                // Cleared after logging, so the interval chosen for this order is not read again;
                // selection returns to "auto".
                cartUtils.deliveryInterval = null
                cartUtils.deliveryIntervalSelection = "auto"
            }
            // A payable order shows the error notice instead of the rate-app prompt.
            if (it.canBePaid()) {

                errorLayout().visible()
            } else {
                errorLayout().gone()
                tryToShowRateAppFragment()
            }

            orderNumber().text = String.format(getString(R.string.order_number_format), it.Id)

            // Tapping the number copies only the raw Id, not the formatted text.
            orderNumber().setOnClickListener { _ ->
                it.Id.copyTextToClipboard(requireContext())
                showInfoMessage(getString(R.string.order_number_copied))
            }

            deliveryAddress().text = it.deliveryAddress
            deliveryTime().text = it.getDeliveryIntervalString()

            deliveryDate().text = it.getDeliveryDateStr()

            totalPrice().text = AppUtils.getPrice(it.totalCostValue(), "")

            // Re-enables the button after a Google Pay confirmation disabled it.
            orderButton().isEnabled = true

            // The crossed-out original slot shows as "dateFrom, timeFrom". Only the experimental
            // binding has these views, so in the default layout the safe calls do nothing.
            if (it.isIntervalChanged()) {
                it.deliveryOriginal?.let { rsDeliveryInfo ->
                    bindingExpDelivery?.deliveryDateOld?.visible()
                    bindingExpDelivery?.deliveryDateOld?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    bindingExpDelivery?.deliveryDateOld?.text = "${rsDeliveryInfo.dateFrom}, ${rsDeliveryInfo.timeFrom}"
                    bindingExpDelivery?.problemIcon?.visible()
                }
            }
        }
        // Runs even when the order is null, in which case refreshPaymentType changes nothing.
        refreshPaymentType()
    }

    /**
     * The message is logged, and the order already held by the view model (from arguments or an
     * earlier load) is still shown.
     */
    private fun onOrderLoadError(message: String?) {
        Timber.e(message)
        // The flipper is switched and the cached order shown only while a view exists.
        if (view != null) {
            flipper().displayedChild = 1
            showOrder(viewModel.order)
        }
    }

    /**
     * Switches to flipper child 1, the same page as the error path, and fills it from the loaded
     * order.
     */
    private fun onOrderLoaded(order: Order?) {
        if (view != null) {
            flipper().displayedChild = 1
            showOrder(order)
        }
    }

    /**
     * Pops the back stack, opens the shopping cart, then updates the cart menu view with the
     * returned list.
     */
    private fun openOrderEditScreen(cartList: CartList?) {
        baseActivity?.run {
            popBackStackOld()
            startShoppingCart()
            updateMenuCartView(cartList)
        }
    }

    /**
     * With a loyalty program, only the "included" label shows. Without one and with the feature
     * enabled, a tappable offer shows. Otherwise neither view is made visible.
     */
    private fun showLoyaltyNoticement() {

        if (LentaApplication.app.loyaltyProgram != null) {

            with(loyaltySection()) {
                loyaltyProgramIncluded.visible()
            }
        } else if (FeatureProvider.isBindLoyaltyCardEnabled.value) {

            val canAddLoyaltyCard = LentaApplication.app.hasRegisteredLoyaltyCard
            with(loyaltySection()) {
                loginInLoyaltyForNextOrders.visible()
                val spannableBuilder = SpannableStringBuilder()

                // Each part records its start before appending, so its span covers just that text.
                // For parts of 10, 5 and 20 chars the spans are [0,10), [10,15) and [15,35), with
                // the middle one in styleLightActive.
                var start = spannableBuilder.length
                spannableBuilder.append(if (canAddLoyaltyCard) getString(R.string.bind_loyalty_card) else getString(R.string.register_loyalty_card))
                spannableBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.secondaryTextColor)
                    ), start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )


                start = spannableBuilder.length
                spannableBuilder.append(getString(R.string.card_number_one_subj))
                spannableBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.styleLightActive)
                    ), start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )


                start = spannableBuilder.length
                spannableBuilder.append(getString(R.string.registration_loyalty_benefits))
                spannableBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.secondaryTextColor)
                    ), start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )


                // SpannedString makes an immutable copy of the builder's text and spans.
                loginInLoyaltyForNextOrders.text = SpannedString(spannableBuilder)
                loginInLoyaltyForNextOrders.setOnClickListener {
                    analytics.logLoyaltyAddPressed("typ")
                    // A user with a registered card gets a code sent to their phone, and the
                    // authorization observer then opens phone confirmation. Other users get the
                    // app dialog, whose confirm action opens the authorization link and closes
                    // this screen.
                    if (canAddLoyaltyCard) viewModel.requestSendingCode(LentaApplication.app.userUtils.phone)
                    else {

                        val activity = requireActivity()
                        openBigLentaAppDialog(
                            requireContext(),
                            activity.supportFragmentManager,
                        ) {

                            openBigLenta(activity, bigLentaAuthorizationLink(serverManager))
                            close()
                        }
                    }
                }
            }
        }
    }

    /**
     * Whichever binding is currently non-null provides the hint. With no view, both are null and
     * the caller skips it.
     */
    private fun getHintEditOrder(): ComposeView? = bindingDefault?.hintEditOrder ?: bindingExpDelivery?.hintEditOrder

}
