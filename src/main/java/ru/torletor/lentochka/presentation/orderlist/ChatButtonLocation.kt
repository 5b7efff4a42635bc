/*
 * Pairs a Calendar date with the order number a chat button follows.
 */
package ru.torletor.lentochka.presentation.orderlist

import java.util.Calendar

data class ChatButtonLocation (
    val date: Calendar,
    val afterOrderNumber: Int
)
