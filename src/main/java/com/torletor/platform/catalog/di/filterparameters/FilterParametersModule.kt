/*
 * Wires the filter parameters screen into Dagger. The outer module registers a scoped subcomponent
 * and re-exposes its generated factory as FilterParametersComponent.Factory. The subcomponent's
 * module builds an MVI model from a search-query middleware and a values-update middleware. It
 * also builds a view model that wraps that model with the catalog router and a state mapper.
 * FilterParametersArguments and GoodsFiltersLocalRepository are taken from the graph; the
 * repository is the type that GoodsFiltersModule provides.
 */
package com.torletor.platform.catalog.di.filterparameters

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments
import com.torletor.platform.catalog.filterparameters.FilterParametersComponent
import com.torletor.platform.catalog.filterparameters.FilterParametersStateToViewStateMapper
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersInteractor
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersModel
import com.torletor.platform.catalog.filterparameters.mvi.middleware.FilterSearchQueryMiddleware
import com.torletor.platform.catalog.filterparameters.mvi.middleware.FilterValuesUpdateMiddleware
import com.torletor.platform.catalog.filters.repository.GoodsFiltersLocalRepository
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Declaring the subcomponent lets Dagger generate its Factory binding, which
 * providesSubComponentFactory consumes.
 */
@Module(subcomponents = [FilterParametersModule.FilterParametersSubComponent::class])
class FilterParametersModule {

    /**
     * Re-types the generated factory as FilterParametersComponent.Factory so outside code depends
     * only on that interface.
     */
    @Provides
    fun providesSubComponentFactory(
        factory: FilterParametersSubComponent.Factory
    ): FilterParametersComponent.Factory {
        return factory
    }

    @Module
    class GoodsFilterParametersScreenContentInteractorModule {

        /**
         * The state mapper takes no constructor inputs, and the router comes from
         * CatalogDependencies rather than a separate Router binding.
         */
        @Provides
        fun providesViewModel(
            interactor: FilterParametersInteractor,
            dependencies: CatalogDependencies
        ): FilterParametersViewModel = FilterParametersViewModel(
            interactor = interactor,
            router = dependencies.router,
            stateToViewStateMapper = FilterParametersStateToViewStateMapper(),
        )

        /**
         * The arguments go to the model itself. The values-update middleware gets the local
         * repository and the router, while the search-query middleware takes nothing.
         */
        @Provides
        fun providesInteractor(
            arguments: FilterParametersArguments,
            dependencies: CatalogDependencies,
            localRepository: GoodsFiltersLocalRepository
        ): FilterParametersInteractor = FilterParametersModel(
            middleware = setOf(
                FilterSearchQueryMiddleware(),
                FilterValuesUpdateMiddleware(
                    localRepository = localRepository,
                    router = dependencies.router
                )
            ),
            dispatchers = dependencies.dispatchers,
            logger = dependencies.logger,
            arguments = arguments
        )

    }

    @FilterParametersComponent.FilterParametersScope
    @Subcomponent(modules = [GoodsFilterParametersScreenContentInteractorModule::class])
    interface FilterParametersSubComponent : FilterParametersComponent {

        @Subcomponent.Factory
        interface Factory : FilterParametersComponent.Factory
    }
}
