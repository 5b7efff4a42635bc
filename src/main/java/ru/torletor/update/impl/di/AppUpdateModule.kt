/*
 * Adds the update feature's objects to the app-wide component. It binds the router and provides
 * the update API, built from the shared Retrofit, and the preferences, download manager and
 * resources, all built from the context.
 */
package ru.torletor.update.impl.di

import android.app.DownloadManager
import android.content.Context
import android.content.res.Resources
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import ru.torletor.update.impl.data.api.AppUpdateApi
import ru.torletor.update.impl.data.preference.AppUpdatePreferences
import ru.torletor.update.impl.domain.navigation.Router
import ru.torletor.update.impl.ui.navigation.RouterImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppUpdateModule {

    /**
     * The binding is singleton-scoped, so one RouterImpl serves the whole app.
     */
    @Binds
    @Singleton
    internal abstract fun bindRouter(routerImpl: RouterImpl): Router

    companion object {

        /**
         * This provider is not scoped, so each injection asks Retrofit to create a new API proxy.
         */
        @Provides
        fun provideAppUpdateApi(retrofit: Retrofit): AppUpdateApi = retrofit.create(AppUpdateApi::class.java)

        @Provides
        fun provideAppUpdatePreferences(context: Context): AppUpdatePreferences = AppUpdatePreferences(context)

        @Provides
        fun provideDownloadManager(context: Context): DownloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        @Provides
        fun provideResources(context: Context): Resources = context.resources
    }
}
