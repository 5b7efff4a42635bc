/*
 * Holds the state of an e-mail change screen in a Compose MutableState that the UI observes and
 * the methods below replace with copies. Typing clears earlier errors, and submitting checks the
 * format locally before anything is sent. A valid address goes to the backend together with the
 * logged-in user's name and surname. On success the user is reloaded and emailSaved is set; each
 * failure lands in one of two error fields and is logged to analytics with its source.
 */
package ru.torletor.lentochka.fragment.cabinet.email

import android.app.Application
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.tools.ToolsModule
import ru.zenvano.android.utkonoid.R

class ChangeEmailViewModel(app: Application) : AndroidViewModel(app) {

    val state: MutableState<ChangeEmailState> = mutableStateOf(ChangeEmailState())

    fun onEmailChanged(email: String) {
        // Any edit clears both error fields, so a message shown for earlier input disappears as
        // soon as the user types.
        state.value = state.value.copy(email = email, emailSavingError = "", validationError = null)
    }

    fun setTitle(title: String) {
        state.value = state.value.copy(screenTitle = title)
    }

    fun onSubmitClicked() {
        // Only input matching Android's e-mail pattern reaches the backend. A mismatch sets
        // validationError, not emailSavingError, and is logged as a client-side failure.
        if (Patterns.EMAIL_ADDRESS.matcher(state.value.email).matches()) {
            submitEmail(state.value.email)
        } else {
            val errorResponse = getApplication<Application>().getString(R.string.wrong_address_format)
            state.value = state.value.copy(validationError = errorResponse)
            AnalyticsImpl.logSaveEmailError("client", errorResponse)
        }
    }

    fun submitEmail(email: String) {
        // With no user loaded the call does nothing: no request, no state change and no analytics
        // event.
        val user = LentaApplication.app.userUtils.user ?: return
        viewModelScope.launch {
            // The request runs in viewModelScope, so clearing the ViewModel cancels it; name and
            // surname are sent unchanged along with the new address.
            val response = ToolsModule.provideBackendApi().updateEmail(email, user.Name, user.Surname)
            val error = response.error
            // A non-null error string from the backend marks failure, and emailSaved stays false.
            if (error != null) {
                state.value = state.value.copy(emailSavingError = error)
                AnalyticsImpl.logSaveEmailError("backend", error)
            } else {
                // Reload the user so the new e-mail is reflected locally
                val userLookup = ToolsModule.provideBackendApi().userLookup()
                // A failed reload leaves the logged-in user as it is.
                if (!userLookup.UserList.isNullOrEmpty()) {
                    LentaApplication.app.userUtils.onUserLookupLoaded(userLookup)
                }
                // Set whether or not the reload above returned any users.
                state.value = state.value.copy(emailSaved = true)
                AnalyticsImpl.logSaveEmailSuccess()
            }
        }
    }
}
