/*
 * Builds the RetrofitFactory from the network config, session token source and token provider; it
 * holds no state, so each call constructs a new factory.
 */
package com.torletor.platform.netclient.di

import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.RetrofitFactory
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider

class RetrofitFactoryModule {
    fun provideRetrofitFactory(
        netClientConfig: NetClientConfig,
        sessionTokenDataSource: SessionTokenDataSource,
        tokenProvider: TokenProvider
    ): RetrofitFactory {
        return RetrofitFactory(netClientConfig, sessionTokenDataSource, tokenProvider)
    }
}
