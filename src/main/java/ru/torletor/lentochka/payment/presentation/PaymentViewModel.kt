/*
 * Runs the add-card and pay flow. Typing goes through inputState, which rewrites the
 * Compose-observed state and re-validates each field as the user edits it. addCard then runs full
 * validation and binds the card with the key from bindCardInfo. Depending on mode, the binding
 * result is either emitted as a URL or leads straight into pay(). Scan results arrive through
 * GlobalEvents and are fed back through the same inputState setters. Per-field flags make sure
 * each "valid field entered" analytics event fires once per ViewModel.
 */
package ru.torletor.lentochka.payment.presentation

import android.content.Context
import android.os.Parcelable
import android.util.Patterns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ru.torletor.core.domain.CameraPermissionNotGrantedUseCase
import ru.torletor.core.events.CardScanEvent
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.payment.domain.BindCardParam
import ru.torletor.lentochka.payment.domain.DefaultPaymentTypeParam
import ru.torletor.lentochka.payment.domain.InitBindCardParam
import ru.torletor.lentochka.payment.domain.InitBindCardResult
import ru.lorrator.core.PaymentResult
import ru.lorrator.core.PaymentsInteractor
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.UserUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.utils.differentBetweenCurrentTime
import ru.lorrator.core.view.compose.textTransformation.addDash
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.GlobalVariables
import ru.lorrator.network.backend.BackendApi
import ru.prirario.mobile.payment.sdk.core.validation.BaseValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardCodeValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardExpiryValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardHolderValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardNumberValidator
import ru.prirario.mobile.payment.sdk.core.validation.PubKeyValidator
import ru.prirario.mobile.payment.sdk.core.validation.ValidationResult
import ru.zenvano.android.utkonoid.R

/**
 * Normalises a month being typed. One digit above 1 gets a leading zero ("3" becomes "03"). Two
 * digits above 12 clamp to "12" ("13" becomes "12"). Anything else is left unchanged ("1", "09",
 * or a non-digit, which parses as 0).
 */
fun String.autoCorrectMonth() = when {
    length == 1 && toIntOrNull() ?: 0 > 1 -> "0$this"
    length == 2 && toIntOrNull() ?: 0 > 12 -> "12"
    else -> this
}

