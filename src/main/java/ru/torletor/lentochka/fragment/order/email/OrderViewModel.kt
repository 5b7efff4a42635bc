package ru.torletor.lentochka.fragment.order.email

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.torletor.lentochka.fragment.order.status.PaymentData
import ru.torletor.lentochka.order.editableBottomSheet.domain.OrderEditableCancelLimitUseCase
import ru.torletor.lentochka.order.editableBottomSheet.domain.OrderLimitParam
import ru.torletor.lentochka.payment.domain.InitBindCardParam
import ru.torletor.lentochka.payment.domain.InitBindCardResult
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase
import ru.torletor.lentochka.utils.isTelephonyAvailable
import ru.lorrator.cart.domain.CartFromOrderAddParam
import ru.lorrator.cart.domain.CartFromOrderAddUseCase
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.PaymentResult
import ru.lorrator.core.PaymentsInteractor
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.OrderRatedEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.core.utils.launch
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.OrderList
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.zenvano.android.utkonoid.R

/**
 * Abstract base for order screens that repeats, edits, pays for and re-fetches one order;
 * subclasses render errors, progress and order changes through the three abstract callbacks, and
 * the context argument is accepted but not used.
 */
abstract class OrderViewModel(
    private val paymentsInteractor: PaymentsInteractor,
    private val backendApi: BackendApi,
    private val initBindCardUsecase: InitBindCardUsecase,
    private val cartUtils: ICartUtils,
    private val cartFromOrderAddUseCase: CartFromOrderAddUseCase,
    val monitoring: Monitoring<*>,
    val analytics: Analytics,
    val orderEditableCancelLimitUseCase: OrderEditableCancelLimitUseCase,
    @Suppress("UNUSED_PARAMETER") context: Context,
    val resources: ResourceAssistant,
) : ViewModel() {
    /**
     * Receives messages from use case errors, backend response errors and payment errors, so it
     * may be called with null.
     */
    abstract fun error(message: String?)
    /**
     * Called with true only at the start of startOnlinePay; the payment paths and orderLookup call
     * it with false when they finish.
     */
    abstract fun progress(inProgress: Boolean)
    /**
     * Invoked from the order setter on every assignment, including null.
     */
    abstract fun updateOrder(order: Order?)

    /**
     * One-shot event: true when the cancel-limit use case succeeds and false on any error; the
     * result's payload is not read.
     */
    private val _checkOrderLimits = SingleLiveEvent<Boolean>()
    val checkOrderLimits: LiveData<Boolean>
        get() = _checkOrderLimits

    private val _onPayment = SingleLiveEvent<PaymentData>()
    val onPayment: LiveData<PaymentData> = _onPayment

    private val _addCardBindInfo = SingleLiveEvent<InitBindCardResponse>()
    val addCardBindInfo: LiveData<InitBindCardResponse> = _addCardBindInfo

    /**
     * Unlike the private events above, these three are exposed mutable and are set directly by the
     * methods below.
     */
    val onCartFromOrderRepeatComplete = SingleLiveEvent<CartList>()
    val onCartFromOrderEditComplete = SingleLiveEvent<CartList>()
    val onNotEmptyCartMessage = SingleLiveEvent<Boolean>()

    /**
     * Each assignment is pushed to updateOrder right away, so a later change to the order's own
     * fields does not reach updateOrder unless the order is assigned again.
     */
    var order: Order? = null
        set(value) {
            field = value
            updateOrder(value)
        }
    /**
     * startOnlinePay reports a choose-payment-type error and does nothing else while this is null.
     */
    var paymentType: PaymentTypeData? = null

    /**
     * Listens to global events for the whole life of viewModelScope; an OrderRatedEvent re-fetches
     * the order whose id is on the event, not necessarily the current one.
     */
    init {
        viewModelScope.launch {
            GlobalEvents.onEventProcessed.collect {
                if (it is OrderRatedEvent) {
                    orderLookup(orderId = it.orderId)
                }
            }
        }
    }

    fun checkOrderLimitsForUpdate(orderId: String) {
        viewModelScope.launch {
            when (val result = orderEditableCancelLimitUseCase.execute(OrderLimitParam(orderId))) {
                is UseCaseResult.Success -> _checkOrderLimits.value = true
                is UseCaseResult.Error -> _checkOrderLimits.value = false
            }
        }
    }

    /**
     * A null orderId returns null without calling the use case; shouldSetPayType is passed for
     * both flags of the param; on failure the error is shown, sent to monitoring and null is
     * returned.
     */
    suspend fun addOrderToCart(orderId: String?, shouldSetPayType: Boolean): CartList? {
        return when (val result = cartFromOrderAddUseCase.execute(CartFromOrderAddParam(orderId ?: return null, shouldSetPayType, shouldSetPayType))) {
            is UseCaseResult.Success -> result.item
            is UseCaseResult.Error -> {
                error(result.error)
                monitoring.addOrderToCartFailed(result.error)
                null
            }
        }
    }

    /**
     * Does nothing when no order is loaded; adds its items without setting the pay type.
     */
    fun repeatOrder() {
        order?.let { order ->
            viewModelScope.launch {
                addOrderToCart(order.Id, false)?.let {
                    cartFromOrderAdded(it)
                }
            }
        }
    }

    /**
     * Emits the new cart, then logs one analytics event per order item, paired with the cart item
     * of the same Id; because a plain let is used, a missing match is logged with null.
     */
    fun cartFromOrderAdded(cartList: CartList) {
        onCartFromOrderRepeatComplete.value = cartList
        order?.OrderItemList?.forEach { goodsItemInOrder ->
            cartList.goodsItemList?.firstOrNull { it.Id == goodsItemInOrder.Id }.let {
                analytics.logAddToCartEvent(
                    "repeat_order",
                    goodsItemInOrder,
                    it
                )
            }
        }
    }

    /**
     * Order items are added only to an empty cart, with the pay type set; a non-empty cart only
     * raises onNotEmptyCartMessage, which the UI can answer with clearCartBeforeEditing.
     */
    fun editOrder() {
        viewModelScope.launch {
            if (cartUtils.isEmptyCart()) {
                if (order != null) {
                    viewModelScope.launch {
                        addOrderToCart(order!!.Id, true)?.let { cartFromOrderEditComplete(it) }
                    }
                }
            } else {
                onNotEmptyCartMessage.value = true
            }
        }
    }

    /**
     * After emitting the edited cart, re-fetches the current order so the screen reflects its
     * state.
     */
    fun cartFromOrderEditComplete(cartList: CartList) {
        onCartFromOrderEditComplete.value = cartList
        orderLookup()
    }

    /**
     * Clears the server cart, then the local one, then calls editOrder, which now finds an empty
     * cart; responses that are not BaseBody are ignored, and an error stops the chain.
     */
    fun clearCartBeforeEditing() {
        viewModelScope.launch {
            when (val result = backendApi.clearCart()) {
                is Utkoresponse.BaseBody -> {
                    result.error?.let {
                        error(it)
                    } ?: run {
                        cartUtils.removeCart()
                        editOrder()
                    }
                }
            }
        }
    }

    /**
     * Clears the server cart, then re-fetches the order and refreshes the local cart; nothing
     * happens on an error beyond reporting it.
     */
    fun cancelEditOrder() {
        viewModelScope.launch {
            when (val result = backendApi.clearCart()) {
                is Utkoresponse.BaseBody -> {
                    result.error?.let {
                        error(it)
                    } ?: run {
                        orderLookup()
                        cartUtils.refreshCart()
                    }
                }
            }
        }
    }

    /**
     * Flow: progress on; no payment type gives an error; with the payment SDK flag on and typeId
     * "302", a type without cardId starts card binding and one with cardId pays; otherwise it pays
     * directly; every branch turns progress off.
     */
    fun startOnlinePay(token: String? = null) {
        progress(true)
        viewModelScope.launch {
            if (paymentType == null) {
                progress(false)
                error(resources.string(R.string.choose_payment_type))
            } else {
                if (FeatureProvider.expPaymentSdkEnabled.value.isEnabled && paymentType?.typeId == "302") {
                    if (paymentType?.cardId.isNullOrEmpty()) {
                        // No card chosen yet: request card binding first
                        viewModelScope.launch {
                            // The true argument asks for SDK binding, which the success branch
                            // relies on when it reads the result as BindInSdk.
                            val result = initBindCardUsecase.execute(InitBindCardParam(true))
                            progress(false)
                            when (result) {
                                is UseCaseResult.Error -> error(result.error)
                                is UseCaseResult.Success -> {
                                    // With isBindingSdkEnabled = true, success is cast to BindInSdk.
                                    // Any other result subtype throws ClassCastException here.
                                    _addCardBindInfo.value = (result.item as InitBindCardResult.BindInSdk).bindInfo
                                }
                            }
                        }
                    } else {
                        // The payment type id sent is the order's own paymentTypeId, while the
                        // chosen paymentType goes as data; with no order loaded the elvis just
                        // turns progress off.
                        order?.let { order ->
                            val payResult = paymentsInteractor.pay(
                                orderId = order.Id,
                                paymentTypeId = order.paymentTypeId.toString(),
                                data = paymentType!!,
                                googlePayToken = token
                            )
                            progress(false)
                            when (payResult) {
                                is PaymentResult.Success -> {
                                    // Without a payment URL the payment is treated as finished and
                                    // the order is re-fetched; with one, it is stored on the order
                                    // and handed to the UI to open.
                                    if (payResult.paymentUrl.isNullOrEmpty()) {
                                        orderLookup()
                                    } else {
                                        order.paymentUrl = payResult.paymentUrl
                                        _onPayment.value =
                                            PaymentData(payResult.paymentUrl!!, paymentType!!)
                                    }
                                }
                                is PaymentResult.Error -> {
                                    // The order is re-fetched before the error is shown so the
                                    // screen reflects any status change from the failed attempt.
                                    orderLookup()
                                    error(payResult.error)
                                }
                            }
                        } ?: progress(false)
                    }
                } else {
                    // Same pay-and-handle sequence as the SDK branch with a card, used when the
                    // SDK flag is off or the type is not "302".
                    order?.let { order ->
                        val payResult = paymentsInteractor.pay(
                            orderId = order.Id,
                            paymentTypeId = order.paymentTypeId.toString(),
                            data = paymentType!!,
                            googlePayToken = token
                        )
                        progress(false)
                        when (payResult) {
                            is PaymentResult.Success -> {
                                if (payResult.paymentUrl.isNullOrEmpty()) {
                                    orderLookup()
                                } else {
                                    order.paymentUrl = payResult.paymentUrl
                                    _onPayment.value =
                                        PaymentData(payResult.paymentUrl!!, paymentType!!)
                                }
                            }
                            is PaymentResult.Error -> {
                                orderLookup()
                                error(payResult.error)
                            }
                        }
                    } ?: progress(false)
                }
            }
        }
    }

    /**
     * Only the first order in the list is kept, and an empty or null list leaves the current order
     * unchanged; goodsItemList is set after the assignment, so updateOrder has already run before
     * it changes.
     */
    open fun orderLookupComplete(orderList: OrderList) {
        orderList.OrderList?.firstOrNull()?.let {
            order = it
            order?.goodsItemList = orderList.GoodsItemList ?: emptyList()
        }
    }


    /**
     * Looks up orderId, or else the current order's Id; when both are null it returns before any
     * request and does not turn progress off.
     */
    fun orderLookup(
        orderId: String? = null,
        onOrderLookupComplete: () -> Unit = {}
    ) {
        launch {
            val response = backendApi.orderLookup(orderId ?: order?.Id ?: return@launch)
            // Progress is turned off before the error check, so it happens on success and on
            // failure.
            progress(false)
            response.error?.let {
                error(it)
                return@launch
            }
            // The callback runs only after a response without an error has been applied.
            orderLookupComplete(response)
            onOrderLookupComplete.invoke()
        }
    }

    /**
     * Calling is allowed only when a courier phone is present, the device supports telephony and
     * the courier-call feature is on; checks stop at the first false one.
     */
    fun isCallEnabled(order: Order): Boolean {
        return !order.courierPhone.isNullOrEmpty() && isTelephonyAvailable() && FeatureProvider.isCallToCourierEnabled().value
    }
}
