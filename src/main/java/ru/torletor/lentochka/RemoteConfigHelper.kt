/*
 * Backs the app's RemoteConfig interface with Firebase Remote Config, held as a single
 * process-wide object. initAndFetchConfig loads bundled defaults from XML, sets a two-second fetch
 * timeout and fetches and activates server values. Its callback fires whether the fetch succeeds
 * or fails. The getters read whatever values are active at call time. initMonitoring also lives
 * here and configures the shared monitoring tool with crash, analytics and app-state hooks.
 */
package ru.torletor.lentochka

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.features.remoteConfig.RemoteConfig
import ru.lorrator.core.tools.ToolsModule
import ru.torletor.lentochka.utils.applicationState
import ru.zenvano.android.utkonoid.R

object RemoteConfigHelper: RemoteConfig {

    /**
     * The Firebase instance is looked up on first access, not when the object is initialised.
     */
    val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }

    override fun initAndFetchConfig(onComplete: () -> Unit) {
        // Neither async settings call is awaited; fetchAndActivate is queued straight after them.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(2L)
                .build()
        )
        // Both outcomes call onComplete, so startup continues on a failed or timed-out fetch,
        // using the defaults or earlier activated values.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                onComplete()
            }.addOnFailureListener {
                onComplete()
            }
    }

    override fun getStringValue(key: String): String = remoteConfig.getString(key)

    override fun getLongValue(key: String) = remoteConfig.getLong(key)

    override fun getBooleanValue(key: String) = remoteConfig.getBoolean(key)

    override fun getKeysByPrefix(prefix: String): Set<String> = remoteConfig.getKeysByPrefix(prefix)

    /**
     * callState is a lambda, so the application state is read each time monitoring calls it rather
     * than once here.
     */
    override fun initMonitoring(url: String) {
        ToolsModule.provideMonitoring().init(
            url = url,
            version = "4.55.1",
            servicesCrash = ServicesCrashImpl,
            responseResultMonitoring = AnalyticsImpl,
            callState = { applicationState() },
        )
    }

}
