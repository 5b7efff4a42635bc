/*
 * Holds the signed-in user and exposes its fields, each returning an empty string when no user is
 * loaded. Loading a lookup takes its first user, sends user properties to monitoring, emits
 * UserUpdatedEvent and stores the chat token. Any exception is reported and marks the app as not
 * authorized. The companion treats an address as full when it has a house number plus either a
 * flat number or the vacation-home flag.
 */
package ru.lorrator.core

import android.text.TextUtils
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.UserUpdatedEvent
import ru.lorrator.entity.pojo.User
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.entity.pojo.UserLookup
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.monitoring.UserProperties
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.prefs.PreferencesApi

class UserUtils(private val monitoring: Monitoring<*>, private val preferences: PreferencesApi) {
    companion object {
        fun hasHouseNumber(address: UserAddress?): Boolean =
            !TextUtils.isEmpty(address?.HouseNumber)

        fun hasFullAddress(address: UserAddress?): Boolean =
            hasHouseNumber(address)
                    &&
                    (!(TextUtils.isEmpty(address?.FlatNumber)) || address?.IsVacationHome == true)

    }

    var user: User? = null
        private set
    val userName: String
        get() = user?.Name ?: ""
    val userSurname: String
        get() = user?.Surname ?: ""
    val phone: String
        get() = user?.Phone ?: ""
    val userId: String
        get() = user?.CardNumber ?: ""

    /**
     * Setting the email while no user is loaded does nothing.
     */
    var userEmail: String
        get() = user?.Email ?: ""
        set(email) {
            if (user != null) {
                user!!.Email = email
            }
        }

    fun onUserLogout() {
        user = null
    }

    fun onUserLookupLoaded(userLookup: UserLookup) {
        try {
            // A null or empty UserList throws here and goes to the catch, so the previous user is
            // left unchanged.
            user = userLookup.UserList!![0]
            monitoring.setUserProperties(
                UserProperties(userId,
                    AppUtils.isConfirmedAdult(),
                    user != null && user!!.PhoneConfirmed == 1)
            )
            GlobalEvents.onEventProcessed.tryEmit(UserUpdatedEvent(user!!))
            user?.chatToken?.let { preferences.eltebexToken = it }
        } catch (exception: Exception) {
            monitoring.exception(exception)
            preferences.setIsAuthorized(false)
        }
    }
}
