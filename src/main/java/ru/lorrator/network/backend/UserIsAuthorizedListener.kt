/*
 * Relays each authorization change to the old listener first, then the new one; listeners that are
 * not set are skipped.
 */
package ru.lorrator.network.backend

object UserIsAuthorizedListener : (Boolean) -> Unit {

    override fun invoke(isAuthorized: Boolean) {
        BackendImpl.onUserAuthorizationChangedListenerOld?.invoke(isAuthorized)
        BackendImpl.onUserAuthorizationChangedListener?.invoke(isAuthorized)
    }
}
