/*
 * Builds view models reflectively and injects the factory's performer group UUID, so flow and
 * view-state view models made by one factory share a group.
 */
package ru.brivitor.flow_architecture.mvvm_impl

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.UUID

class FlowViewModelFactory(
    val application: Application,
    val performerGroupUUID: UUID) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>) =
        modelClass.newInstance().apply {
            when (this) {
                is FlowViewModel<*> -> {
                    (this as? FlowViewModel<*>)?.run {
                        setGroupUUID(this@FlowViewModelFactory.performerGroupUUID)
                        if (this is FlowAndroidViewModel<*>)
                            (this as? FlowAndroidViewModel<*>)?.setApplication(this@FlowViewModelFactory.application)
                        // init runs only after the group UUID is set, and after the application
                        // for Android variants, so init can rely on them.
                        init()
                    }
                }

                is ViewStateSavingViewModel<*> ->
                    this.performerGroupUUID = this@FlowViewModelFactory.performerGroupUUID
            }
        }
}
