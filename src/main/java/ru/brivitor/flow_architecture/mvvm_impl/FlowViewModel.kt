package ru.brivitor.flow_architecture.mvvm_impl

import android.app.Application
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import java.util.UUID
import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.Event
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_architecture.FlowPerformer
import ru.brivitor.flow_architecture.FlowStore

/**
 * A view model of a flow: made by FlowViewModelFactory, which sets the group and then calls
 * [init]; it takes the flow's actions until cleared.
 */
abstract class FlowViewModel<F : Flow> : ViewModel(), FlowPerformer<F> {

    private lateinit var group: UUID
    private var disposable: Disposable? = null

    fun setGroupUUID(groupUUID: UUID) {
        group = groupUUID
    }

    override val groupUUID: UUID
        get() = group

    @Suppress("UNCHECKED_CAST")
    override val flow: F
        get() = FlowStore.get(groupUUID) as? F ?: throw IllegalStateException("No flow in group $groupUUID")

    @Suppress("UNCHECKED_CAST")
    override val flowClass: Class<F>
        get() = flow.javaClass

    /**
     * The action that opened this view model's flow, if another flow opened it.
     */
    val initialAction: Action?
        get() = flow.initialAction

    open fun init() {
        disposable = flow.attachViewModel(this)
    }

    fun eventOccurred(event: Event) = flow.eventOccurred(event)

    override fun performAction(action: Action) {}

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}

/**
 * A flow view model that knows the application; it is set before [init].
 */
abstract class FlowAndroidViewModel<F : Flow> : FlowViewModel<F>() {

    private lateinit var app: Application

    val application: Application
        get() = app

    fun setApplication(application: Application) {
        app = application
    }
}
