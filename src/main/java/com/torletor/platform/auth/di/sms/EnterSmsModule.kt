/*
 * Wires the SMS-code screen, whose subcomponent provides a view model around an EnterSmsModel
 * interactor with middleware from EnterSmsMiddlewareSetCreator. The model also takes the entered
 * phone and a resend delay, both named bindings that must exist in the graph. The view model
 * additionally gets an SmsUserConsentDetector and a mapper that formats errors with
 * AuthErrorTextFormatter on the auth context.
 */
package com.torletor.platform.auth.di.sms

import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.torletor.platform.auth.common.AuthErrorTextFormatter
import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.sms.EnterSmsComponent
import com.torletor.platform.auth.sms.EnterSmsInteractor
import com.torletor.platform.auth.sms.EnterSmsModel
import com.torletor.platform.auth.sms.EnterSmsStateToViewStateMapper
import com.torletor.platform.auth.sms.EnterSmsViewModel
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
internal class EnterSmsModule {

    /**
     * Lets callers ask for EnterSmsComponent.Factory while Dagger supplies the generated factory
     * of the nested subcomponent.
     */
    @Provides
    fun providesSubComponentFactory(factory: EnterSmsSubComponent.Factory): EnterSmsComponent.Factory = factory

    @Subcomponent(
            modules = [EnterSmsInteractorModule::class]
    )
    interface EnterSmsSubComponent : EnterSmsComponent {
        @Subcomponent.Factory
        interface Factory : EnterSmsComponent.Factory
    }

    @Module
    class EnterSmsInteractorModule {
        /**
         * No return type is written, so the bound type is the inferred EnterSmsViewModel. Changing
         * the expression's type changes what Dagger binds.
         */
        @Provides
        fun provideViewModel(
                authDependencies: AuthDependencies,
                interactor: EnterSmsInteractor,
                router: Router,
                smsUserConsentDetector: SmsUserConsentDetector
        ) =
                EnterSmsViewModel(
                        dependencies = EnterSmsViewModel.Dependencies(
                                interactor = interactor,
                                dispatchers = authDependencies.dispatchers,
                                stateToViewStateMapper = EnterSmsStateToViewStateMapper(
                                        context = authDependencies.context,
                                        errorFormatter = AuthErrorTextFormatter(authDependencies.context)
                                ),
                                router = router,
                                smsUserConsentDetector = smsUserConsentDetector,
                                authAnalytics = authDependencies.authAnalytics
                        )
                )

        /**
         * Unscoped, so Dagger calls this for each injection site and each consumer of the named
         * flow gets its own instance. A default MutableSharedFlow keeps no replay, so values
         * emitted before anything collects are dropped.
         */
        @Provides
        @Named("sideEffectsFlow")
        fun provideSideEffectsFlow(): MutableSharedFlow<Any> = MutableSharedFlow()

        /**
         * The resendDelaySec binding becomes the model's timeoutSeconds as a Long of seconds. The
         * phone string is passed exactly as bound, with no formatting here.
         */
        @Provides
        fun providesInteractor(
                authDependencies: AuthDependencies,
                middlewareDependencies: EnterSmsMiddlewareSetCreator.Dependencies,
                @Named("sideEffectsFlow") sideEffectsFlow: MutableSharedFlow<Any>,
                @Named("enteredPhone") enteredPhone: String,
                @Named("resendDelaySec") resendDelaySec: Long
        ): EnterSmsInteractor {
            return EnterSmsModel(
                    middleware = EnterSmsMiddlewareSetCreator.create(middlewareDependencies),
                    dispatchers = authDependencies.dispatchers,
                    logger = authDependencies.logger,
                    sideEffectsFlow = sideEffectsFlow,
                    enteredPhone = enteredPhone,
                    timeoutSeconds = resendDelaySec,
            )
        }

        /**
         * Adapts values injected one by one to the Dependencies interface that
         * EnterSmsMiddlewareSetCreator.create reads.
         */
        @Provides
        fun provideEnterSmsMiddlewareDependencies(
                authDependencies: AuthDependencies,
                @Named("sideEffectsFlow") sideEffectsFlow: MutableSharedFlow<Any>,
                authRepository: AuthRepository,
                router: Router
        ): EnterSmsMiddlewareSetCreator.Dependencies =
                object : EnterSmsMiddlewareSetCreator.Dependencies {
                    override val authDependencies: AuthDependencies = authDependencies
                    override val authRepository: AuthRepository = authRepository
                    override val router: Router = router
                }
    }
}
