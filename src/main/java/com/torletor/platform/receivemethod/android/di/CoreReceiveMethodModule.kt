/*
 * Wires the receive-method data layer by hand. The factory builds a REST Retrofit instance, and
 * that instance creates the network interface. The interface is then passed into the address
 * repository together with the selected-address source, dispatchers and config. The interface has
 * to exist before the repository can be built, because the repository takes it as a constructor
 * argument.
 */
package com.torletor.platform.receivemethod.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.RetrofitFactory
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.receivemethod.repository.CoreAddressRepositoryImpl
import com.torletor.platform.receivemethod.repository.CoreReceiveMethodNetInterface
import retrofit2.Retrofit

class CoreReceiveMethodModule {

    /**
     * The explicit JvmName sets the JVM method name directly, so it stays the same even if the
     * Kotlin function is renamed.
     */
    @JvmName("provideAddressModifyRepository\$receive_method_android_release")
    internal fun provideAddressModifyRepository(
        dispatchers: AppDispatchers,
        netClientConfig: NetClientConfig,
        coreReceiveMethodNetInterface: CoreReceiveMethodNetInterface,
        selectedAddressDataSource: SelectedAddressDataSource
    ): CoreAddressRepository {
        // Arguments are passed positionally in this order: net interface, address source,
        // dispatchers, then config.
        return CoreAddressRepositoryImpl(
            coreReceiveMethodNetInterface, selectedAddressDataSource, dispatchers, netClientConfig
        )
    }

    @JvmName("provideCoreReceiveMethodNetInterface\$receive_method_android_release")
    internal fun provideCoreReceiveMethodNetInterface(
        retrofitFactory: RetrofitFactory
    ): CoreReceiveMethodNetInterface {
        return createRetrofit(retrofitFactory).create(CoreReceiveMethodNetInterface::class.java)
    }

    fun createRetrofit(factory: RetrofitFactory): Retrofit {
        // Always builds for ApiType.REST, so every interface created here targets the REST API.
        return factory.buildRetrofit(ApiType.REST)
    }
}
