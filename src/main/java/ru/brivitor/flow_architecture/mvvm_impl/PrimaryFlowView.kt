package ru.brivitor.flow_architecture.mvvm_impl

import java.util.UUID
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_architecture.PrimaryFlowPerformer

interface PrimaryFlowView<F : Flow, S> : FlowView<F, S>, PrimaryFlowPerformer<F, FlowView.Underlay> {
    /**
     * Retrieves a unique identifier of the group the performer belongs to
     * from previous performer UI entity which shares the same ViewModel, if any.
     * This property should be accessed only when performer is fully created.
     */
    override val retrievedGroupUUID: UUID
        get() = try {
            // This factory throws rather than creating, so get succeeds only if an earlier UI
            // entity already stored a ViewStateSavingViewModel.
            getViewModelProvider(ViewModelExistenceCheckingFactory()).run {
                get(ViewStateSavingViewModel::class.java).performerGroupUUID
            }
        } catch (e: UnsupportedOperationException) {
            // No stored model, so use the performer's default.
            super<PrimaryFlowPerformer>.retrievedGroupUUID
        }

}
