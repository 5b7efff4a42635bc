/*
 * Reports authentication screen views and button presses to the analytics service as named events,
 * adding parameters inside each logEvent block. Each interface method maps to one event name from
 * the companion constants. The screen-shown events add the source enum's name in lower case, and
 * the login events add fixed method labels. Only loginSuccess goes beyond analytics: after logging
 * its event, it marks the user as just logged in through the preferences API.
 */
package ru.torletor.auth.analytics

import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.auth.sms.EnterSmsSource
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.prefs.PreferencesApi

class AuthAnalyticsImpl(
    private val analytics: Analytics,
    private val preferencesApi: PreferencesApi,
) : AuthAnalytics {

    companion object {
        private const val ERROR_TYPE = "error_type"
        private const val FILLED = "filled"
        private const val AUTH_METHOD = "auth_method"
        private const val SOURCE = "source"
        private const val OTP_METHOD = "OTP"
        private const val PHONE_METHOD = "phone"
        private const val PHONE_SCREEN_SHOWN = "login_screen_shown"
        private const val SMS_SCREEN_SHOWN = "enter_code_screen_shown"
        private const val RESEND_SMS = "resend_code_pressed"
        private const val CHANGE_PHONE_CODE = "change_phone_pressed"
        private const val CONFIRM_PHONE = "confirm_number_pressed"
        private const val LOGIN_ERROR = "login_error"
        private const val LOGIN_SUCCESS = "login_success"
        private const val PD_PROCESSING = "processing_persdata_pressed"
        private const val PD_COLLECTION = "collection_persdata_pressed"
    }

    /**
     * Source names are lower-cased, so an enum constant named MAP is sent as "map".
     */
    override fun enterPhoneScreenShown(source: EnterPhoneSource) {
        analytics.logEvent(PHONE_SCREEN_SHOWN) {
            put(SOURCE, source.name.lowercase())
        }
    }

    override fun enterSmsScreenShown(source: EnterSmsSource) {
        analytics.logEvent(SMS_SCREEN_SHOWN) {
            put(SOURCE, source.name.lowercase())
        }
    }

    /**
     * The error type is passed through unchanged, while the filled and auth-method parameters are
     * always the fixed phone and OTP labels.
     */
    override fun loginError(errorType: String) {
        analytics.logEvent(LOGIN_ERROR) {
            put(ERROR_TYPE, errorType)
            put(FILLED, PHONE_METHOD)
            put(AUTH_METHOD, OTP_METHOD)
        }
    }

    override fun loginSuccess() {
        analytics.logEvent(LOGIN_SUCCESS) {
            put(AUTH_METHOD, OTP_METHOD)
        }
        // The just-logged-in flag is set only on success, after the event has been logged.
        preferencesApi.setLoggedJustNow(true)
    }

    override fun resendSmsClicked() {
        analytics.logEvent(RESEND_SMS)
    }

    override fun changePhoneClicked() {
        analytics.logEvent(CHANGE_PHONE_CODE)
    }

    override fun confirmPhoneClicked() {
        analytics.logEvent(CONFIRM_PHONE)
    }

    override fun pdProcessingClicked() {
        analytics.logEvent(PD_PROCESSING)
    }

    override fun pdCollectionClicked() {
        analytics.logEvent(PD_COLLECTION)
    }
}
