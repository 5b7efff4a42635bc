package ru.lorrator.core.events

/**
 * Posted when a delivery address has been added.
 */
class UserAddressAddEvent(val addressId: String?)
