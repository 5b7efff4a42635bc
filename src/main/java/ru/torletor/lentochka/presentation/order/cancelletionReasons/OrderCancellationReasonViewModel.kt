/*
 * Holds the state of an order-cancellation screen. A caller sets order, then
 * initCancellationReasonList turns its reasons into toggle items in a Compose state list. Clicking
 * an item or focusing the comment field selects a reason and enables cancelling. Confirming sends
 * the reason id and comment to the backend in viewModelScope, then raises either an error event or
 * orderCancelled.
 */
package ru.torletor.lentochka.presentation.order.cancelletionReasons

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.view.compose.InputTextData
import ru.lorrator.core.view.compose.ToggleItem
import ru.lorrator.entity.pojo.CancellationReason
import ru.lorrator.entity.pojo.Order

class OrderCancellationReasonViewModel : ViewModel() {


    //region ================= event =================

    val onErrorReceive = SingleLiveEvent<String>()
    //endregion

    //region ================= UI values =================

    var isLoading by mutableStateOf(false)
    var orderCancelled by mutableStateOf(false)
    /**
     * Set to true by an item click or by focusing the comment field, and never reset in this
     * class.
     */
    var allowedCancelOrder by mutableStateOf(false)
    var inputTextData by mutableStateOf(InputTextData("", false))
    var cancellationReasonsListScrollPosition by mutableStateOf(0)
    //endregion

    //region ================= cache =================

    var order: Order? = null
    /**
     * Each ToggleItem's index must equal its position in this list, because the click handlers
     * write items back at that index.
     */
    var mutableCancellationReasons = mutableStateListOf<ToggleItem<CancellationReason>>()
        private set
    var selectedToggleItem: ToggleItem<CancellationReason>? = null
        private set
    //endregion

    //region ================= computed methods =================

    /**
     * Предзагрузка основных данных
     */
    fun initCancellationReasonList() {
        order?.let { order ->
            mutableCancellationReasons.clear()

            order.cancellationReasonList?.let { cancellationReasonList ->
                if(cancellationReasonList.isNotEmpty()) {
                    // The first reason whose isDefault() returns true is removed before the
                    // shuffle and added back afterwards, so it stays last. For example, [A, D, B]
                    // with D as default may become [B, A, D]. These calls change the order's own
                    // list.
                    val lastCancellationReason = cancellationReasonList.find { it.isDefault() }
                    lastCancellationReason?.let { cancellationReasonList.remove(it) }
                    cancellationReasonList.shuffle()
                    lastCancellationReason?.let { cancellationReasonList.add(it) }

                    // Indices are given after reordering, so they match each item's position in
                    // the state list.
                    val toggleItemList = cancellationReasonList.mapIndexed { index, cancellationReason ->
                        ToggleItem(index, cancellationReason, cancellationReason.description, false)
                    }

                    mutableCancellationReasons.addAll(toggleItemList)
                }
            }
        }
    }
    //endregion

    //region ================= action methods =================

    fun onItemClicked(toggleItem: ToggleItem<CancellationReason>) {
        allowedCancelOrder = true
        selectedToggleItem = toggleItem

        // The comment field is focused only when the last entry is chosen, which is where the
        // default reason goes when there is one. Every click clears the comment text.
        val isFocused = selectedToggleItem!!.index == mutableCancellationReasons.lastIndex
        inputTextData = InputTextData("", isFocused)

        // Writing the item back at its own index replaces the list element, which the state list
        // reports to its observers.
        mutableCancellationReasons[toggleItem.index] = toggleItem
    }

    fun onInputTextFieldFocused() {
        allowedCancelOrder = true
        if(mutableCancellationReasons.isNotEmpty()) {
            // Every item is deselected, then the last entry is replaced by a selected copy.
            // Focusing the comment field therefore always selects the last reason.
            mutableCancellationReasons.forEach { it.isSelected = false }
            selectedToggleItem = mutableCancellationReasons.last().copy(isSelected = true)
            mutableCancellationReasons[selectedToggleItem!!.index] = selectedToggleItem!!
            // Scrolls past the end of the list: with 5 reasons the position becomes 7.
            cancellationReasonsListScrollPosition = mutableCancellationReasons.size + 2
        }

        // Text already entered is kept if the field is focused; otherwise the field starts empty.
        if(!inputTextData.isFocused) {
            inputTextData = InputTextData("", isFocused = true)
        }
    }

    fun onCommentChange(text: String) {
        inputTextData = InputTextData(text, isFocused = true)
    }

    fun onOrderCancelClick() {
        // Only logs analytics. If no item is selected, a fixed placeholder stands in for the
        // reason title.
        order?.let { order ->
            val selectedReason = selectedToggleItem?.title
                ?: "reasons not received from backend"

            AnalyticsImpl.logCancelOrderWithReasonPressed(
                orderId = order.Id,
                reason = selectedReason,
                comment = this.inputTextData.text,
                editingAvailable = order.isOrderEditable.toString(),
                orderState = order.stateText(FeatureProvider.newStatusDesign.value.isEnabled)
            )
        }
    }

    fun onOrderCancelConfirmClick() {
        // Logged before the null check on order, so it is sent even when order is null.
        AnalyticsImpl.logPopupCancelOrder(answer = "yes")

        order?.let { order ->
            viewModelScope.launch {
                isLoading = true

                // An empty reason_id is sent when no item was selected.
                val result = ToolsModule.provideBackendApi()
                    .cancelOrder(
                        order_id = order.Id,
                        reason_id = selectedToggleItem?.item?.id
                            ?: "",
                        reason_text = inputTextData.text
                    )

                // Both branches clear isLoading. On error the message goes out through the
                // single-shot event; on success orderCancelled becomes true and the cancellation
                // is logged.
                val error = result.error
                if (error != null) {
                    isLoading = false
                    onErrorReceive.value = error
                } else {
                    isLoading = false
                    orderCancelled = true

                    val selectedReason = selectedToggleItem?.title
                        ?: "reasons not received from backend"

                    AnalyticsImpl.logCancelOrder(
                        order.Id,
                        selectedReason,
                        inputTextData.text
                    )
                }
            }
        }
    }
    //endregion
}
