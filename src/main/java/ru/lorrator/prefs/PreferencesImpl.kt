/*
 * Stores app settings in a SharedPreferences instance reached through the private prefs extension,
 * which calls PreferencesImplKt.getPrefs on every access. Each getter reads one key and falls back
 * to a fixed default when the key is absent. Each setter writes one key with apply(), which
 * updates the in-memory values at once and writes to disk in the background. Setting the last
 * screen first moves its old value into the previous-screen key. App info and the device
 * identifier are built on first read and then served from storage.
 */
package ru.lorrator.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings

class PreferencesImpl(val context: Context) : PreferencesApi {
    /**
     * A getter, not a stored field, so the SharedPreferences instance is looked up again each time
     * prefs is used.
     */
    private val Context.prefs: SharedPreferences get() = PreferencesImplKt.getPrefs(this)

    override fun getLastScreen(): String? = context.prefs.getString(PREF_LAST_SCREEN, "unknown")
    override fun setLastScreen(value: String?) {
        // Reads the current last screen before it is overwritten, so the previous-screen key gets
        // the old value; with last screen A, setLastScreen(B) leaves previous as A and last as B.
        // A null argument is stored as "unknown", the same value the getters return when nothing
        // is saved.
        setPreviousScreen(getLastScreen())
        context.prefs.edit().putString(PREF_LAST_SCREEN, value ?: "unknown").apply()
    }
    override fun getPreviousScreen(): String? = context.prefs.getString(PREF_PREV_SCREEN, "unknown")
    fun setPreviousScreen(value: String?) {
        context.prefs.edit().putString(PREF_PREV_SCREEN, value ?: "unknown").apply()
    }

    /**
     * Falls back to Production when no environment has been saved.
     */
    override fun getEnvironment(): String = context.prefs.getString(PREF_ENVIRONMENT, ENVIRONMENT_PROD)!!
    override fun setEnvironment(value: String) {
        context.prefs.edit().putString(PREF_ENVIRONMENT, value).apply()
    }

    /**
     * Stored key names; renaming one makes values saved under the old name unreachable, so its
     * getter returns the default again.
     */
    private val PREF_LAST_SCREEN = "last_screen"
    private val PREF_PREV_SCREEN = "previous_screen"
    private val PREF_ENVIRONMENT = "environment"
    private val ENVIRONMENT_PROD = "Production"
    private val PREF_AUTHORIZED = "is_authorized"
    private val PREF_IS_LOGGED_JUST_NOW = "is_logged_just_now"
    private val PREF_IS_PASSED_ADDRESS_SELECTION = "is_passed_address_selection"
    private val PREF_SUPPORT_UNREAD_MESSAGES_COUNT = "support_unread_messages_count"
    private val PREF_APP_INFO = "app_info"
    private val PREF_ANDROID_ID = "android_id"
    private val PREF_MARKETING_PARTNER_KEY = "marketing_partner_key"
    private val PREF_ELTEBEX_TOKEN = "eltebex_token"
    private val PREF_CUSTOM_SERVER_NAME = "custom_server_name"
    private val PREF_INCREASED_DEMAND_ONCE_SHOWN = "firstIncreasedDemandShown"
    private val LOCAL_PREF_KEYWORDS = "keywords"
    private val PREF_SORTING_CHANGED = "sorting_changed"

    override fun getIsAuthorized(): Boolean = context.prefs.getBoolean(PREF_AUTHORIZED, false)

    override fun setIsAuthorized(isAuthorized: Boolean) {
        context.prefs.edit().putBoolean(PREF_AUTHORIZED, isAuthorized).apply()
    }

    /**
     * Returns null until a token has been saved.
     */
    override fun getEltebexToken(): String? = context.prefs.getString(PREF_ELTEBEX_TOKEN, null)

    override fun setEltebexToken(token: String) {
        context.prefs.edit().putString(PREF_ELTEBEX_TOKEN, token).apply()
    }

    override fun getSupportUnreadMessagesCount(): Int = context.prefs.getInt(PREF_SUPPORT_UNREAD_MESSAGES_COUNT, 0)
    override fun setSupportUnreadMessagesCount(value: Int) {
        context.prefs.edit().putInt(PREF_SUPPORT_UNREAD_MESSAGES_COUNT, value).apply()
    }

