/*
 * Closed set of side effects; its only case holds a pendingIntent typed as Any.
 */
package com.torletor.platform.receivemethod.map

sealed class SelectOnMapSideEffect {

    class ShowLocationSettingsDialog(val pendingIntent: Any) : SelectOnMapSideEffect()
}
