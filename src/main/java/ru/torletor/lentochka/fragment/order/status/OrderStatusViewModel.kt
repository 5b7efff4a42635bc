/*
 * Turns an Order into an OrderStatusState held in Compose MutableState for the status screen.
 * updateOrder replaces the whole state, which resets progress, error and info message to their
 * defaults. progress and error only patch the state through copy, so both do nothing while it is
 * null. targetAction and availableActions choose the primary and secondary actions from the
 * order's UI status code.
 */
package ru.torletor.lentochka.fragment.order.status

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ru.torletor.lentochka.adapter.OrderDetailsAction
import ru.torletor.lentochka.fragment.order.email.OrderViewModel
import ru.torletor.lentochka.order.editableBottomSheet.domain.OrderEditableCancelLimitUseCase
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase
import ru.lorrator.cart.domain.CartFromOrderAddUseCase
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.PaymentsInteractor
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.OrderList
import ru.lorrator.entity.pojo.UIStatusCode
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.zenvano.android.utkonoid.R

class OrderStatusViewModel (
    paymentsInteractor: PaymentsInteractor,
    backendApi: BackendApi,
    initBindCardUsecase: InitBindCardUsecase,
    cartUtils: ICartUtils,
    cartFromOrderAddUseCase: CartFromOrderAddUseCase,
    monitoring: Monitoring<*>,
    analytics: Analytics,
    context: Context,
    orderEditableCancelLimitUseCase: OrderEditableCancelLimitUseCase,
    resources : ResourceAssistant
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
    resources
) {

    /**
     * Null until updateOrder receives a non-null order, and set back to null whenever updateOrder
     * receives null.
     */
    val state: MutableState<OrderStatusState?> = mutableStateOf(null)
    /**
     * Guards the one-time analytics event and is never reset, so the event is sent at most once
     * per view model.
     */
    private var isViewStatusScreenEventSend = false

    /**
     * A missing order state falls back to empty texts and UIStatusCode.UNKNOWN.
     */
    fun toOrderStatusState(order: Order): OrderStatusState {
        return OrderStatusState(
            id = order.Id,
            statusTitle = order.state?.title ?: "",
            statusDescription = order.state?.description ?: "",
            statusValue = order.state?.uiState ?: UIStatusCode.UNKNOWN,
            targetAction = targetAction(order),
            availableActions = availableActions(order)
        )
    }

    /**
     * Starting or stopping progress also clears any error being shown.
     */
    override fun progress(inProgress: Boolean) {
        state.value = state.value?.copy(
            isProgress = inProgress,
            error = ""
        )
    }

    override fun updateOrder(order: Order?) {
        state.value = order?.let { toOrderStatusState(it) }
    }

    /**
     * A null message is replaced with the localized unknown error text.
     */
    override fun error(message: String?) {
        state.value = state.value?.copy(
            error = message ?:resources.string(R.string.unknown_error)
        )
    }

    /**
     * Example: DELIVERED with no feedback yields RATE_ORDER, and with feedback it yields
     * REPEAT_ORDER. Statuses other than the three listed give no primary action.
     */
    fun targetAction(order: Order):OrderDetailsAction? {
        return when(order.state?.uiState){
            UIStatusCode.CANCELLED -> OrderDetailsAction.REPEAT_ORDER
            UIStatusCode.DELIVERED -> if (!order.feedBack)
                OrderDetailsAction.RATE_ORDER
            else
                OrderDetailsAction.REPEAT_ORDER
            UIStatusCode.PAYMENT_FAILURE -> OrderDetailsAction.REPEAT_PAYMENT
            else -> null
        }
    }

    fun availableActions(order: Order):List<OrderDetailsAction>{
        val actions = mutableListOf<OrderDetailsAction>()
        // The order is fixed: chat support, then editing (only for accepted, editable orders),
        // then details, then the courier call. An accepted, editable order gives CHAT_SUPPORT,
        // EDIT_ORDER, VIEW_DETAILS.
        actions.add(OrderDetailsAction.CHAT_SUPPORT)
        if (order.state?.uiState?.isAccepted() == true && order.isOrderEditable){
            actions.add(OrderDetailsAction.EDIT_ORDER)
        }
        actions.add(OrderDetailsAction.VIEW_DETAILS)
        // The courier call needs calls to be enabled for the order and the order to be in the
        // DELIVERING status.
        if (isCallEnabled(order)){
            if (order.state?.uiState == UIStatusCode.DELIVERING){
                actions.add(OrderDetailsAction.CALL_COURIER)
            }
        }
        return actions
    }

    override fun orderLookupComplete(orderList: OrderList) {
        super.orderLookupComplete(orderList)
        // The status screen view event is sent only once per view model
        if (!isViewStatusScreenEventSend){
            isViewStatusScreenEventSend = true
            // If order is null here, the flag is already set, so the event is skipped for good.
            order?.let {
                analytics.logViewOrderStatus(
                    it.Id,
                    it.state?.code ?: "unknown",
                    it.status.code
                )
            }
        }
    }

}
