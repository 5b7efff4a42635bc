/*
 * Wires the phone-entry screen, whose subcomponent provides a view model around an EnterPhoneModel
 * interactor. The interactor's middleware comes from EnterPhoneMiddlewareSetCreator, which is fed
 * by an anonymous Dependencies object built here from the repository, router and AuthDependencies.
 * Error text in the view state goes through an AuthErrorTextFormatter built on the auth context.
 */
package com.torletor.platform.auth.di.phone

import com.torletor.platform.auth.common.AuthErrorTextFormatter
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.phone.EnterPhoneComponent
import com.torletor.platform.auth.phone.EnterPhoneInteractor
import com.torletor.platform.auth.phone.EnterPhoneModel
import com.torletor.platform.auth.phone.EnterPhoneStateToViewStateMapper
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
internal class EnterPhoneModule {

    /**
     * Binds the generated subcomponent factory to the EnterPhoneComponent.Factory interface that
     * callers ask for.
     */
    @Provides
    fun providesSubComponentFactory(factory: EnterPhoneSubComponent.Factory): EnterPhoneComponent.Factory = factory

    @Subcomponent(
        modules = [EnterPhoneInteractorModule::class]
    )
    interface EnterPhoneSubComponent : EnterPhoneComponent {
        @Subcomponent.Factory
        interface Factory : EnterPhoneComponent.Factory
    }

    @Module
    class EnterPhoneInteractorModule {
        @Provides
        fun provideViewModel(
            authDependencies: AuthDependencies,
            interactor: EnterPhoneInteractor,
            router: Router
        ): EnterPhoneViewModel =
            EnterPhoneViewModel(
                dependencies = EnterPhoneViewModel.Dependencies(
                    interactor = interactor,
                    dispatchers = authDependencies.dispatchers,
                    stateToViewStateMapper = EnterPhoneStateToViewStateMapper(
                        AuthErrorTextFormatter(authDependencies.context)
                    ),
                    router = router,
                    authAnalytics = authDependencies.authAnalytics,
                )
            )

        /**
         * The binding has no scope, so Dagger calls this once for each place that asks for the
         * named flow. With default arguments the flow has no replay and no extra buffer. Emit
         * suspends until every current subscriber takes the value, and a value emitted while
         * nothing collects is lost.
         */
        @Provides
        @Named("sideEffectsFlow")
        fun provideSideEffectsFlow(): MutableSharedFlow<Any> = MutableSharedFlow()

        @Provides
        fun providesInteractor(
            authDependencies: AuthDependencies,
            middlewareDependencies: EnterPhoneMiddlewareSetCreator.Dependencies,
            @Named("sideEffectsFlow") sideEffectsFlow: MutableSharedFlow<Any>,
            faqLinks: FaqLinks
        ): EnterPhoneInteractor {
            // The middleware set is created afresh for each interactor, so no middleware instance
            // is shared between two models.
            return EnterPhoneModel(
                middlewareSet = EnterPhoneMiddlewareSetCreator.create(middlewareDependencies),
                dispatchers = authDependencies.dispatchers,
                logger = authDependencies.logger,
                sideEffectsFlow = sideEffectsFlow,
                faqLinks = faqLinks
            )
        }

        /**
         * Adapts separately injected values to the Dependencies interface that the set creator
         * expects.
         */
        @Provides
        fun provideEnterPhoneMiddlewareDependencies(
            authDependencies: AuthDependencies,
            @Named("sideEffectsFlow") sideEffectsFlow: MutableSharedFlow<Any>,
            router: Router,
            authRepository: AuthRepository
        ): EnterPhoneMiddlewareSetCreator.Dependencies =
            object : EnterPhoneMiddlewareSetCreator.Dependencies {
                override val authDependencies: AuthDependencies = authDependencies
                override val router: Router = router
                override val authRepository: AuthRepository = authRepository
            }
    }
}
