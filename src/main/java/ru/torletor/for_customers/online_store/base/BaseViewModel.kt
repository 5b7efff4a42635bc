/*
 * Base view model that takes shared services from ToolsModule and a Hilt entry point, registers an
 * authorization listener on the backend, and logs a few initialization events. On logout, the
 * listener clears settings and secure preferences and restarts at InitializationActivity.
 */
package ru.torletor.for_customers.online_store.base

import android.content.Intent
import dagger.hilt.EntryPoints
import io.reactivex.disposables.CompositeDisposable
import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.mvvm_impl.FlowAndroidViewModel
import ru.torletor.for_customers.online_store.initialization.InitializationActivity
import ru.torletor.for_customers.online_store.initialization.NavigateToUpdateApplicationFeatures
import ru.torletor.for_customers.online_store.initialization.NavigationToInitializationCompleted
import ru.torletor.for_customers.online_store.initialization.UpdateApplicationFeaturesCompleted
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.FirebaseAnalyticsImpl
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.prefs.PreferencesSecApi
import ru.lorrator.settings.SettingsManager
import ru.lorrator.storage.NetworkStorageApi

abstract class BaseViewModel<F : BaseFlow> : FlowAndroidViewModel<F>() {

    val backendApi: BackendApi = ToolsModule.provideBackendApi()
    val deepLinkHolderApi: DeepLinkHolderApi = ToolsModule.provideDeepLinkHolderApi()
    val preferencesApi: PreferencesApi = ToolsModule.providePreferencesApi
    val monitoring: Monitoring<*> = ToolsModule.provideMonitoring()
    val disposables: CompositeDisposable = CompositeDisposable()
    lateinit var networkStorageApi: NetworkStorageApi

    init {
        // The address utils are read here, the result is not kept.
        LentaApplication.app.addressUtils
    }

    lateinit var analytics: Analytics
    lateinit var preferencesSecApi: PreferencesSecApi

    /**
     * The lambda reads preferencesSecApi only when called; the second init block assigns it before
     * registering the lambda, so the lateinit is set by then.
     */
    private val onUserAuthorizationChangedListener: (Boolean) -> Unit = { isAuthorized ->
        preferencesApi.isAuthorized = isAuthorized
        if (!isAuthorized) {
            SettingsManager.clear()
            preferencesSecApi.clear()
            val intent = Intent(application, InitializationActivity::class.java)
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity. CLEAR_TOP drops activities above an existing
            // InitializationActivity in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            application.startActivity(intent)
        }
    }

    init {
        val hiltEntry = EntryPoints.get(LentaApplication.app, StoragesProvide::class.java)
        networkStorageApi = hiltEntry.networkStorageApi()
        preferencesSecApi = hiltEntry.preferencesSecApi()
        analytics = hiltEntry.analytics
        // Property initializers and init blocks run in declaration order, so this must stay after
        // the listener property; placed earlier, it would register a null field.
        backendApi.setOnUserAuthorizationChangedListenerOld(onUserAuthorizationChangedListener)
    }

    override fun performAction(action: Action) {
        when(action){
            is LogEventToAnalytics -> {

                // Only these three event types are logged, under the fully qualified class name,
                // e.g.
                // ru.torletor.for_customers.online_store.initialization.NavigateToUpdateApplicationFeatures.
                // Other actions and events do nothing here.
                if (action.event is NavigateToUpdateApplicationFeatures || action.event is UpdateApplicationFeaturesCompleted || action.event is NavigationToInitializationCompleted){
                    val screenName = action.event.javaClass.name
                    FirebaseAnalyticsImpl.logEvent(screenName)
                }
            }
        }
    }

    override fun onCleared() {
        // Disposes every subscription added to disposables, so none outlives the view model.
        disposables.dispose()
        super.onCleared()
    }
}
