/*
 * Builds the whole set of middlewares for the select-on-map screen from one bundle of
 * dependencies. Each element has the function type (Flow<SelectOnMapEffect>,
 * Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect>: it is given the effect stream and the state
 * stream and returns a stream of further effects. Most middlewares take dispatchers, logger,
 * router and analytics from the nested ReceiveMethodDependencies, while repositories come straight
 * from the Dependencies bundle. The screen's source value reaches only the navigation middleware
 * and the two confirm middlewares.
 */
package com.torletor.platform.receivemethod.di.map

import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.middleware.CheckLocationSettingsMiddleware
import com.torletor.platform.receivemethod.map.middleware.ConfirmReceiveMethodMiddleware
import com.torletor.platform.receivemethod.map.middleware.ConfirmUserAddressMiddleware
import com.torletor.platform.receivemethod.map.middleware.FindDeliveryZonesMiddleware
import com.torletor.platform.receivemethod.map.middleware.FindNearestBuildingMiddleware
import com.torletor.platform.receivemethod.map.middleware.GetAddressFromSearchMiddleware
import com.torletor.platform.receivemethod.map.middleware.GetAddressLaunchMiddleware
import com.torletor.platform.receivemethod.map.middleware.LoadLocationReceiveMethodsMiddleware
import com.torletor.platform.receivemethod.map.middleware.LocationPermissionGrantedMiddleware
import com.torletor.platform.receivemethod.map.middleware.LocationPermissionNotGrantedMiddleware
import com.torletor.platform.receivemethod.map.middleware.MyLocationMiddleware
import com.torletor.platform.receivemethod.map.middleware.SavedAddressMiddleware
import com.torletor.platform.receivemethod.map.middleware.SelectOnMapAuthStatusMiddleware
import com.torletor.platform.receivemethod.map.middleware.SelectOnMapNavigationMiddleware
import com.torletor.platform.receivemethod.map.middleware.SetInitLocationMiddleware
import com.torletor.platform.receivemethod.repository.AuthStatusRepository
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.UserAddressRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stateless: create builds new middleware instances on every call, so two calls never share a
 * middleware, only the objects the Dependencies bundle hands them.
 */
object SelectOnMapMiddlewareSetCreator {

    /**
     * Returns 15 middlewares, iterated in the listed order because setOf preserves insertion
     * order. Five of them (SetInitLocation, LocationPermissionGranted,
     * LocationPermissionNotGranted, GetAddressLaunch and FindNearestBuilding) take no constructor
     * arguments.
     */
    fun create(
        dependencies: Dependencies,
        source: SelectOnMapShownSource
    ): Set<(Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect>> {
        // receiveMethodRepository is passed by position to LoadLocationReceiveMethods,
        // ConfirmUserAddress and ConfirmReceiveMethod, and userAddressRepository to
        // GetAddressFromSearch, so reordering those constructors' parameters changes what they
        // get. CheckLocationSettingsMiddleware is the only element given sideEffectsFlow, so it
        // alone can emit side effects apart from the effect stream it returns.
        return setOf(
            SelectOnMapAuthStatusMiddleware(
                authStatusRepository = dependencies.authStatusRepository,
            ),
            SelectOnMapNavigationMiddleware(
                router = dependencies.receiveMethodDependencies.router,
                dispatchers = dependencies.receiveMethodDependencies.dispatchers,
                source = source,
                logger = dependencies.receiveMethodDependencies.logger,
            ),
            LoadLocationReceiveMethodsMiddleware(
                dispatchers = dependencies.receiveMethodDependencies.dispatchers,
                dependencies.receiveMethodRepository,
                receiveMethodAnalytics = dependencies.receiveMethodDependencies.receiveMethodAnalytics,
                logger = dependencies.receiveMethodDependencies.logger,
            ),
            FindDeliveryZonesMiddleware(
                dispatchers = dependencies.receiveMethodDependencies.dispatchers,
                receiveMethodRepository = dependencies.receiveMethodRepository,
                logger = dependencies.receiveMethodDependencies.logger,
            ),
            ConfirmUserAddressMiddleware(
                dispatchers = dependencies.receiveMethodDependencies.dispatchers,
                dependencies.receiveMethodRepository,
                coreAddressRepository = dependencies.receiveMethodDependencies.coreAddressRepository,
                receiveMethodAnalytics = dependencies.receiveMethodDependencies.receiveMethodAnalytics,
                source = source,
                router = dependencies.receiveMethodDependencies.router,
                logger = dependencies.receiveMethodDependencies.logger,
            ),
            ConfirmReceiveMethodMiddleware(
                dispatchers = dependencies.receiveMethodDependencies.dispatchers,
                dependencies.receiveMethodRepository,
                coreAddressRepository = dependencies.receiveMethodDependencies.coreAddressRepository,
                receiveMethodAnalytics = dependencies.receiveMethodDependencies.receiveMethodAnalytics,
                source = source,
                router = dependencies.receiveMethodDependencies.router,
                logger = dependencies.receiveMethodDependencies.logger,
            ),
            SavedAddressMiddleware(
                savedAddressDataSource = dependencies.savedAddressDataSource,
            ),
            SetInitLocationMiddleware(),
            MyLocationMiddleware(
                locationRepository = dependencies.locationRepository,
                receiveMethodAnalytics = dependencies.receiveMethodDependencies.receiveMethodAnalytics
            ),
            CheckLocationSettingsMiddleware(
                locationRepository = dependencies.locationRepository,
                sideEffectsFlow = dependencies.sideEffectsFlow,
                logger = dependencies.receiveMethodDependencies.logger
            ),
            LocationPermissionGrantedMiddleware(),
            LocationPermissionNotGrantedMiddleware(),
            GetAddressLaunchMiddleware(),
            GetAddressFromSearchMiddleware(dependencies.userAddressRepository),
            FindNearestBuildingMiddleware()
        )
    }

    /**
     * Bundles every input create needs, so callers pass one object; SelectOnMapModule supplies it
     * from scoped bindings.
     */
    interface Dependencies {
        /**
         * Supplies dispatchers, logger, router, analytics and the core address repository to the
         * middlewares.
         */
        val receiveMethodDependencies: ReceiveMethodDependencies
        /**
         * Mutable so that CheckLocationSettingsMiddleware can emit into it; it has to be the same
         * instance the model holds for those emissions to reach the model's collectors.
         */
        val sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>
        /**
         * Within create, read only by SelectOnMapAuthStatusMiddleware.
         */
        val authStatusRepository: AuthStatusRepository
        /**
         * Shared by MyLocationMiddleware and CheckLocationSettingsMiddleware.
         */
        val locationRepository: LocationRepository
        /**
         * Within create, read only by SavedAddressMiddleware.
         */
        val savedAddressDataSource: SavedAddressDataSource
        /**
         * Used by four middlewares: load location receive methods, find delivery zones and both
         * confirm middlewares.
         */
        val receiveMethodRepository: ReceiveMethodRepository
        /**
         * Within create, read only by GetAddressFromSearchMiddleware.
         */
        val userAddressRepository: UserAddressRepository
    }
}
