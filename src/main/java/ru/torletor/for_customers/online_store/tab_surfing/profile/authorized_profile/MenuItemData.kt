/*
 * Holds one profile menu row; null textColorResource or messagesCount keeps the default colour and
 * hides the badge.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.annotation.ColorRes

data class MenuItemData(
    val type: MenuItemType,
    val iconResource: Int,
    val title: String,
    val hasDivider: Boolean = false,
    @ColorRes val textColorResource: Int? = null,
    val messagesCount: Int? = null
)
