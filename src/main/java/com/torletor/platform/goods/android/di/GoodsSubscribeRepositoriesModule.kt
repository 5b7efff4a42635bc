package com.torletor.platform.goods.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.goods.GoodsSubscribeRepository
import com.torletor.platform.goods.android.repository.GoodsNetInterface
import com.torletor.platform.goods.android.repository.GoodsSubscribeRepositoryImpl
import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.RetrofitFactory
import retrofit2.Retrofit

internal class GoodsSubscribeRepositoriesModule {

    // Named as the generated factories call it

    @JvmName("provideGoodsSubscribeRepository\$goods_android_release")

    internal fun provideGoodsSubscribeRepository(
        dispatchers: AppDispatchers,
        netClientConfig: NetClientConfig,
        goodsNetInterface: GoodsNetInterface
    ): GoodsSubscribeRepository {
        return GoodsSubscribeRepositoryImpl(
            goodsNetInterface = goodsNetInterface,
            dispatchers = dispatchers,
            netClientConfig = netClientConfig
        )
    }

    /**
     * Each call builds a fresh REST Retrofit before creating the GoodsNetInterface proxy, so
     * repeated calls do not share one client.
     */
    // Named as the generated factories call it
    @JvmName("provideGoodsNetInterface\$goods_android_release")
    internal fun provideGoodsNetInterface(retrofitFactory: RetrofitFactory): GoodsNetInterface {
        return createRetrofit(factory = retrofitFactory).create(GoodsNetInterface::class.java)
    }

    /**
     * The REST api type is always requested here. No other api type is used in this module.
     */
    fun createRetrofit(factory: RetrofitFactory): Retrofit {
        return factory.buildRetrofit(apiType = ApiType.REST)
    }
}
