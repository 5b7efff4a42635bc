/*
 * Sets up the app process at start. Hilt injects the networking, storage, monitoring and helper
 * objects, and onCreate then wires them into static modules in a fixed order: settings and tools,
 * feature flags, the REST builder, the backend API, monitoring, then logging. It also adopts a
 * session id found in a separate preferences file and gives Picasso its own OkHttp client.
 * Analytics and the map SDK start only in the main process, and the advertising ID is fetched in
 * the background. The instance is published through the companion object once onCreate runs, and
 * it serves feature components from an injected class-to-provider map.
 */
package ru.torletor.lentochka

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.lansatec.feature.api.Component
import com.lansatec.feature.api.ComponentProvider
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.palette.zenvano.zenvanoPalette
import com.google.firebase.FirebaseApp
import com.livefront.bridge.Bridge
import com.livefront.bridge.SavedStateHandler
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.yandex.mapkit.MapKitFactory
import com.yandex.runtime.Runtime

import dagger.hilt.android.HiltAndroidApp

import icepick.Icepick

import io.reactivex.plugins.RxJavaPlugins

import java.security.KeyStore
import java.util.Arrays
import java.util.Locale

import javax.inject.Inject
import javax.inject.Provider
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.analytics.ScreenScopeResolver
import ru.torletor.lentochka.fragment.cabinet.messages.ui.PopupData
import ru.torletor.lentochka.presentation.mainpage.ClosableBanner
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.UserUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.features.remoteConfig.RemoteConfig
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.tools.logging.TimberReleaseTree
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.isNotNullOrEmpty
import ru.lorrator.entity.pojo.LoyaltyProgram
import ru.lorrator.monitoring.ApplicationState
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.monitoring.services.ServicesCrash
import ru.lorrator.network.GlobalVariables
import ru.lorrator.network.api.network.RestAPIBuilder
import ru.lorrator.network.api.network.getCache
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaApi
import ru.lorrator.network.backend.LentaOldRestApi
import ru.lorrator.network.backend.ServerManager
import ru.lorrator.network.backend.TLSSocketFactory
import ru.lorrator.prefs.PreferencesComposite
import ru.lorrator.settings.SettingsManager
import ru.lorrator.storage.NetworkStorageApi
import ru.lorrator.toggles.PreferenceToggleApi

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

@HiltAndroidApp
class LentaApplication : Hilt_LentaApplication(), LifecycleObserver, ComponentProvider {

    @Inject
    internal lateinit var networkStorageApi: NetworkStorageApi

    @Inject
    lateinit var backendApi: BackendApi

    @Inject
    internal lateinit var lentaApi: LentaApi

    @Inject
    internal lateinit var lentaOldRestApi: LentaOldRestApi

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var monitoring: Monitoring<*>

    @Inject
    lateinit var preferenceToggleApi: PreferenceToggleApi

    @Inject
    internal lateinit var interceptors: List<@JvmSuppressWildcards Interceptor>

    @Inject
    lateinit var preferencesApi: PreferencesComposite

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var userUtils: UserUtils

    @Inject
    lateinit var addressUtils: AddressUtils

    @Inject
    lateinit var cartUtils: ICartUtils

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var servicesCrash: ServicesCrash

