/*
 * Turns each effect that passes the adapter's filter into a first-page goods load, then emits a
 * loading effect followed by a success or error effect. It first waits for a state that passes
 * waitForSortingLoad and sends that state to the request. flatMapLatest cancels a load still
 * running when a newer matching effect arrives.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.listing.android.data.dto.GoodsItemsSearchResponseDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * This middleware is used at MVI cycle
 * it call api to get items and call success handler
 */
class GetFirstPageGoodsMiddleware<Effect, State>(
    private val logger: LentaLogger,
    private val adapter: Adapter<Effect, State>
) : Function2<Flow<Effect>, Flow<State>, Flow<Effect>> {

    /**
     * Supplies the request, the filter, the readiness check and the effect builders that the
     * middleware runs.
     */
    abstract class Adapter<Effect, State>(
        val requestItemsResponse: suspend (State) -> GoodsItemsSearchResponseDto.BodyDto,
        val effectFilter: (Effect) -> Boolean,
        val waitForSortingLoad: (State) -> Boolean,
        val loadingStartedEffect: Effect,
        val successEffect: suspend (GoodsItemsSearchResponseDto.BodyDto) -> Effect,
        val logError: (Throwable) -> Unit,
        val errorEffect: (Throwable, Effect) -> Effect,
    )

    override fun invoke(effects: Flow<Effect>, states: Flow<State>) =
        effects
            .filter { effect -> adapter.effectFilter(effect) }
            .flatMapLatest { effect ->
                flow {

                    // Suspends until states emits a value accepted by waitForSortingLoad, and uses
                    // only that first value.
                    val state = states.first {
                        adapter.waitForSortingLoad(it)
                    }

                    // Emitted before the request, so it always comes ahead of the success or error
                    // effect.
                    emit(adapter.loadingStartedEffect)

                    try {
                        val dto = adapter.requestItemsResponse(state)
                        emit(adapter.successEffect(dto))
                    } catch (exception: CancellationException) {
                        // Rethrown so that cancellation from flatMapLatest or the collector's
                        // scope does not become an error effect.
                        throw exception
                    } catch (exception: Throwable) {
                        logger.logError(exception)
                        adapter.logError(exception)
                        // Builds the error effect from both the exception and the effect that
                        // started this load.
                        emit(adapter.errorEffect(exception, effect))
                    }
                }
            }
}
