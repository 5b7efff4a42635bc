/*
 * Immutable snapshot of the order status screen: status texts and code, the primary and secondary
 * actions, plus progress, error and info message, which default to idle and empty.
 */
package ru.torletor.lentochka.fragment.order.status

import ru.torletor.lentochka.adapter.OrderDetailsAction
import ru.lorrator.entity.pojo.UIStatusCode

data class OrderStatusState(
    val id: String,
    val statusTitle:String,
    val statusDescription:String,
    val statusValue:UIStatusCode,
    val targetAction: OrderDetailsAction?,
    val availableActions:List<OrderDetailsAction>,
    val isProgress:Boolean = false,
    val error:String = "",
    val infoMessage:String = "")
