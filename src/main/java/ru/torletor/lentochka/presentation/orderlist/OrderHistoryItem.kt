/*
 * Holds one order's fields for the history list: preformatted display strings, an optional
 * drawable icon, its items, the actions offered, and the creation Calendar.
 */
package ru.torletor.lentochka.presentation.orderlist

import androidx.annotation.DrawableRes
import java.util.Calendar
import ru.lorrator.entity.pojo.Order

data class OrderHistoryItem(
    val id: String,
    @DrawableRes val icon: Int?,
    val state: String,
    val deliveryAddress: String,
    val deliveryDate: String,
    val cost: String,
    val isActive: Boolean,
    val orderItems: MutableList<Order.OrderItem>,
    val availableActions: List<OrderAction>,
    val createdDate: Calendar
)
