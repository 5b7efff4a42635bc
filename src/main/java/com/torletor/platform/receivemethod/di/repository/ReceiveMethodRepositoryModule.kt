/*
 * Provides the receive-method data layer: a Retrofit-generated network interface, the repositories
 * built on it or on ReceiveMethodDependencies, and the error text formatters. Singleton-scoped
 * providers hand out one shared instance per component, while the unannotated ones create a fresh
 * object on each injection. Most repositories take only the dispatchers or a single service from
 * ReceiveMethodDependencies, so that object must be bound wherever this module is installed.
 */
package com.torletor.platform.receivemethod.di.repository

import android.content.Context
import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.platform.receivemethod.data.ReceiveMethodNetInterface
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.repository.AuthStatusRepository
import com.torletor.platform.receivemethod.repository.AuthStatusRepositoryImpl
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.receivemethod.repository.LocationRepositoryImpl
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepositoryImpl
import com.torletor.platform.receivemethod.repository.SuggestionsRepository
import com.torletor.platform.receivemethod.repository.SuggestionsRepositoryImpl
import com.torletor.platform.receivemethod.repository.UserAddressRepository
import com.torletor.platform.receivemethod.repository.UserAddressRepositoryImpl
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
internal class ReceiveMethodRepositoryModule {

    /**
     * Retrofit generates the implementation from the annotated interface; it is created once and
     * reused by the network repository.
     */
    @Provides
    @Singleton
    fun provideReceiveMethodNetInterface(retrofit: Retrofit): ReceiveMethodNetInterface =
        retrofit.create(ReceiveMethodNetInterface::class.java)

    /**
     * Combines the network interface with the dispatchers and netClientConfig from the shared
     * dependencies.
     */
    @Provides
    @Singleton
    fun provideReceiveMethodNetworkRepository(
        netInterface: ReceiveMethodNetInterface,
        receiveMethodDependencies: ReceiveMethodDependencies
    ): ReceiveMethodRepository = ReceiveMethodRepositoryImpl(
        netInterface,
        receiveMethodDependencies.dispatchers,
        receiveMethodDependencies.netClientConfig
    )

    /**
     * Android Context must be bound in the graph for this to resolve; this single instance also
     * backs the ErrorTextFormatter binding below.
     */
    @Provides
    @Singleton
    fun provideReceiveMethodSnackbarFormatter(context: Context): ReceiveMethodErrorTextFormatter {
        return ReceiveMethodErrorTextFormatter(context)
    }

    @Provides
    @Singleton
    fun provideLocationRepository(
        receiveMethodDependencies: ReceiveMethodDependencies
    ): LocationRepository {
        return LocationRepositoryImpl(
            receiveMethodDependencies.dispatchers,
            receiveMethodDependencies.locationService
        )
    }

    @Provides
    @Singleton
    fun provideAuthStatusRepository(
        receiveMethodDependencies: ReceiveMethodDependencies
    ): AuthStatusRepository {
        return AuthStatusRepositoryImpl(
            receiveMethodDependencies.authStatusDataSource
        )
    }

    /**
     * The suggestions, user-address and list-modified repositories carry no scope, so each
     * consumer receives its own instance and any state held inside them is not shared between
     * consumers.
     */
    @Provides
    fun provideSuggestionsRepository(
        dependencies: ReceiveMethodDependencies
    ): SuggestionsRepository {
        return SuggestionsRepositoryImpl(
            dependencies.dispatchers
        )
    }

    @Provides
    fun provideUserAddressRepository(
        dependencies: ReceiveMethodDependencies
    ): UserAddressRepository {
        return UserAddressRepositoryImpl(
            dependencies.dispatchers
        )
    }

    @Provides
    fun provideUserAddressHasBeenDeletedRepository(): AddressesListHasBeenModifiedRepository {
        return AddressesListHasBeenModifiedRepositoryImpl()
    }

    /**
     * Binds the general ErrorTextFormatter type to the singleton receive-method formatter, so code
     * asking for either type gets the same object.
     */
    @Provides
    fun provideErrorTextFormatter(
        receiveMethodErrorTextFormatter: ReceiveMethodErrorTextFormatter
    ): ErrorTextFormatter {
        return receiveMethodErrorTextFormatter
    }
}
