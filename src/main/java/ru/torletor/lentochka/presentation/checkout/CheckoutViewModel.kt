/*
 * Holds checkout screen state and drives the checkout flow: it loads addresses, delivery
 * intervals, replacement actions, payment types and the cart, and publishes the results through
 * LiveData, SingleLiveEvent, a StateFlow and a Compose state. Choosing an interval starts a chain.
 * The interval is stored in orderParameters and cartUtils, replacement actions are loaded if none
 * are held yet, then cartModify sends the interval, door flag and replacement action, and on
 * success reloads the cart and payment types. createOrder submits the accumulated orderParameters;
 * a delivery-changed error with the feature enabled arms a one-shot resubmit that cartModify
 * performs after its next success. A Timer refetches intervals every two minutes until pause, and
 * failures go through onCheckoutError, which logs analytics and cancels the open checkout
 * monitoring transaction.
 */
package ru.torletor.lentochka.presentation.checkout

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.greenrobot.eventbus.EventBus
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.fragment.order.OrderParameters
import ru.torletor.lentochka.payment.domain.InitBindCardParam
import ru.torletor.lentochka.payment.domain.InitBindCardResult
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.ApplyLoayltyPointsUsecase
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.ApplyLoyaltyPointsParam
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.CancelLoyaltyPointsUsecase
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.LoyaltyGetAppliablePointsUsecase
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel
import ru.lorrator.cart.domain.GetCartParam
import ru.lorrator.cart.domain.GetCartUseCase
import ru.lorrator.cart.domain.IntervalsParam
import ru.lorrator.cart.domain.IntervalsUseCase
import ru.lorrator.cart.promocode.domain.ApplyPromocodeParam
import ru.lorrator.cart.promocode.domain.ApplyPromocodeUsecase
import ru.lorrator.cart.promocode.domain.ClearPromocodeUsecase
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.PaymentResult
import ru.lorrator.core.PaymentsInteractor
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.UserUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.common_usecases.replacements.domain.GetReplacementActionsUseCase
import ru.lorrator.core.features.AddressCheckoutExp
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.differenceToCurrentTime
import ru.lorrator.core.utils.differenceToTime
import ru.lorrator.core.utils.getTimeRange
import ru.lorrator.core.utils.launch
import ru.lorrator.core.utils.toCalender
import ru.lorrator.core.utils.toPatternedString
import ru.lorrator.core.view.compose.CartPriceState
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.CreditCard
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PaymentType
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.entity.pojo.PaymentTypesResult
import ru.lorrator.entity.pojo.ReplacementAction
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.entity.pojo.UserAddressList
import ru.lorrator.entity.pojo.UserAddressResult
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.monitoring.MonitoringTransaction
import ru.lorrator.network.api.ClientError
import ru.lorrator.network.api.body.request.CartModify
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.api.requests.OrderBuyerNoteSaveCartRequest
import ru.lorrator.network.api.requests.UserAddressAddRequest
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.events.NetworkErrorEvent
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R

/**
 * Also a LifecycleObserver, so an ON_PAUSE event from whatever lifecycle it is registered with
 * stops the interval refresh timer.
 */
