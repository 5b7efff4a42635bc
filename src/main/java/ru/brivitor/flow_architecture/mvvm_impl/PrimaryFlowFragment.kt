/*
 * Caches the interface's computed group UUIDs and flow with lazy delegates, so each is computed
 * once on first access and then reused.
 */
package ru.brivitor.flow_architecture.mvvm_impl

import java.util.UUID
import ru.brivitor.flow_architecture.Flow

abstract class PrimaryFlowFragment<F : Flow, S>(override val flowClass: Class<F>, uiModule: Boolean) :
    FlowFragment<F, S>(uiModule), PrimaryFlowView<F, S> {
    override val groupUUID: UUID by lazy { super<PrimaryFlowView>.groupUUID }
    override val retrievedGroupUUID: UUID by lazy { super<PrimaryFlowView>.retrievedGroupUUID }
    override val flow: F by lazy { super<PrimaryFlowView>.flow }
}
