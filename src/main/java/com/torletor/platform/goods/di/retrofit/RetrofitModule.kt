/*
 * Supplies this module's Retrofit client by asking the shared factory for its REST API type.
 */
package com.torletor.platform.goods.di.retrofit

import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.RetrofitFactory
import retrofit2.Retrofit

class RetrofitModule {
    fun provideRetrofit(retrofitFactory: RetrofitFactory): Retrofit =
        retrofitFactory.buildRetrofit(ApiType.REST)
}