    /**
     * Keyed by component class; get() below looks components up here.
     */
    @Inject
    lateinit var componentsMap: @JvmSuppressWildcards Map<Class<*>, Provider<Component>>
    /**
     * The JvmName makes Java callers see hasRegisteredLoyaltyCard() rather than
     * getHasRegisteredLoyaltyCard().
     */
    @get:JvmName("hasRegisteredLoyaltyCard")
    var hasRegisteredLoyaltyCard: Boolean = false
    /**
     * Unlike the injected fields, these hold mutable state that screens share through the
     * application instance, kept only in memory.
     */
    var loyaltyProgram: LoyaltyProgram? = null
    var isSelectAddressRequestShown: Boolean = false
    var isReadyToPayByGooglePay: Boolean = false
    var closableBanner: ClosableBanner? = null
    var turnOnNotificationPopupData: PopupData? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes from secondary dex files can be loaded by the time
        // injection and setup run.
        MultiDex.install(this)
    }

    // Takes over a session stored by the legacy app and clears it there
    fun initSharedPref(){
        // Only a non-empty stored id is taken: it marks the user authorized and becomes the
        // network token. The key is then cleared with a null put, so the next launch finds nothing
        // to take over.
        val sharedPref = applicationContext.getSharedPreferences(
            "zenvano_prefs",  Context.MODE_PRIVATE)
        val sessionId = sharedPref.getString("session_id",null)
        if(sessionId.isNotNullOrEmpty()){
            preferencesApi.setIsAuthorized(true)
            networkStorageApi.setToken(sessionId)
            sharedPref.edit().putString("session_id",null).apply()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Set first so that getApp() works for anything called during the rest of setup.
        instance = this
        // The push token (FirebaseMessaging) needs the default FirebaseApp.
        FirebaseApp.initializeApp(this)

        SettingsManager.init(this)

        ToolsModule.init(this)
        FeatureProvider.init(remoteConfig, preferenceToggleApi)
        preferencesApi.setMarketingPartnerKey("YOUR_MARKETING_PARTNER_KEY")

        RestAPIBuilder.init(getCache(this), serverManager, interceptors)

        backendApi.init(
            preferencesApi,
            networkStorageApi,
            lentaOldRestApi,
            lentaApi
        )

        // Monitoring is initialized before the startup transaction is opened and before Timber is
        // planted, since both use it.
        initMonitoring()

        // Runs after backendApi.init, once preferencesApi and networkStorageApi are injected and
        // set up.
        initSharedPref()

        // The AppOnCreate child covers setup up to the settings reset near the end, after which
        // the ToInitialization child is started.
        val transaction = monitoring.startTransaction("LaunchUndefined", "Startup")
        transaction.startChild("AppOnCreate")
        setupTimberLogging()

        try {
            resources.configuration.setLocale(Locale.forLanguageTag("ru"))
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Analytics and crash setup run only in the main process. Picasso and the Rx error handler
        // below are set in every process.
        if (Runtime.isMainProcess(this)) {
            AnalyticsImpl.init(this)
            configureCrashReporting()
        }
        initPicasso()

        // Errors that RxJava 2 can't deliver to a subscriber are logged here instead of going to
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { throwable: Throwable? -> Timber.e(throwable) }

        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
        // The API key is set in every process, but MapKit is initialized only in the main one.
        if (Runtime.isMainProcess(this)) {
            MapKitFactory.initialize(this)
        }

        // Bridge hands state saving and restoring for each target to Icepick.
        Bridge.initialize(applicationContext, object : SavedStateHandler {
            override fun saveInstanceState(target: Any, state: Bundle) {
                Icepick.saveInstanceState(target, state)
            }

            override fun restoreInstanceState(target: Any, state: Bundle?) {
                Icepick.restoreInstanceState(target, state)
            }
        })

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        advertisingId()

        // Reset on every cold start: sorting returns to 0, and the notification prompt's closed
        // flag to false.
        SettingsManager.setInt("sorting", 0)
        SettingsManager.setBoolean("turn_on_notifications_closed", false)
        transaction.finishChild("AppOnCreate")
        transaction.startChild("ToInitialization")

        PlatformPaletteContainer.set(zenvanoPalette)
    }

    fun configureCrashReporting() {}

    fun setupTimberLogging() {

        Timber.plant(TimberReleaseTree(monitoring))
    }

    fun initMonitoring() {
        monitoring.init(
            "https://YOUR_SENTRY_KEY@sentry.example/5",
            "4.55.1",
            servicesCrash,
            analytics
        ) { applicationState() }
    }

    fun advertisingId() {
        // Fetched once per launch on an IO thread. The result is stored in GlobalVariables on the
        // main thread; errors are only logged, so the field keeps its previous value on failure.
        Observable.fromCallable { ServicesAdsClientImpl.getAdvertisingIdInfo(applicationContext) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ id: String -> GlobalVariables.advertisingId = id },
                { t: Throwable -> Timber.e(t) })
    }

    fun initPicasso() {
        val builder: Picasso.Builder = Picasso.Builder(this)
        builder.downloader(OkHttp3Downloader(buildPicassoClient()))
        val picasso = builder.build()
        // Picasso accepts a singleton only once and only before Picasso.get() has created one, so
        // this must run early in startup.
        Picasso.setSingletonInstance(picasso)
    }

    /**
     * Builds the client used only for Picasso image downloads, apart from the one RestAPIBuilder
     * sets up.
     */
    fun buildPicassoClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.cache(Cache(cacheDir, 2147483647L))

        // Limits the client to HTTP/1.1, so HTTP/2 is never negotiated.
        builder.protocols(listOf(Protocol.HTTP_1_1))
        try {
            val factory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init(null as KeyStore?)
            val trustManagers = factory.trustManagers
            // The custom socket factory is paired with a single X509TrustManager. Any other setup
            // throws, is caught below, and the client keeps OkHttp's default TLS settings.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException(
                    "Unexpected default trust managers:" + Arrays.toString(trustManagers)
                )
            }
            val trustManager = trustManagers[0] as X509TrustManager
            builder.sslSocketFactory(TLSSocketFactory(), trustManager)
        } catch (t: Exception) {
            Timber.e(t)
        }

        return builder.build()
    }

    fun getEnvironment(): ServerManager.ServerEnvironment {
        // valueOf throws IllegalArgumentException when the stored string isn't an exact enum
        // constant name.
        return ServerManager.ServerEnvironment.valueOf(preferencesApi.getEnvironment())
    }

    /**
     * Passed as a lambda to monitoring.init, so a fresh snapshot is built on each call.
     * currentScreen is read once and used for both the screen and its scope.
     */
    fun applicationState(): ApplicationState {
        val currentScreen = SettingsManager.getString("last_screen", "unknown")
        return ApplicationState(
            environment = getEnvironment().name,
            isV2Enabled = isLoggedIn(),
            addressId = addressUtils.selectedAddressId(),
            type = cartUtils.getCart().DeliveryStoreTitle,
            previousScreen = SettingsManager.getString(
                "previous_screen",
                "unknown"
            ),
            currentScreen = currentScreen,
            scope = ScreenScopeResolver.find(currentScreen).scope.name,
            deviceId = preferencesApi.getDeviceId()
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Component> get(type: Class<out T>): T {
        val component = componentsMap[type]?.get()
        return component as T
    }


    companion object {

        @JvmField
        var instance: LentaApplication? = null

        @JvmStatic
        @Synchronized
        fun getApp(): LentaApplication {
            // Throws NullPointerException if called before onCreate has set instance.
            return instance!!
        }

        /** Kotlin callers read the application as LentaApplication.app. */
        val app: LentaApplication
            /**
             * The JvmName avoids a clash with the companion's own getApp(), so Java sees this
             * getter as app().
             */
            @JvmName("app") get() = getApp()
    }

}
