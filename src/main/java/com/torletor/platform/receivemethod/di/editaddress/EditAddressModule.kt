/*
 * Wires the edit-address screen into Dagger: a parent graph installs this module, which registers
 * a scoped subcomponent and hands out its factory under the EditAddressComponent.Factory type.
 * Inside that subcomponent, one interactor is built from the model plus a save middleware and a
 * delete middleware. One view model is then built on top of that same interactor, together with a
 * state-to-view-state mapper. Both providers share the subcomponent's scope, so every request
 * within one subcomponent instance gets the same interactor and view model. The two middlewares
 * also share the repositories and router they are handed.
 */
package com.torletor.platform.receivemethod.di.editaddress

import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.editaddress.EditAddressComponent
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode
import com.torletor.platform.receivemethod.editaddress.EditAddressInteractor
import com.torletor.platform.receivemethod.editaddress.EditAddressModel
import com.torletor.platform.receivemethod.editaddress.EditAddressStateToViewStateMapper
import com.torletor.platform.receivemethod.editaddress.EditAddressViewModel
import com.torletor.platform.receivemethod.editaddress.middleware.DeleteAddressMiddleware
import com.torletor.platform.receivemethod.editaddress.middleware.SaveAddressMiddleware
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import com.torletor.platform.useraddress.data.UserAddress
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Listing the subcomponent here lets Dagger generate its Factory and bind it in the graph of
 * whichever component includes this module; providesSubComponentFactory consumes that binding.
 */
@Module(subcomponents = [EditAddressModule.EditAddressSubComponent::class])
class EditAddressModule {

    /**
     * Unscoped; it only re-exposes Dagger's generated factory under the
     * EditAddressComponent.Factory type, so callers need not know the subcomponent type.
     */
    @Provides
    fun providesSubComponentFactory(factory: EditAddressSubComponent.Factory): EditAddressComponent.Factory {
        return factory
    }

    @Subcomponent(
        modules = [EditAddressInteractorModule::class],
    )
    @EditAddressScope
    interface EditAddressSubComponent : EditAddressComponent {

        @Subcomponent.Factory
        interface Factory : EditAddressComponent.Factory
    }

    @Module
    class EditAddressInteractorModule {

        /**
         * The selected address, display mode and source are requested here and again in
         * providesInteractor, so both objects read the same bindings from the graph; Dagger
         * rejects the graph at compile time if any of them is not bound.
         */
        @Provides
        @EditAddressScope
        fun providesViewModel(
            interactor: EditAddressInteractor,
            @EditAddressFromSuggestions selectedAddress: UserAddress,
            dependencies: ReceiveMethodDependencies,
            router: Router,
            displayMode: EditAddressDisplayMode,
            source: AddressDetailsShownSource,
            receiveMethodAnalytics: ReceiveMethodAnalytics,
            receiveMethodErrorTextFormatter: ReceiveMethodErrorTextFormatter
        ): EditAddressViewModel {
            // selectedAddress, the literal and the formatter are passed by position, so each binds
            // to whatever parameter stands in that slot of the mapper's constructor; reordering
            // parameters of matching types would change what they receive without a compile error.
            val stateMapper = EditAddressStateToViewStateMapper(
                displayMode = displayMode,
                source = source,
                selectedAddress,
                context = dependencies.context,
                200,
                receiveMethodErrorTextFormatter
            )
            // interactor is the scoped instance from providesInteractor, so the view model drives
            // the same model whose middlewares save and delete the address; the mapper is passed
            // by position as the last argument.
            return EditAddressViewModel(
                interactor = interactor,
                router = router,
                receiveMethodAnalytics = receiveMethodAnalytics,
                stateMapper
            )
        }

        @Provides
        @EditAddressScope
        fun providesInteractor(
            dependencies: ReceiveMethodDependencies,
            @EditAddressFromSuggestions selectedAddress: UserAddress,
            displayMode: EditAddressDisplayMode,
            addressId: String?,
            receiveMethodRepository: ReceiveMethodRepository,
            addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository,
            router: Router,
            receiveMethodAnalytics: ReceiveMethodAnalytics,
            errorTextFormatter: ErrorTextFormatter,
            source: AddressDetailsShownSource
        ): EditAddressInteractor {
            // Both middlewares receive the same receiveMethodRepository,
            // addressesListHasBeenModifiedRepository, router and logger instances; setOf keeps
            // insertion order, so save comes before delete when the set is iterated, and
            // selectedAddress is again passed by position.
            return EditAddressModel(
                setOf(
                    SaveAddressMiddleware(
                        selectedAddress,
                        displayMode = displayMode,
                        addressId,
                        receiveMethodRepository = receiveMethodRepository,
                        addressesListHasBeenModifiedRepository = addressesListHasBeenModifiedRepository,
                        router = router,
                        logger = dependencies.logger,
                        receiveMethodAnalytics = receiveMethodAnalytics,
                        errorTextFormatter = errorTextFormatter,
                        coreAddressRepository = dependencies.coreAddressRepository,
                        selectedAddressDataSource = dependencies.selectedAddressDataSource,
                        source = source
                    ),
                    DeleteAddressMiddleware(
                        receiveMethodRepository = receiveMethodRepository,
                        router = router,
                        logger = dependencies.logger,
                        addressesListHasBeenModifiedRepository = addressesListHasBeenModifiedRepository
                    )
                ),
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                selectedAddress,
                displayMode = displayMode,
                togglesRepository = dependencies.togglesRepository
            )
        }
    }
}
