/*
 * Drives the tip screen for an order's picker and courier. setOrder seeds a TipsState from the
 * order. Item clicks emit the person's name, phone and role id through onItemClick. Each confirmed
 * send flips the matching flag in tipsState, and checkSendingTips then emits true on onAllTipsSent
 * once the state reports completion. Every method reads the shared order field, so setOrder must
 * run first; until then, clicks and success handlers do nothing.
 */
package ru.torletor.lentochka.presentation.order

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.view.compose.tips.TipsState
import ru.lorrator.entity.pojo.Order
import ru.lorrator.network.backend.BackendApi

class TipsViewModel(private val backendApi: BackendApi, private val analytics: Analytics) : ViewModel() {

    /**
     * Set by the latest item click and read by needShowInfoMessage; it stays empty until a click
     * happens.
     */
    private var source: String = ""
    val onItemClick = SingleLiveEvent<Triple<String, String, Int>>()
    val onAllTipsSent = SingleLiveEvent<Boolean>()

    private var order: Order? = null

    var tipsState by mutableStateOf(TipsState())

    fun setOrder(order: Order) {
        this.order = order
        tipsState = TipsState(
            isSendTipsToPicker = order.tipsSentToPicker,
            isSendTipsToCourier = order.tipsSentToCourier,
            needPicker = needPicker(),
            needCourier = needCourier()
        )
    }

    /**
     * True only when an order is set and its picker phone is neither null nor empty.
     */
    fun needPicker() = !order?.pickerPhone.isNullOrEmpty()

    fun needCourier() = !order?.courierPhone.isNullOrEmpty()

    fun onPickerItemClick(source: String) {
        this.source = source
        order?.pickerPhone?.let {
            logTipPickerPressed(source)
            // order is non-null here because pickerPhone was just read from it. A null phone skips
            // both the analytics call and the event.
            onItemClick.value = Triple(order!!.pickerName.orEmpty(), it, PICKER_PHONE_ID)
        }
    }

    fun onCourierItemClick(source: String) {
        this.source = source
        order?.courierPhone?.let {
            logTipCourierPressed(source)
            onItemClick.value = Triple(order!!.courierName.orEmpty(), it, COURIER_PHONE_ID)
        }
    }

    fun onPickerTipsSendSuccess() {
        viewModelScope.launch {
            // With no order, the coroutine ends before anything is logged or sent to the backend.
            order ?: return@launch
            logTipPickerSuccess()
            // Success is logged before the backend call. The picker flag flips and completion is
            // checked only when the response has a result whose isSuccess is true; otherwise the
            // state is left unchanged.
            backendApi.userSentTips(order!!.Id, "picker").result?.takeIf { it.isSuccess }?.also {
                tipsState = tipsState.copy(isSendTipsToPicker = true)
                checkSendingTips()
            }
        }
    }

    fun onCourierTipsSendSuccess() {
        viewModelScope.launch {
            order ?: return@launch
            logTipCourierSuccess()
            backendApi.userSentTips(order!!.Id, "courier").result?.takeIf { it.isSuccess }?.also {
                tipsState = tipsState.copy(isSendTipsToCourier = true)
                checkSendingTips()
            }
        }
    }

    fun checkSendingTips() {
        tipsState.takeIf {
            it.tipsSendComplete()
        }?.also {
            onAllTipsSent.value = true
        }
    }

    /**
     * True when the last click came from "order_details" or when all tips were already reported as
     * sent.
     */
    fun needShowInfoMessage() = source == "order_details" || onAllTipsSent.value == true

    fun logViewReviewSuccessPopup() {
        order?.let {
            // For example, when tips are not yet sent to both, the picker phone is set and the
            // courier phone is empty, needPicker is true and needCourier is false, so the status
            // is "picker". The else branch also covers an order with neither phone.
            val courierStatus = when {
                it.tipsSentToPicker && it.tipsSentToCourier -> NONE
                needPicker() && needCourier() -> "picker,courier"
                !it.pickerPhone.isNullOrEmpty() -> "picker"
                else -> "courier"
            }
            analytics.logViewReviewSuccessPopup(it.Id, courierStatus, "good_review")
        }
    }

    fun logTipPickerPressed(source: String) {
        analytics.logTipPickerPressed(source, order!!.Id)
    }

    fun logTipCourierPressed(source: String) {
        analytics.logTipCourierPressed(source, order!!.Id)
    }

    fun logTipPickerSuccess() {
        order?.also { analytics.logTipPickerSuccess(it.Id) }
    }

    fun logTipCourierSuccess() {
        order?.also { analytics.logTipCourierSuccess(it.Id) }
    }

    fun logTipPickerCancelled() {
        order?.also { analytics.logTipPickerCancelled(it.Id) }
    }

    fun logTipCourierCancelled() {
        order?.also { analytics.logTipCourierCancelled(it.Id) }
    }
}

/**
 * Third element of the onItemClick triple, telling receivers whether the picker or the courier was
 * chosen.
 */
private const val PICKER_PHONE_ID = 1111
private const val COURIER_PHONE_ID = 2222
private const val NONE = "none"
