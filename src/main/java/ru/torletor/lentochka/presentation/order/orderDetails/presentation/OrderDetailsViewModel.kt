/*
 * Backs an order details screen. It turns the inherited order into a list of available actions, a
 * pay-again flag and a Compose OrderInfoState. It reports progress, alerts, refreshes and results
 * through one-shot SingleLiveEvent fields, and it overrides the updateOrder, error and progress
 * hooks of OrderViewModel. Replacement actions load once at construction, and the info state is
 * rebuilt when they arrive. Edits to the note, delivery interval or replacement action all go
 * through editOrderInfo, which assigns the returned order to the inherited order property.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.torletor.lentochka.adapter.OrderDetailsAction
import ru.torletor.lentochka.adapter.OrderDetailsAction.CALL_COURIER
import ru.torletor.lentochka.adapter.OrderDetailsAction.CANCEL_ORDER
import ru.torletor.lentochka.adapter.OrderDetailsAction.CHAT_SUPPORT
import ru.torletor.lentochka.adapter.OrderDetailsAction.EDIT_ORDER
import ru.torletor.lentochka.adapter.OrderDetailsAction.EDIT_ORDER_CANCEL
import ru.torletor.lentochka.adapter.OrderDetailsAction.HIDE_ORDER
import ru.torletor.lentochka.adapter.OrderDetailsAction.RATE_ORDER
import ru.torletor.lentochka.adapter.OrderDetailsAction.REPEAT_ORDER
import ru.torletor.lentochka.fragment.order.email.OrderViewModel
import ru.torletor.lentochka.order.editableBottomSheet.domain.OrderEditableCancelLimitUseCase
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase
import ru.torletor.lentochka.presentation.order.orderDetails.domain.EditOrderInfoParam
import ru.torletor.lentochka.presentation.order.orderDetails.domain.EditOrderInfoUsecase
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.CheckType.PAYMENT
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.CheckType.REFUND
import ru.torletor.lentochka.utils.formatPan
import ru.lorrator.cart.domain.CartFromOrderAddUseCase
import ru.lorrator.cart.domain.IntervalsParam
import ru.lorrator.cart.domain.IntervalsUseCase
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.PaymentsInteractor
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.common_usecases.replacements.domain.GetReplacementActionsUseCase
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.ReplacementAction
import ru.lorrator.entity.pojo.UIStatusCode
import ru.lorrator.entity.pojo.UserAddressResult
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.OrderVisibilityUpdateRequest
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R

import timber.log.Timber

class OrderDetailsViewModel(
    paymentsInteractor: PaymentsInteractor,
    private val backendApi: BackendApi,
    initBindCardUsecase: InitBindCardUsecase,
    cartUtils: ICartUtils,
    cartFromOrderAddUseCase: CartFromOrderAddUseCase,
    monitoring: Monitoring<*>,
    analytics: Analytics,
    context: Context,
    orderEditableCancelLimitUseCase: OrderEditableCancelLimitUseCase,
    resources: ResourceAssistant,
    private val replacementActionsUsecase: GetReplacementActionsUseCase,
    private val editOrderInfoUsecase: EditOrderInfoUsecase,
    private val intervalsUseCase: IntervalsUseCase,
    private val addressUtils: AddressUtils,
) : OrderViewModel(
    paymentsInteractor,
    backendApi,
    initBindCardUsecase,
    cartUtils,
    cartFromOrderAddUseCase,
    monitoring,
    analytics,
    orderEditableCancelLimitUseCase,
    context,
    resources,
) {
    var orderId: String? = null
    /**
     * Rebuilt from scratch by fillOrderActions on each update. Insertion order is chat support,
     * the edit actions, repeat, then the status-specific actions and finally cancel.
     */
    val orderActions = arrayListOf<OrderDetailsAction>()
    /**
     * True while a request is running and false once it finishes, driven by progress().
     */
    val onLoadStateChanged = SingleLiveEvent<Boolean>()
    val onAlertReceive = SingleLiveEvent<String>()
    val onRefreshDataSets = SingleLiveEvent<Boolean>()
    val isShowPayAgainButton = SingleLiveEvent<Boolean>()
    val onShowOnlinePayDialog = SingleLiveEvent<Order?>()
    val onOrderUpdated = SingleLiveEvent<Boolean>()
    val infoMessage = SingleLiveEvent<String?>()

    /**
     * Stays null until the init load succeeds. Until then selectedReplacementAction returns null
     * and the info state shows an empty replacement description.
     */
    var replacementActions: List<ReplacementAction>? = null
        private set

    /**
     * Null until updateOrderInfoState runs with a non-null order. It then holds the last state
     * built and is only ever replaced, never cleared.
     */
    val orderDetailsInfoState = mutableStateOf<OrderInfoState?>(null)

    init {
        viewModelScope.launch {
            // Runs once per view model. On success the info state is rebuilt, because the
            // replacement description in it depends on this list and the order may already be set.
            replacementActionsUsecase.execute().let {
                when (it) {
                    is UseCaseResult.Success -> {
                        replacementActions = it.item

                        updateOrderInfoState()
                    }
                    is UseCaseResult.Error -> {
                        // The use case's error text is shown as is, with no fallback for null as
                        // error() has.
                        onAlertReceive.value = it.error
                    }
                }

            }

        }
    }
    /**
     * Receives the outcome of hideOrderFromHistory, either success or an error carrying the
     * message.
     */
    val onOrderVisibilityChanged = SingleLiveEvent<OrderVisibilityResponse>()

    /**
     * Private mutable event exposed below as a read-only LiveData. It is only emitted with a
     * non-empty list.
     */
    private val _intervals: SingleLiveEvent<List<DeliveryInterval>?> = SingleLiveEvent()
    val intervals: LiveData<List<DeliveryInterval>?>
        get() = _intervals

    /**
     * The parameter is ignored and everything reads the inherited order. Actions are filled before
     * the refresh event so that observers reacting to it see the new list.
     */
    override fun updateOrder(order: Order?) {
        fillOrderActions()
        refreshDataSets()
        updateOrderInfoState()
    }

    override fun error(error: String?) {
        // A null error falls back to the generic unknown_error string, so an alert is always
        // posted.
        onAlertReceive.value = error ?: resources.string(R.string.unknown_error)
    }

    override fun progress(isInProgress: Boolean) {
        if (isInProgress) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    fun showProgress() {
        onLoadStateChanged.value = true
    }

    fun hideProgress() {
        onLoadStateChanged.value = false
    }

    fun refreshDataSets() {
        onRefreshDataSets.value = true
    }

    fun showPayAgainButton(isShow: Boolean) {
        isShowPayAgainButton.value = isShow
    }

    /**
     * Logs a check view with the current order id. Nothing is logged when there is no order, and
     * types other than PAYMENT and REFUND are ignored.
     */
    fun onCheckSelected(check: Check) {
        order?.let {
            when (check.type) {
                PAYMENT -> analytics.logViewCheck("payment", it.Id)
                REFUND -> analytics.logViewCheck("refund", it.Id)
                else -> {}
            }
        }

    }

    fun fillOrderActions() {
        // With no order the previous action list is left untouched rather than cleared.
        order ?: return
        orderActions.clear()
        orderActions.add(CHAT_SUPPORT)

        // Edit and edit-cancel are offered only behind the order-edit feature flag, and each also
        // depends on the order's own state.
        if (FeatureProvider.isOrderEditEnabled.value) {
            if (order!!.isOrderEditable)
                orderActions.add(EDIT_ORDER)

            if (order!!.isOrderUpdating)
                orderActions.add(EDIT_ORDER_CANCEL)
        }
        orderActions.add(REPEAT_ORDER)
        // The design flag chooses whether actions come from the new UI state or from the old
        // status codes.
        val expValues = FeatureProvider.newStatusDesign.value
        if (expValues.isEnabled) {
            fillOrderActionsNewStatuses()
        } else
            fillOrderActionsOldStatuses()

    }

    fun fillOrderActionsOldStatuses() {
        order ?: return
        // Every branch sets pay-again with the same condition. The DELIVERED check is false only
        // in the DELIVERED branch, so payment is always hidden there and elsewhere it equals
        // canBePaid().
        when (order!!.status.code) {
            Order.StatusCodeItem.BUILD.code -> {
                setPaymentAvailable(order!!.status.code != Order.StatusCodeItem.DELIVERED.code
                        && order!!.canBePaid())
                if (order!!.statusText == Order.StatusTextValue.COMPLECTED.value
                    && isCallEnabled(order!!)
                ) {
                    orderActions.add(CALL_COURIER)
                }
            }
            Order.StatusCodeItem.DELIVERING.code,
            Order.StatusCodeItem.WAITING_CLIENT.code -> {
                setPaymentAvailable(order!!.status.code != Order.StatusCodeItem.DELIVERED.code
                        && order!!.canBePaid())
                if (isCallEnabled(order!!)) {
                    orderActions.add(CALL_COURIER)
                }
            }
            Order.StatusCodeItem.CANCELED.code -> {
                setPaymentAvailable(order!!.status.code != Order.StatusCodeItem.DELIVERED.code
                        && order!!.canBePaid())
                // retainAll drops chat support and the edit actions. A cancelled order becomes
                // [REPEAT_ORDER, HIDE_ORDER] plus CANCEL_ORDER only if the check below passes.
                orderActions.retainAll(listOf(REPEAT_ORDER))
                orderActions.add(HIDE_ORDER)
            }
            Order.StatusCodeItem.DELIVERED.code -> {
                setPaymentAvailable(order!!.status.code != Order.StatusCodeItem.DELIVERED.code
                        && order!!.canBePaid())
                if (!order!!.feedBack) {
                    orderActions.add(RATE_ORDER)
                }
            }
            Order.StatusCodeItem.FAILURE.code -> {
                setPaymentAvailable(order!!.status.code != Order.StatusCodeItem.DELIVERED.code
                        && order!!.canBePaid())
                // A failed order keeps only REPEAT_ORDER, apart from a possible CANCEL_ORDER added
                // after the switch.
                orderActions.retainAll(listOf(REPEAT_ORDER))
            }
            Order.StatusCodeItem.ACCEPTED.code,
            Order.StatusCodeItem.PRELIMINARY.code,
            Order.StatusCodeItem.WAITING.code,
            Order.StatusCodeItem.FOODBOX_DROPPED.code,
            Order.StatusCodeItem.PHARMACY_DROPPED.code -> {
                setPaymentAvailable(order!!.status.code != Order.StatusCodeItem.DELIVERED.code
                        && order!!.canBePaid())
            }
            else -> {
                setPaymentAvailable(order!!.status.code != Order.StatusCodeItem.DELIVERED.code
                        && order!!.canBePaid())
                // Unknown status codes clear every action, including chat and repeat.
                orderActions.clear()
            }
        }
        // This runs after the switch, so CANCEL_ORDER can appear even after a clear or retainAll
        // above.
        if (order!!.isActive() && order!!.isNotDelivering()) {
            orderActions.add(CANCEL_ORDER)
        }

    }

    fun setPaymentAvailable(isPaymentAvailable: Boolean) {
        if (isPaymentAvailable) {
            showPayAgainButton(true)
        } else {
            showPayAgainButton(false)
        }
    }

    /**
     * Unlike the old-status path, delivered orders are not forced to hide payment. Pay-again shows
     * for a PAYMENT_FAILURE state or whenever canBePaid() is true.
     */
    fun fillOrderActionsNewStatuses() {
        order ?: return

        setPaymentAvailable(order!!.state?.uiState == UIStatusCode.PAYMENT_FAILURE || order!!.canBePaid())
        when (order!!.state?.uiState) {
            UIStatusCode.DELIVERING -> {
                if (isCallEnabled(order!!)) {
                    orderActions.add(CALL_COURIER)
                }
            }

            UIStatusCode.CANCELLED -> {
                // Same reduction as the old path: cancelled orders keep only repeat and gain hide.
                orderActions.retainAll(listOf(REPEAT_ORDER))
                orderActions.add(HIDE_ORDER)
            }

            UIStatusCode.DELIVERED -> {
                if (!order!!.feedBack) {
                    orderActions.add(RATE_ORDER)
                }
            }

            else -> {}
        }
        // Cancel is offered for every other UI state, including a null state, since null differs
        // from all three codes. An order with no state therefore gets CANCEL_ORDER.
        if (order!!.state?.uiState != UIStatusCode.DELIVERED
            && order!!.state?.uiState != UIStatusCode.DELIVERING
            && order!!.state?.uiState != UIStatusCode.CANCELLED
        ) {
            orderActions.add(CANCEL_ORDER)
        }
    }

    fun intervalsForOrderEditing() {
        viewModelScope.launch {
            progress(true)

            // Asks for intervals for the current order id, which is null when there is no order.
            // An empty successful result posts the no_intervals message instead of emitting
            // intervals.
            intervalsUseCase.execute(IntervalsParam(orderId = order?.Id)).let {
                when (it) {
                    is UseCaseResult.Success -> {
                        if (it.item.isNotEmpty()) {
                            _intervals.value = it.item
                        } else {
                            infoMessage.value = resources.string(R.string.no_intervals)
                        }
                    }
                    is UseCaseResult.Error -> {
                        onAlertReceive.value = it.error
                    }
                }
            }

            // Ends the progress indicator after either a success or an error result.
            progress(false)
        }
    }

    /**
     * Set by editDeliveryTime before the request is sent. It keeps the chosen interval even when
     * there is no order id or the edit fails.
     */
    var selectedInterval: DeliveryInterval? = null
        private set

    fun editBuyerNote(note: String) {
        // No request is sent when the order or its id is null. The same guard applies to the other
        // two edit methods.
        order?.Id?.let {
            editOrderInfo(
                EditOrderInfoParam(
                    id = it,
                    buyerNote = note
                )
            )
        }
    }

    fun editDeliveryTime(interval: DeliveryInterval) {
        selectedInterval = interval

        order?.Id?.let {
            editOrderInfo(
                EditOrderInfoParam(
                    id = it,
                    deliveryInterval = interval,
                )
            )
        }
    }

    fun editReplacementAction(replacementAction: ReplacementAction) {
        order?.Id?.let {
            editOrderInfo(
                EditOrderInfoParam(
                    id = it,
                    replacementAction = replacementAction,
                )
            )
        }
    }

    /**
     * Shared by all three edit helpers. On success the order returned by the use case replaces the
     * inherited order; on error the alert is posted and the old order stays.
     */
    fun editOrderInfo(param: EditOrderInfoParam) {
        viewModelScope.launch {
            progress(true)
            editOrderInfoUsecase.execute(param).let {
                when (it) {
                    is UseCaseResult.Success -> {
                        order = it.item
                    }

                    is UseCaseResult.Error -> {
                        onAlertReceive.value = it.error
                    }
                }
            }
            progress(false)
        }
    }

    /**
     * Looks up the cached user addresses by the order's delivery address id. The result is null
     * when the cache is unset or nothing matches; userAddresses fills that cache.
     */
    fun orderAddress() = addressUtils.addresses?.find { address -> address.Id == order?.deliveryAddressId }

    /**
     * Suspends on the backend call. On success the cache is replaced with a mutable copy, or set
     * to null if the result list is null, and true is still returned. On error the cache is kept
     * and false is returned.
     */
    suspend fun userAddresses(): Boolean {
        return when (val result = backendApi.userAddressesResult()) {
            is UserAddressResult.Success -> {
                addressUtils.addresses = result.result?.toMutableList()
                true
            }

            is UserAddressResult.Error -> false
        }
    }

    fun isViewCheckVisible(): Boolean {
        // Builds the full check list on each call just to test whether it is empty.
        return checks().isNotEmpty()
    }

    /**
     * Payment checks come before refund checks. A single link gets an unnumbered title, while
     * several are numbered from 1, so two payment links give payment_check_number with 1 and 2.
     */
    fun checks(): List<Check> {
        val checks = ArrayList<Check>()
        order?.run {
            paymentCheckLinks?.let { paymentCheckLinks ->
                paymentCheckLinks.forEachIndexed { index, link ->
                    val item = index + 1
                    checks.add(
                        Check(
                            link = link, type = PAYMENT, title =
                            if (paymentCheckLinks.size == 1) {
                                resources.string(R.string.payment_check)
                            } else {
                                resources.string(R.string.payment_check_number, item)
                            }
                        )
                    )
                }
            }

            refundCheckLinks?.let { refundCheckLinks ->
                refundCheckLinks.forEachIndexed { index, link ->
                    val item = index + 1
                    checks.add(
                        Check(
                            link = link,
                            type = REFUND,
                            title = if (refundCheckLinks.size == 1) {
                                resources.string(R.string.refund_check)
                            } else {
                                resources.string(R.string.refund_check_number, item)
                            }
                        )
                    )
                }
            }

        }

        return checks
    }

    fun logSelectPaymentTypeSelected(paymentType: String?) {
        // Missing payment type ids are sent as empty strings rather than omitted.
        analytics.logRepeatPaymentTypePressed(order?.paymentTypeId?.toString() ?:"", paymentType ?: "")
    }

    /**
     * The request's listener callbacks post the result to onOrderVisibilityChanged. If
     * construction or update throws ClassCastException or NullPointerException, it is only logged
     * and no event is posted.
     */
    fun hideOrderFromHistory() {
        viewModelScope.launch {
            try {
                OrderVisibilityUpdateRequest(object :
                    OrderVisibilityUpdateRequest.OrderVisibilityUpdateListener {
                    override fun onOrderVisibilityUpdated() {
                        onOrderVisibilityChanged.value = OrderVisibilityResponse.OrderVisibilityUpdated
                    }

                    override fun onOrderVisibilityUpdateError(error: String?) {
                        onOrderVisibilityChanged.value =
                            OrderVisibilityResponse.OrderVisibilityError(error ?: "")
                    }
                }).update(order, true)
            } catch (e: ClassCastException) {
                Timber.e(e)
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
    }

    fun onFavoriteClick(item: GoodsItem) {
        // The listener overrides nothing, so the outcome of the favourite change is not observed
        // here.
        FavoriteItemModifyRequest(object :
            FavoriteItemModifyRequest.FavoriteItemModifyListener {}).modify(item)
    }

    /**
     * True only when the tips experiment is TEST, the order is delivered and at least one of the
     * courier or picker phones is present. Any other case, including a null order, gives false.
     */
    fun needShowTipsBlock(): Boolean = when {
        FeatureProvider.expTipsEnabled.value == ExpValues.TEST -> order?.let {
            when {
                it.getOrderStatusCode() != Order.StatusCodeItem.DELIVERED.code -> false
                it.courierPhone.isNullOrEmpty() && it.pickerPhone.isNullOrEmpty() -> false
                else -> true
            }
        } ?: false
        else -> false
    }

    fun logViewOrderDetailsEvent() {
        // Which staff members can still receive tips for this order
        val staff = if (needShowTipsBlock() && !(order!!.tipsSentToPicker && order!!.tipsSentToCourier)) {
            when {
                order!!.pickerPhone.isNullOrEmpty().not() && order!!.courierPhone.isNullOrEmpty().not() -> "picker,courier"
                order!!.pickerPhone.isNullOrEmpty().not() -> "picker"
                else -> "courier"
            }
        } else "none"

        // A null order is logged as empty id and state strings, while editingAvailable becomes the
        // text "null" because the nullable Boolean is converted with toString.
        analytics.logViewOrderDetailsEvent(
            orderId = order?.Id ?: "",
            orderState = order?.stateText(FeatureProvider.newStatusDesign.value.isEnabled) ?: "",
            editingAvailable = order?.isOrderEditable.toString(),
            activeTips = staff
        )
    }

    /**
     * With no order this does nothing, so the Compose state keeps its previous value.
     */
    fun updateOrderInfoState() {
        order?.let {
            orderDetailsInfoState.value = toOrderInfoState(it)
        }
    }

    /**
     * Builds display values from the given order. Note that price reads the view model's order and
     * falls back to 0.0 when it is null. Payment status is painted red for FAILURE or WAITING
     * codes, and editability comes from a feature flag rather than the order itself.
     */
    fun toOrderInfoState(order: Order) = OrderInfoState(
        address = order.deliveryAddress,
        buyerNote = order.orderBuyerNote.let {
            // Both null and empty notes show the buyer_note_empty placeholder.
            if (it.isNullOrEmpty())
                resources.string(R.string.buyer_note_empty)
            else
                order.orderBuyerNote!!
        },
        replacementAction = (selectedReplacementAction()?.description) ?: "",
        deliveryTime = "${order.getDeliveryDateShort()}, ${order.getDeliveryIntervalString()}",
        price = AppUtils.getPrice(this.order?.paySum ?: 0.0, ""),
        paymentCard = order.creditCard?.let {
            it.maskedPan.formatPan()
        } ?: "",
        paymentStatusDescription = order.paymentStatusText,
        paymentStatusColor = if (order.paymentStatusCode == Order.PaymentStatusCodeValue.FAILURE.value
            || order.paymentStatusCode == Order.PaymentStatusCodeValue.WAITING.value
        ) R.color.styleLightRed else R.color.primaryTextColor,
        isEditable = FeatureProvider.expEditOrderInfo.value.isEnabled
    )


    /**
     * Matches by comparing each action id, as a string, with the order's replacementActionId. The
     * result is null when the list is not loaded or nothing matches.
     */
    fun selectedReplacementAction() =
        replacementActions?.let { list -> list.firstOrNull { it.id.toString() == order?.replacementActionId } }

    /**
     * Result of the hide-from-history request. The error case carries the message, which is empty
     * when the listener received null.
     */
    sealed class OrderVisibilityResponse {
        object OrderVisibilityUpdated : OrderVisibilityResponse()
        class OrderVisibilityError(val error: String) : OrderVisibilityResponse()
    }

}
