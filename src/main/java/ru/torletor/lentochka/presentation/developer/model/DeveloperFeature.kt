/*
 * Holds a developer feature's key, current value, description and list of allowed values.
 */
package ru.torletor.lentochka.presentation.developer.model

open class DeveloperFeature<T : Any>(val key: String, val value: T, val description: String, val availableValues: List<*>) {}
