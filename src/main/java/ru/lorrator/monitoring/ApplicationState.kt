package ru.lorrator.monitoring

/**
 * Only environment, currentScreen, scope and deviceId are kept as properties; the other
 * constructor arguments are not stored.
 */
class ApplicationState(val environment: String, isV2Enabled: Boolean, addressId: String, type: String?, previousScreen: String, val currentScreen: String, val scope: String, val deviceId: String)
