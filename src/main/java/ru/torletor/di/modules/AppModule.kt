/*
 * Wires app-wide services into Dagger. Some bindings hand back an existing object as is, such as
 * BackendImpl or AnalyticsImpl. Others build a new implementation from the injected Context or
 * from other bindings on every request. Bindings feed one another: PreferencesApi goes into
 * ServerManager and UserUtils, and the encrypted SharedPreferences goes into PreferencesSecApi.
 * Only the ClipboardManager is scoped, so it is looked up once per component and shared.
 */
package ru.torletor.di.modules

import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import com.torletor.platform.toggle.TogglesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.torletor.cart.repository.TogglesRepositoryImpl
import ru.torletor.lentochka.BarcodeScannerImpl
import ru.torletor.lentochka.RemoteConfigHelper
import ru.torletor.lentochka.ServicesCrashImpl
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.fragment.Over18ConfirmationImpl
import ru.torletor.lentochka.navigation.NavigatorImpl
import ru.torletor.lentochka.services.BarcodeScanner
import ru.lorrator.cart.domain.CartItemModifyUseCase
import ru.lorrator.core.UserUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.base.Over18Confirmation
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.features.remoteConfig.RemoteConfig
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.core.resources.ResourceAssistantImpl
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderImpl
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.monitoring.MonitoringImpl
import ru.lorrator.monitoring.services.ServicesCrash
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.network.backend.ServerManager
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.prefs.PreferencesImpl
import ru.lorrator.prefs.PreferencesPersistentApi
import ru.lorrator.prefs.PreferencesPersistentImpl
import ru.lorrator.prefs.PreferencesSecApi
import ru.lorrator.prefs.PreferencesSecImpl
import ru.lorrator.prefs.initializeEncryptedSharedPreferences
import ru.lorrator.toggles.PreferenceToggleApi
import ru.lorrator.toggles.PreferenceToggleImpl

@Module
object AppModule {

    /**
     * BackendImpl is referenced here, not constructed, so every injection receives that same value
     * even though the binding is unscoped.
     */
    @Provides
    fun backendApi(): BackendApi = BackendImpl

    @Provides
    fun analytics(): Analytics = AnalyticsImpl

    @Provides
    fun monitoring(): Monitoring<*> = MonitoringImpl

    @Provides
    fun remoteConfig(): RemoteConfig = RemoteConfigHelper

    @Provides
    fun barcodeScanner(): BarcodeScanner = BarcodeScannerImpl

    @Provides
    fun preferenceToggleApi(context: Context): PreferenceToggleApi {
        return PreferenceToggleImpl(context)
    }

    @Provides
    fun preferencesSecApi(encryptedSharedPreferences: SharedPreferences): PreferencesSecApi {
        return PreferencesSecImpl(encryptedSharedPreferences)
    }

    /**
     * This binds the unqualified SharedPreferences type, so every plain SharedPreferences
     * injection in the component receives the encrypted store, including the one in
     * preferencesSecApi. Because it is unscoped, initializeEncryptedSharedPreferences runs again
     * on each request.
     */
    @Provides
    fun providePreferencesEncrypted(context: Context): SharedPreferences {
        return initializeEncryptedSharedPreferences(context)
    }

    @Provides
    fun crashlytics(): ServicesCrash = ServicesCrashImpl

    /**
     * This is a bare Boolean with no qualifier, so any unqualified Boolean dependency in the graph
     * receives false.
     */
    @Provides
    fun provideSociumShowed(): Boolean = false

    @Provides
    fun provideDeepLinkHolderApi(): DeepLinkHolderApi = DeepLinkHolderImpl

    @Provides
    fun preferences(context: Context): PreferencesApi {
        return PreferencesImpl(context)
    }

    /**
     * The PreferencesApi comes from preferences() above. Neither binding is scoped, so each
     * ServerManager gets its own PreferencesImpl.
     */
    @Provides
    fun serverManager(preferencesApi: PreferencesApi): ServerManager {
        return ServerManager(preferencesApi)
    }

    @Provides
    fun resources(context: Context): ResourceAssistant {
        return ResourceAssistantImpl(context)
    }

    @Provides
    fun over18Confirmation(cartItemModifyUseCase: CartItemModifyUseCase): Over18Confirmation =
        Over18ConfirmationImpl(cartItemModifyUseCase)

    /**
     * This is unscoped, so each injection creates a separate NavigatorImpl.
     */
    @Provides
    fun navigator(): Navigator = NavigatorImpl()

    /**
     * Monitoring comes from monitoring() and preferences come from preferences(). A new UserUtils
     * is built each time.
     */
    @Provides
    fun userUtils(monitoring: Monitoring<*>, preferences: PreferencesApi): UserUtils {
        return UserUtils(monitoring, preferences)
    }

    /**
     * Because this is scoped, getSystemService runs once per component. The result is cast, so a
     * null result would throw instead of being injected.
     */
    @Singleton
    @Provides
    fun provideClipboardManager(context: Context): ClipboardManager {
        return context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * FeatureProvider is passed as an existing value rather than built. A new repository wraps it
     * on every request.
     */
    @Provides
    fun provideTogglesRepository(): TogglesRepository {
        return TogglesRepositoryImpl(FeatureProvider)
    }

    @Provides
    fun providePersistentSettingManager(context: Context): PreferencesPersistentApi {
        return PreferencesPersistentImpl(context)
    }

    @Provides
    fun provideApplicationContext(context: Context): Context {
        return context
    }
}
