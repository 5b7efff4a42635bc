package com.lansatec.feature.api

/**
 * Hands out a feature's [Component] by its class.
 */
interface ComponentProvider {
    fun <T : Component> get(type: Class<out T>): T
}
