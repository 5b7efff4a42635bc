/*
 * Dagger module for the SDK's network pieces. It takes the app Context and builds the content
 * resolver, a Gson with default settings, the OkHttp client factory and, from the last two, the
 * API factory.
 */
package ru.eltebex.common_sdk.di

import android.content.ContentResolver
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import ru.eltebex.common_sdk.api.EltebexApiFactory
import ru.eltebex.common_sdk.api.EltebexOkHttpClientFactory
import ru.eltebex.common_sdk.api.IEltebexApiFactory

@Module
object EltebexCommonModule {

    @Provides
    fun provideContentResolver(appContext: Context): ContentResolver = appContext.contentResolver

    @Provides
    fun provideGson(): Gson = GsonBuilder().create()

    @Provides
    fun provideEltebexOkHttpClientFactory(appContext: Context): EltebexOkHttpClientFactory =
        EltebexOkHttpClientFactory(appContext)

    /**
     * No scope annotation is shown, so each injection gets a new EltebexApiFactory, and its
     * service cache lives only in that instance.
     */
    @Provides
    fun provideEltebexApiFactory(
        gson: Gson,
        eltebexOkHttpClientFactory: EltebexOkHttpClientFactory
    ): IEltebexApiFactory = EltebexApiFactory(gson, eltebexOkHttpClientFactory)
}
