/*
 * Keeps the paged order history for a Compose screen: pages of ten orders come through
 * OrderSearchRequest, are appended to allOrders and regrouped into month buckets published through
 * ordersState. Single orders are re-fetched by id and replaced in place, and deleteFromList
 * removes one. Repeating and editing both turn an order into a cart through
 * CartFromOrderAddUseCase; repeat fires onCartFromOrderAdded and logs analytics, edit moves
 * ordersState into an OrderEditState. allOrders is the source every regroup reads, so each change
 * to it is followed by groupOrdersForState.
 */
package ru.torletor.lentochka.presentation.orderlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.lorrator.cart.domain.CartFromOrderAddParam
import ru.lorrator.cart.domain.CartFromOrderAddUseCase
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.OrderRatedEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.month
import ru.lorrator.core.utils.statusIcon
import ru.lorrator.core.utils.year
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.UIStatusCode
import ru.lorrator.monitoring.MonitoringImpl
import ru.lorrator.network.api.requests.OrderLookupRequest
import ru.lorrator.network.api.requests.OrderSearchRequest
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager

class OrdersViewModel(
    private val cartFromOrderAddUseCase: CartFromOrderAddUseCase,
    private val cartUtils: ICartUtils,
    private val analytics: Analytics,
    private val backendApi: BackendApi,
) : ViewModel() {

    /**
     * Lets the view-order-history analytics event be logged at most once per view model, on the
     * first non-empty grouping.
     */
    private var isAnalyticsToBeSend = false

    /**
     * Offset of the next page; it advances by 10 as soon as a request is sent, not when its
     * response arrives.
     */
    private var offsetPagination = 0
    /**
     * Turns false once a page returns fewer than 10 orders, after which getOrders does nothing.
     */
    var isNextOrdersExists = true
    var allOrders = mutableListOf<Order>()
        private set

    var needLoadUpdatedOrder = false
    var editingOrder: Order? = null
    var repeatedOrder: Order? = null
    var openedOrderId: String? = null

    val ordersState: MutableState<OrdersState> = mutableStateOf(OrdersState())

    val onCartFromOrderAdded = SingleLiveEvent<Boolean>()

    /**
     * A rated order is looked up again so its derived actions, such as RATE, which depends on
     * feedBack, are rebuilt.
     */
    init {
        viewModelScope.launch {
            GlobalEvents.onEventProcessed.collect {
                if (it is OrderRatedEvent) {
                    loadOrder(it.orderId)
                }
            }
        }
    }

    /**
     * An error in the returned cart stops loading and is reported to monitoring; otherwise loading
     * stays on and the screen gets the created cart through orderEditingState.
     */
    private fun onEditOrderStarted(cartList: CartList) {
        val error = cartList.error
        if (error != null) {
            ordersState.value = ordersState.value.copy(isLoading = false)
            MonitoringImpl.addOrderToCartFailed(error)
        } else {
            ordersState.value = ordersState.value.copy(
                isLoading = true,
                orderEditingState = OrderEditState.CartFromOrderCreated(cartList)
            )
        }
    }

    /**
     * An order not already in allOrders, or an empty response, is ignored, so a lookup never adds
     * orders.
     */
    private val loadOrderByIdListener = OrderLookupRequest.OrderLookupListener { orderList ->
        orderList?.OrderList
            ?.firstOrNull()
            ?.let { order ->
                val indexOfUpdated = allOrders.indexOfFirst { it.Id == order.Id }
                if (indexOfUpdated != -1) {
                    allOrders[indexOfUpdated] = order
                    groupOrdersForState()
                }
            }
    }

    fun deleteFromList(orderId: String?) {
        if (orderId != null) {
            val indexOrderToDelete = allOrders.indexOfFirst { it.Id == orderId }
            if (indexOrderToDelete != -1) {
                allOrders.removeAt(indexOrderToDelete)
                groupOrdersForState()
            }
        }
    }

    /**
     * A null response or null list changes nothing, not even the loading flag; a page shorter than
     * 10 is taken as the last one.
     */
    private val orderSearchListener = OrderSearchRequest.OrderSearchListener { orderResponse ->
        orderResponse?.OrderList?.let { orders ->
            allOrders.addAll(orders)
            groupOrdersForState()

            if (orders.size < 10) {
                isNextOrdersExists = false
            }
        }
    }

    init {
        getOrders()
    }

    fun getOrders() {
        if (isNextOrdersExists) {
            ordersState.value = ordersState.value.copy(isLoading = true)
            // Asks for 10 orders from the current offset, so the third call asks from offset 20.
            OrderSearchRequest(orderSearchListener).search(10, offsetPagination, true)
            offsetPagination += 10
        }
    }

    fun loadOrder(orderId: String) {
        OrderLookupRequest(loadOrderByIdListener).get(orderId)
    }

    /**
     * Editing sets both forUpdate and needCarousels; a null id is sent as an empty string, and a
     * failed result yields null.
     */
    suspend fun addOrderToCart(orderId: String?, isEditing: Boolean): CartList? {
        return cartFromOrderAddUseCase.execute(
            CartFromOrderAddParam(
                orderId = orderId.orEmpty(),
                forUpdate = isEditing,
                needCarousels = isEditing,
            ),
        ).resultOrNull()
    }

    /**
     * Does nothing unless repeatedOrder was set beforehand.
     */
    fun repeatOrder() {
        val order = repeatedOrder ?: return
        viewModelScope.launch {
            val cartList = addOrderToCart(orderId = order.Id, isEditing = false)
            if (cartList != null) {
                cartFromOrderAdded(cartList)
            }
        }
    }

    /**
     * Logs one add-to-cart event per item of repeatedOrder, paired with the cart goods item of the
     * same Id, or null when the cart has none.
     */
    private fun cartFromOrderAdded(cartList: CartList) {
        onCartFromOrderAdded.value = true
        repeatedOrder?.let { order ->
            order.OrderItemList?.forEach { orderItem ->
                val goodsItem = cartList.goodsItemList?.firstOrNull { orderItem.Id == it.Id }
                analytics.logAddToCartEvent(source = "repeat_order", orderItem, goodsItem)
            }
        }
    }

    /**
     * Building a cart for editing needs an empty cart; otherwise only CartNotEmpty is published,
     * with loading on.
     */
    fun editOrder(order: Order) {
        editingOrder = order
        if (cartUtils.isEmptyCart()) {
            ordersState.value = ordersState.value.copy(isLoading = true)
            viewModelScope.launch {
                addOrderToCart(orderId = order.Id, isEditing = true)
                    ?.let {
                        onEditOrderStarted(it)
                        // After the edit cart is handled, the next page of orders is requested.
                        getOrders()
                    }
                    ?: run { ordersState.value = ordersState.value.copy(isLoading = false) }
            }
        } else {
            ordersState.value = ordersState.value.copy(
                isLoading = true,
                orderEditingState = OrderEditState.CartNotEmpty
            )
        }
    }

    /**
     * Items with positive Quantity are kept, and a replacementItem is added after its original
     * even when that original's Quantity is zero; equal entries are dropped. For example, [A with
     * quantity 0 and replacement B, C with quantity 2] becomes [B, C].
     */
    fun orderItemsWithReplacements(list: List<Order.OrderItem>): List<Order.OrderItem> {
        val result = mutableListOf<Order.OrderItem>()
        list.forEach { orderItem ->
            if (orderItem.Quantity > 0.0) {
                if (!result.contains(orderItem))
                    result.add(orderItem)
            }
            orderItem.replacementItem?.takeIf { it !in result }?.let {
                result.add(it)
            }
        }
        return result
    }

    fun clearCart() {
        cartUtils.clearCart()
    }

    fun cancelEditOrder() {
        ordersState.value = ordersState.value.copy(
            isLoading = false,
            orderEditingState = null
        )
    }

    /**
     * Grouping runs in a coroutine on viewModelScope, and the published state always clears
     * isLoading.
     */
    fun groupOrdersForState() {
        viewModelScope.launch {
            val groupedOrders = groupOrders(allOrders)
            ordersState.value = ordersState.value.copy(
                groupedOrders = groupedOrders,
                chatButtonPosition = chatButtonLocation(groupedOrders),
                isLoading = false,
            )
            if (!isAnalyticsToBeSend && groupedOrders.isNotEmpty()) {
                isAnalyticsToBeSend = true

                // The newest month comes first, and within a month active orders were moved to the
                // front, so this is an active order whenever that month has one.
                val firstOrderHistoryItem = groupedOrders.entries.first().value.first()
                analytics.logViewOrderHistoryEvent(
                    orderId = firstOrderHistoryItem.id,
                    orderUiStatus = SettingsManager.getString("previous_screen", "unknown"),
                    editingAvailable = firstOrderHistoryItem.availableActions.contains(OrderAction.EDIT).toString(),
                    orderState = firstOrderHistoryItem.state,
                )
            }
        }
    }

    fun order(id: String): Order? {
        return allOrders.find { it.Id == id }
    }

    /**
     * Places the chat button in the newest month after its last active order, or at index 0 when
     * none is active; items [active, active, done] give afterOrderNumber 1. Returns null when
     * there are no orders.
     */
    private fun chatButtonLocation(groupedAndSortedOrders: Map<Calendar, List<OrderHistoryItem>>): ChatButtonLocation? {
        val position = groupedAndSortedOrders
        return position.entries
            .firstOrNull()
            ?.let { monthAndItems ->
                val lastActiveOrderIndex = monthAndItems.value.indexOfLast { it.isActive }
                val orderIndex = if (lastActiveOrderIndex == -1) {
                    0
                } else {
                    lastActiveOrderIndex
                }
                return ChatButtonLocation(
                    date = monthAndItems.key,
                    afterOrderNumber = orderIndex
                )
            }
    }

    /**
     * toList copies only the list, so each Order's item list is rewritten in place on the shared
     * objects every time grouping runs. Active orders are then moved ahead by a stable sort,
     * converted, deduplicated by equality through toSet, grouped by month and sorted newest month
     * first.
     */
    private fun groupOrders(all: List<Order>): Map<Calendar, MutableList<OrderHistoryItem>> {
        return all
            .toList()
            .onEach { order ->
                order.OrderItemList = orderItemsWithReplacements(order.OrderItemList)
            }
            .sortedByDescending { it.isActive() }
            .map { it.toOrderHistoryItem() }
            .toSet()
            .groupByTo(mutableMapOf()) {
                normalizeToMonthAndYearOnly(it.createdDate)
            }
            .toSortedMap { month1, month2 ->
                when {
                    // The comparison is reversed so later months sort first.
                    month1 > month2 -> -1
                    month1 < month2 -> 1
                    else -> 0
                }
            }
    }

    // Удаляем день, час, минуты, секунды и миллисекунды, оставляем только месяц и год
    private fun normalizeToMonthAndYearOnly(calendar: Calendar): Calendar {
        // clear() zeroes every field before year and month are set, so two dates in the same month
        // give equal Calendars and land under one grouping key.
        return Calendar.getInstance().apply {
            clear()
            year = calendar.year
            month = calendar.month
        }
    }

    /**
     * The state text and the CANCEL and RATE rules depend on the newStatusDesign flag, read afresh
     * for each converted order.
     */
    private fun Order.toOrderHistoryItem(): OrderHistoryItem {
        return OrderHistoryItem(
            id = Id,
            icon = statusIcon(),
            state = stateText(FeatureProvider.newStatusDesign.value.isEnabled),
            deliveryAddress = deliveryAddress,
            deliveryDate = getDeliveryTimeTitle(),
            orderItems = OrderItemList.toMutableList(),
            availableActions = availableOrderActions(),
            cost = AppUtils.getPrice(paySum, ""),
            createdDate = normalizeToMonthAndYearOnly(getCreatedDate()),
            isActive = isActive(),
        )
    }

    /**
     * REPEAT is always offered, and EDIT and CANCEL_EDIT follow the order's editable and updating
     * flags. With newStatusDesign, RATE needs a DELIVERED ui state and no feedback, and CANCEL is
     * offered for any other ui state except delivering or cancelled, a null state included.
     * Without the flag, RATE checks the status code and CANCEL is never offered.
     */
    private fun Order.availableOrderActions(): List<OrderAction> {
        val actions = mutableListOf<OrderAction>()
        actions.add(OrderAction.REPEAT)

        if (isOrderEditable) {
            actions.add(OrderAction.EDIT)
        }
        if (isOrderUpdating) {
            actions.add(OrderAction.CANCEL_EDIT)
        }
        if (FeatureProvider.newStatusDesign.value.isEnabled) {
            if (
                state?.uiState == UIStatusCode.DELIVERED &&
                !feedBack
            ) {
                actions.add(OrderAction.RATE)
            }

            if (state?.uiState != UIStatusCode.DELIVERED &&
                state?.uiState != UIStatusCode.DELIVERING &&
                state?.uiState !=  UIStatusCode.CANCELLED
            ) {
                actions.add(OrderAction.CANCEL)
            }
        } else {
            if (status.code == Order.StatusCodeItem.DELIVERED.code && !feedBack) {
                actions.add(OrderAction.RATE)
            }
        }
        return actions
    }
}
