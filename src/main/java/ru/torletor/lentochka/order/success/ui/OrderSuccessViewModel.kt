/*
 * Backs the screen shown after an order is placed. It exposes one-shot events for payment, card
 * binding, order reloads, errors and the email prompt, a StateFlow for the order-edit hint, and a
 * SharedFlow for navigation. The host sets order and paymentTypeData before calling pay, editOrder
 * or orderLookup, since those methods do nothing or report an error when these are null. Editing
 * runs editOrder, then addOrderToCart, then cartFromOrderEditComplete, which reloads the order and
 * emits the Edit navigation with the new cart. Construction decides at once whether to offer the
 * email prompt and, under the hint experiment, loads and reports hint visibility.
 */
package ru.torletor.lentochka.order.success.ui

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.order.success.domain.usecase.GetVisibilityOrderEditHintUseCase
import ru.torletor.lentochka.order.success.domain.usecase.SetVisibilityOrderEditHintUseCase
import ru.torletor.lentochka.order.success.ui.analytics.AnalyticsOrderEditHint
import ru.torletor.lentochka.order.success.ui.state.OrderSuccessNavigate
import ru.torletor.lentochka.order.success.ui.state.OrderSuccessState.OrderEditHint
import ru.torletor.lentochka.payment.domain.InitBindCardParam
import ru.torletor.lentochka.payment.domain.InitBindCardResult
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase
import ru.lorrator.cart.domain.CartFromOrderAddParam
import ru.lorrator.cart.domain.CartFromOrderAddUseCase
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.PaymentResult
import ru.lorrator.core.PaymentsInteractor
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.differenceToTime
import ru.lorrator.core.utils.launch
import ru.lorrator.core.utils.toCalender
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R

/**
 * SettingsManager key for the counter that checkShouldShowAddEmailSuggestion branches on. It is
 * read with a default of 0, so an absent value counts as the first order.
 */
private const val ORDER_NUMBER_SINCE_DISMISS = "order_number_since_dismiss"

