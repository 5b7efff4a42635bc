/*
 * Sets up the select-on-map screen's Dagger subcomponent and the objects created inside it. Each
 * subcomponent makes a single MutableSharedFlow of side effects and hands it both to the
 * middleware dependency bundle and to the model. That shared flow ties
 * CheckLocationSettingsMiddleware to the model's side-effect stream. The model is built from the
 * set that SelectOnMapMiddlewareSetCreator produces, and the view model wraps that same scoped
 * interactor together with a new state-to-view-state mapper.
 */
package com.torletor.platform.receivemethod.di.map

import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.map.SelectOnMapComponent
import com.torletor.platform.receivemethod.map.SelectOnMapInteractor
import com.torletor.platform.receivemethod.map.SelectOnMapModel
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect
import com.torletor.platform.receivemethod.map.SelectOnMapStateToViewStateMapper
import com.torletor.platform.receivemethod.map.SelectOnMapViewModel
import com.torletor.platform.receivemethod.repository.AuthStatusRepository
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.SuggestionsRepository
import com.torletor.platform.receivemethod.repository.UserAddressRepository
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Declaring the subcomponent lets Dagger generate its Factory and bind it in the including
 * component's graph, where providesSubComponentFactory re-exposes it under the
 * SelectOnMapComponent.Factory type.
 */
@Module(subcomponents = [SelectOnMapModule.SelectOnMapSubComponent::class])
class SelectOnMapModule {

    @Provides
    fun providesSubComponentFactory(factory: SelectOnMapSubComponent.Factory): SelectOnMapComponent.Factory {
        return factory
    }

    @Subcomponent(
        modules = [SelectOnMapInteractorModule::class]
    )
    /**
     * All four providers below carry this scope, so within one subcomponent instance each yields a
     * single object.
     */
    @SelectOnMapScope
    interface SelectOnMapSubComponent : SelectOnMapComponent {
        @Subcomponent.Factory
        interface Factory : SelectOnMapComponent.Factory
    }

    @Module
    class SelectOnMapInteractorModule {

        /**
         * Wraps the injected values in an anonymous implementation of the interface; because the
         * provider is scoped, this bundle and its sideEffectsFlow are the same ones
         * providesInteractor receives.
         */
        @SelectOnMapScope
        @Provides
        fun provideSelectOnMapMiddlewareDependencies(
            receiveMethodDependencies: ReceiveMethodDependencies,
            sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>,
            authStatusRepository: AuthStatusRepository,
            locationRepository: LocationRepository,
            savedAddressDataSource: SavedAddressDataSource,
            receiveMethodRepository: ReceiveMethodRepository,
            userAddressRepository: UserAddressRepository,
            suggestionsRepository: SuggestionsRepository
        ): SelectOnMapMiddlewareSetCreator.Dependencies =
            object : SelectOnMapMiddlewareSetCreator.Dependencies {
                override val receiveMethodDependencies = receiveMethodDependencies
                override val sideEffectsFlow = sideEffectsFlow
                override val authStatusRepository = authStatusRepository
                override val locationRepository = locationRepository
                override val savedAddressDataSource = savedAddressDataSource
                override val receiveMethodRepository = receiveMethodRepository
                override val userAddressRepository = userAddressRepository
            }

        /**
         * The middleware set is created once here, since the interactor is scoped; the model gets
         * the same sideEffectsFlow instance that the bundle holds, which is how
         * CheckLocationSettingsMiddleware and the model share it.
         */
        @Provides
        @SelectOnMapScope
        fun providesInteractor(
            receiveMethodDependencies: ReceiveMethodDependencies,
            middlewareDependencies: SelectOnMapMiddlewareSetCreator.Dependencies,
            sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>,
            source: SelectOnMapShownSource
        ): SelectOnMapInteractor {
            return SelectOnMapModel(
                SelectOnMapMiddlewareSetCreator.create(middlewareDependencies, source),
                dispatchers = receiveMethodDependencies.dispatchers,
                logger = receiveMethodDependencies.logger,
                sideEffectsFlow = sideEffectsFlow
            )
        }

        /**
         * Receives the scoped interactor, so the view model and the model share one instance; the
         * mapper is built here from the context and the positionally passed formatter.
         */
        @Provides
        @SelectOnMapScope
        fun provideViewModel(
            receiveMethodDependencies: ReceiveMethodDependencies,
            errorFormatter: ReceiveMethodErrorTextFormatter,
            interactor: SelectOnMapInteractor,
            router: Router,
        ): SelectOnMapViewModel {
            return SelectOnMapViewModel(
                dependencies = SelectOnMapViewModel.Dependencies(
                    interactor = interactor,
                    dispatchers = receiveMethodDependencies.dispatchers,
                    SelectOnMapStateToViewStateMapper(
                        context = receiveMethodDependencies.context,
                        errorFormatter
                    ),
                    router = router,
                    receiveMethodAnalytics = receiveMethodDependencies.receiveMethodAnalytics,
                    userPropertyAnalytics = receiveMethodDependencies.userPropertyAnalytics
                )
            )
        }

        /**
         * MutableSharedFlow() has no replay and no buffer: an emit with no collector is dropped,
         * and with collectors it suspends until each one takes the value, so side effects emitted
         * before the model starts collecting are lost.
         */
        @Provides
        @SelectOnMapScope
        fun provideSideEffectsFlow(): MutableSharedFlow<SelectOnMapSideEffect> =
            MutableSharedFlow()
    }
}