class PaymentViewModel(
    private val context: Context,
    private val cardNumberValidator: CardNumberValidator,
    private val cardHolderValidator: CardHolderValidator,
    private val cardExpiryValidator: CardExpiryValidator,
    private val cardCodeValidator: CardCodeValidator,
    private val pubKeyValidator: PubKeyValidator,
    private val backendApi: BackendApi,
    private val monitoring: Monitoring<*>,
    private val userUtils: UserUtils,
    private val bindCardUsecase: UseCaseWithParam<BindCardParam, String>,
    private val initBindCardUsecase: UseCaseWithParam<InitBindCardParam, InitBindCardResult>,
    private val paymentTypesUsecase: UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData>,
    private val paymentsInteractor: PaymentsInteractor,
    private val analytics: Analytics,
    private val cameraPermissionNotGrantedUseCase: CameraPermissionNotGrantedUseCase,
) : ViewModel() {

    companion object

    /**
     * Assigning any value, including null, switches mode to BIND_AND_PAY. Nothing switches it
     * back, so a ViewModel that has ever had an order set keeps paying after binding.
     */
    var order: Order? = null
        set(value) {
            mode = Mode.BIND_AND_PAY
            field = value
        }

    /**
     * Parcelable so the mode can be passed in a Bundle or saved state.
     */
    @Parcelize
    enum class Mode : Parcelable {
        BIND,
        BIND_AND_PAY
    }

    /**
     * Starts as BIND and can change only through the order setter.
     */
    var mode: Mode = Mode.BIND
        private set

    /**
     * Carries the string returned by a successful bind so the screen can open it.
     */
    private val _onPaymentUrlRetrieved = SingleLiveEvent<String>()
    val onPaymentUrlRetrieved: LiveData<String> get() = _onPaymentUrlRetrieved

    /**
     * Carries the outcome of pay(): either the interactor's result or an Error built locally.
     */
    private val _onPaymentResult = SingleLiveEvent<PaymentResult>()
    val onPaymentResult: LiveData<PaymentResult> get() = _onPaymentResult

    // Эти variable нужны, чтобы не отправлять повторные события в аналитику
    // после каждого стэйта
    private var hasUserEnteredValidExpiry: Boolean = false
    private var hasUserEnteredValidCardNumber: Boolean = false
    private var hasUserEnteredValidCvc: Boolean = false
    private var hasUserEnteredValidName: Boolean = false
    private var hasUserEnteredValidEmail: Boolean = false

    /**
     * Captured once at construction. addCard adds the elapsed time since this moment to the last
     * backend response timestamp, which gives the timestamp sent with the bind request.
     */
    private val startTimeStamp = System.currentTimeMillis()

    /**
     * A non-null value also copies its description into the screen state. Setting null leaves the
     * previous description shown.
     */
    var bindCardInfo: InitBindCardResponse? = null
        set(value) {
            field = value
            value?.let { state = state.copy(description = it.description) }
        }

    /**
     * Compose snapshot state, so every copy() assignment is seen by composables reading it. The
     * email field is shown only if no user email was stored when the ViewModel was created.
     */
    internal var state by mutableStateOf(PaymentScreenState(shouldShowEmail = shouldShowAddEmail()))
        private set

    private val _onScanCardClick = SingleLiveEvent<Boolean>()
    val onScanCardClick: LiveData<Boolean> get() = _onScanCardClick

    /**
     * The only write path for user input. Each field setter stores the text, clears generalError,
     * recomputes that field's validation and then runs checkValidationsForAnalytics. The numeric
     * argument to toValidationState is the minimum length before the validator runs. Below that
     * length the field stays UNDEFINED: a 15-character card number is UNDEFINED, while 16
     * characters are checked.
     */
    internal val inputState = object : InputState {
        override var cardNumber: String
            get() = state.cardNumber
            set(value) {
                state = state.copy(
                    cardNumber = value,
                    generalError = "",
                    cardNumberValidation = value.toValidationState(
                        16,
                        cardNumberValidator,
                    ),
                )
                checkValidationsForAnalytics()
            }
        override var cardExpiryDate: String
            get() = state.cardExpiryDate
            set(value) {
                // The validator sees the text after addDash, and the dashed form must reach 5
                // characters before it is checked.
                state = state.copy(
                    cardExpiryDate = value,
                    generalError = "",
                    cardExpiryValidation = value.addDash().toValidationState(
                        5,
                        cardExpiryValidator
                    ),
                )
                checkValidationsForAnalytics()
            }
        override var cvc: String
            get() = state.cvc
            set(value) {
                state = state.copy(
                    cvc = value,
                    generalError = "",
                    cvcValidation = value.toValidationState(3, cardCodeValidator),
                )
                checkValidationsForAnalytics()
            }
        override var cardHolder: String
            get() = state.cardHolder
            set(value) {
                // The stored holder name is uppercased; validation is run on the value as passed
                // in.
                val cardHolderUppercase = value.uppercase()
                state = state.copy(
                    cardHolder = cardHolderUppercase,
                    generalError = "",
                    cardHolderValidation = value.toValidationState(
                        1,
                        cardHolderValidator
                    )
                )
                checkValidationsForAnalytics()
            }
        override var email: String
            get() = state.email
            set(value) {
                // Uses the lenient check: an empty or malformed address stays UNDEFINED rather
                // than INCORRECT while typing. Only addCard can mark it INCORRECT.
                state = state.copy(
                    email = value,
                    generalError = "",
                    emailValidation = preliminaryEmailValidation(value)
                )
                checkValidationsForAnalytics()
            }
        // Changing only the focus flag keeps generalError and skips analytics.
        override var isNeedRequestFocus: Boolean
            get() = state.isNeedRequestFocus
            set(value) {
                state = state.copy(isNeedRequestFocus = value)
            }
        override val cardNumberValidation: ValidationState get() = state.cardNumberValidation
        override val cardExpiryDateValidation: ValidationState get() = state.cardExpiryValidation
        override val cvvValidation: ValidationState get() = state.cvcValidation
        override val cardHolderValidation: ValidationState get() = state.cardHolderValidation
        override val shouldShowEmail: Boolean get() = state.shouldShowEmail
        override val generalError: String get() = state.generalError
        override val isProgress: Boolean get() = state.isProgress
        override val emailValidation: ValidationState get() = state.emailValidation
        override val description: String get() = state.description
    }

    /**
     * Listens for processed global events for the ViewModel's lifetime. A CardScanEvent without a
     * card logs a scan failure. A scanned card number goes through inputState so it is validated
     * and counted for analytics like typed input, and focus is then requested.
     */
    init {
        viewModelScope.launch {
            GlobalEvents.onEventProcessed.collectLatest {
                if (it is CardScanEvent) {
                    val creditCard = it.creditCard
                    if (creditCard == null)
                        analytics.logScanningBankCardFailure()
                    else {
                        inputState.cardNumber = creditCard.cardNumber
                        state = state.copy(
                            isNeedRequestFocus = true
                        )
                        analytics.logScanningBankCardSuccess()
                    }
                    // Clears the shared event value after handling, so the same scan is not
                    // processed a second time.
                    GlobalEvents.onEventProcessed.value = null
                }
            }
        }
    }

    /**
     * Fetches fresh binding data (InitBindCardParam(true)) with progress shown. A success result
     * is expected to be BindInSdk; any other subtype would fail the cast. On failure only the
     * error message is set.
     */
    fun reinitBindCard() {
        viewModelScope.launch {
            state = state.copy(
                generalError = context.getString(R.string.failure_operation),
                isProgress = true
            )
            val result = initBindCardUsecase.execute(InitBindCardParam(true))
            state = state.copy(isProgress = false)

            when (result) {
                is UseCaseResult.Success -> {
                    bindCardInfo = (result.item as InitBindCardResult.BindInSdk).bindInfo
                }
                is UseCaseResult.Error -> {
                    state = state.copy(generalError = context.getString(R.string.failure_operation))
                }
            }
        }
    }

    /**
     * Looks up the default payment type, passing whether Google Pay is ready, then pays the
     * current order with it. Every branch turns progress off. Only the branch where the order or
     * its Id is null ends without emitting a result.
     */
    fun pay() {
        viewModelScope.launch {
            state = state.copy(isProgress = true)
            val paymentTypesResult = paymentTypesUsecase.execute(
                DefaultPaymentTypeParam(
                    LentaApplication.app.isReadyToPayByGooglePay
                )
            )
            when (paymentTypesResult) {
                is UseCaseResult.Success -> {
                    // An empty cardId means there is no bound card to pay with. It is reported to
                    // monitoring twice and emitted as an error instead of calling the interactor.
                    if (paymentTypesResult.item.cardId.isNullOrEmpty()) {
                        monitoring.paymentProcessFailed(
                            paymentType = paymentTypesResult.item.typeId,
                            orderId = order?.Id,
                            message = "binding was successful but bindingId is empty"
                        )
                        monitoring.addingPaymentCardFailed("binding was successful but bindingId is empty")
                        _onPaymentResult.value = PaymentResult.Error("binding was successful but bindingId is empty")
                        state = state.copy(isProgress = false)
                        return@launch
                    }
                    _onPaymentResult.value = paymentsInteractor.pay(
                        orderId = order?.Id ?: run {
                            state = state.copy(isProgress = false)
                            return@launch
                        },
                        paymentTypeId = order?.paymentTypeId.toString(),
                        data = paymentTypesResult.item
                    )
                    state = state.copy(isProgress = false)
                }
                is UseCaseResult.Error -> {
                    _onPaymentResult.value = PaymentResult.Error(paymentTypesResult.error)
                    state = state.copy(isProgress = false)
                }
            }
        }
    }

    /**
     * Final check on submit. Unlike the while-typing checks, every field is validated in full
     * regardless of length. All results are written to state together, so each bad field is marked
     * at once. Analytics logs only the first failure in the order number, holder, expiry, CVC,
     * email. Binding starts only when every check passes, the public key is valid and bindCardInfo
     * is present.
     */
    fun addCard() {
        analytics.logSdkAddNewCardPressed()
        val cardNumberValidationResult =
            cardNumberValidator.validate(state.cardNumber).toState()
        val cardExpiryValidationResult =
            cardExpiryValidator.validate(state.cardExpiryDate.addDash()).toState()
        val cardCodeValidationResult =
            cardCodeValidator.validate(state.cvc).toState()
        val bindInfo = bindCardInfo
        // A missing bindCardInfo is validated as an empty key.
        val pubKeyValidationResult = pubKeyValidator.validate(
            bindInfo?.pubKey ?: ""
        ).isValid()
        // Email is optional here: an empty string counts as CORRECT.
        val emailValidationResult = state.email.validateEmail()
        val cardHolderValidationResult =
            cardHolderValidator.validate(state.cardHolder).toState()

        if (!pubKeyValidationResult) {
            monitoring.addingPaymentCardFailed("Pub key is invalid")
            logSdkAddNewCardError("Pub key is invalid")
        }

        state = state.copy(
            cardNumberValidation = cardNumberValidationResult,
            cardExpiryValidation = cardExpiryValidationResult,
            cvcValidation = cardCodeValidationResult,
            cardHolderValidation = cardHolderValidationResult,
            emailValidation = emailValidationResult,
            generalError = if (pubKeyValidationResult) "" else context.getString(R.string.unkwnown_error)
        )

        when {
            !cardNumberValidationResult.isCorrect() -> {
                logSdkAddNewCardError("Card number is invalid")
            }
            !cardHolderValidationResult.isCorrect() -> {
                logSdkAddNewCardError("Card holder is invalid")
            }
            !cardExpiryValidationResult.isCorrect() -> {
                logSdkAddNewCardError("Card expiry is invalid")
            }
            !cardCodeValidationResult.isCorrect() -> {
                logSdkAddNewCardError("Card cvc is invalid")
            }
            !emailValidationResult.isCorrect() -> {
                logSdkAddNewCardError("Email is invalid")
            }
            // An invalid key was already reported above and shown as an unknown error, so this
            // branch only stops.
            !pubKeyValidationResult || bindInfo == null -> Unit
            else -> {
                // Progress stays on across saveEmail and the bind call. A non-empty email is saved
                // first, and the bind waits for that call to finish.
                viewModelScope.launch {
                    state = state.copy(isProgress = true)

                    if (state.email.isNotEmpty()) {
                        saveEmail(state.email)
                    }

                    // Server time is estimated as the last backend response timestamp plus the
                    // time elapsed since the ViewModel was created.
                    val timeBasedOnBindResponse = GlobalVariables.lastResponseTimeStamp + startTimeStamp.differentBetweenCurrentTime()
                    val result = bindCardUsecase.execute(
                        BindCardParam(
                            mdOrder = bindInfo.mdOrder,
                            cardHolder = state.cardHolder,
                            cardNumber = state.cardNumber,
                            pubKey = bindInfo.pubKey,
                            expiryDate = state.cardExpiryDate,
                            cvc = state.cvc,
                            timeStamp = timeBasedOnBindResponse
                        )
                    )
                    state = state.copy(isProgress = false)
                    // In BIND mode the returned string is always emitted. In BIND_AND_PAY an empty
                    // string goes straight to pay(), and a non-empty one is emitted for the screen
                    // to open. A failure shows the use case's error text.
                    when (result) {
                        is UseCaseResult.Success -> {
                            state = state.copy(generalError = "")
                            when (mode) {
                                Mode.BIND -> _onPaymentUrlRetrieved.value = result.item
                                Mode.BIND_AND_PAY -> {
                                    if (result.item.isEmpty())
                                        pay()
                                    else _onPaymentUrlRetrieved.value = result.item
                                }
                            }
                        }
                        is UseCaseResult.Error -> {
                            state = state.copy(generalError = result.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every error from this screen is tagged with the source "sdk". A null message is sent as an
     * empty string.
     */
    private fun logSdkAddNewCardError(message: String?) {
        analytics.logSdkAddNewCardError(
            errorSource = "sdk",
            errorMessage = message.orEmpty()
        )
    }

    /**
     * Does nothing when no user is logged in. The local email is updated only when the backend
     * reports no error (null or empty).
     */
    private suspend fun saveEmail(email: String) {
        val user = userUtils.user ?: return
        val result = backendApi.updateEmail(email, user.Name, user.Surname)
        if (result.error.isNullOrEmpty()) {
            userUtils.userEmail = email
        }
    }

    /**
     * The when stops at the first match, so each call logs at most one event: the first field in
     * this order that is correct and not yet logged. Any other newly valid fields are logged on
     * later calls. The flags make each event fire at most once per ViewModel.
     */
    fun checkValidationsForAnalytics() {
        when {
            state.cardExpiryValidation.isCorrect()
                    && !hasUserEnteredValidExpiry -> {
                hasUserEnteredValidExpiry = true
                analytics.logExpiryDateEntered()
            }
            state.cardNumberValidation.isCorrect()
                    && !hasUserEnteredValidCardNumber -> {
                hasUserEnteredValidCardNumber = true
                analytics.logCardNumberEntered()
            }
            state.cvcValidation.isCorrect()
                    && !hasUserEnteredValidCvc -> {
                hasUserEnteredValidCvc = true
                analytics.logCVCEntered()
            }
            state.cardHolderValidation.isCorrect()
                    && !hasUserEnteredValidName -> {
                hasUserEnteredValidName = true
                analytics.logCardHolderEntered()
            }
            state.emailValidation.isCorrect()
                    && !hasUserEnteredValidEmail -> {
                hasUserEnteredValidEmail = true
                analytics.logEmailEntered()
            }
        }
    }

    /**
     * Collapses the SDK validation result into two states. UNDEFINED is never produced here.
     */
    private fun ValidationResult.toState(): ValidationState {
        return if (this.isValid()) ValidationState.CORRECT else ValidationState.INCORRECT
    }

    /**
     * For example, a CVC of length 2 with borderLength 3 returns UNDEFINED without calling the
     * validator. At length 3 or more the validator decides between CORRECT and INCORRECT.
     */
    private fun String.toValidationState(borderLength: Int, validator: BaseValidator<String>): ValidationState {
        return if (this.length >= borderLength) {
            validator.validate(this).toState()
        } else {
            ValidationState.UNDEFINED
        }
    }

    /**
     * Strict submit-time check: empty is accepted, and anything else must match Android's
     * Patterns.EMAIL_ADDRESS.
     */
    private fun String.validateEmail(): ValidationState {
        return when {
            this.isEmpty() -> ValidationState.CORRECT
            Patterns.EMAIL_ADDRESS.matcher(state.email).matches() -> ValidationState.CORRECT
            else -> ValidationState.INCORRECT
        }
    }

    /**
     * Lenient while-typing check: it only ever yields CORRECT or UNDEFINED, never INCORRECT.
     */
    private fun preliminaryEmailValidation(email: String): ValidationState {
        return when {
            email.isEmpty() -> ValidationState.UNDEFINED
            Patterns.EMAIL_ADDRESS.matcher(email).matches() -> ValidationState.CORRECT
            else -> ValidationState.UNDEFINED
        }
    }

    /**
     * Evaluated only once, when state is initialised; a later change to userEmail does not update
     * it.
     */
    private fun shouldShowAddEmail() = userUtils.userEmail.isNullOrEmpty()

    /**
     * Logs the tap and emits true for the screen to start card scanning.
     */
    fun onScanCardClick() {
        analytics.logScanBankCardPressed()
        _onScanCardClick.value = true
    }

    /**
     * Runs the use case in viewModelScope, so it is cancelled if the ViewModel is cleared.
     */
    fun onCameraPermissionNotGranted() {
        viewModelScope.launch {
            cameraPermissionNotGrantedUseCase.execute()
        }
    }
}