class OrderSuccessViewModel(
    val context: Context,
    private val paymentsInteractor: PaymentsInteractor,
    private val initBindCardUsecase: InitBindCardUsecase,
    private val cartFromOrderAddUseCase: CartFromOrderAddUseCase,
    private val getVisibilityOrderEditHintUseCase: GetVisibilityOrderEditHintUseCase,
    private val setVisibilityOrderEditHintUseCase: SetVisibilityOrderEditHintUseCase,
    private val cartUtils: ICartUtils,
    private val backendApi: BackendApi,
    private val monitoring: Monitoring<*>,
    private val analytics: AnalyticsOrderEditHint
) : ViewModel() {

    val authorization = SingleLiveEvent<SendAuthCodeResponseBody>()
    val shouldShowAddEmailSuggestion = SingleLiveEvent<Boolean>()
    private val _onOrderPayedChanged = SingleLiveEvent<String?>()
    val onOrderPayed: LiveData<String?> = _onOrderPayedChanged
    private val _onError = SingleLiveEvent<String>()
    val onError: LiveData<String> get() = _onError

    private val _addCardBindInfo = SingleLiveEvent<InitBindCardResponse>()
    val addCardBindInfo: LiveData<InitBindCardResponse> get() = _addCardBindInfo

    /**
     * Public and mutable, and replaced by orderLookup with the reloaded order; pay, editOrder and
     * deliveryIntervalChangedInHours use whatever value it holds when they run.
     */
    var order: Order? = null
    var paymentTypeData: PaymentTypeData? = null
    var paymentSuccess: Boolean? = null
    var status: String? = null
    private val _onOrderLoaded = SingleLiveEvent<Order>()
    val onOrderLoaded: LiveData<Order> get() = _onOrderLoaded
    private val _onOrderLoadError = SingleLiveEvent<String>()
    val onOrderLoadError: LiveData<String> get() = _onOrderLoadError
    /**
     * Only read by checkShouldShowAddEmailSuggestion. The call from init always sees false,
     * because nothing can set it before construction ends, so it affects only later calls.
     */
    var orderUpdated = false

    /**
     * Holds hint visibility, the button progress flag and the last error together; every update
     * goes through copy, so changing one field keeps the other two.
     */
    private val _stateOrderEditHint = MutableStateFlow(OrderEditHint())
    val stateOrderEditHint: StateFlow<OrderEditHint> = _stateOrderEditHint.asStateFlow()

    /**
     * Created with no replay or buffer, so an emit made while nothing collects is dropped rather
     * than delivered later.
     */
    private val _navigate = MutableSharedFlow<OrderSuccessNavigate>()
    val navigate: SharedFlow<OrderSuccessNavigate> = _navigate.asSharedFlow()

    /**
     * Visibility is read before the analytics event so the event carries the stored value instead
     * of the default OrderEditHint state.
     */
    init {
        checkShouldShowAddEmailSuggestion()
        if (FeatureProvider.expOrderEditHint.value.isEnabled) {
            checkVisibilityOderEditHint()
            analytics.sendHintVisibilityOnOpeningScreenEvent(_stateOrderEditHint.value.hintVisibility)
        }
    }

    fun requestSendingCode(phone: String) {
        launch {
            // Only a non-null result is posted; a missing result emits nothing on either
            // authorization or onError.
            backendApi.bigLentaAuthorizeOtp(phone).result?.let {
                authorization.value = it
            }
        }
    }

    val isDeliveryChangeExpEnabled get() = FeatureProvider.expDeliveryChanged.value.isEnabled

    fun checkShouldShowAddEmailSuggestion() {
        val isDisplayedEnabled = FeatureProvider.isEmailPopupEnabled().value

        if (LentaApplication.app.userUtils.userEmail.isNullOrEmpty()
            && isDisplayedEnabled
            && !orderUpdated
        ) {
            // Only the values 0, 1 and 2 act. For example, a stored 1 is rewritten as 2 with no
            // prompt, so the next qualifying call shows it. At 0 or 2 the prompt shows and the
            // counter is left unchanged, and any other value shows nothing.
            when (orderNumberSinceTheFirstEmailDismiss()) {
                // первый заказ
                0 -> shouldShowAddEmailSuggestion.value = true
                // после математики со всплывающими окнами
                1 -> {
                    SettingsManager.setInt(
                        ORDER_NUMBER_SINCE_DISMISS,
                        orderNumberSinceTheFirstEmailDismiss() + 1
                    )
                }
                //со второго заказа показываем всплывающее окно предлагающее добавить мейл в профиль
                2 -> shouldShowAddEmailSuggestion.value = true
            }
        }

    }

    fun orderNumberSinceTheFirstEmailDismiss() =
        SettingsManager.getInt(ORDER_NUMBER_SINCE_DISMISS, 0)

    fun pay(token: String? = null) {
        // This branch needs the experiment on, the payment type id equal to the literal below and
        // no saved card id. It then binds a card through the SDK instead of paying the order.
        if (FeatureProvider.expPaymentSdkEnabled.value.isEnabled
            && paymentTypeData?.typeId == "302"
            && paymentTypeData?.cardId.isNullOrEmpty()
        ) {
            launch {
                when (val result = initBindCardUsecase.execute(InitBindCardParam(true))) {
                    is UseCaseResult.Success -> {
                        // The success item is taken as BindInSdk, and only its bindInfo is posted,
                        // for the screen to start binding.
                        _addCardBindInfo.value = (result.item as InitBindCardResult.BindInSdk).bindInfo
                    }
                    is UseCaseResult.Error -> {
                        _onError.value = result.error
                    }
                }
            }
        } else {
            // With no order, nothing happens and no error is posted; with no paymentTypeData, the
            // localized error below is posted instead.
            order?.let { order ->
                launch {
                    paymentTypeData?.let {
                        when (
                            val result = paymentsInteractor.pay(
                                order.Id,
                                order.paymentTypeId.toString(),
                                it,
                                token
                            )
                        ) {
                            is PaymentResult.Success -> {
                                // The current order's paymentUrl is overwritten only by a
                                // non-empty URL, yet onOrderPayed receives the result's URL even
                                // when it is null or empty, so observers see both cases.
                                if (!result.paymentUrl.isNullOrEmpty()) {
                                    this@OrderSuccessViewModel.order?.paymentUrl = result.paymentUrl
                                }
                                _onOrderPayedChanged.value = result.paymentUrl
                            }
                            is PaymentResult.Error -> {
                                _onError.value = result.error
                            }
                        }
                    } ?: with(_onError) {
                        value = context.getString(R.string.payment_type_data_error)
                    }
                }
            }
        }
    }

    fun deliveryIntervalChangedInHours(): Int? {
        // Joins deliveryDate and deliveryTimeFrom into one string, turns it into a Calendar and
        // measures the gap in hours to the start of the cart's delivery interval. Returns null
        // when either the order or that interval is missing.
        return if (order != null && cartUtils.deliveryInterval != null) {
            "${order?.deliveryDate} ${order?.deliveryTimeFrom}".toCalender().differenceToTime(
                TimeUnit.HOURS,
                cartUtils.deliveryInterval!!.startDateTimeDelivery
            ).toInt()
        } else null
    }

    fun logSelectPaymentTypeSelected(paymentTypeName: String?) {
        // A missing payment type id or name is sent as an empty string, so the analytics call
        // always gets two values.
        val paymentId = order?.paymentTypeId?.toString() ?: ""
        AnalyticsImpl.logRepeatPaymentTypePressed(paymentId, paymentTypeName ?: "")
    }

    fun orderLookup() {
        launch {
            // No order id ends the coroutine before any request is made.
            val result = backendApi.orderLookup(order?.Id ?: return@launch)
            if (result.error != null) {
                _onOrderLoadError.value = result.error
            } else {
                // The order is replaced by the first entry of the response list, or by null if the
                // response has no list, and that value is posted to onOrderLoaded.
                order = result.OrderList?.first()
                _onOrderLoaded.value = order
            }
        }
    }

    fun closeOrderEditHint() {
        analytics.sendCloseHintEvent()
        // Visibility is saved as hidden first and then read back through the get use case, so the
        // state shows what was stored.
        setVisibilityOrderEditHintUseCase(false)
        checkVisibilityOderEditHint()
    }

    fun editOrder() {
        analytics.sendEditButtonClickEvent()
        order?.let { order ->
            launch {
                // progressHintButton goes back to false only on the error path in addOrderToCart. After
                // a successful add it stays true. The last error is cleared, so a repeated one shows again.
                _stateOrderEditHint.value = _stateOrderEditHint.value.copy(progressHintButton = true, errorMessage = "")
                // A null cart, from a missing id or a failed add, skips navigation; the error then
                // sits in the hint state set by addOrderToCart.
                addOrderToCart(order.Id, true)?.let { cartList ->
                    cartFromOrderEditComplete(cartList)
                }
            }
        }
    }

    fun checkVisibilityOderEditHint() {
        val isVisible = getVisibilityOrderEditHintUseCase()
        // Only hintVisibility changes; progress and error message keep their values.
        _stateOrderEditHint.value = _stateOrderEditHint.value.copy(hintVisibility = isVisible)
    }

    /**
     * Called from editOrder with the cart returned by a successful add; the same cartList is what
     * the Edit destination receives.
     */
    fun cartFromOrderEditComplete(cartList: CartList) {
        launch {
            orderLookup()
            _navigate.emit(OrderSuccessNavigate.Edit(cartList))
        }
    }

    suspend fun addOrderToCart(
        orderId: String?,
        useNewOrderPriceRules: Boolean
    ): CartList? {
        // A null orderId returns null before the use case runs. The single flag sets both
        // forUpdate and needCarousels, so editOrder, passing true, asks for both.
        val params = CartFromOrderAddParam(
            orderId = orderId ?: return null,
            forUpdate = useNewOrderPriceRules,
            needCarousels = useNewOrderPriceRules
        )

        return when (val result = cartFromOrderAddUseCase.execute(params)) {
            is UseCaseResult.Success -> {
                result.item
            }
            is UseCaseResult.Error -> {
                // On failure the error goes to monitoring and into the hint state, the button
                // progress stops, and the null result tells the caller there is no cart.
                monitoring.addOrderToCartFailed(result.error)
                _stateOrderEditHint.value =
                    _stateOrderEditHint.value.copy(progressHintButton = false, errorMessage = result.error)
                null
            }
        }
    }
}
