/*
 * Wires the agreements screen into Dagger. Its subcomponent, built from
 * AgreementsInteractorModule, yields the view model, which receives an interactor, the router and,
 * from AuthDependencies, the dispatchers and a state mapper built on the auth context. The
 * interactor is an AgreementsModel fed the title and url bindings from the graph.
 */
package com.torletor.platform.auth.di.agreements

import com.torletor.platform.auth.agreements.AgreementsComponent
import com.torletor.platform.auth.agreements.AgreementsInteractor
import com.torletor.platform.auth.agreements.AgreementsModel
import com.torletor.platform.auth.agreements.AgreementsStateToViewStateMapper
import com.torletor.platform.auth.agreements.AgreementsViewModel
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
internal class AgreementsModule {

    /**
     * Exposes the generated subcomponent factory under the AgreementsComponent.Factory type, so
     * callers depend only on that interface.
     */
    @Provides
    fun providesSubComponentFactory(factory: AgreementsSubComponent.Factory): AgreementsComponent.Factory = factory

    @Subcomponent(
        modules = [AgreementsInteractorModule::class]
    )
    interface AgreementsSubComponent : AgreementsComponent {
        @Subcomponent.Factory
        interface Factory : AgreementsComponent.Factory
    }

    @Module
    class AgreementsInteractorModule {

        /**
         * A new AgreementsStateToViewStateMapper is created for each view model provided, so
         * mappers are not shared between screens.
         */
        @Provides
        fun provideViewModel(
            authDependencies: AuthDependencies,
            interactor: AgreementsInteractor,
            router: Router
        ): AgreementsViewModel =
            AgreementsViewModel(
                dependencies = AgreementsViewModel.Dependencies(
                    interactor = interactor,
                    dispatchers = authDependencies.dispatchers,
                    stateToViewStateMapper = AgreementsStateToViewStateMapper(authDependencies.context),
                    router = router
                )
            )

        /**
         * An empty middleware set means this model gets no effect handlers from here. Logging and
         * dispatchers still come from AuthDependencies.
         */
        @Provides
        fun providesInteractor(
            authDependencies: AuthDependencies,
            title: String,
            url: String
        ): AgreementsInteractor =
            AgreementsModel(
                middleware = emptySet(),
                dispatchers = authDependencies.dispatchers,
                logger = authDependencies.logger,
                url = url,
                title = title
            )
    }
}
