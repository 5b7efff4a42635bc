/*
 * Builds the Retrofit bound as jRpcRetrofit by asking the jRpcRetrofitFactory for its JRPC setup,
 * which AuthRepositoryModule consumes. The binding is unscoped, so Dagger calls buildRetrofit on
 * each request.
 */
package com.torletor.platform.auth.di.retrofit

import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.RetrofitFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
internal class RetrofitModule {

    @Provides
    @Named("jRpcRetrofit")
    fun provideRetrofit(
        @Named("jRpcRetrofitFactory") retrofitFactory: RetrofitFactory
    ): Retrofit =
        retrofitFactory.buildRetrofit(ApiType.JRPC)
}
