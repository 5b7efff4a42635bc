/*
 * Backs a payment-methods screen. getPaymentMethods fetches payment types from BackendApi, stores
 * them in paymentTypes and defaultPaymentType, and turns the active ones into the flat
 * paymentItems list the UI renders. Taps and swipes on that list come back through onItemClicked
 * and onDismissed, which set a new default on the backend, delete a card, or start card binding
 * through InitBindCardUsecase. Backend work runs in coroutines via launch, with progress on around
 * the calls, and failures go out once through the error event and to Monitoring. mode should be
 * set before the list is built, because item building and automatic card binding read it.
 */
package ru.torletor.lentochka.presentation.payment_methods

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.payment.domain.InitBindCardParam
import ru.torletor.lentochka.payment.domain.InitBindCardResult
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment.Mode
import ru.torletor.lentochka.utils.detectCardProvider
import ru.torletor.lentochka.utils.formatPan
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.launch
import ru.lorrator.entity.pojo.CreditCard
import ru.lorrator.entity.pojo.PaymentType
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.zenvano.android.utkonoid.R

class PaymentMethodsViewModel(
    private val context: Context,
    private val initBindCardUsecase: InitBindCardUsecase,
    private val backendApi: BackendApi,
    private val monitoring: Monitoring<*>
) : ViewModel() {

    val paymentItems: MutableLiveData<List<PaymentTypeItem>> by lazy {
        MutableLiveData<List<PaymentTypeItem>>()
    }
    val defaultPaymentType: MutableLiveData<PaymentTypeData> by lazy {
        MutableLiveData<PaymentTypeData>()
    }
    val selectedPaymentType: MutableLiveData<PaymentTypeData> by lazy {
        MutableLiveData<PaymentTypeData>()
    }
    val mode: MutableLiveData<PaymentMethodsFragment.Mode> by lazy {
        MutableLiveData<PaymentMethodsFragment.Mode>()
    }
    val error: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    /**
     * Sent with the payment-types request; stays null unless the screen sets it.
     */
    var toBePaidOrderId: String? = null

    /**
     * getOrNull makes an out-of-range position return false instead of throwing.
     */
    fun isDismissible(position: Int): Boolean {
        return paymentItems.value?.getOrNull(position) is Card
    }

    /**
     * The delete request runs in the background while the list changes locally at once. Example:
     * with [Header, Card a, AddCard], dismissing position 1 finds one card and gives [Header,
     * NoCards, AddCard], so the section keeps its header and add row. With two cards, the row is
     * simply removed.
     */
    fun onDismissed(position: Int) {
        paymentItems.value?.let { paymentMethod ->
            (paymentMethod[position] as Card).let { item ->
                deleteCreditCard(item.id)
                // Cards are counted before the removal, so a size of 1 means the dismissed card is
                // the last one.
                val cards = paymentMethod.filterIsInstance<Card>()
                val newList = paymentMethod.toMutableList()
                if (cards.size == 1) {
                    newList[position] = NoCards
                } else {
                    newList.removeAt(position)
                }
                paymentItems.value = newList
            }
        }
    }

    fun continuePaymentWithCurrentPaymentMethod() {
        defaultPaymentType.value?.let { changeDefaultPaymentType(it) }
    }

    fun paymentType(id: String?): PaymentType? {
        return paymentTypes.value?.firstOrNull { it.id == id }
    }

    fun onItemClicked(position: Int) {
        // A Card becomes type "302" with its card id. A category keeps its own id and a null card
        // id.
        val item = paymentItems.value!![position]
        if (item is Card) {
            val typeData = PaymentTypeData("302", item.id)
            // The analytics event is logged only when an active type with that id has a non-null
            // name.
            paymentTypes.value?.filter { it.isActive }?.firstOrNull {
                it.id == "302"}?.name?.let { AnalyticsImpl.logChoosePaymentMethod(it)}
            // postValue updates the default asynchronously. selectedPaymentType changes only after
            // the backend call in changeDefaultPaymentType returns.
            defaultPaymentType.postValue(typeData)
            changeDefaultPaymentType(typeData)
        } else if (item is PaymentTypeCategory) {
            val typeData = PaymentTypeData(item.id, null)
            paymentTypes.value?.filter { it.isActive }?.firstOrNull {
                it.id == item.id}?.name?.let { AnalyticsImpl.logChoosePaymentMethod(it)}
            defaultPaymentType.postValue(typeData)
            changeDefaultPaymentType(typeData)
        }
        else if (item is AddCard) {
            // The experiment flag picks the "sdk" or "web_view" label. The same flag decides the
            // binding parameter in addCreditCard.
            val bindSdkCratEvent = if ((FeatureProvider.expBindingSdkEnabled.value as ExpValues).isEnabled) "sdk" else "web_view"
            when (mode.value) {
                // Both deep-link and add-card modes are reported as "deep_link".
                Mode.DEEP_LINK, Mode.ADD_CARD -> {
                    AnalyticsImpl.logAddNewCardPressed("deep_link", bindSdkCratEvent)
                }
                else -> {
                    AnalyticsImpl.logAddNewCardPressed("payment_type",bindSdkCratEvent)
                }
            }
            addCreditCard()
        }
    }

    /**
     * progress stays true for the length of the backend call. A missing cardId is sent as an empty
     * string, and typeId must be non-null.
     */
    fun changeDefaultPaymentType(data: PaymentTypeData) = launch {
        _progress.value = true
        backendApi.setPaymentTypeAsDefault(data.typeId!!, data.cardId.orEmpty())
        _progress.value = false
        selectedPaymentType.value = data
    }

    /**
     * Reads the cards from the "302" entry whether or not it is active. It needs paymentTypes to
     * be loaded.
     */
    fun assignedCards(): List<CreditCard> {
        return paymentTypes.value!!.firstOrNull { it.id == "302" }?.assignedCards
            ?: emptyList()
    }

    /**
     * If the default is the card type but its card id is not among the assigned cards, the last
     * assigned card becomes the default. Example: default "c9" with cards [c1, c2] switches the
     * default to c2. With no cards, nothing changes.
     */
    fun reAssignDefaultCardIfNeeded(data: PaymentTypeData) {
        if (data.typeId != "302") return

        val cardFromDefault = assignedCards().firstOrNull { it.id == data.cardId }

        if (cardFromDefault == null) {
            val lastAvailableCard = assignedCards().lastOrNull() ?: return
            changeDefaultPaymentType(PaymentTypeData("302", lastAvailableCard.id))
        }
    }

    val paymentTypes: MutableLiveData<List<PaymentType>> by lazy {
        MutableLiveData<List<PaymentType>>()
    }

    fun getPaymentMethods() = launch {
        val payByGooglePay = LentaApplication.app.isReadyToPayByGooglePay
        // The pay-by-Google-Pay readiness flag is sent so the backend can shape the list.
        val data = backendApi.getPaymentTypes(payByGooglePay, toBePaidOrderId)
        val result = data.result
        // When both result and error are null, the call ends silently.
        if (result == null) {
            data.error?.let {
                monitoring.emptyPaymentMethods(it)
                error.value = it
            }
            return@launch
        }
        // paymentTypes must be stored first, because reAssignDefaultCardIfNeeded and
        // initAddCardIfNeeded read it.
        this@PaymentMethodsViewModel.paymentTypes.value = result.paymentTypes
        defaultPaymentType.value = result.defaultPaymentType
        paymentItems.value = createPaymentsItems(result.paymentTypes)
        reAssignDefaultCardIfNeeded(result.defaultPaymentType)
        initAddCardIfNeeded()
        // An empty list is still applied to the screen, and it is also reported to monitoring.
        if(result.paymentTypes.isNullOrEmpty())
            monitoring.emptyPaymentMethods("Payment methods list is empty")
    }

    /**
     * Only active types are shown. Example: active [302 with no cards, 2, 1, 5] outside repeat
     * payment gives Header, NoCards, AddCard, category 2, the other-options Header, category 1,
     * category 5.
     */
    fun createPaymentsItems(paymentTypes: List<PaymentType>): List<PaymentTypeItem> {
        val activePaymentTypes = paymentTypes.filter { it.isActive }
        val items = mutableListOf<PaymentTypeItem>()

        // Первым блоком идут сохранённые карты
        activePaymentTypes.firstOrNull { it.id == "302" }?.let { paymentType ->
            items += Header(context.getString(R.string.my_credit_cards))

            if (!paymentType.assignedCards.isNullOrEmpty()) {
                paymentType.assignedCards?.forEach {
                    // Cards without an id are skipped.
                    it.id?.let { id ->
                        items += Card(
                            id,
                            it.detectCardProvider(),
                            it.maskedPan.formatPan().orEmpty()
                        )
                    }
                }
            } else {
                items += NoCards
            }
            items += AddCard
        }

        // затем тип оплаты "2" отдельной строкой
        activePaymentTypes.firstOrNull { it.id == "2" }?.let {
            items += PaymentTypeCategory(it.id, it.name)
        }

        // create a list of not yet added payment types
        activePaymentTypes.filter {
            it.id != "302" && it.id != "2"
        }.also { paymentTypes ->
            if (paymentTypes.isNotEmpty()) {
                items += Header(context.getString(R.string.another_options))
                paymentTypes.forEach {
                    // тип "1" не показывается при повторной оплате
                    if (::PaymentTypeCategory.invoke(it.id, it.name).id == "1") {
                        // mode.value must be set whenever an active type "1" exists, or the !!
                        // throws.
                        if (mode.value!! != Mode.REPEAT_PAYMENT) {
                            items += PaymentTypeCategory(it.id, it.name)
                        }
                    } else {
                        items += PaymentTypeCategory(it.id, it.name)
                    }

                }
            }
        }

        return items
    }

    fun deleteCreditCard(cardId: String?) = launch {
        val result = backendApi.deleteCreditCard(cardId.orEmpty())

        // The response is cast to BaseBody to read its error. A null error counts as success.
        if ((result as Utkoresponse.BaseBody).error == null) {
            _onCartDeleted.value = true
        } else {
            error.value = result.error
        }
    }

    private val _onCartDeleted = SingleLiveEvent<Boolean>()
    val onCartDeleted: LiveData<Boolean>
        get() = _onCartDeleted

    private val _progress = MutableLiveData(false)
    val progress: LiveData<Boolean> get() = _progress


    /**
     * This makes automatic binding fire once per ViewModel, even if getPaymentMethods runs again.
     */
    private var wasAutoBindCardInitiated = false
    private val _initBindCard = SingleLiveEvent<InitBindCardResult>()
    val initBindCard: LiveData<InitBindCardResult>
        get() = _initBindCard
    fun initAddCardIfNeeded() {
        // Requires a "302" type, active or not, in the loaded list.
        if (paymentTypes.value?.any { it.id == "302" } != true) return
        if (mode.value == Mode.ADD_CARD && !wasAutoBindCardInitiated) {
            wasAutoBindCardInitiated = true
            addCreditCard()
        }
    }

    fun addCreditCard() = launch {
        _progress.value = true

        val params = InitBindCardParam((FeatureProvider.expBindingSdkEnabled.value as ExpValues).isEnabled)
        val res = initBindCardUsecase.execute(params)
        _progress.value = false
        // On success the result is emitted once through the single-shot event so the screen can
        // open binding.
        when (res) {
            is UseCaseResult.Error -> {
                onError(res.error)
            }
            is UseCaseResult.Success -> _initBindCard.value= res.item
        }
    }

    /**
     * A null text is dropped, with no monitoring report and no error event.
     */
    fun onError(text: String?) {
        if (text != null) {
            monitoring.addingPaymentCardFailed(text)
            error.value = text
        }
    }
}
