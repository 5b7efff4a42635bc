/*
 * Supplies the comments repository to the dependency graph. A Retrofit proxy for
 * GoodsCommentsNetInterface is built first, then wrapped in GoodsCommentsRepositoryImpl together
 * with the dispatchers and net client config taken from GoodsDependencies.
 */
package com.torletor.platform.goods.di.comments.repository

import com.torletor.platform.goods.comments.data.GoodsCommentsNetInterface
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepositoryImpl
import com.torletor.platform.goods.di.GoodsDependencies
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class GoodsCommentsRepositoryModule {

    @Provides
    fun provideReceiveMethodNetInterface(retrofit: Retrofit): GoodsCommentsNetInterface {
        // Retrofit generates the implementation from the interface's annotations. Because the
        // provider is unscoped, each injection gets a new proxy.
        return retrofit.create(GoodsCommentsNetInterface::class.java)
    }

    @Provides
    fun provideCommentsRepository(
        netInterface: GoodsCommentsNetInterface,
        dependencies: GoodsDependencies
    ): GoodsCommentsRepository {
        return GoodsCommentsRepositoryImpl(
            netInterface = netInterface,
            dispatchers = dependencies.dispatchers,
            netClientConfig = dependencies.netClientConfig
        )
    }
}
