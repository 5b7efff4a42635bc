/*
 * Wires the goods filters screen into Dagger and provides GoodsFiltersLocalRepository, the type
 * the filter parameters interactor also requests. The outer module re-exposes the scoped
 * subcomponent's generated factory as GoodsFiltersComponent.Factory. The subcomponent's module
 * builds an MVI model from four middlewares, plus a view model with the router and a
 * context-backed state mapper. The same GoodsFiltersArguments value reaches the model and two of
 * its middlewares.
 */
package com.torletor.platform.catalog.di.filters

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filters.GoodsFiltersComponent
import com.torletor.platform.catalog.filters.GoodsFiltersStateToViewStateMapper
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersInteractor
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersModel
import com.torletor.platform.catalog.filters.mvi.middleware.ApplyFiltersMiddleware
import com.torletor.platform.catalog.filters.mvi.middleware.NavigateToFilterParametersMiddleware
import com.torletor.platform.catalog.filters.mvi.middleware.ScreenOpenedMiddleware
import com.torletor.platform.catalog.filters.mvi.middleware.UpdateFiltersFromParametersMiddleware
import com.torletor.platform.catalog.filters.repository.GoodsFiltersLocalRepository
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Listing the subcomponent here makes Dagger generate the FiltersSubComponent.Factory binding that
 * providesSubComponentFactory takes.
 */
@Module(subcomponents = [GoodsFiltersModule.FiltersSubComponent::class])
class GoodsFiltersModule {

    /**
     * The repository is built only from the catalog dispatchers. The method has no scope
     * annotation, so Dagger calls it for each injection of the repository.
     */
    @Provides
    fun provideGoodsFiltersLocalRepository(
        dependencies: CatalogDependencies
    ): GoodsFiltersLocalRepository =
        GoodsFiltersLocalRepository(dependencies.dispatchers)

    /**
     * Hands out the generated factory under the GoodsFiltersComponent.Factory type.
     */
    @Provides
    fun providesSubComponentFactory(factory: FiltersSubComponent.Factory): GoodsFiltersComponent.Factory {
        return factory
    }

    @Module
    class FiltersScreenContentInteractorModule {

        /**
         * Both the router and the mapper's context come from CatalogDependencies.
         */
        @Provides
        fun providesViewModel(
            interactor: GoodsFiltersInteractor,
            dependencies: CatalogDependencies
        ): GoodsFiltersViewModel = GoodsFiltersViewModel(
            interactor = interactor,
            router = dependencies.router,
            stateToViewStateMapper = GoodsFiltersStateToViewStateMapper(
                context = dependencies.context
            ),
        )

        /**
         * The injected local repository feeds only the update-from-parameters middleware. The
         * apply middleware instead gets dependencies.appliedFiltersLocalRepository, the same
         * CatalogDependencies property that the listing's chips and filters-and-sort middlewares
         * receive. The apply and screen-opened middlewares both take analytics and the arguments,
         * and navigation gets only the router.
         */
        @Provides
        fun providesInteractor(
            arguments: GoodsFiltersArguments,
            dependencies: CatalogDependencies,
            localRepository: GoodsFiltersLocalRepository
        ): GoodsFiltersInteractor = GoodsFiltersModel(
            middleware = setOf(
                NavigateToFilterParametersMiddleware(
                    router = dependencies.router
                ),
                UpdateFiltersFromParametersMiddleware(
                    filtersLocalRepository = localRepository
                ),
                ApplyFiltersMiddleware(
                    repository = dependencies.appliedFiltersLocalRepository,
                    router = dependencies.router,
                    analytics = dependencies.analytics,
                    arguments = arguments
                ),
                ScreenOpenedMiddleware(
                    analytics = dependencies.analytics,
                    arguments = arguments
                )
            ),
            dispatchers = dependencies.dispatchers,
            logger = dependencies.logger,
            arguments = arguments
        )

    }

    /**
     * The subcomponent installs only the screen content module, so the model and view model
     * bindings are visible only inside it.
     */
    @GoodsFiltersComponent.GoodsFiltersScope
    @Subcomponent(modules = [FiltersScreenContentInteractorModule::class])
    interface FiltersSubComponent : GoodsFiltersComponent {

        @Subcomponent.Factory
        interface Factory : GoodsFiltersComponent.Factory
    }
}
