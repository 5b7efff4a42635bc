/*
 * Turns bindings from the host graph into a ReceiveMethodApi and registers it in a map of
 * Component keyed by API class. Dagger supplies fifteen parameters, which are wrapped into a
 * ReceiveMethodDependencies object. The container is initialised with that object and then asked
 * for the API, which is put into the map. No provider here has a scope annotation, so Dagger runs
 * each one whenever its binding is requested.
 */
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
     * Each getter of the anonymous object returns its matching parameter unchanged, so the feature
     * sees exactly the instances the host graph binds. A new wrapper object is created on every
     * call, but the wrapped instances are whatever the host provides.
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
        override fun getContext(): Context = context
        override fun getDispatchers(): AppDispatchers = dispatchers
        override fun getLogger(): LentaLogger = logger
        override fun getTokenProvider(): TokenProvider = tokenProvider
        override fun getRouter(): Router = router
        override fun getSessionTokenDataSource(): SessionTokenDataSource = sessionTokenDataSource
        override fun getSavedAddressDataSource(): SavedAddressDataSource = savedAddressDataSource
        override fun getSelectedAddressDataSource(): SelectedAddressDataSource = selectedAddressDataSource
        override fun getUserPropertyAnalytics(): UserPropertyAnalytics = userPropertyAnalytics
        override fun getReceiveMethodAnalytics(): ReceiveMethodAnalytics = receiveMethodAnalytics
        override fun getNetClientConfig(): NetClientConfig = netClientConfig
        override fun getLocationService(): LocationService = locationService
        override fun getAuthStatusDataSource(): AuthStatusDataSource = authStatusDataSource
        override fun getCoreAddressRepository(): CoreAddressRepository = coreAddressRepository
        override fun getTogglesRepository(): TogglesRepository = togglesRepository
    }

    @Provides
    fun providesReceiveMethodApi(
        dependencies: ReceiveMethodDependencies
    ): ReceiveMethodApi {
        // init receives the dependencies before provide asks for the API, so the container's
        // lambda has what ReceiveMethodComponent.create needs. run makes both calls target the
        // container object.
        return ReceiveMethodContainer.run {
            init(dependencies)
            provide()
        }
    }

    /**
     * Adds the same API as a Component entry in a Dagger map under the ReceiveMethodApi key, so
     * code holding the map can look up the feature by API class.
     */
    @Provides
    @IntoMap
    @ComponentKey(ReceiveMethodApi::class)
    fun providesIntoMap(api: ReceiveMethodApi): Component = api
}
