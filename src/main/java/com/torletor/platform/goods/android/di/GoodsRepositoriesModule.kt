package com.torletor.platform.goods.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.android.repository.GoodsNetInterface
import com.torletor.platform.goods.android.repository.GoodsRepositoryImpl
import com.torletor.platform.netclient.NetClientConfig

internal class GoodsRepositoriesModule {

    /**
     * Each call returns a new GoodsRepositoryImpl. The net interface is passed in, not built here.
     */
    // Named as the generated factories call it
    @JvmName("provideGoodsRepository\$goods_android_release")
    internal fun provideGoodsRepository(
        dispatchers: AppDispatchers,
        netClientConfig: NetClientConfig,
        goodsNetInterface: GoodsNetInterface
    ): GoodsRepository =
        GoodsRepositoryImpl(
            netInterface = goodsNetInterface,
            dispatchers = dispatchers,
            netClientConfig = netClientConfig
        )
}
