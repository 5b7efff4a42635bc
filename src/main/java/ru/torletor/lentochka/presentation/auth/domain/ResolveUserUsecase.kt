/*
 * Loads the signed-in user's profile and saved addresses, caches them in the shared user and
 * address utilities, records whether an address is already chosen, registers the push token and
 * announces the login. Success carries that address flag. A lookup error or an empty user list
 * ends the flow early with an error, before any cache is touched.
 */
package ru.torletor.lentochka.presentation.auth.domain

import android.content.Context
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.presentation.auth.domain.repository.UserRepository
import ru.torletor.lentochka.utils.retrievePushToken
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.UserUtils
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.UserAuthorizedEvent
import ru.lorrator.network.api.requests.PushTokenSaveRequest
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.prefs.PreferencesApi
import ru.zenvano.android.utkonoid.R

class ResolveUserUsecase(
    private val userRepository: UserRepository,
    private val userUtils: UserUtils,
    private val preferences: PreferencesApi,
    private val addressUtils: AddressUtils,
    private val backendApi : BackendApi,
    private val context: Context
) {

    suspend fun execute(): UseCaseResult<Boolean> {
        val userInfo = userRepository.user()
        userInfo.error?.let {
            return UseCaseResult.Error(it)
        }

        // A lookup with no error but no users still counts as a failure, reported with the generic
        // unknown-error text, so onUserLookupLoaded below only sees a non-empty list.
        if (userInfo.UserList.isNullOrEmpty()) return UseCaseResult.Error(context.getString(R.string.unknown_error))

        userUtils.onUserLookupLoaded(userInfo)

        addressUtils.apply {
            addresses?.clear()
            // The local val shadows the property, so this.addresses on the next lines targets the
            // utility's field. If the backend returns nothing, the earlier clear() leaves the
            // field empty (or null) rather than holding old entries.
            val addresses = backendApi.userAddresses().result
            if (!addresses.isNullOrEmpty()) {
                this.addresses = addresses.toMutableList()
            }
        }

        // The flag is read from the cached user, so it depends on onUserLookupLoaded having run
        // first.
        val addressAlreadySelected = userUtils.user?.address != null
        preferences.isPassedAddressSelection = addressAlreadySelected

        LentaApplication.app.isSelectAddressRequestShown = true

        retrievePushToken(LentaApplication.app) { pushToken, device ->
            PushTokenSaveRequest().save(pushToken, device)
        }
        GlobalEvents.onEventProcessed.tryEmit(UserAuthorizedEvent())

        return UseCaseResult.Success(addressAlreadySelected)
    }
}
