/*
 * Wires the address search screen for Dagger: the view model gets an interactor, analytics from
 * ReceiveMethodDependencies, a Router and a state-to-view-state mapper built from the Context. The
 * interactor is a SearchAddressModel driven by three middlewares for text changes, suggestion
 * loading and address loading. The model also receives the dispatchers, the logger and the screen
 * arguments. Requests for SearchAddressComponent.Factory are answered with the
 * SearchAddressSubComponent.Factory instance.
 */
package com.torletor.platform.receivemethod.di.search.address

import android.content.Context

import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies
import com.torletor.platform.receivemethod.repository.SuggestionsRepository
import com.torletor.platform.receivemethod.repository.UserAddressRepository
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments
import com.torletor.platform.receivemethod.search.address.SearchAddressComponent
import com.torletor.platform.receivemethod.search.address.SearchAddressInteractor
import com.torletor.platform.receivemethod.search.address.SearchAddressModel
import com.torletor.platform.receivemethod.search.address.SearchAddressStateToViewStateMapper
import com.torletor.platform.receivemethod.search.address.SearchAddressViewModel
import com.torletor.platform.receivemethod.search.address.middleware.LoadAddressMiddleware
import com.torletor.platform.receivemethod.search.address.middleware.LoadSuggestionsMiddleware
import com.torletor.platform.receivemethod.search.address.middleware.TextChangedMiddleware
import dagger.Module
import dagger.Provides

@Module
internal class SearchAddressModule {

    /**
     * Adds no members of its own, and its Factory only extends the parent factory type.
     */
    interface SearchAddressSubComponent : SearchAddressComponent {

        interface Factory : SearchAddressComponent.Factory
    }

    @Module
    internal class ReceiveMethodInteractorModule {

        @Provides
        fun providesViewModel(
            context: Context,
            interactor: SearchAddressInteractor,
            receiveMethodDependencies: ReceiveMethodDependencies,
            router: Router
        ): SearchAddressViewModel {
            // The Router here comes from the graph's Router binding, while LoadAddressMiddleware
            // below takes dependencies.router instead.
            return SearchAddressViewModel(
                interactor = interactor,
                receiveMethodAnalytics = receiveMethodDependencies.receiveMethodAnalytics,
                router = router,
                stateToViewStateMapper = SearchAddressStateToViewStateMapper(context),
            )
        }

        /**
         * No scope annotation is on this method, so every injection builds a new model with new
         * middleware instances.
         */
        @Provides
        fun providesInteractor(
            dependencies: ReceiveMethodDependencies,
            arguments: SearchAddressArguments,
            suggestionsRepository: SuggestionsRepository,
            userAddressRepository: UserAddressRepository
        ): SearchAddressInteractor {
            // TextChangedMiddleware takes no dependencies; the other two share
            // dependencies.logger, and only the address middleware gets the user address
            // repository and a router.
            return SearchAddressModel(
                setOf(
                    TextChangedMiddleware(),
                    LoadSuggestionsMiddleware(suggestionsRepository, dependencies.logger),
                    LoadAddressMiddleware(
                        userAddressRepository,
                        dependencies.router,
                        dependencies.logger
                    )
                ),
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                arguments = arguments,
            )
        }
    }

    /**
     * Returns the injected subcomponent factory unchanged, so anyone asking for the parent factory
     * type gets this instance.
     */
    @Provides
    fun providesSubComponentFactory(factory: SearchAddressSubComponent.Factory): SearchAddressComponent.Factory =
        factory
}
