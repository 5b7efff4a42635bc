/*
 * Pairs a key with a typed value and a required description.
 */
package ru.lorrator.core.features

data class RemoteValue<T>(
    val key: String,
    val value: T,
    val description: String
)
