/*
 * Supplies a single Retrofit instance configured for the REST API type, which the repository
 * module uses to create the network interface.
 */
package com.torletor.platform.receivemethod.di.retrofit

import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.RetrofitFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
internal class RetrofitModule {

    @Provides
    @Singleton
    fun provideRetrofit(
        retrofitFactory: RetrofitFactory
    ): Retrofit = retrofitFactory.buildRetrofit(ApiType.REST)
}
