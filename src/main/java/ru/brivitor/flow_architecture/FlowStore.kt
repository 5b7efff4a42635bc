package ru.brivitor.flow_architecture

import java.util.UUID

/**
 * The live flows, one per group, and the initial actions waiting for the flows they open.
 */
object FlowStore {

    private val flows = HashMap<UUID, Flow>()
    private val initialActions = HashMap<Class<out Flow>, ArrayDeque<BilateralInitialAction>>()

    /**
     * The group's flow, made on first call; a new flow takes the oldest initial action waiting
     * for its class.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <F : Flow> obtain(flowClass: Class<F>, groupUUID: UUID): F = flows.getOrPut(groupUUID) {
        flowClass.getDeclaredConstructor().newInstance().also {
            it.initialAction = initialActions[flowClass]?.removeFirstOrNull()
        }
    } as F

    @Synchronized
    fun get(groupUUID: UUID): Flow? = flows[groupUUID]

    @Synchronized
    fun release(groupUUID: UUID) {
        flows.remove(groupUUID)
    }

    /**
     * Keeps [action] for the next flow of its object class.
     */
    @Synchronized
    fun prepareInitialAction(action: BilateralInitialAction) {
        initialActions.getOrPut(action.objectClass) { ArrayDeque() }.addLast(action)
    }

    internal fun broadcast(event: GlobalEvent) = synchronized(this) { flows.values.toList() }.forEach { it.deliver(event) }
}
