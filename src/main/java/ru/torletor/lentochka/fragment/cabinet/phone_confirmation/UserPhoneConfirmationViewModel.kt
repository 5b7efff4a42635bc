/*
 * Drives a phone confirmation flow against the backend: one overload pair asks the server to send
 * a code, either with a password (2FA) or by SMS, and the other pair submits the received code.
 * Each call runs in viewModelScope, sets progress true around the suspending backend call, then
 * reports through either error or a result LiveData that the UI observes. A confirmed code runs
 * onAuthorized, sets onAuthorizedInLenta and logs a loyalty-link analytics event.
 */
package ru.torletor.lentochka.fragment.cabinet.phone_confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.utils.retrievePushToken
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.lorrator.network.api.requests.PushTokenSaveRequest
import ru.lorrator.network.backend.BackendApi

class UserPhoneConfirmationViewModel(
    private val backendApi: BackendApi,
    private val analytics: Analytics
) : ViewModel() {

    companion object {
        /**
         * In the 2FA send request this server code is reported through onAuthCodeSent, not through
         * error.
         */
        private const val ERROR_CODE_USER_NOT_REGISTERED = 6017
    }

    /**
     * Starts false and is true only while a backend call is suspended.
     */
    val progress = MutableLiveData(false)
    val onAuthorized = MutableLiveData<Boolean>()
    val onAuthorizedInLenta = MutableLiveData<Boolean>()
    val onAuthCodeSent = MutableLiveData<SendAuthCodeResponseBody>()
    /**
     * Holds the server's error message verbatim.
     */
    val error = MutableLiveData<String?>()

    /*
    * 2FA login
    * */
    fun requestSendingCodeInLenta(phone: String, password: String) {
        viewModelScope.launch {
            progress.value = true
            val response = backendApi.bigLentaAuthorize2FA(phone, password)
            progress.value = false
            // If both result and error are null, only progress changes, so observers get no
            // outcome.
            when (val res = response.result) {
                null -> {
                    response.error?.let {
                        when (it.code) {
                            // the error message carries the timeout in seconds
                            ERROR_CODE_USER_NOT_REGISTERED -> {
                                // The message is parsed as an Int: a message of "60" yields
                                // SendAuthCodeResponseBody(false, 60).
                                onAuthCodeSent.value =
                                    SendAuthCodeResponseBody(false, it.message.toInt())
                            }
                            else -> {
                                error.value = it.message
                            }
                        }
                    }
                }
                else -> {
                    // The result body is ignored here; success always posts the fixed pair (true,
                    // 180).
                    onAuthCodeSent.value =
                        SendAuthCodeResponseBody(true, 180)
                }
            }
        }
    }

    /*
    * Sms login
    * */
    fun requestSendingCodeInLenta(phone: String) {
        viewModelScope.launch {
            progress.value = true
            val response =  backendApi.bigLentaAuthorizeOtp(phone)
            progress.value = false
            when(val res = response.result) {
                null -> {
                    response.error?.let {
                        error.value = it.message
                    }
                }
                else -> {
                    // Unlike the 2FA path, the server's body is forwarded unchanged.
                    onAuthCodeSent.value = res //to observer
                }
            }
        }
    }

    fun authorizeInLenta(phone: String, code: String) {
        viewModelScope.launch {
            progress.value = true
            val response = backendApi.bigLentaOTPConfirmation(phone, code)
            progress.value = false
            when(val res = response.result) {
                null -> {
                    response.error?.let {
                        error.value = it.message
                    }
                }
                else -> {
                    // onAuthorized runs before onAuthorizedInLenta is set, so the app flag is
                    // already set when observers react.
                    onAuthorized()
                    onAuthorizedInLenta.value = true
                    analytics.logLoyaltyLinkSuccess()
                }
            }
        }
    }

    /**
     * Same outcome handling as the SMS overload; only the backend call differs.
     */
    fun authorizeInLenta(phone: String, password: String, code: String) {
        viewModelScope.launch {
            progress.value = true
            val response = backendApi.bigLenta2FaConfirmation(phone, password, code)
            progress.value = false
            when(val res = response.result) {
                null -> {
                    response.error?.let {
                        error.value = it.message
                    }
                }
                else -> {
                    onAuthorized()
                    onAuthorizedInLenta.value = true
                    analytics.logLoyaltyLinkSuccess()
                }
            }
        }
    }

    /**
     * Sets the app-wide isSelectAddressRequestShown flag, then retrieves the push token and saves
     * it with whether a permission request is needed.
     */
    fun onAuthorized() {
        LentaApplication.app.isSelectAddressRequestShown = true

        retrievePushToken(LentaApplication.app) { token, permissionRequestNeeded ->
            PushTokenSaveRequest().save(token, permissionRequestNeeded)
        }
    }
}
