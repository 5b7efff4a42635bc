/*
 * Module-internal composable lambda that renders OrderEditHintView with its default arguments.
 */
package ru.torletor.lentochka.order.success.ui

import androidx.compose.runtime.Composable
import ru.torletor.lentochka.order.success.ui.compose.OrderEditHintView

internal val orderEditHintContent: @Composable () -> Unit = {
    OrderEditHintView()
}
