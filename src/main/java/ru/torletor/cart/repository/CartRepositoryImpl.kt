/*
 * Applies cart changes locally right away and sends them to the server in batches. add, modify and
 * remove update stamps and then post a command to one collector, which makes every write to the
 * pending and failed operation maps. That collector signals the UI with a dirty success and
 * publishes a snapshot of all pending operations. After a one-second quiet period, each goods id's
 * pending list is merged into one final operation and sent through the modify or delete use case
 * on the io dispatcher. On success the cart mode is updated and a mapped result is emitted; on
 * error the operation is remembered while newer ones are pending, or else stamps are undone and
 * the error is reported.
 */
package ru.torletor.cart.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.GoodsOperationUtils.mergeOperations
import com.torletor.platform.cart.GoodsOperationsQueueCommand
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import ru.torletor.cart.analytics.CartItemAnalyticsImpl
import ru.lorrator.cart.domain.CartItemDeleteParam
import ru.lorrator.cart.domain.CartItemDeleteUseCase
import ru.lorrator.cart.domain.CartItemModifyParam
import ru.lorrator.cart.domain.CartItemModifyUseCase
import ru.lorrator.cart.mappers.CartModuleMapper
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.CartList
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

/**
 * cartFlow, modifyFlow and deleteFlow are passed in, so their buffering and any other collectors
 * are set up by the caller; this class only emits to them and exposes cartFlow.
 */
