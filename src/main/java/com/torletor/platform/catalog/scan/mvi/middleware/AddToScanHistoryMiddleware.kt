/*
 * Turns each request to add a scanned barcode to history into a lookup by barcode. The first good
 * found is reported to analytics, saved to scan history for authorized users, and opened in the
 * goods details screen. An empty result emits a not-found effect, and a failure emits an error
 * effect. flatMapLatest cancels an unfinished lookup as soon as a newer add-to-history effect
 * arrives. Unless it is cancelled, each lookup ends with a request-finished effect.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.scan.GoodNotFoundException
import com.torletor.platform.catalog.scan.ScanErrorTextFormatter
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.catalog.scan.repository.ScanRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.goods.android.entity.toDomain
import com.torletor.platform.listing.android.repository.GoodsSearchRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Acts as a middleware function: it takes the effect and state streams and returns the extra
 * effects it produces.
 */
class AddToScanHistoryMiddleware(
    private val dispatchers: AppDispatchers,
    private val errorTextFormatter: ScanErrorTextFormatter,
    private val goodsSearchRepository: GoodsSearchRepository,
    private val goodsRepository: GoodsRepository,
    private val scanRepository: ScanRepository,
    private val logger: LentaLogger,
    private val router: Router,
    private val analytics: CatalogAnalytics
) : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    override fun invoke(effects: Flow<ScanEffect>, states: Flow<ScanState>): Flow<ScanEffect> {
        return effects.filterIsInstance<ScanEffect.History.AddToHistory>().flatMapLatest { effect ->
            flow {
                // Reads one state snapshot per effect; first() suspends until states emits, and a
                // null isAuthorized counts as unauthorized.
                val isAuthorized = states.first().isAuthorized == true

                try {
                    val foundedGoods = goodsSearchRepository.getGoodsByBarcode(effect.barcode).body.goods

                    if (foundedGoods.isNotEmpty()) {
                        processFoundedGoods(
                            collector = this,
                            barcode = effect.barcode,
                            isAuthorized = isAuthorized,
                            foundedGoods = foundedGoods
                        )
                    } else {
                        // This exception is never thrown; it only lets the formatter produce the
                        // not-found message for analytics.
                        logNotFoundByBarcode(effect.barcode, GoodNotFoundException())
                        emit(ScanEffect.History.GoodNotFound)
                    }
                } catch (ex: Throwable) {
                    // Rethrowing cancellation lets flatMapLatest stop a superseded lookup;
                    // swallowing it would emit an error effect and a finished effect for an
                    // abandoned request.
                    if (ex is CancellationException) throw ex
                    logger.logError(ex)
                    logFoundByBarcodeError(effect.barcode, ex)
                    emit(ScanEffect.ErrorHandle.Error(ex))
                }
                // Reached after the found, not-found and error paths alike, so the end of the
                // request is always signalled once.
                emit(ScanEffect.History.AddToHistoryRequestFinished)
            }.flowOn(dispatchers.default)
        }
    }

    /**
     * Receives the outer flow's collector so its effect is emitted into the same stream as
     * invoke's.
     */
    private suspend fun processFoundedGoods(
        collector: FlowCollector<ScanEffect>,
        barcode: String?,
        isAuthorized: Boolean,
        foundedGoods: List<GoodsItemDto>
    ) {
        // When several goods match the barcode, only the first is used.
        val goods = foundedGoods.first().toDomain()

        //Best effort
        val deliveryStoreTitle = try {
            // The store title comes from the first cart entry; any failure, including an empty
            // cartList making first() throw, gives null, so the analytics event is still sent.
            goodsRepository.loadGoodsDetails(goods.id).cartList.first().deliveryStoreTitle
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            null
        }
        logSuccessFindByBarcode(deliveryStoreTitle, goods.name, goods.id, barcode)

        //Log, but don't block navigation
        var navigationError: Throwable? = null
        // A history write failure is logged and handed to the details screen as the last argument,
        // and navigation still happens.
        if (isAuthorized) {
            try {
                scanRepository.add(goods.id)
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                logger.logError(ex)
                navigationError = ex
            }
        }

        router.navigate(
            CatalogNavigationCommand.OpenGoodsDetails(
                GoodsDetailsArguments.create(
                    goods,
                    null,
                    null,
                    ProductPageSource.CATALOG,
                    null,
                    emptyMap(),
                    null,
                    null,
                    null,
                    navigationError
                )
            )
        )
        // Emitted only after navigate returns, so a throwing navigate leads to the error effect in
        // invoke instead.
        collector.emit(ScanEffect.Navigation.ProductDetailsOpened)
    }

    private fun logSuccessFindByBarcode(deliveryStoreTitle: String?, goodsName: String?, goodsId: String?, barcode: String?) {
        analytics.scanSearchResult(
            isScanned = true,
            deliveryStoreTitle = deliveryStoreTitle,
            goodsId = goodsId,
            goodsName = goodsName,
            barcode = barcode
        )
    }

    private fun logNotFoundByBarcode(barcode: String?, throwable: Throwable) {
        analytics.scanSearchResult(
            isScanned = false,
            barcode = barcode,
            errorMessage = errorTextFormatter.getSnackbarErrorText(throwable)
        )
    }

    private fun logFoundByBarcodeError(barcode: String?, throwable: Throwable) {
        // A ServerException supplies its own code and message; for example, an error code of 404
        // becomes "404". Any other failure gets no code and a formatter-produced message.
        var errorCode: String? = null
        val errorMessage: String?
        if (throwable is ServerException) {
            errorCode = throwable.error.code.toString()
            errorMessage = throwable.error.message
        } else {
            errorMessage = errorTextFormatter.getSnackbarErrorText(throwable)
        }
        analytics.scanSearchResult(
            isScanned = false,
            barcode = barcode,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
    }

}
