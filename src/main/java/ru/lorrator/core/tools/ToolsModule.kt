/*
 * Service locator for the core tools. init stores the Android Context that the lazy preferences
 * instance needs. The provide functions return shared singleton implementations of the backend,
 * the deep link holder and monitoring.
 */
package ru.lorrator.core.tools

import android.content.Context
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderImpl
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.monitoring.MonitoringImpl
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.prefs.PreferencesImpl

object ToolsModule {

    private var context: Context? = null

    /**
     * This is built on first access only, so init must run before then or context!! throws. Later
     * init calls do not replace the cached instance.
     */
    val providePreferencesApi: PreferencesApi by lazy {
        PreferencesImpl(context!!)
    }

    fun init(context: Context) {
        this.context = context
    }

    fun provideBackendApi(): BackendApi {
        return BackendImpl
    }

    fun provideDeepLinkHolderApi(): DeepLinkHolderApi {
        return DeepLinkHolderImpl
    }

    fun provideMonitoring(): Monitoring<*> {
        return MonitoringImpl
    }

}
