/*
 * Holds a feature key with a typed value, its allowed values as strings, and a description.
 */
package ru.lorrator.core.features

data class FeatureWithGenericsValue<T: Any?>(
    val key: String,
    val value: T,
    val availableValues: List<String> = listOf(""),
    val description: String = ""
)
