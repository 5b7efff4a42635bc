/*
 * Adds and removes favorite items through a remote service in the background and reports each step
 * as a result on a shared flow. The add and delete calls first emit an Accepted result, then send
 * a request to an internal signal flow. A collector started at construction turns each request
 * into an async network call, kept in a map by goods id and guarded by a mutex. A newer request
 * for the same goods id cancels the pending one, so only the latest operation for an item reports
 * Success or Fail.
 */
package com.torletor.platform.favorites.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.google.gson.Gson
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType
import com.torletor.platform.favorites.android.dto.FavoriteItemAddRequestBodyDto
import com.torletor.platform.favorites.android.dto.FavoriteItemAddRequestDto
import com.torletor.platform.favorites.android.dto.FavoriteItemDeleteRequestBodyDto
import com.torletor.platform.favorites.android.dto.FavoriteItemDeleteRequestDto
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

@Suppress("SwallowedException", "TooGenericExceptionCaught")
class FavoritesRepositoryImpl(
    private val netInterface: FavoritesNetInterface,
    private val netClientConfig: NetClientConfig,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
    private val cartItemAnalytics: CartItemAnalytics
) : FavoritesRepository {

    /**
     * Carries requests from add and delete to the collector started in init.
     */
    private val signal = MutableSharedFlow<FavoriteRequest>()
    /**
     * With no replay or buffer, results emitted while nobody collects favoritesFlow are dropped.
     */
    private val results = MutableSharedFlow<FavoritesResult>()
    /**
     * Holds the pending network call for each goods id; it is read and written only while
     * jobsMutex is held.
     */
    private val jobs = mutableMapOf<String, Deferred<Unit>>()
    private val jobsMutex = Mutex()

    private val gson = Gson()

    init {
        GlobalScope.launch {
            signal.collect { request ->
                // A newer request for the same item cancels the pending one
                jobsMutex.withLock {
                    jobs[request.goodsId]?.cancel()
                    // The async runs as a child of the coroutine launched above, so the collector
                    // keeps taking new requests while calls are in flight.
                    jobs[request.goodsId] = async { doNetworkCall(request) }
                }
            }
        }
    }
    override fun favoritesFlow(): SharedFlow<FavoritesResult> = results.asSharedFlow()

    override suspend fun add(goodsId: String, analyticsData: FavoriteCartItemAnalyticsData?) {
        results.emit(FavoritesResult.Accepted(goodsId, OperationType.ADD))
        // Emitted after Accepted, so collectors see Accepted before the Success or Fail that the
        // network call later emits.
        signal.emit(FavoriteRequest(goodsId, OperationType.ADD, analyticsData))
    }

    override suspend fun delete(goodsId: String) {
        results.emit(FavoritesResult.Accepted(goodsId, OperationType.DELETE))
        signal.emit(FavoriteRequest(goodsId, OperationType.DELETE))
    }

    private suspend fun doNetworkCall(request: FavoriteRequest) {
        // Captured before withContext, because the block inside runs under a different Job; the
        // finally block compares this one with the map entry.
        val self = coroutineContext[Job]
        withContext(dispatchers.io) {
            try {
                when (request.operationType) {
                    OperationType.ADD -> {
                        val dto = FavoriteItemAddRequestDto(
                            head = RestHeaderFactory.buildRestHeader("FavoriteItemAdd", netClientConfig),
                            body = FavoriteItemAddRequestBodyDto(
                                goodsItemId = request.goodsId
                            )
                        )
                        val data = gson.toJson(dto)
                        netInterface.favoriteItemAdd(data)
                    }

                    OperationType.DELETE -> {
                        val dto = FavoriteItemDeleteRequestDto(
                            head = RestHeaderFactory.buildRestHeader("FavoriteItemDelete", netClientConfig),
                            body = FavoriteItemDeleteRequestBodyDto(
                                goodsItemId = request.goodsId
                            )
                        )
                        val data = gson.toJson(dto)
                        netInterface.favoriteItemDelete(data)
                    }

                    else -> {}
                }

                // Analytics are sent only for an ADD whose network call returned without throwing,
                // and only when the data is not marked ignored.
                if (request.operationType == OperationType.ADD) {
                    request.analyticsData?.let {
                        if (it.isIgnored.not()) {
                            cartItemAnalytics.addToFavorites(it)
                        }
                    }
                }

                results.emit(
                    FavoritesResult.Success(
                        goodsId = request.goodsId,
                        type = request.operationType
                    )
                )
            } catch (e: CancellationException) {
                // Rethrown so that a superseded request emits neither Success nor Fail; the
                // generic catch below would otherwise take it, since CancellationException is an
                // Exception.
                throw e
            } catch (e: Exception) {
                // Any other failure, whether in building the JSON or in the network call, is
                // logged and reported as Fail with the exception.
                logger.logError(e)
                results.emit(
                    FavoritesResult.Fail(
                        goodsId = request.goodsId,
                        type = request.operationType,
                        error = e
                    )
                )
            } finally {
                jobsMutex.withLock {
                    // Only this call's own entry is removed: after add("42") and then
                    // delete("42"), the delete job replaces the add job, so the add's finally
                    // finds a different job and leaves it in place.
                    if (jobs[request.goodsId] === self) {
                        jobs.remove(request.goodsId)
                    }
                }
            }
        }
    }
}
