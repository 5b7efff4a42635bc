/*
 * Order list screen state: orders grouped under Calendar keys, chat button placement, loading
 * flag, message and edit state.
 */
package ru.torletor.lentochka.presentation.orderlist

import java.util.Calendar

/**
 * Defaults describe the first load: no orders, loading true.
 */
data class OrdersState(
    val groupedOrders: Map<Calendar, MutableList<OrderHistoryItem>> = emptyMap(),
    val chatButtonPosition: ChatButtonLocation? = null,
    val isLoading: Boolean = true,
    val infoMessage : String = "",
    val orderEditingState: OrderEditState? = null
)
