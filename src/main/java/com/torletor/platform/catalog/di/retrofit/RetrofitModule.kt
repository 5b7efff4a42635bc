/*
 * Provides two Retrofit instances from RetrofitFactory, qualified "rest" and "jrpc" by ApiType.
 * Both are unscoped, so buildRetrofit runs again for every injection of either one.
 */
package com.torletor.platform.catalog.di.retrofit

import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.RetrofitFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
internal class RetrofitModule {
    @Provides
    @Named("rest")
    fun provideRestRetrofit(retrofitFactory: RetrofitFactory): Retrofit {
        return retrofitFactory.buildRetrofit(apiType = ApiType.REST)
    }

    @Provides
    @Named("jrpc")
    fun provideJrpcRetrofit(retrofitFactory: RetrofitFactory): Retrofit {
        return retrofitFactory.buildRetrofit(apiType = ApiType.JRPC)
    }
}
