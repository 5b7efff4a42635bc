package ru.torletor.di.modules

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.lorrator.prefs.PreferencesApi

@Module
class AuthStatusDataSourceModule {

    /**
     * Seeded once with the stored isAuthorized value. It is scoped, so every injection shares one
     * flow and a writer reaches all readers.
     */
    @Singleton
    @Provides
    fun provideAuthFlow(preferencesApi: PreferencesApi): MutableStateFlow<Boolean> {
        return MutableStateFlow(preferencesApi.isAuthorized)
    }

    @Provides
    fun provideAuthStatusRepository(
        authFlow: MutableStateFlow<Boolean>,
    ): AuthStatusDataSource {
        // Exposes the mutable flow under the read-only StateFlow type.
        return object : AuthStatusDataSource {
            override fun isAuthorizedFlow(): StateFlow<Boolean> {
                return authFlow
            }
        }
    }
}
