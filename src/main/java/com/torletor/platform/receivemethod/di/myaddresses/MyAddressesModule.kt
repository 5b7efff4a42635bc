/*
 * Dagger wiring for the My Addresses screen. It exposes a subcomponent whose factory is published
 * under the MyAddressesComponent.Factory type, plus a nested module that builds the screen's
 * interactor and view model. The interactor is a MyAddressesModel fed by the middleware set from
 * MyAddressesMiddlewareSetCreator. The view model wraps that interactor with a state-to-view-state
 * mapper, the router and analytics.
 */
package com.torletor.platform.receivemethod.di.myaddresses

import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.myaddresses.MyAddressesInteractor
import com.torletor.platform.receivemethod.myaddresses.MyAddressesModel
import com.torletor.platform.receivemethod.myaddresses.MyAddressesStateToViewStateMapper
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewModel
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module(includes = [MyAddressesModule.MyAddressesInteractorModule::class])
internal class MyAddressesModule {

    /**
     * Lets callers ask for the public MyAddressesComponent.Factory while Dagger supplies the
     * generated subcomponent factory behind it.
     */
    @Provides
    fun providesSubComponentFactory(
        factory: MyAddressesSubComponent.Factory
    ): MyAddressesComponent.Factory = factory

    /**
     * The subcomponent lists this same module, so the included interactor module is installed
     * inside the subcomponent graph, where MyAddressesArguments must be resolvable.
     */
    @Subcomponent(
        modules = [MyAddressesModule::class]
    )
    interface MyAddressesSubComponent : MyAddressesComponent {
        @Subcomponent.Factory
        interface Factory : MyAddressesComponent.Factory
    }

    @Module
    internal class MyAddressesInteractorModule {
        /**
         * This provider is unscoped, so Dagger runs it for every injection of
         * MyAddressesInteractor, including the one in providesViewModel, and yields a new
         * MyAddressesModel each time. Dispatchers, logger and arguments reach both the model and
         * its middlewares.
         */
        @Provides
        fun providesInteractor(
            arguments: MyAddressesArguments,
            dependencies: ReceiveMethodDependencies,
            receiveMethodDependencies: ReceiveMethodDependencies,
            receiveMethodRepository: ReceiveMethodRepository,
            addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository,
            router: Router,
        ): MyAddressesInteractor =
            MyAddressesModel(
                MyAddressesMiddlewareSetCreator.create(
                    receiveMethodDependencies,
                    receiveMethodRepository,
                    addressesListHasBeenModifiedRepository,
                    router,
                    dependencies.savedAddressDataSource,
                    arguments
                ),
                dependencies.dispatchers,
                dependencies.logger,
                arguments
            )

        /**
         * The mapper is constructed here from the context and the error formatter instead of being
         * injected.
         */
        @Provides
        fun providesViewModel(
            receiveMethodDependencies: ReceiveMethodDependencies,
            interactor: MyAddressesInteractor,
            dependencies: ReceiveMethodDependencies,
            router: Router,
            receiveMethodErrorTextFormatter: ReceiveMethodErrorTextFormatter,
        ): MyAddressesViewModel = MyAddressesViewModel(
            MyAddressesViewModel.Dependencies(
                interactor,
                dependencies.dispatchers,
                MyAddressesStateToViewStateMapper(
                    dependencies.context,
                    receiveMethodErrorTextFormatter
                ),
                router,
                receiveMethodDependencies.receiveMethodAnalytics
            )
        )
    }
}
