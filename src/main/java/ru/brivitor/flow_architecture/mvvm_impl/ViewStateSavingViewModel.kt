/*
 * Holds extra view state and a performer group UUID, and records when the view model is cleared.
 */
package ru.brivitor.flow_architecture.mvvm_impl

import androidx.lifecycle.ViewModel
import java.util.UUID

internal class ViewStateSavingViewModel<S> : ViewModel() {
    var additionalViewState: S? = null
    /**
     * Reading this before it is assigned throws, because it is lateinit.
     */
    lateinit var performerGroupUUID: UUID
    var isCleared = false
        private set
    public override fun onCleared() {
        isCleared = true
    }
}
