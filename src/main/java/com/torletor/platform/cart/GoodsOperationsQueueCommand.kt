/*
 * Commands for a goods operation queue. AwaitingOperations either clears the listed operation ids
 * for a goods id or hands over an operation to execute. FailedOperation either saves a failed
 * operation or clears by goods id.
 */
package com.torletor.platform.cart

sealed class GoodsOperationsQueueCommand {

    sealed class AwaitingOperations : GoodsOperationsQueueCommand() {
        data class Clear(
            val goodsId: String,
            val operationsIdList: List<String>
        ) : AwaitingOperations()

        data class ExecutableOperationForQueue(
            val operation: GoodsOperation
        ) : AwaitingOperations()
    }

    sealed class FailedOperation : GoodsOperationsQueueCommand() {
        data class Save(
            val failedOperation: GoodsOperation
        ) : FailedOperation()

        data class Clear(
            val goodsId: String
        ) : FailedOperation()
    }
}
