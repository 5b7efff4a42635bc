/*
 * Holds one main-page link's id, display name, image URI and deeplink.
 */
package ru.lorrator.core.view.compose.mainPageLinks

data class MainPageLinkItem(
    val id: Int = -1,
    val name: String = "",
    val imageUri: String = "",
    val deeplink: String = ""
)
