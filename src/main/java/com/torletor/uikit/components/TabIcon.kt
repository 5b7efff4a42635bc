package com.torletor.uikit.components

import androidx.annotation.DrawableRes

/**
 * Иконка вкладки
 *
 * @see DrawableIcon
 * @see UrlIcon
 */
sealed class TabIcon {

    /**
     * Иконка из drawable-ресурсов
     *
     * @param iconResIdActive - активная иконка
     * @param iconResIdNotActive - неактивная иконка
     */
    data class DrawableIcon(
        @DrawableRes var iconResIdActive: Int = 0, @DrawableRes var iconResIdNotActive: Int = 0
    ) : TabIcon()

    /**
     * Иконка, загружаемая по url
     *
     * @param iconResIdActive - активная иконка
     * @param iconResIdNotActive - неактивная иконка
     * @param url - адрес для загрузки иконки
     */
    data class UrlIcon(
        @DrawableRes val iconResIdActive: Int,
        @DrawableRes val iconResIdNotActive: Int,
        val url: String
    ) : TabIcon()
}
