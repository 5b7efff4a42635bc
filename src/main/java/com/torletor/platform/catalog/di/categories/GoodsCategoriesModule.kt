/*
 * Wires the goods categories screen into Dagger. The outer module registers a scoped subcomponent
 * and hands out its generated factory as GoodsCategoriesComponent.Factory. The subcomponent
 * installs the inner module, which builds an MVI model from two middlewares and the catalog
 * dispatchers and logger. It also builds a view model that wraps that model with analytics, a
 * router and a state-to-view-state mapper. Apart from the injected repository and Router, every
 * outside input comes from CatalogDependencies.
 */
package com.torletor.platform.catalog.di.categories

import com.torletor.platform.catalog.categories.CategoriesErrorTextFormatter
import com.torletor.platform.catalog.categories.GoodsCategoriesComponent
import com.torletor.platform.catalog.categories.GoodsCategoriesStateToViewStateMapper
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesModel
import com.torletor.platform.catalog.categories.mvi.middleware.CategoryClickedMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.GetCategoriesMiddleware
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository
import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Listing the subcomponent here makes Dagger generate a binding for its Factory wherever this
 * module is installed, and providesSubComponentFactory depends on that binding.
 */
@Module(subcomponents = [GoodsCategoriesModule.GoodsCategoriesSubComponent::class])
class GoodsCategoriesModule {

    /**
     * Returns the same factory object typed as GoodsCategoriesComponent.Factory, so callers never
     * see the subcomponent type.
     */
    @Provides
    fun providesSubComponentFactory(factory: GoodsCategoriesSubComponent.Factory): GoodsCategoriesComponent.Factory {
        return factory
    }

    @Module
    class CatalogInteractorModule {

        /**
         * The logger goes to both the categories-fetch middleware and the model, and the click
         * middleware takes the router from CatalogDependencies.
         */
        @Provides
        fun providesInteractor(
            dependencies: CatalogDependencies,
            goodsCategoriesRepository: GoodsCategoriesRepository
        ): GoodsCategoriesInteractor = GoodsCategoriesModel(
            middleware = setOf(
                GetCategoriesMiddleware(
                    dependencies.logger,
                    goodsCategoriesRepository,
                    dependencies.goodsCategoriesDataSource
                ),
                CategoryClickedMiddleware(
                    dependencies.router,
                    dependencies.analytics
                )
            ),
            dispatchers = dependencies.dispatchers,
            logger = dependencies.logger
        )

        /**
         * Here the router is injected from the graph, while the click middleware in
         * providesInteractor reads dependencies.router.
         */
        @Provides
        fun providesViewModel(
            interactor: GoodsCategoriesInteractor,
            router: Router,
            catalogDependencies: CatalogDependencies
        ): GoodsCategoriesViewModel {
            // The error formatter is given the context from CatalogDependencies and is wrapped
            // inside the state mapper.
            return GoodsCategoriesViewModel(
                interactor = interactor,
                catalogAnalytics = catalogDependencies.analytics,
                router = router,
                stateToViewStateMapper = GoodsCategoriesStateToViewStateMapper(
                    errorTextFormatter = CategoriesErrorTextFormatter(
                        context = catalogDependencies.context
                    )
                )
            )
        }
    }

    /**
     * Only the inner module is installed here, so the interactor and view model bindings exist
     * only inside this subcomponent.
     */
    @GoodsCategoriesComponent.GoodsCategoriesScope
    @Subcomponent(modules = [CatalogInteractorModule::class])
    interface GoodsCategoriesSubComponent : GoodsCategoriesComponent {

        @Subcomponent.Factory
        interface Factory : GoodsCategoriesComponent.Factory
    }

}
