/*
 * Sends the stored phone and a password to the backend and turns the reply into one of three
 * observable outcomes: a confirmation request, direct authorization, or an error message, logging
 * analytics for each.
 */
package ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.lorrator.network.backend.BackendApi

class BigLentaAuthViewModel(
    private val backendApi: BackendApi,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Read once when the view model is created, so later changes to the stored phone are not
     * picked up.
     */
    val phone = LentaApplication.app.userUtils.phone
    val confirmation = SingleLiveEvent<SendAuthCodeResponseBody>()
    val onAuthorized = MutableLiveData<Boolean>()
    val error = SingleLiveEvent<String>()

    fun requestSendingCode(password: String) {
        viewModelScope.launch {
            val response = backendApi.bigLentaAuthorize2FA(phone, password)
            val result = response.result
            // A result and an error are checked in turn; when the response carries neither, no
            // event is emitted and nothing is logged.
            if (result != null) {
                // need2fa true sends a confirmation with true and 180, false marks direct
                // authorization; both paths then log a password success.
                if (result.need2fa) {
                    confirmation.value = SendAuthCodeResponseBody(true, 180)
                } else {
                    analytics.logLoyaltyLinkSuccess()
                    onAuthorized.value = true
                }
                analytics.logLoyaltyPasswordSuccess()
            } else {
                val responseError = response.error
                if (responseError != null) {
                    // Error 6017 still leads to code confirmation; its message is parsed as a number
                    if (responseError.code == 6017) {
                        confirmation.value = SendAuthCodeResponseBody(
                            false,
                            responseError.message.toInt(),
                        )
                        analytics.logLoyaltyPasswordSuccess()
                    } else {
                        error.value = responseError.message
                        analytics.logLoyaltyPasswordError()
                    }
                }
            }
        }
    }
}
