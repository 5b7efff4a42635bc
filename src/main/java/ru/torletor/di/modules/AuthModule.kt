/*
 * Wires the authentication feature. An ActivityNavigator bound to the container view feeds
 * AuthAndroidNavigation, while analytics and the user repository wrap core services bound
 * elsewhere. Small anonymous objects adapt the network token store and supply the FAQ document
 * strings. No binding here is scoped, so each injection builds a new instance.
 */
package ru.torletor.di.modules

import android.content.Context
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.lansatec.core.smsretriever.google.GoogleSmsUserConsentDetector
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.api.AuthAndroidNavigation
import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.entity.about_service.FaqLinks
import dagger.Module
import dagger.Provides
import ru.velrovio.sdk.R
import ru.torletor.auth.analytics.AuthAnalyticsImpl
import ru.torletor.auth.navigation.AuthAndroidNavigationImpl
import ru.torletor.core.navigators.ActivityNavigator
import ru.torletor.lentochka.presentation.auth.domain.repository.UserRepository
import ru.torletor.lentochka.presentation.auth.domain.repository.UserRepositoryImpl
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.storage.NetworkStorageApi

@Module
class AuthModule {

    @Provides
    fun provideAuthNavigator(): ActivityNavigator {
        // The navigator is tied to the container view id from the SDK's R class, so auth screens
        // go into that view.
        return ActivityNavigator(R.id.container)
    }

    /**
     * The fully qualified Navigator type keeps this apart from
     * com.torletor.platform.navigation.Navigator, which is bound into the navigation set.
     */
    @Provides
    fun provideAuthNavigation(
        activityNavigator: ActivityNavigator,
        context: Context,
        navigator: ru.lorrator.core.navigation.Navigator
    ): AuthAndroidNavigation {
        // This combines the ActivityNavigator from provideAuthNavigator with the Context and the
        // core Navigator.
        return AuthAndroidNavigationImpl(
            activityNavigator,
            context,
            navigator
        )
    }

    @Provides
    fun provideAuthAnalytics(
        analytics: Analytics,
        prefs: PreferencesApi
    ): AuthAnalytics {
        return AuthAnalyticsImpl(
            analytics,
            prefs
        )
    }

    /**
     * The api is whatever BackendApi binding the component holds. AppModule supplies BackendImpl
     * for it.
     */
    @Provides
    fun provideUserRepository(api: BackendApi): UserRepository = UserRepositoryImpl(api)

    @Provides
    fun provideTokenDataSource(
        networkStorageApi: NetworkStorageApi
    ): TokenDataSource {
        // Each access token received is written into NetworkStorageApi.token and replaces the
        // previous one. Nothing is kept in this object.
        return object : TokenDataSource {
            override fun onReceiveAccessToken(newAccessToken: String) {
                networkStorageApi.token = newAccessToken
            }
        }
    }

    @Provides
    fun provideSmsUserConsentDetector(
        context: Context,
        logger: LentaLogger
    ): SmsUserConsentDetector {
        // The Google implementation is chosen here. Swapping detectors only needs a different
        // return value, since callers see SmsUserConsentDetector.
        return GoogleSmsUserConsentDetector(context, logger)
    }

    @Provides
    fun provideFaqLinks(): FaqLinks {
        // Both document addresses are fixed string constants. Changing either one requires a
        // rebuild.
        return object : FaqLinks {
            override fun getConsentDataProcessing(): String =
                "https://shop.example/docs/personaldata"
            override fun getDataProcessingPolicy(): String =
                "https://shop.example/docs/confirm"
        }
    }
}