    override fun isLoggedJustNow(): Boolean = context.prefs.getBoolean(PREF_IS_LOGGED_JUST_NOW, false)
    override fun setLoggedJustNow(value: Boolean) {
        context.prefs.edit().putBoolean(PREF_IS_LOGGED_JUST_NOW, value).apply()
    }
    override fun isPassedAddressSelection(): Boolean = context.prefs.getBoolean(PREF_IS_PASSED_ADDRESS_SELECTION, false)
    override fun setPassedAddressSelection(value: Boolean) {
        context.prefs.edit().putBoolean(PREF_IS_PASSED_ADDRESS_SELECTION, value).apply()
    }
    override fun getMarketingPartnerKey(): String = context.prefs.getString(PREF_MARKETING_PARTNER_KEY, "") ?: ""
    override fun setMarketingPartnerKey(value: String) {
        context.prefs.edit().putString(PREF_MARKETING_PARTNER_KEY, value).apply()
    }

    /**
     * Returns an empty string, not null, when no server name is saved.
     */
    override fun getCustomServerName(): String? = context.prefs.getString(PREF_CUSTOM_SERVER_NAME, "")

    override fun setCustomServerName(customServerName: String) {
        context.prefs.edit().putString(PREF_CUSTOM_SERVER_NAME, customServerName).apply()
    }

    override fun isFirstIncreasedDemandShown(): Boolean = context.prefs.getBoolean(PREF_INCREASED_DEMAND_ONCE_SHOWN, false)
    override fun setFirstIncreasedDemandShown(value: Boolean) {
        context.prefs.edit().putBoolean(PREF_INCREASED_DEMAND_ONCE_SHOWN, value).apply()
    }
    override fun getSearchHints(): String = context.prefs.getString(LOCAL_PREF_KEYWORDS, "") ?: ""
    override fun setSearchHints(value: String) {
        context.prefs.edit().putString(LOCAL_PREF_KEYWORDS, value).apply()
    }
    override fun isSortingChanged(): Boolean = context.prefs.getBoolean(PREF_SORTING_CHANGED, false)
    override fun setSortingChanged(value: Boolean) {
        context.prefs.edit().putBoolean(PREF_SORTING_CHANGED, value).apply()
    }


    private val PREF_CLOSED_BANNER_ID = "closed_banner_id"
    /**
     * Reads with getInt, so the result is 0 rather than null when no banner id is saved.
     */
    override fun closedBannerId(): Int? = context.prefs.getInt(PREF_CLOSED_BANNER_ID, 0)

    override fun setClosedBannerId(closedBannerId: Int) {
        context.prefs.edit().putInt(PREF_CLOSED_BANNER_ID, closedBannerId).apply()
    }

    /**
     * Returns the platform and app version string, cached after it is first built
     */
    override fun getAppInfo(): String {

        val prefs = context.prefs
        // A missing key means the info was never built; once stored, the same string is returned
        // even if the OS or app version later changes.
        var appInfo: String? = prefs.getString(PREF_APP_INFO, null)
        if (appInfo == null) {
            appInfo = buildAppInfo(context)
            prefs.edit().putString(PREF_APP_INFO, appInfo).apply()
        }
        return appInfo
    }

    override fun getAndroidId(): String {

        val prefs = context.prefs
        // Same read-or-build-and-store pattern as getAppInfo, so the platform lookup runs only
        // while no id is stored.
        var androidId: String? = prefs.getString(PREF_ANDROID_ID, null)
        if (androidId == null) {
            androidId = buildAndroidId(context)
            prefs.edit().putString(PREF_ANDROID_ID, androidId).apply()
        }
        return androidId!!
    }

    fun buildAppInfo(context: Context): String {
        // Joins the OS release and this package's versionName, giving a string shaped like
        // android_13_2.4.1.
        return "android_" + Build.VERSION.RELEASE + "_" + context.packageManager.getPackageInfo(
            context.packageName, 0
        ).versionName
    }

    fun buildAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