class CartRepositoryImpl(
    private val cartItemModifyUseCase: CartItemModifyUseCase,
    private val cartItemDeleteUseCase: CartItemDeleteUseCase,
    private val cartFlow: MutableSharedFlow<GoodsOperationResult>,
    private val stampsRepository: StampsRepository,
    private val dispatchers: AppDispatchers,
    private val scope: CoroutineScope,
    private val cartModeRepository: CartModeRepository,
    private val modifyFlow: MutableSharedFlow<UseCaseResult<CartList>>,
    private val deleteFlow: MutableSharedFlow<UseCaseResult<CartList>>,
    private val cartItemAnalytics: CartItemAnalyticsImpl
) : CartRepository {
    /**
     * Command channel for the two maps below. It has no replay and no extra buffer, so emit waits
     * until the collector started in init takes the value, and a value emitted while nobody
     * collects is dropped.
     */
    private val operationsModificationQueue =
        MutableSharedFlow<GoodsOperationsQueueCommand>()
    /**
     * Each value is a map from goods id to the operations still awaiting sync. The last one is
     * replayed, so a snapshot emitted before the debounce collector subscribes still syncs.
     */
    private val requests = MutableSharedFlow<Map<String, LinkedList<GoodsOperation>>>(replay = 1)

    //Очередь операций с товаром для потокобезопасной обработки
    private val awaitingOperations =
        ConcurrentHashMap<String, LinkedList<GoodsOperation>>()

    //Неудавшиеся операции с товарами для отката с глубиной в одну операцию.
    private val failedOperations =
        ConcurrentHashMap<String, GoodsOperation>()

    init {
        // debounce passes a snapshot on only after 1000 ms with no newer one, so quick repeated
        // changes collapse into one sync. Each snapshot holds every goods id with pending work,
        // not just the one that changed.
        scope.launch {
            requests.debounce(DEBOUNCE_VALUE_MILLISECONDS)
                .collect {
                    // Each goods id syncs in its own child coroutine, so a slow request for one
                    // item does not hold back the others, and later snapshots are collected while
                    // earlier syncs still run.
                    it.forEach { (goodsId, goodsOperations) ->
                        launch { syncGoodsOperations(goodsId, goodsOperations) }
                    }
                }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) { // collects before init returns: a first change isn't dropped
            // Commands are handled one at a time in emission order. Every write to
            // awaitingOperations and failedOperations happens in this block, so updates to one
            // goods id's list never interleave.
            operationsModificationQueue.collect {
                when (it) {
                    is GoodsOperationsQueueCommand.FailedOperation.Save -> {
                        // Save replaces any stored entry, but handleError sends Save only when
                        // none is stored, so the first failure in a run of pending operations is
                        // the one kept.
                        failedOperations[it.failedOperation.goodsId] = it.failedOperation
                    }
                    is GoodsOperationsQueueCommand.FailedOperation.Clear -> {
                        failedOperations.remove(it.goodsId)
                    }
                    is GoodsOperationsQueueCommand.AwaitingOperations.Clear -> {
                        // Removes only the ids taken for sync. Example: pending [op1, op2, op3]
                        // and a Clear for [op1, op2] leaves [op3], which waits for the next
                        // snapshot. A missing list filters to empty.
                        val updatedOperations = awaitingOperations[it.goodsId]
                            ?.filter { operation -> operation.id !in it.operationsIdList }
                            .orEmpty()

                        // An empty list is removed rather than stored, so handleError sees no
                        // pending work and later snapshots leave this goods id out.
                        if (updatedOperations.isEmpty()) {
                            awaitingOperations.remove(it.goodsId)
                        } else {
                            awaitingOperations[it.goodsId] = LinkedList(updatedOperations)
                        }
                    }
                    is GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue -> {
                        val operation = it.operation
                        //Новую операцию можем сразу сигнализировать в UI
                        cartFlow.emit(GoodsOperationResult.DirtySuccess(operation))

                        // A new list is built instead of appending in place, because earlier
                        // snapshots and running syncs hold the old list; changing it would change
                        // operations already handed out.
                        val awaitingOperationsWithGoodId =
                            LinkedList(awaitingOperations[operation.goodsId].orEmpty())
                        awaitingOperationsWithGoodId.add(operation)
                        awaitingOperations[operation.goodsId] = awaitingOperationsWithGoodId

                        //передаем копию
                        requests.emit(awaitingOperations.toMap())
                    }
                }
            }
        }
    }

    /**
     * Values reach this flow from the command collector, from syncs and from handleError.
     */
    override fun cartFlow(): Flow<GoodsOperationResult> = cartFlow

    override suspend fun add(
        goodsId: String,
        appliedStampsPerItem: Int,
        newItemsCount: Int,
        cartReturn: CartReturn,
        cartItemAnalyticsData: CartItemAnalyticsData.AddCartItem
    ) {
        // Stamps change before the operation is queued, so local state shows the change at once;
        // handleError calls undo on the same repository if the sync fails.
        stampsRepository.add(goodsId, appliedStampsPerItem, newItemsCount)
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue(
                GoodsOperation.Add(
                    goodsId,
                    newItemsCount,
                    appliedStampsPerItem,
                    appliedStampsPerItem,
                    cartReturn,
                    cartItemAnalyticsData
                )
            )
        )
    }

    /**
     * Sends the operation's newQuantity through the modify use case and emits every result,
     * success or error, to modifyFlow before returning it.
     */
    suspend fun syncAddOperation(operation: GoodsOperation): UseCaseResult<CartList> {
        // Recommendations are requested when the caller asked for either the recommendation list
        // or the forgotten-goods list.
        val shouldGetRecommendations = operation.cartReturn.goodsRecommendationList ||
                operation.cartReturn.goodsForgottenList
        return cartItemModifyUseCase.execute(
            CartItemModifyParam(
                operation.goodsId,
                operation.newQuantity,
                operation.appliedStampsPerItem,
                shouldGetRecommendations,
                operation.cartReturn.showCartLookupNotices,
                operation.cartReturn.forceFillDelivery
            )
        ).also {
            modifyFlow.emit(it)
        }
    }

    override suspend fun modify(
        goodsId: String,
        appliedStampsPerItem: Int,
        oldItemsCount: Int,
        newItemsCount: Int,
        cartReturn: CartReturn,
        cartItemAnalyticsData: CartItemAnalyticsData
    ) {
        // A non-positive new count queues nothing and leaves stamps untouched.
        if (newItemsCount <= 0) return
        // Only the new count goes to stamps; oldItemsCount travels only inside the queued
        // operation.
        stampsRepository.modify(goodsId, newItemsCount)
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue(
                GoodsOperation.Modify(
                    goodsId,
                    newItemsCount,
                    oldItemsCount,
                    appliedStampsPerItem,
                    appliedStampsPerItem,
                    cartReturn,
                    cartItemAnalyticsData
                )
            )
        )
    }

    /**
     * Builds the same CartItemModifyParam as syncAddOperation and also emits the result to
     * modifyFlow.
     */
    suspend fun syncModifyOperation(operation: GoodsOperation): UseCaseResult<CartList> {
        val shouldGetRecommendations = operation.cartReturn.goodsRecommendationList ||
                operation.cartReturn.goodsForgottenList
        return cartItemModifyUseCase.execute(
            CartItemModifyParam(
                operation.goodsId,
                operation.newQuantity,
                operation.appliedStampsPerItem,
                shouldGetRecommendations,
                operation.cartReturn.showCartLookupNotices,
                operation.cartReturn.forceFillDelivery
            )
        ).also {
            modifyFlow.emit(it)
        }
    }

    override suspend fun remove(
        itemsCount: Int,
        appliedStampsPerItem: Int,
        goodsId: String,
        cartReturn: CartReturn,
        cartItemAnalyticsData: CartItemAnalyticsData.RemoveCartItem
    ) {
        // Stamps for the goods are removed before queueing; a failed sync can restore them through
        // undo in handleError.
        stampsRepository.remove(goodsId)
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.ExecutableOperationForQueue(
                GoodsOperation.Remove(
                    goodsId,
                    itemsCount,
                    appliedStampsPerItem,
                    appliedStampsPerItem,
                    cartReturn,
                    cartItemAnalyticsData
                )
            )
        )
    }

    /**
     * Deletion sends no quantity, and its result goes to deleteFlow instead of modifyFlow.
     */
    suspend fun syncRemoveOperation(operation: GoodsOperation): UseCaseResult<CartList> {
        val shouldGetRecommendations = operation.cartReturn.goodsRecommendationList ||
                operation.cartReturn.goodsForgottenList
        return cartItemDeleteUseCase.execute(
            CartItemDeleteParam(
                operation.goodsId,
                shouldGetRecommendations,
                operation.cartReturn.forceFillDelivery,
                operation.cartReturn.showCartLookupNotices
            )
        ).also { deleteUseCaseResult ->
            deleteFlow.emit(deleteUseCaseResult)
        }
    }

    /**
     * Runs for one goods id after the debounce. The batch ids are cleared from the pending map
     * before the request, so operations queued during the request wait for the next snapshot
     * instead of being sent twice.
     */
    suspend fun syncGoodsOperations(
        goodsId: String,
        goodsOperations: LinkedList<GoodsOperation>
    ) {
        //отфильтруем операции, получим финальный результат
        val finalOperation = extractFinalOperation(goodsId, goodsOperations)
        withContext(dispatchers.io) {
            // A null merge result means the batch leaves nothing to send; the UI still receives
            // Skip for this goods id.
            if (finalOperation == null) {
                cartFlow.emit(GoodsOperationResult.Skip(goodsId))
                return@withContext
            }

            val operationResult = when (finalOperation) {
                is GoodsOperation.Add ->
                    if (finalOperation.appliedStampsPerItem != 0)
                        // An Add that carries stamps goes through syncModifyOperation; both paths
                        // call the modify use case with the same parameters and emit to
                        // modifyFlow.
                        syncModifyOperation(finalOperation)
                    else
                        syncAddOperation(finalOperation)

                is GoodsOperation.Modify ->
                    syncModifyOperation(finalOperation)

                is GoodsOperation.Remove ->
                    syncRemoveOperation(finalOperation)
            }

            //Аналитика
            when (finalOperation) {
                is GoodsOperation.Add -> {
                    // Analytics is sent for the merged operation before its result is checked, so
                    // it is reported whether the request succeeded or failed, unless marked
                    // ignored.
                    if (!finalOperation.cartItemAnalyticsData.isIgnored) {
                        cartItemAnalytics.addToCart(finalOperation.cartItemAnalyticsData)
                    }
                }
                is GoodsOperation.Modify -> {
                    // A Modify carries either add or remove analytics data, and that type selects
                    // the event.
                    when (val analyticsItem = finalOperation.cartItemAnalyticsData) {
                        is CartItemAnalyticsData.AddCartItem -> {
                            if (!analyticsItem.isIgnored) {
                                cartItemAnalytics.addToCart(analyticsItem)
                            }
                        }
                        is CartItemAnalyticsData.RemoveCartItem -> {
                            if (!analyticsItem.isIgnored) {
                                cartItemAnalytics.removeFromCart(analyticsItem)
                            }
                        }
                    }
                }
                is GoodsOperation.Remove -> {
                    if (!finalOperation.cartItemAnalyticsData.isIgnored) {
                        cartItemAnalytics.removeFromCart(finalOperation.cartItemAnalyticsData)
                    }
                }
            }

            // Only Success and Error act; any other UseCaseResult emits nothing for this goods id.
            when (operationResult) {
                is UseCaseResult.Success -> {
                    // The cart mode is updated before the success event is emitted, and any
                    // failure saved for this goods id is dropped because this sync succeeded.
                    updateCartMode(operationResult.item)
                    operationsModificationQueue.emit(
                        GoodsOperationsQueueCommand.FailedOperation.Clear(goodsId)
                    )
                    cartFlow.emit(
                        CartModuleMapper()
                            .mapCartListToGoodsOperationForSuccess(
                                operationResult.item,
                                finalOperation
                            )
                    )
                }
                is UseCaseResult.Error -> {
                    // The use case error is wrapped in a new Exception before handleError decides
                    // between saving the operation and undoing stamps.
                    handleError(goodsId, finalOperation, Exception(operationResult.error))
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    suspend fun updateCartMode(cartList: CartList) {
        // Only the first cart is read; a null or empty list leaves the mode unchanged.
        val cart = cartList.cartList?.firstOrNull() ?: return
        val mode = if (cart.isOrderUpdating) {
            CartMode.EditOrder(
                cart.pavOrderId.orEmpty(),
                CartMode.EditOrder.UpdateType.AFTER_CART_LOOKUP
            )
        } else {
            CartMode.Cart
        }
        cartModeRepository.update(mode)
    }

    suspend fun extractFinalOperation(
        goodsId: String,
        goodsOperations: LinkedList<GoodsOperation>
    ): GoodsOperation? {
        // Ids are collected before merging, so the Clear removes exactly this batch, whatever
        // object mergeOperations returns.
        val operationsIdList = goodsOperations.map { it.id }
        operationsModificationQueue.emit(
            GoodsOperationsQueueCommand.AwaitingOperations.Clear(
                goodsId,
                operationsIdList
            )
        )
        return goodsOperations.mergeOperations()
    }

    suspend fun handleError(
        goodsId: String,
        lastOperation: GoodsOperation,
        error: Exception
    ) {
        // Both maps are read directly, not through the command queue, so they reflect whatever the
        // collector has processed so far.
        val failedOperation = failedOperations[goodsId]
        val goodsOperations = awaitingOperations[goodsId]

        // Если в очереди есть операции и уже есть неудавшаяся, пропускаем.
        // Если неудавшейся еще не было, сохраняем её в failedOperations.

        when {
            // Example: op1 fails while op2 is still pending, so op1 is saved. If op2 then fails
            // with nothing pending, stamps are undone using op1, not op2.
            goodsOperations?.isNotEmpty() == true -> {
                if (failedOperation == null) {
                    operationsModificationQueue.emit(
                        GoodsOperationsQueueCommand.FailedOperation.Save(
                            lastOperation
                        )
                    )
                }
            }

            else -> {
                // Откатываем стемпы по сохранённой неудавшейся операции, либо по последней
                val operationToUndo = failedOperation ?: lastOperation
                // The Error event carries the same operation that undo receives, followed by
                // clearing the saved failure.
                stampsRepository.undo(lastOperation.goodsId, operationToUndo)
                cartFlow.emit(GoodsOperationResult.Error(lastOperation.goodsId, error, operationToUndo))
                operationsModificationQueue.emit(
                    GoodsOperationsQueueCommand.FailedOperation.Clear(goodsId)
                )
            }
        }
    }

    companion object {
        /**
         * Quiet time the requests flow must see before a snapshot is synced.
         */
        private const val DEBOUNCE_VALUE_MILLISECONDS = 1000L
    }
}
