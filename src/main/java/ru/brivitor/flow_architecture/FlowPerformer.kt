package ru.brivitor.flow_architecture

import java.util.UUID
import java.util.WeakHashMap

private val newGroupUUIDs = WeakHashMap<PrimaryFlowPerformer<*, *>, UUID>()

/**
 * Takes part in the flow of its group: performs the flow's actions.
 */
interface FlowPerformer<F : Flow> {
    val flowClass: Class<F>
    val groupUUID: UUID
    val flow: F

    fun performAction(action: Action)
}

/**
 * The performer that owns its group: the group's UUID and flow come from it. [U] is what it keeps
 * beneath itself across recreation.
 */
interface PrimaryFlowPerformer<F : Flow, U> : FlowPerformer<F> {
    /**
     * A new group unless an implementation finds the one it had before.
     */
    val retrievedGroupUUID: UUID
        get() = synchronized(newGroupUUIDs) { newGroupUUIDs.getOrPut(this) { UUID.randomUUID() } }

    override val groupUUID: UUID
        get() = retrievedGroupUUID

    override val flow: F
        get() = FlowStore.obtain(flowClass, groupUUID)
}
