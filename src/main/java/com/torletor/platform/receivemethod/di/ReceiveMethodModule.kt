package com.torletor.platform.receivemethod.di

import android.content.Context

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.location.LocationService
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Component
import com.lansatec.feature.api.ComponentKey
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.receivemethod.ReceiveMethodApi
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.toggle.TogglesRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class ReceiveMethodModule {

    /**
     * Wraps fifteen separately bound services into one ReceiveMethodDependencies object. Adding a
     * member to that interface needs a new parameter and override here.
     */
    @Provides
    fun providesReceiveMethodDependencies(
        context: Context,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        tokenProvider: TokenProvider,
        sessionTokenDataSource: SessionTokenDataSource,
        savedAddressDataSource: SavedAddressDataSource,
        selectedAddressDataSource: SelectedAddressDataSource,
        userPropertyAnalytics: UserPropertyAnalytics,
        receiveMethodAnalytics: ReceiveMethodAnalytics,
        router: Router,
        netClientConfig: NetClientConfig,
        locationService: LocationService,
        authStatusDataSource: AuthStatusDataSource,
        coreAddressRepository: CoreAddressRepository,
        togglesRepository: TogglesRepository,
    ): ReceiveMethodDependencies = object : ReceiveMethodDependencies {
        // Each override holds the injected instance as passed in, with no wrapping.
        override val context: Context = context
        override val dispatchers: AppDispatchers = dispatchers
        override val logger: LentaLogger = logger
        override val tokenProvider: TokenProvider = tokenProvider
        override val router: Router = router
        override val sessionTokenDataSource: SessionTokenDataSource = sessionTokenDataSource
        override val savedAddressDataSource: SavedAddressDataSource = savedAddressDataSource
        override val selectedAddressDataSource: SelectedAddressDataSource = selectedAddressDataSource
        override val userPropertyAnalytics: UserPropertyAnalytics = userPropertyAnalytics
        override val receiveMethodAnalytics: ReceiveMethodAnalytics = receiveMethodAnalytics
        override val netClientConfig: NetClientConfig = netClientConfig
        override val locationService: LocationService = locationService
        override val authStatusDataSource: AuthStatusDataSource = authStatusDataSource
        override val coreAddressRepository: CoreAddressRepository = coreAddressRepository
        override val togglesRepository: TogglesRepository = togglesRepository
    }

    /**
     * init must come before provide. The api is taken from the single ReceiveMethodContainer
     * object rather than built here.
     */
    @Provides
    fun providesReceiveMethodApi(
        dependencies: ReceiveMethodDependencies
    ): ReceiveMethodApi {
        return ReceiveMethodContainer.run {
            init(dependencies)
            provide()
        }
    }

    /**
     * Places the api in a Component map under the ReceiveMethodApi::class key, so lookups by that
     * key get this instance.
     */
    @Provides
    @IntoMap
    @ComponentKey(ReceiveMethodApi::class)
    fun providesIntoMap(api: ReceiveMethodApi): Component = api
}
