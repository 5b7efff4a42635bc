/*
 * Registers the goods subcategories screen with Dagger in the same shape: a subcomponent whose
 * factory is exposed under GoodsSubCategoriesComponent.Factory, plus an inner module that builds
 * its view model and interactor. The interactor is a GoodsSubCategoriesModel with one middleware
 * given goodsCategoriesDataSource and another given the router and analytics. Unlike the sort
 * screen, the view model and its mapper also take the arguments, so one arguments instance reaches
 * the model, both middlewares, the view model and the mapper.
 */
package com.torletor.platform.catalog.di.subcategories

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesComponent
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesStateToViewStateMapper
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesViewModel
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesInteractor
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesModel
import com.torletor.platform.catalog.subcategories.mvi.middleware.GetSubCategoriesMiddleware
import com.torletor.platform.catalog.subcategories.mvi.middleware.NavigateToListingMiddleware
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module(
    subcomponents = [
        GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent::class,
    ],
)
class GoodsSubCategoriesModule {

    /**
     * Upcast of the generated factory so callers depend only on
     * GoodsSubCategoriesComponent.Factory.
     */
    @Provides
    fun providesSubComponentFactory(factory: GoodsSubCategoriesSubComponent.Factory): GoodsSubCategoriesComponent.Factory = factory

    @Subcomponent(
        modules = [GoodsSubCategoriesInteractorModule::class],
    )
    interface GoodsSubCategoriesSubComponent : GoodsSubCategoriesComponent {

        @Subcomponent.Factory
        interface Factory : GoodsSubCategoriesComponent.Factory
    }

    @Module
    class GoodsSubCategoriesInteractorModule {

        /**
         * The mapper is built from the arguments rather than a context, and a new one is made with
         * each unscoped view model.
         */
        @Provides
        fun providesViewModel(
            arguments: GoodsSubCategoriesArguments,
            interactor: GoodsSubCategoriesInteractor,
            dependencies: CatalogDependencies,
        ): GoodsSubCategoriesViewModel =
            GoodsSubCategoriesViewModel(
                interactor = interactor,
                router = dependencies.router,
                arguments = arguments,
                stateToViewStateMapper = GoodsSubCategoriesStateToViewStateMapper(arguments),
            )

        /**
         * Unscoped, so every injection builds its own model and middleware instances; setOf keeps
         * insertion order with GetSubCategoriesMiddleware first.
         */
        @Provides
        fun providesInteractor(
            arguments: GoodsSubCategoriesArguments,
            dependencies: CatalogDependencies,
        ): GoodsSubCategoriesInteractor =
            GoodsSubCategoriesModel(
                middleware = setOf(
                    GetSubCategoriesMiddleware(
                        arguments = arguments,
                        goodsCategoriesDataSource = dependencies.goodsCategoriesDataSource,
                    ),
                    NavigateToListingMiddleware(
                        analytics = dependencies.analytics,
                        router = dependencies.router,
                        arguments = arguments,
                    ),
                ),
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                arguments = arguments,
            )
    }
}
