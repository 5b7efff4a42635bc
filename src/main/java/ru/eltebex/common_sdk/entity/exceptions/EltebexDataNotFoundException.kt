package ru.eltebex.common_sdk.entity.exceptions

/**
 * Thrown where stored data is required and none exists.
 */
class EltebexDataNotFoundException(message: String) : Exception(message)
