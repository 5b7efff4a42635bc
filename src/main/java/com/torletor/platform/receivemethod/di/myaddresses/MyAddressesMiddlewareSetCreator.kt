/*
 * Assembles the set of middleware functions that drive the My Addresses screen. Each middleware
 * takes the effect and state flows and returns a flow of new effects. The create method pulls
 * shared services from ReceiveMethodDependencies, such as dispatchers, the core address
 * repository, analytics and the logger. It hands these, together with the router, saved-address
 * source and screen arguments, to four middleware constructors.
 */
package com.torletor.platform.receivemethod.di.myaddresses

import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myaddresses.middleware.SearchUserAddressesMiddleware
import com.torletor.platform.receivemethod.myaddresses.middleware.SetUserAddressMiddleware
import com.torletor.platform.receivemethod.myaddresses.middleware.UserAddressHasBeenDeletedMiddleware
import com.torletor.platform.receivemethod.myaddresses.middleware.UserAddressNavigationMiddleware
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own; each create call constructs new middleware objects from the values
 * passed in.
 */
internal object MyAddressesMiddlewareSetCreator {
    /**
     * The set comes from setOf, which keeps insertion order, so code iterating it sees the search,
     * navigation, set-address and deletion middleware in that order. Only SetUserAddressMiddleware
     * receives analytics, and only it and the navigation middleware receive the screen arguments.
     */
    fun create(
        receiveMethodDependencies: ReceiveMethodDependencies,
        receiveMethodRepository: ReceiveMethodRepository,
        addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository,
        router: Router,
        savedAddressDataSource: SavedAddressDataSource,
        arguments: MyAddressesArguments,
    ): Set<(Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect>> = setOf(
        SearchUserAddressesMiddleware(
            receiveMethodDependencies.dispatchers,
            receiveMethodDependencies.coreAddressRepository,
            savedAddressDataSource,
            router,
            receiveMethodDependencies.logger
        ),
        UserAddressNavigationMiddleware(
            receiveMethodDependencies.dispatchers,
            arguments,
            router
        ),
        SetUserAddressMiddleware(
            receiveMethodDependencies.dispatchers,
            receiveMethodDependencies.coreAddressRepository,
            receiveMethodDependencies.receiveMethodAnalytics,
            receiveMethodDependencies.logger,
            arguments
        ),
        UserAddressHasBeenDeletedMiddleware(
            addressesListHasBeenModifiedRepository
        )
    )
}
