/*
 * Builds the auth status repository by wrapping the auth status data source that the goods
 * dependencies expose.
 */
package com.torletor.platform.goods.di.repository

import com.torletor.platform.goods.details.repository.AuthStatusRepository
import com.torletor.platform.goods.di.GoodsDependencies
import com.torletor.platform.goods.repository.AuthStatusRepositoryImpl

class GoodsRepositoryModule {
    /**
     * Constructs a new AuthStatusRepositoryImpl on every call, with no caching.
     */
    fun provideAuthRepository(dependencies: GoodsDependencies): AuthStatusRepository =
        AuthStatusRepositoryImpl(dependencies.authStatusDataSource)
}
