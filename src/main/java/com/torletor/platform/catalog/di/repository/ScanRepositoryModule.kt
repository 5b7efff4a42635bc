/*
 * Creates the scan Retrofit interface from the "rest" Retrofit and wraps it in a
 * ScanRepositoryImpl that the graph exposes only as ScanRepository.
 */
package com.torletor.platform.catalog.di.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.catalog.scan.repository.ScanNetInterface
import com.torletor.platform.catalog.scan.repository.ScanRepository
import com.torletor.platform.catalog.scan.repository.ScanRepositoryImpl
import com.torletor.platform.netclient.NetClientConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
internal class ScanRepositoryModule {
    @Provides
    @Named("catalog")
    fun provideScanNetInterface(
        @Named("rest") retrofit: Retrofit
    ): ScanNetInterface {
        return retrofit.create(ScanNetInterface::class.java)
    }

    /**
     * The declared return type makes the binding ScanRepository, so consumers must inject that
     * interface and not ScanRepositoryImpl. The "catalog" ScanNetInterface is passed as
     * scanHistoryNetInterface.
     */
    @Provides
    fun provideScanRepository(
        dispatchers: AppDispatchers,
        netClientConfig: NetClientConfig,
        @Named("catalog") scanNetInterface: ScanNetInterface
    ): ScanRepository = ScanRepositoryImpl(
        dispatchers = dispatchers,
        netClientConfig = netClientConfig,
        scanHistoryNetInterface = scanNetInterface
    )
}
