package ru.torletor.lentochka.presentation.mainpage

import androidx.annotation.DrawableRes

/**
 * One order as the main page's new active-orders block shows it: the order id, its status title
 * and description, and the drawable of its status icon.
 */
data class ActiveOrder(
    val id: String,
    val title: String,
    val description: String,
    @DrawableRes val icon: Int,
)
