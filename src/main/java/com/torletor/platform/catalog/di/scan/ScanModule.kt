/*
 * Wires the scanner screen. A Dagger subcomponent is registered and its factory is exposed as
 * ScanComponent.Factory, while the subcomponent's inner module builds the view model, its MVI
 * interactor and a side-effect flow. ScanViewModel receives a ScanInteractor, which is a ScanModel
 * holding a fixed set of middlewares built from CatalogDependencies, ScanRepository and
 * GoodsSearchRepository. Within one interactor build, a single MutableSharedFlow is handed to both
 * FlashlightToggleMiddleware and ScanModel.
 */
package com.torletor.platform.catalog.di.scan

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.scan.ScanComponent
import com.torletor.platform.catalog.scan.ScanErrorTextFormatter
import com.torletor.platform.catalog.scan.ScanStateToViewStateMapper
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.mvi.ScanInteractor
import com.torletor.platform.catalog.scan.mvi.ScanModel
import com.torletor.platform.catalog.scan.mvi.ScanSideEffect
import com.torletor.platform.catalog.scan.mvi.middleware.AddToScanHistoryMiddleware
import com.torletor.platform.catalog.scan.mvi.middleware.AuthMiddleware
import com.torletor.platform.catalog.scan.mvi.middleware.CheckPermissionsMiddleware
import com.torletor.platform.catalog.scan.mvi.middleware.FlashlightToggleMiddleware
import com.torletor.platform.catalog.scan.mvi.middleware.GetHistoryMiddleware
import com.torletor.platform.catalog.scan.mvi.middleware.PermissionAnalyticMiddleware
import com.torletor.platform.catalog.scan.mvi.middleware.ScanAllowTimerMiddleware
import com.torletor.platform.catalog.scan.repository.ScanRepository
import com.torletor.platform.listing.android.repository.GoodsSearchRepository
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Listing the subcomponent here lets the parent graph create it and generate
 * ScanSubComponent.Factory.
 */
@Module(
    subcomponents = [ScanModule.ScanSubComponent::class]
)
internal class ScanModule {
    /**
     * Binds the generated factory again as ScanComponent.Factory, so callers depend on that
     * interface and not on ScanSubComponent.
     */
    @Provides
    fun providesSubComponentFactory(
        factory: ScanSubComponent.Factory
    ): ScanComponent.Factory = factory

    /**
     * Declares no members of its own. Its provision methods and its factory method are inherited
     * from ScanComponent and ScanComponent.Factory.
     */
    @Subcomponent(
        modules = [ScanInteractorModule::class]
    )
    @Suppress("FunctionParameterNaming", "FunctionNaming")
    interface ScanSubComponent : ScanComponent {
        @Subcomponent.Factory
        interface Factory : ScanComponent.Factory
    }

    @Module
    internal class ScanInteractorModule {
        /**
         * Unscoped, so every request for ScanViewModel also builds a new ScanInteractor, which
         * brings a new middleware set and a new side-effect flow.
         */
        @Provides
        fun providesViewModel(
            dependencies: CatalogDependencies,
            interactor: ScanInteractor
        ): ScanViewModel {
            // The view-state mapper gets its own ScanErrorTextFormatter, separate from the one
            // created for AddToScanHistoryMiddleware. Router, analytics and the barcode analyzer
            // factory are taken directly from CatalogDependencies.
            return ScanViewModel(
                dependencies = ScanViewModel.Dependencies(
                    interactor = interactor,
                    dispatchers = dependencies.dispatchers,
                    stateToViewStateMapper = ScanStateToViewStateMapper(
                        ScanErrorTextFormatter(dependencies.context)
                    ),
                    router = dependencies.router,
                    catalogAnalytics = dependencies.analytics,
                    barcodeAnalyzerFactory = dependencies.barcodeAnalyzerFactory
                )
            )
        }

        /**
         * MutableSharedFlow() has no replay and no extra buffer. emit therefore suspends until
         * every current subscriber has taken the value, and a value emitted while nobody is
         * collecting is lost.
         */
        @Provides
        fun provideSideEffectsFlow(): MutableSharedFlow<ScanSideEffect> {
            return MutableSharedFlow()
        }

        /**
         * Dagger resolves sideEffectsFlow once for this call, so FlashlightToggleMiddleware and
         * ScanModel hold the same flow object. Any other place that injects
         * MutableSharedFlow<ScanSideEffect> gets a different flow.
         */
        @Provides
        fun providesInteractor(
            dependencies: CatalogDependencies,
            scanRepository: ScanRepository,
            goodsSearchRepository: GoodsSearchRepository,
            sideEffectsFlow: MutableSharedFlow<ScanSideEffect>
        ): ScanInteractor {
            // setOf iterates in insertion order and merges entries that are equal. The seven
            // middlewares share dispatchers, logger, router and analytics from
            // CatalogDependencies, and only AddToScanHistoryMiddleware uses both repositories.
            val middlewares = setOf(
                GetHistoryMiddleware(
                    dispatchers = dependencies.dispatchers,
                    scanRepository = scanRepository,
                    logger = dependencies.logger,
                    catalogAnalytics = dependencies.analytics
                ),
                AddToScanHistoryMiddleware(
                    dispatchers = dependencies.dispatchers,
                    errorTextFormatter = ScanErrorTextFormatter(dependencies.context),
                    goodsSearchRepository = goodsSearchRepository,
                    goodsRepository = dependencies.goodsRepository,
                    scanRepository = scanRepository,
                    logger = dependencies.logger,
                    router = dependencies.router,
                    analytics = dependencies.analytics
                ),
                AuthMiddleware(
                    dataSource = dependencies.authStatusDataSource
                ),
                CheckPermissionsMiddleware(
                    router = dependencies.router
                ),
                FlashlightToggleMiddleware(
                    sideEffectsFlow = sideEffectsFlow
                ),
                ScanAllowTimerMiddleware(
                    dispatchers = dependencies.dispatchers
                ),
                PermissionAnalyticMiddleware(
                    catalogAnalytics = dependencies.analytics
                )
            )

            // Returned as ScanInteractor, so the view model sees only the interactor type and not
            // ScanModel.
            return ScanModel(
                middleware = middlewares,
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                sideEffectsFlow = sideEffectsFlow
            )
        }
    }
}