class CheckoutViewModel(
    val context: Context,
    private val backendApi: BackendApi,
    private val monitoring: Monitoring<*>,
    private val analytics: Analytics,
    private val paymentsInteractor: PaymentsInteractor,
    private val initBindCardUseCase: InitBindCardUsecase,
    private val getReplacementActionsUsecase: GetReplacementActionsUseCase,
    private val applyPromoCodeUseCase: ApplyPromocodeUsecase,
    private val clearPromoCodeUseCase: ClearPromocodeUsecase,
    private val getCartUseCase: GetCartUseCase,
    private val intervalsUseCase: IntervalsUseCase,
    internal val loyaltyGetAppliablePointsUseCase: LoyaltyGetAppliablePointsUsecase,
    private val applyLoyaltyPointsUseCase: ApplyLoayltyPointsUsecase,
    private val cancelLoyaltyPointsUseCase: CancelLoyaltyPointsUsecase,
    private val addressUtils: AddressUtils,
    private val selectedUserAddressFlow: MutableStateFlow<UserAddress?>,
    private val userUtils: UserUtils,
    private val pref: PreferencesApi,
) : ViewModel(), LifecycleObserver {

    private val _deliveryAddressText = MutableLiveData<String>()
    val deliveryAddressText: LiveData<String> = _deliveryAddressText

    private val _deliveryIntervalProgress = SingleLiveEvent<Boolean>()
    val deliveryIntervalProgress: LiveData<Boolean> = _deliveryIntervalProgress

    private val _addCardFormUrl = SingleLiveEvent<String>()
    val addCardFormUrl: LiveData<String> = _addCardFormUrl

    /**
     * Null until the first load; set to the fetched list on success and to an empty list on
     * failure.
     */
    private val _intervals = MutableLiveData<List<DeliveryInterval>?>()
    val intervals: LiveData<List<DeliveryInterval>?> = _intervals

    /**
     * The user's current interval choice; updateOrderInterval writes it with postValue, so the new
     * value reaches observers later on the main thread rather than at once.
     */
    private val _selectedInterval = MutableLiveData<DeliveryInterval?>()
    val selectedInterval: LiveData<DeliveryInterval?> = _selectedInterval

    private val _paymentTypeProgress = SingleLiveEvent<Boolean>()
    val paymentTypeProgress: LiveData<Boolean> = _paymentTypeProgress

    /**
     * Becomes 1 once a payment type is set or loaded and -1 when loading payment types fails.
     */
    private val _paymentTypeStatus = MutableLiveData<Int>()
    val paymentTypeStatus: LiveData<Int> = _paymentTypeStatus

    private val _paymentTypeInfoState = MutableLiveData<PaymentTypeInfoState>()
    val paymentTypeInfoState: LiveData<PaymentTypeInfoState> = _paymentTypeInfoState

    /**
     * Last successful payment-types response; its being non-null is one of the two conditions
     * finishOpenCheckoutTransaction needs.
     */
    private val paymentTypesHolder = MutableLiveData<PaymentTypesResult?>()

    /**
     * The currently chosen payment type, written by setPaymentType, by the loaded default and,
     * through postValue, by reAssignDefaultCardIfNeeded.
     */
    val paymentData: MutableLiveData<PaymentTypeData> = MutableLiveData()

    private val _intervalHasChangedDuringOrderCreation = SingleLiveEvent<String>()
    val intervalHasChangedDuringOrderCreation: LiveData<String> =
        _intervalHasChangedDuringOrderCreation

    /**
     * Armed only when createOrder fails with a delivery-changed code while the feature is enabled,
     * and reset at the start of every createOrder call, so cartModify resubmits at most once per
     * such failure.
     */
    private var resubmitOrderAfterCartModify = false

    private val _error = SingleLiveEvent<String?>()
    val error: LiveData<String?> = _error

    private val _infoMessage = SingleLiveEvent<String?>()
    val infoMessage: LiveData<String?> = _infoMessage

    val replacementActionsProgress = SingleLiveEvent<Boolean>()
    val replacementActions = MutableLiveData<List<ReplacementAction>?>()
    val selectedReplacementAction = MutableLiveData<ReplacementAction?>()

    val hasVisitedDeliveryScreen = MutableLiveData(false)
    val addressSaved = SingleLiveEvent<Boolean>()

    internal val _selectedAddress = MutableLiveData<UserAddress?>()
    val selectedAddress: LiveData<UserAddress?> = _selectedAddress

    var hasSentCourierNoteEdit = false
    /**
     * Replaced on each start and cancelled on pause; a cancelled Timer cannot be rescheduled, so a
     * new one is created each time.
     */
    private var refreshDeliveryIntervalTimer: Timer? = null

    /**
     * Accumulates what createOrder and cartModify send: payment type, interval, replacement
     * action, door flag, note and the Google Pay flag; only this class replaces it, but its fields
     * are mutated in place.
     */
    var orderParameters: OrderParameters = OrderParameters()
        private set
    /**
     * Cleared and refilled from each successful payment-types load; payment-type lookups, assigned
     * cards and binding availability all read it.
     */
    val paymentTypeList: ArrayList<PaymentType> = ArrayList()

    private val cartUtils: ICartUtils = LentaApplication.app.cartUtils

    private val _paymentUrl = SingleLiveEvent<String?>()
    val paymentUrl: LiveData<String?> = _paymentUrl

    private val _paymentError = SingleLiveEvent<String?>()
    val paymentError: LiveData<String?> = _paymentError

    private val _orderAdded = SingleLiveEvent<Order?>()
    val orderAdded: LiveData<Order?> = _orderAdded

    private val _addCardBindInfo = SingleLiveEvent<InitBindCardResponse?>()
    val addCardBindInfo: LiveData<InitBindCardResponse?> = _addCardBindInfo

    val progress = SingleLiveEvent<Boolean>()
    val userAddressList = SingleLiveEvent<List<UserAddress>?>()

    /**
     * Read once at construction from the delivery-changed experiment and passed to createOrder;
     * later flag changes take effect only if a caller reassigns it.
     */
    var isStrictMode = FeatureProvider.expDeliveryChanged.value.isEnabled

    /**
     * Set after the first logViewCheckoutEvent call so the event is sent once, until
     * setSendViewCheckoutEvent(false) resets it.
     */
    private var sendViewCheckoutEvent = false

    fun setSendViewCheckoutEvent(sendViewCheckoutEvent: Boolean) {
        this.sendViewCheckoutEvent = sendViewCheckoutEvent
    }

    /**
     * Latest cart from cartLookup; starts null, and finishOpenCheckoutTransaction requires its
     * cartList to be non-empty.
     */
    private val _cart = MutableStateFlow<CartList?>(null)
    val cart: StateFlow<CartList?> = _cart.asStateFlow()

    /**
     * A successful edit signals addressSaved and refetches the list so the edited address is
     * re-selected by id; errors are logged without showing them.
     */
    private val userAddressAddListener = object : UserAddressAddRequest.UserAddressAddListener {
        override fun onUserAddressAdded(addressList: UserAddressList?) {
        }

        override fun onUserAddressModified(editedAddressId: String?) {
            addressSaved.postValue(true)
            updateAddresses(editedAddressId!!)
        }

        override fun onUserAddressAddError(error: String?) {
            onCheckoutError(error ?: "onUserAddressAddError", false)
        }
    }

    /**
     * A successful note save needs no UI change, so only the error path reports anything.
     */
    private val orderBuyerNoteSaveCartListener =
        object : OrderBuyerNoteSaveCartRequest.OrderBuyerNoteSaveCartListener {
            override fun onOrderBuyerNoteSaved(answer: ZenvanoAnswer?) {}

            override fun onSendNoteError(error: String?) {
                onCheckoutError(error ?: "onSendNoteError", false)
            }
        }

    /**
     * Unsaved edits to the selected address; onCleared compares them with the cached address and
     * saves them if any field differs.
     */
    private var editAddressCriteria: AddressEditableCriteria? = null

    fun setEditAddressCriteria(editAddressCriteria: AddressEditableCriteria?) {
        this.editAddressCriteria = editAddressCriteria
    }

    /**
     * Compose state for the price summary, refreshed only when updateCartPriceState is called.
     */
    var cartPriceState: MutableState<CartPriceState> = mutableStateOf(CartPriceState())
        private set

    fun updateCartPriceState() {
        cartPriceState.value = cartUtils.getCartPriceState()
    }

    private val _loyaltyAvailablePoints = SingleLiveEvent<LoyaltyGetAppliablePointsResponseBody?>()
    val loyaltyAvailablePoints: SingleLiveEvent<LoyaltyGetAppliablePointsResponseBody?> =
        _loyaltyAvailablePoints

    /**
     * The outer coroutine launches an inner one and waits on it with join, so it completes only
     * after the result is published; an error result leaves the available points unchanged.
     */
    fun loyaltyGetAppliablePoints() {
        launch {
            val parentJob = this@CheckoutViewModel.launch {
                val result = loyaltyGetAppliablePointsUseCase.execute()
                if (result is UseCaseResult.Success) {
                    _loyaltyAvailablePoints.value = result.item
                }
            }
            parentJob.join()
        }
    }

    /**
     * The count is used only when the switch is turned on; turning it off cancels whatever points
     * are applied.
     */
    fun onLoyaltyUsePointsSwitchCheckedChange(
        isChecked: Boolean,
        applyLoyaltyPointsCount: Double,
    ) {
        if (isChecked) {
            applyLoyaltyPoints(applyLoyaltyPointsCount)
        } else {
            cancelLoyaltyPoints()
        }
    }

    /**
     * Each non-null address emitted by the shared flow becomes the selection through
     * setSelectedAddress; null emissions keep the current selection.
     */
    init {
        launch {
            selectedUserAddressFlow.collect { address ->
                address?.let { setSelectedAddress(it) }
            }
        }
    }

    /**
     * Pending address edits that differ from the cached address are saved when the ViewModel is
     * destroyed, so edits left without an explicit save still reach the backend.
     */
    override fun onCleared() {
        super.onCleared()
        editAddressCriteria?.let { address ->
            if (isAddressChanged(address)) {
                saveAddress(address)
            }
        }
    }

    /**
     * Looked up on every use rather than cached, so child spans attach to whichever OpenCheckout
     * transaction is active at that moment and are skipped when there is none.
     */
    fun getOpenCheckoutTransaction(): MonitoringTransaction<*, *>? {
        return monitoring.getActiveTransactions().find { it.name == "OpenCheckout" }
    }

    /**
     * Sends the event from the shared cart and interval; interval fields are null with no
     * interval, points default to the string 0, and the loyalty percent is sent only when a
     * loyalty program exists, otherwise 0.
     */
    fun logViewCheckoutEvent() {
        if (sendViewCheckoutEvent.not()) {
            val loyaltyProgram = LentaApplication.app.loyaltyProgram
            val percent = _loyaltyAvailablePoints.value?.percent ?: 0
            val cart = cartUtils.cart
            val interval = cartUtils.deliveryInterval
            analytics.logViewCheckoutEvent(
                cart.Goods.size,
                cart.BaseTotalCost,
                cart.PromocodeDiscountValue,
                cart.TotalCost,
                cart.TotalWeight,
                cart.DeliveryStoreId,
                interval?.intervalType?.name,
                interval?.startDateTimeDelivery?.toPatternedString(ANALYTICS_DATE_FORMAT),
                interval?.getTimeRange(),
                interval?.startDateTimeDelivery?.differenceToCurrentTime(TimeUnit.HOURS),
                interval?.startDateTimeDelivery?.differenceToCurrentTime(TimeUnit.MINUTES),
                cartUtils.deliveryIntervalSelection,
                cart.deliveryPrice,
                cart.Delivery?.nextPrice,
                cart.Delivery?.basketTotalForNextPrice,
                loyaltyProgram?.points ?: "0",
                if (loyaltyProgram != null) percent else 0
            )
        }
        // Set outside the check, so every later call skips the event.
        sendViewCheckoutEvent = true
    }

    fun setIntervalSelectionType(deliveryIntervalSelection: String) {
        cartUtils.deliveryIntervalSelection = deliveryIntervalSelection
    }

    /**
     * If an interval is already chosen it is re-saved, which ends in cartModify sending the new
     * door flag; the note goes separately through saveNote.
     */
    fun setOrderAdditionalParameters(
        mDontCallDoor: Boolean,
        orderNote: String,
        googlePayEnabled: Boolean,
    ) {
        orderParameters.mDontCallDoor = mDontCallDoor
        orderParameters.orderNote = orderNote
        orderParameters.googlePayEnabled = googlePayEnabled
        if (isDeliveryIntervalSelected()) {
            saveAddressDeliveryInterval(orderParameters.userAddressDeliveryInterval!!)
        }
        saveNote()
    }

    /**
     * A null argument is ignored; otherwise the choice is mirrored into paymentData and
     * orderParameters, and the info block is rebuilt only if the type id is in paymentTypeList.
     */
    fun setPaymentType(paymentTypeData: PaymentTypeData?) {
        paymentTypeData?.let {
            paymentData.value = it
            orderParameters.paymentType = it
            _paymentTypeStatus.value = 1
            paymentType(it.typeId)?.let { paymentType ->
                _paymentTypeInfoState.value = toPaymentInfo(paymentType)
            }
        }
    }

    /**
     * False when the selected address is not in the cached list; otherwise true only if the
     * criteria target that same id and at least one editable field differs. For example, criteria
     * with a new flat number but another id give false. It compares against the cache, not the
     * selectedAddress object that submitSelectedAddress mutates.
     */
    fun isAddressChanged(addressEditableCriteria: AddressEditableCriteria) : Boolean{
        val address = addressUtils.addresses?.find {
            it.Id == selectedAddress.value?.Id
        } ?: return false
        return address.Id == addressEditableCriteria.id &&
            (address.FlatNumber != addressEditableCriteria.flatNumber ||
                address.EntranceNumber != addressEditableCriteria.entranceNumber ||
                address.FlatFloor != addressEditableCriteria.floor ||
                address.Information != addressEditableCriteria.courierNotes ||
                addressEditableCriteria.isVacationHome != address.IsVacationHome)
    }

    fun setSelectedAddress(address: UserAddress) {
        _selectedAddress.value = address.copy()
    }

    /**
     * Null (not loaded yet) and an empty list both count as no intervals.
     */
    fun hasIntervals(): Boolean {
        return intervals.value?.isNotEmpty() == true
    }

    /**
     * On success it caches the response, refills paymentTypeList, adopts the server default and
     * may swap in a saved card; an empty list or a missing default is reported to monitoring but
     * not shown. A null result sets status -1, shows a no-methods message in the info block and
     * logs the error. Progress is cleared on both paths.
     */
    fun getPaymentTypes() {
        launch {
            getOpenCheckoutTransaction()?.startChild("PaymentTypeSearch")
            _paymentTypeProgress.value = true
            val result = backendApi.getPaymentTypes(orderParameters.googlePayEnabled)
            result.result?.let { paymentTypes ->
                getOpenCheckoutTransaction()?.finishChild("PaymentTypeSearch")
                // Closing OpenCheckout needs both payment types and a non-empty cart, so whichever
                // of this path and cartLookup finishes second closes it.
                finishOpenCheckoutTransaction()
                paymentTypesHolder.value = paymentTypes
                paymentTypeList.clear()
                paymentTypeList.addAll(paymentTypes.paymentTypes)
                paymentData.value = paymentTypes.defaultPaymentType
                paymentType(paymentTypes.defaultPaymentType.typeId)?.let {
                    _paymentTypeInfoState.value = toPaymentInfo(it)
                }
                orderParameters.paymentType = paymentTypes.defaultPaymentType
                _paymentTypeStatus.value = 1
                // Must run after paymentTypeList is refilled, because it searches the assigned
                // cards held in that list.
                reAssignDefaultCardIfNeeded(paymentTypes.defaultPaymentType)
                if (paymentTypeList.isEmpty()) {
                    monitoring.emptyPaymentMethods("Payment methods list is empty")
                }
                if (paymentTypes.defaultPaymentType.typeId.isNullOrEmpty()) {
                    monitoring.noDefaultPaymentMethod("Default method string is empty")
                }
            } ?: result.error.let { error ->
                monitoring.emptyPaymentMethods(error ?: "")
                _paymentTypeStatus.value = -1
                _paymentTypeInfoState.value =
                    PaymentTypeInfoState(context.getString(R.string.no_payments_methods_available))
                onCheckoutError(error ?: "", false)
            }
            _paymentTypeProgress.value = false
        }
    }

    /**
     * True only in experiment variant TEST_1 when UserUtils.hasFullAddress accepts the selected
     * address.
     */
    fun isFullEditAddressInvisible(): Boolean {
        return FeatureProvider.expAddressCheckout.value == AddressCheckoutExp.TEST_1 &&
            UserUtils.hasFullAddress(selectedAddress.value)
    }

    /**
     * True only in experiment variant TEST_2 with a full selected address; TEST_1 and TEST_2 are
     * exclusive, so at most one of these two checks is true.
     */
    fun isOnlyNoticeVisible(): Boolean {
        return FeatureProvider.expAddressCheckout.value == AddressCheckoutExp.TEST_2 &&
            UserUtils.hasFullAddress(selectedAddress.value)
    }

    /**
     * The binding-SDK experiment value is cast to ExpValues and its flag goes into the request; a
     * web-view result publishes the form URL, an SDK result publishes the bind info, and a null
     * item publishes nothing.
     */
    fun addCreditCard() {
        launch {
            val param = InitBindCardParam(
                (FeatureProvider.expBindingSdkEnabled.value as ExpValues).isEnabled
            )
            val initCardResponse = initBindCardUseCase.execute(param)
            if (initCardResponse is UseCaseResult.Error) {
                _paymentError.value = initCardResponse.error
                onCheckoutError(initCardResponse.error, false)
            } else if (initCardResponse is UseCaseResult.Success) {
                initCardResponse.item?.let {
                    when (it) {
                        is InitBindCardResult.BindInWebView -> _addCardFormUrl.value =
                            it.formUrl
                        is InitBindCardResult.BindInSdk -> _addCardBindInfo.value =
                            it.bindInfo
                    }
                }
            }
        }

    }

    /**
     * Only the type id goes into PaymentTypeData, with no card id. Success publishes the payment
     * URL; an error goes to paymentError and the checkout log but not to the error LiveData.
     */
    fun googlePay(orderId: String, paymentTypeId: String, token: String) {
        launch {
            val paymentTypeData = PaymentTypeData(paymentTypeId, null)

            val paymentResult =
                paymentsInteractor.pay(orderId, paymentTypeId, paymentTypeData, token)
            if (paymentResult is PaymentResult.Success) {
                _paymentUrl.value = paymentResult.paymentUrl
            } else if (paymentResult is PaymentResult.Error) {
                _paymentError.value = paymentResult.error
                onCheckoutError(paymentResult.error, false)
            }
        }
    }

    /**
     * False with no selected address regardless of the list; with one, true only when
     * paymentTypeList is non-empty.
     */
    fun isPaymentTypesLoaded(): Boolean = selectedAddress.value?.run {
        paymentTypeList.size > 0
    } ?: false

    fun isAddressSelected(): Boolean = selectedAddress.value != null
    fun isDeliveryIntervalSelected(): Boolean = orderParameters.userAddressDeliveryInterval != null

    /**
     * Writes the criteria into the selected address object in place and sends a modify request
     * whose listener refetches addresses; nothing happens with no selection.
     */
    fun saveAddress(editableCriteria: AddressEditableCriteria) {
        _selectedAddress.value?.run {
            FlatNumber = editableCriteria.flatNumber
            FlatFloor = editableCriteria.floor
            EntranceNumber = editableCriteria.entranceNumber
            Information = editableCriteria.courierNotes
            IsVacationHome = editableCriteria.isVacationHome
            UserAddressAddRequest(userAddressAddListener).addressModify(this)
        }
    }

    /**
     * Same field copy as saveAddress without a request, so the edit stays local; the object is
     * mutated in place, so selectedAddress observers are not notified.
     */
    fun submitSelectedAddress(editableCriteria: AddressEditableCriteria) {
        _selectedAddress.value?.run {
            FlatNumber = editableCriteria.flatNumber
            FlatFloor = editableCriteria.floor
            EntranceNumber = editableCriteria.entranceNumber
            Information = editableCriteria.courierNotes
            IsVacationHome = editableCriteria.isVacationHome
        }
    }

    /**
     * Resets the resubmit flag first, so only a failure of this call can arm it. Any error is
     * reported to monitoring; a delivery-changed error with the feature on publishes the error
     * text for a dialog, arms resubmission and is logged without being shown. On success the
     * shared cart is reinitialised and the first returned order is logged and published.
     */
    fun createOrder() {
        resubmitOrderAfterCartModify = false
        launch {
            progress.value = true

            val createOrderResult = backendApi.createOrder(
                orderParameters.paymentType.typeId ?: "",
                orderParameters.paymentType.cardId,
                isStrictMode
            )

            progress.value = false

            val newOrder: Order?
            createOrderResult.run {
                error?.run {
                    monitoring.orderCreationFailed(this)
                    // Only the first entry of errors is checked; a null or empty list counts as no
                    // delivery change, so the error is shown.
                    val isDeliveryChanged = errors?.firstOrNull()?.let {
                        if ((
                            it.code == ORDER_ERROR_CODE_DELIVERY_CHANGED ||
                                it.code == ORDER_ERROR_CODE_DELIVERY_CHANGED_NO_INTERVAL
                            ) &&
                            FeatureProvider.expDeliveryChanged.value.let { featureValue ->
                                featureValue.isEnabled
                            }
                        ) {
                            _intervalHasChangedDuringOrderCreation.value = this
                            resubmitOrderAfterCartModify = true
                            (it.data?.firstOrNull()?.get(NEW_INTERVAL_DATE) as? String)?.let { date ->
                                logViewDeliveryChangedDialog(date)
                            }
                            true
                        } else {
                            false
                        }
                    } ?: false
                    onCheckoutError(this, showError = !isDeliveryChanged)
                    // Any error ends the coroutine here, skipping cart reinit and the order event.
                    return@launch
                }

                // With no orders in the response the cart is still reinitialised, but no analytics
                // or order event follows.
                newOrder = OrderList?.firstOrNull()

                cartUtils.reinitCart()

                newOrder?.run {
                    analytics.logCheckoutEvent(
                        order = this,
                        paymentType = paymentTypeId.toString()
                    )
                    _orderAdded.value = newOrder
                }
            }
        }
    }

    /**
     * A non-empty list replaces the shared cache and re-selects by id, updating the delivery text
     * only when the id is found; if none matches, selectedAddress becomes null. An empty list or
     * an error is reported as empty addresses, and a null result does nothing.
     */
    fun updateAddresses(editedAddressId: String) {
        launch {
            when (val values = backendApi.userAddressesResult()) {
                is UserAddressResult.Success -> {
                    values.result?.run {
                        if (!isNullOrEmpty()) {
                            addressUtils.addresses = this.toMutableList()
                            _selectedAddress.value = firstOrNull { it.Id == editedAddressId }
                            _deliveryAddressText.run {
                                _selectedAddress.value?.let {
                                    value = it.address
                                }
                            }
                        } else {
                            monitoring.emptyAddresses()
                        }
                    }
                }
                is UserAddressResult.Error -> {
                    monitoring.emptyAddresses()
                    onCheckoutError(values.error, false)
                }
            }
        }
    }

    /**
     * Called from both the payment-types and cart paths; until both results are present it does
     * nothing.
     */
    fun finishOpenCheckoutTransaction() {
        if (paymentTypesHolder.value != null && cart.value?.cartList.isNullOrEmpty().not()) {
            getOpenCheckoutTransaction()?.let {
                monitoring.finishTransaction(it)
            }
        }
    }

    /**
     * Cancels any running timer first, so one refresh schedule exists at a time. The task runs at
     * once (delay 0) and then every 120000 ms, on the Timer's own background thread.
     */
    fun startRefreshDeliveryIntervalTimer() {
        refreshDeliveryIntervalTimer?.let {
            stopTimer(it)
        }

        refreshDeliveryIntervalTimer = Timer()

        class UpdateTimeTask : TimerTask() {
            override fun run() {
                refreshDeliveryIntervals()
            }
        }

        refreshDeliveryIntervalTimer?.scheduleAtFixedRate(
            UpdateTimeTask(),
            LOAD_DELAY_MS,
            DELIVERY_INTERVAL_PERIOD_MS
        )
    }

    /**
     * cancel stops future runs and purge drops the cancelled tasks from the timer's queue.
     */
    fun stopTimer(timer: Timer) {
        timer.cancel()
        timer.purge()
    }

    /**
     * Does nothing with no selected address id. On error the error is shown, intervals become
     * empty and the selection is cleared. Both paths then end progress, close the interval-search
     * span and pass the list on; the empty list from the error path makes onIntervalsRetrieved
     * return at once.
     */
    fun refreshDeliveryIntervals() {
        val addressId = selectedAddress.value?.Id

        addressId?.let {
            launch {
                var intervals = emptyList<DeliveryInterval>()
                _deliveryIntervalProgress.value = true
                when (val result = intervalsUseCase.execute(IntervalsParam(it))) {
                    is UseCaseResult.Success -> {
                        intervals = result.item
                        _intervals.value = intervals
                    }
                    is UseCaseResult.Error -> {
                        monitoring.emptyIntervals(result.error)

                        onCheckoutError(result.error)

                        _intervals.value = emptyList()
                        _selectedInterval.value = null
                    }
                }
                _deliveryIntervalProgress.value = false
                getOpenCheckoutTransaction()?.finishChild("UserAddressDeliveryIntervalSearch")
                onIntervalsRetrieved(intervals)
            }
        }
    }

    /**
     * Keeps the current interval if its Id is still offered and re-saves it so the cart is
     * updated. Otherwise it clears the choice, marks selection as auto for analytics and saves the
     * offer with the lowest dateDelivery; e.g. if the selected Id is absent from three offers, the
     * one whose dateDelivery compares lowest is saved.
     */
    fun onIntervalsRetrieved(intervals: List<DeliveryInterval>) {
        if (intervals.isEmpty()) return
        var hasIntervalInList = false
        for (ai in intervals) {
            if (ai.Id == selectedInterval()?.Id) {
                hasIntervalInList = true
                break
            }
        }
        if (hasIntervalInList) {
            saveAddressDeliveryInterval(selectedInterval()!!)
        } else {
            _selectedInterval.value = null
            cartUtils.deliveryIntervalSelection = ANALYTICS_INTERVAL_AUTO
            // fall back to the earliest available interval
            intervals.minBy { it.dateDelivery }.let {
                saveAddressDeliveryInterval(it)
            }
        }
    }

    /**
     * Prefers the explicit selection; otherwise finds the interval in the current list whose Id
     * matches the one in cartUtils, so a saved cart interval is recognised after a fresh load.
     * Null if neither exists.
     */
    fun selectedInterval(): DeliveryInterval? {
        selectedInterval.value?.let {
            return it
        }
        return intervals.value?.find {
            it.Id == cartUtils.deliveryInterval?.Id
        }
    }

    /**
     * Prefers the address flagged isTargetAddress, then the last cached address; null when the
     * cache is null or empty.
     */
    fun getSelectedDeliveryAddressId(): String? {
        val temp = addressUtils.addresses?.firstOrNull { it.isTargetAddress }?.Id
        return temp ?: addressUtils.addresses?.lastOrNull()?.Id
    }

    /**
     * The argument only sets the address text; the timer's first immediate run loads intervals for
     * whatever address is selected at that moment.
     */
    fun getAddressDeliveryIntervals(userAddress: UserAddress) {
        getOpenCheckoutTransaction()?.startChild("UserAddressDeliveryIntervalSearch")
        _deliveryAddressText.value = userAddress.address
        startRefreshDeliveryIntervalTimer()
    }

    /**
     * Writes three places that must agree: the observable selection, cartUtils (read by analytics
     * and selectedInterval()), and orderParameters (read by cartModify and createOrder). A null
     * clears all three.
     */
    fun updateOrderInterval(interval: DeliveryInterval?) {
        _selectedInterval.postValue(interval)
        cartUtils.deliveryInterval = interval
        orderParameters.userAddressDeliveryInterval = interval
    }

    /**
     * cartModify sends the replacement action, so the first save loads the actions, and that path
     * ends in cartModify through saveReplacementAction; later saves call cartModify directly.
     */
    fun saveAddressDeliveryInterval(deliveryInterval: DeliveryInterval) {
        updateOrderInterval(deliveryInterval)
        if (replacementActions.value.orEmpty().isEmpty()) {
            loadReplacementActions()
        } else {
            cartModify()
        }
    }

    /**
     * Empty when the payment type matching CREDIT_CARD_PAYMENT_TYPE_ID is absent or carries no
     * cards.
     */
    fun assignedCards(): List<CreditCard> {
        return paymentTypeList.find { it.id == CREDIT_CARD_PAYMENT_TYPE_ID }?.assignedCards
            ?: emptyList()
    }

    fun creditCard(cardId: String?): CreditCard? {
        return assignedCards().find { it.id == cardId }
    }

    fun isBindingAvailable(): Boolean {
        return paymentTypeList.any { it.id == CREDIT_CARD_PAYMENT_TYPE_ID }
    }

    /**
     * Only when the default type is the card type: the last assigned card is applied locally and
     * then sent to the backend as the new default; with no assigned cards nothing changes.
     */
    fun reAssignDefaultCardIfNeeded(defaultPaymentType: PaymentTypeData) {
        // if the default card is not among the assigned cards, make the last assigned card default
        if (defaultPaymentType.typeId == CREDIT_CARD_PAYMENT_TYPE_ID) {
            val defaultCardId = assignedCards().find { it.id == defaultPaymentType.cardId }
            if (defaultCardId == null) {
                assignedCards().lastOrNull()?.let { creditCard ->
                    PaymentTypeData(CREDIT_CARD_PAYMENT_TYPE_ID, creditCard.id).let {
                        paymentData.postValue(it)
                        orderParameters.paymentType = it
                        setPaymentTypeAsDefault(it)
                    }
                }
            }
        }
    }

    /**
     * An error is posted to the EventBus as a network error and logged, but not set on the error
     * LiveData.
     */
    fun setPaymentTypeAsDefault(paymentTypeData: PaymentTypeData) {
        launch {
            val error = backendApi.setPaymentTypeAsDefault(
                paymentTypeData.typeId!!, paymentTypeData.cardId.orEmpty()
            ).error
            if (error != null) {
                EventBus.getDefault().post(NetworkErrorEvent(ClientError.STATUS_ERROR, error))
                onCheckoutError(error, false)
            }
        }
    }

    /**
     * The description is visible only with the experiment on, a non-empty description, and not the
     * card type with zero assigned cards; e.g. the card type with a description but no cards gives
     * false.
     */
    fun toPaymentInfo(paymentType: PaymentType): PaymentTypeInfoState =
        PaymentTypeInfoState(
            paymentType.name,
            paymentType.description,
            FeatureProvider.expDescriptionPaymentType.value.isEnabled &&
                paymentType.description.isNullOrEmpty().not() &&
                !(paymentType.id == CREDIT_CARD_PAYMENT_TYPE_ID && assignedCards().isEmpty())
        )

    /**
     * An empty note is neither sent nor logged.
     */
    fun saveNote() {
        if (orderParameters.orderNote.isNotEmpty()) {
            OrderBuyerNoteSaveCartRequest(orderBuyerNoteSaveCartListener).sendNote(orderParameters.orderNote)
            analytics.logAddCommentToOrder(orderParameters.orderNote, SAVE_NOTE_MODE_CART)
        }
    }

    /**
     * On success stores the actions and picks one, which leads to cartModify; a null item stores
     * null and picks nothing. On error progress ends and the error goes to the EventBus and the
     * log.
     */
    fun loadReplacementActions() {
        getOpenCheckoutTransaction()?.startChild("NoProductActions")

        launch {
            when (val result = getReplacementActionsUsecase.execute()) {
                is UseCaseResult.Success -> {
                    replacementActions.value = result.item
                    getOpenCheckoutTransaction()?.finishChild("NoProductActions")
                    result.item?.let {
                        findSelectedReplacementAction(it)
                    }
                }
                is UseCaseResult.Error -> {
                    replacementActionsProgress.value = false
                    EventBus.getDefault().post(
                        NetworkErrorEvent(ClientError.STATUS_ERROR, result.error)
                    )
                    onCheckoutError(result.error, false)
                }
            }
        }
    }

    /**
     * Picks the action whose id matches the stored replacement_action setting, defaulting to the
     * shared default id; if none matches, the first action is used.
     */
    fun findSelectedReplacementAction(actions: List<ReplacementAction>) {
        val actionId = SettingsManager.getInt(
            "replacement_action",
            ReplacementActionsViewModel.defaultReplacementActionId
        )
        val action = actions.find { it.id == actionId }
        saveReplacementAction(action ?: actions.first())
    }

    /**
     * The action is stored before cartModify because cartModify reads it from orderParameters.
     */
    fun saveReplacementAction(replacementAction: ReplacementAction) {
        selectedReplacementAction.postValue(replacementAction)
        orderParameters.replacementAction = replacementAction
        cartModify()
    }

    /**
     * Returns without a request when orderParameters holds no interval. On success it reloads the
     * cart and payment types in separate coroutines and, if armed, resubmits the order.
     */
    fun cartModify() {
        launch {
            getOpenCheckoutTransaction()?.startChild("CartModify")

            val deliveryInterval = orderParameters.userAddressDeliveryInterval ?: return@launch

            val intervalId = deliveryInterval.Id

            val result =
                backendApi.cartModify(
                    CartModify(
                        intervalId,
                        orderParameters.mDontCallDoor,
                        orderParameters.replacementAction.id
                    )
                )

            result.error?.let {
                monitoring.changingDeliveryFailed(it)
                onCheckoutError(it, false)
            } ?: run {
                getOpenCheckoutTransaction()?.finishChild("CartModify")
                getOpenCheckoutTransaction()?.startChild("CartLookup")
                cartLookup()
                getPaymentTypes()
                // This is non-empty only after createOrder failed with a delivery-changed code. In
                // that case the order is re-submitted automatically, once, after the new interval
                // has been applied to the cart.
                val intervalHasChanged = _intervalHasChangedDuringOrderCreation.value
                if (intervalHasChanged.isNullOrEmpty().not() && resubmitOrderAfterCartModify) {
                    createOrder()
                }
            }
        }
    }

    /**
     * Publishes the fresh cart, closes the lookup span and tries to close OpenCheckout; errors are
     * shown.
     */
    fun cartLookup() {
        launch {
            when (val result = getCartUseCase.execute(GetCartParam())) {
                is UseCaseResult.Success -> {
                    _cart.value = result.item

                    getOpenCheckoutTransaction()?.finishChild("CartLookup")
                    finishOpenCheckoutTransaction()
                }
                is UseCaseResult.Error -> {
                    onCheckoutError(result.error)
                }
            }
        }
    }

    /**
     * Returns null for a null id or one not in paymentTypeList.
     */
    fun paymentType(id: String?) = paymentTypeList.find { it.id == id }

    /**
     * Applies the code in the checkout context against the shared cart; success shows a message
     * and reloads the cart, failure is shown and reported to monitoring with the code.
     */
    fun onApplyPromoCode(promoCode: String) {
        launch {
            when (
                val result = applyPromoCodeUseCase.execute(
                    ApplyPromocodeParam(
                        "checkout",
                        promoCode,
                        cartUtils.cart
                    )
                )
            ) {
                is UseCaseResult.Success -> {
                    _infoMessage.value = context.getString(R.string.promo_applied)
                    cartLookup()
                }
                is UseCaseResult.Error -> {
                    onCheckoutError(result.error)
                    monitoring.promocodeUseFailed(promoCode, result.error)
                }
            }
        }
    }

    /**
     * Success shows a cancellation message and reloads the cart.
     */
    fun onClearPromoCode() {
        launch {
            when (val result = clearPromoCodeUseCase.execute()) {
                is UseCaseResult.Success -> {
                    _infoMessage.value = context.getString(R.string.promo_cancelled)
                    cartLookup()
                }
                is UseCaseResult.Error -> {
                    onCheckoutError(result.error)
                }
            }
        }
    }

    /**
     * The applied message is shown only if the shared cart's points value was 0.0 before the
     * reload, meaning no points were applied yet; the cart is reloaded either way.
     */
    fun applyLoyaltyPoints(applyLoyaltyPoints: Double) {
        launch {
            when (val result = applyLoyaltyPointsUseCase.execute(
                ApplyLoyaltyPointsParam(applyLoyaltyPoints)
            )) {
                is UseCaseResult.Success -> {
                    if (cartUtils.cart.getPointsValue() == 0.0) {
                        _infoMessage.value = context.getString(R.string.loyalty_points_applied)
                    }
                    cartLookup()
                }
                is UseCaseResult.Error -> {
                    onCheckoutError(result.error)
                }
            }
        }
    }

    /**
     * Success always shows the cancelled message and reloads the cart.
     */
    fun cancelLoyaltyPoints() {
        launch {
            when (val result = cancelLoyaltyPointsUseCase.execute()) {
                is UseCaseResult.Success -> {
                    _infoMessage.value = context.getString(R.string.loyalty_points_cancelled)
                    cartLookup()
                }
                is UseCaseResult.Error -> {
                    onCheckoutError(result.error)
                }
            }
        }
    }

    /**
     * Only stops the timer; resuming needs another call to getAddressDeliveryIntervals or
     * startRefreshDeliveryIntervalTimer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onLifecyclePause() {
        refreshDeliveryIntervalTimer?.let {
            stopTimer(it)
        }
    }

    /**
     * Unlike updateAddresses, publishes the result even when null or empty and replaces the cache
     * only with a non-empty list; success also closes the InitView span.
     */
    fun getUserAddresses() {
        launch {
            when (val values = backendApi.userAddressesResult()) {
                is UserAddressResult.Success -> {
                    values.result?.let {
                        if (it.isNotEmpty()) {
                            addressUtils.addresses = it.toMutableList()
                        }
                    }
                    userAddressList.value = values.result
                    getOpenCheckoutTransaction()?.finishChild("InitView")
                }
                is UserAddressResult.Error -> {
                    userAddressList.value = null
                    monitoring.emptyAddresses()
                    onCheckoutError(values.error, false)
                }
            }
        }
    }

    /**
     * Logs the hour difference from differenceToTime, truncated to Int; nothing is logged when
     * cartUtils holds no interval.
     */
    fun logViewDeliveryChangedDialog(newIntervalDate: String) {
        val interval = cartUtils.deliveryInterval
        interval?.let {
            val difference: Int = newIntervalDate.toCalender().differenceToTime(
                TimeUnit.HOURS,
                it.startDateTimeDelivery
            ).toInt()

            analytics.logPopupDeliveryChangedShown(difference)
        }
    }

    /**
     * showError controls only the visible error; analytics logging and cancelling OpenCheckout
     * happen on every call, so any reported failure ends the open-checkout measurement.
     */
    fun onCheckoutError(errorMessage: String, showError: Boolean = true) {
        if (showError) {
            _error.value = errorMessage
        }
        analytics.logCheckoutError(errorMessage)
        getOpenCheckoutTransaction()?.let {
            monitoring.cancelTransaction(it)
        }
    }

    /**
     * The two error codes are matched against createOrder's first sub-error and NEW_INTERVAL_DATE
     * is read from its data map; the refresh period is 2 * 60 * 1000 = 120000 ms.
     */
    companion object {
        private const val SAVE_NOTE_MODE_CART = "cart"
        private const val ORDER_ERROR_CODE_DELIVERY_CHANGED = 6233
        private const val ORDER_ERROR_CODE_DELIVERY_CHANGED_NO_INTERVAL = 6231
        private const val NEW_INTERVAL_DATE = "NewIntervalDate"
        private const val DELIVERY_INTERVAL_PERIOD_MS = 2 * 60 * 1000L
        private const val LOAD_DELAY_MS = 0L
        private const val ANALYTICS_DATE_FORMAT = "dd.MM.yy"
        private const val ANALYTICS_INTERVAL_AUTO = "auto"
        private const val CREDIT_CARD_PAYMENT_TYPE_ID = "302"
    }
}
