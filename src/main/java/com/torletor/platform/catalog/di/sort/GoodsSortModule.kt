/*
 * Registers the goods sort screen with Dagger: the outer module declares a subcomponent and
 * exposes its factory as the screen's own component factory, and the inner module builds what that
 * subcomponent hands out. The interactor is a GoodsSortModel holding two middlewares that receive
 * the same arguments and analytics, and the view model wraps that interactor with the router and a
 * mapper built from the dependencies' context. GoodsSortArguments and CatalogDependencies must be
 * bound in this graph, or Dagger cannot generate it.
 */
package com.torletor.platform.catalog.di.sort

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.catalog.sort.GoodsSortComponent
import com.torletor.platform.catalog.sort.GoodsSortStateToViewStateMapper
import com.torletor.platform.catalog.sort.GoodsSortViewModel
import com.torletor.platform.catalog.sort.mvi.GoodsSortInteractor
import com.torletor.platform.catalog.sort.mvi.GoodsSortModel
import com.torletor.platform.catalog.sort.mvi.middleware.ApplySortTypeMiddleware
import com.torletor.platform.catalog.sort.mvi.middleware.ScreenOpenedAnalyticsMiddleware
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module(
    subcomponents = [
        GoodsSortModule.GoodsSortSubComponent::class,
    ]
)
class GoodsSortModule {

    /**
     * Factory extends GoodsSortComponent.Factory, so returning it unchanged is an upcast that lets
     * callers request the screen factory without seeing the subcomponent type.
     */
    @Provides
    fun providesSubComponentFactory(factory: GoodsSortSubComponent.Factory): GoodsSortComponent.Factory = factory

    @Subcomponent(
        modules = [
            GoodsSortScreenContentInteractorModule::class
        ]
    )
    interface GoodsSortSubComponent : GoodsSortComponent {

        @Subcomponent.Factory
        interface Factory : GoodsSortComponent.Factory
    }

    @Module
    class GoodsSortScreenContentInteractorModule {

        /**
         * Unscoped, so each request builds a new view model and a new mapper.
         */
        @Provides
        fun providesViewModel(
            interactor: GoodsSortInteractor,
            dependencies: CatalogDependencies,
        ): GoodsSortViewModel =
            GoodsSortViewModel(
                interactor = interactor,
                router = dependencies.router,
                stateToViewStateMapper = GoodsSortStateToViewStateMapper(context = dependencies.context),
            )

        /**
         * Also unscoped; setOf keeps insertion order, so ApplySortTypeMiddleware is iterated
         * before ScreenOpenedAnalyticsMiddleware.
         */
        @Provides
        fun providesInteractor(
            arguments: GoodsSortArguments,
            dependencies: CatalogDependencies,
        ): GoodsSortInteractor =
            GoodsSortModel(
                middleware = setOf(
                    ApplySortTypeMiddleware(
                        catalogGoodsSortTypeLocalRepository = dependencies.catalogGoodsSortTypeLocalRepository,
                        searchGoodsSortTypeLocalRepository = dependencies.searchGoodsSortTypeLocalRepository,
                        router = dependencies.router,
                        analytics = dependencies.analytics,
                        arguments = arguments,
                    ),
                    ScreenOpenedAnalyticsMiddleware(
                        analytics = dependencies.analytics,
                        arguments = arguments,
                    ),
                ),
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                arguments = arguments,
            )
    }
}
