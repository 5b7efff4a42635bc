/*
 * Backs the profile editing screen: it holds one Compose-observable EditProfileState and fetches
 * the current user as soon as it is built. Each backend call runs in viewModelScope and then
 * replaces the state with a copy or a fresh instance, so the screen redraws from that single
 * value. Saving edits sends the edited user and then reloads the user, so the shown data comes
 * from the backend.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.entity.pojo.User
import ru.lorrator.network.backend.BackendApi

class EditProfileViewModel(
    val backendApi: BackendApi
) : ViewModel() {

    /**
     * Always assign a new EditProfileState to it rather than changing one in place, so that
     * Compose sees the change.
     */
    val state = mutableStateOf(EditProfileState())

    init {
        loadUser()
    }

    /**
     * Only logs an analytics event: an empty email counts as adding one, any other value as
     * editing it.
     */
    fun onEmailClicked(email: String) {
        if (email.isEmpty()) {
            AnalyticsImpl.logAddEmailPressed(source = "profile")
        } else {
            AnalyticsImpl.logEditEmailPressed(source = "profile")
        }
    }

    fun editUser(user: User) {
        // Replaces the whole state, so isLoading and error go back to the defaults of
        // EditProfileState.
        state.value = EditProfileState(
            user = user,
            isEmailEditable = true
        )
    }

    fun updateAvatar(avatarPath: String) {
        viewModelScope.launch {
            val utkoResponse = backendApi.updateAvatar(avatarPath)
            // A null or empty error means success; the new avatar is read from the first returned
            // user, or becomes "" if none comes back.
            if (utkoResponse.error.isNullOrEmpty()) {
                state.value = state.value.copy(
                    user = state.value.user?.copy(
                        Avatar = utkoResponse.UserList?.getOrNull(0)?.Avatar ?: ""
                    ), isLoading = false
                )
            } else {
                state.value = state.value.copy(
                    isLoading = false,
                    error = utkoResponse.error ?: "unknown error"
                )
            }
        }
    }

    fun deleteAvatar() {
        // Set before the launch so the loading flag is on before the request starts.
        state.value = state.value.copy(isLoading = true)
        viewModelScope.launch {
            val utkoResponse = backendApi.deleteAvatar()
            if (utkoResponse.error.isNullOrEmpty()) {
                state.value = state.value.copy(
                    user = state.value.user?.copy(
                        Avatar = utkoResponse.UserList?.getOrNull(0)?.Avatar ?: ""
                    ), isLoading = false
                )
            } else {
                state.value = state.value.copy(
                    isLoading = false,
                    error = utkoResponse.error ?: "unknown error"
                )
            }
        }
    }

    fun modifyUser() {
        val user = state.value.user ?: return
        // NonCancellable lets the save finish even if viewModelScope is cancelled while the
        // request is running.
        viewModelScope.launch(NonCancellable) {
            val utkoResponse = backendApi.updatePersonalInformation(user = user)
            // Unlike the avatar calls, any non-null error, even an empty one, counts as failure
            // here.
            if (utkoResponse.error != null) {
                state.value = state.value.copy(error = utkoResponse.error.orEmpty())
            } else {
                // reload the user so edits are replaced with actual user data
                loadUser()
            }
        }
    }

    fun loadUser() {
        viewModelScope.launch {
            state.value = state.value.copy(isLoading = true)

            val utkoResponse = backendApi.userLookup()
            if (utkoResponse.error != null) {
                state.value = state.value.copy(isLoading = false, error = utkoResponse.error.orEmpty())
            } else {
                utkoResponse.UserList?.firstOrNull()?.let {
                    // The user utilities are notified only when a user was loaded.
                    LentaApplication.app.userUtils.onUserLookupLoaded(utkoResponse)
                    // A fresh state also clears any earlier error.
                    state.value = EditProfileState(
                        user = it,
                        isLoading = false,
                        isEmailEditable = true
                    )
                } ?: run {
                    // No user came back, so the old user is kept and only loading stops.
                    state.value = state.value.copy(isLoading = false)
                }
            }
        }
    }
}
