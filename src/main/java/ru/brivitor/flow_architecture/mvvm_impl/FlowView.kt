package ru.brivitor.flow_architecture.mvvm_impl

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.reactivex.disposables.Disposable
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import ru.brivitor.flow_architecture.Event
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_architecture.FlowPerformer
import ru.brivitor.flow_architecture.FlowStore
import ru.brivitor.flow_architecture.PrimaryFlowPerformer

/**
 * A view (activity or fragment) of a flow with its view models ([flowViewModelClasses]) and an
 * additional state [S] that outlives recreation. Attach on resume, detach temporarily on pause
 * and completely when the view is gone for good.
 */
interface FlowView<F : Flow, S> : FlowPerformer<F> {

    /**
     * What the group keeps beneath its views across recreation: whether, and which, layout the
     * flow has set.
     */
    class Underlay {
        val layoutIsSet = AtomicBoolean(false)
        var layoutResource: Int = 0
    }

    val flowViewModelClasses: Array<Class<out FlowViewModel<F>>>
        get() = emptyArray()

    var additionalState: S

    /**
     * The subscription of this view to its flow; null while detached.
     */
    var disposable: Disposable?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) {}

    val underlay: Underlay?
        get() = underlays.getOrPut(groupUUID) { Underlay() }

    fun getViewModelProvider(factory: ViewModelProvider.Factory): ViewModelProvider =
        ViewModelProvider(this as ViewModelStoreOwner, factory)

    /**
     * Makes (or finds) the view models, then subscribes the view; the flow starts with its first
     * view.
     */
    fun attachToFlow() {
        val flow = flow
        val application = ((this as? Fragment)?.requireActivity() ?: this as Activity).application
        val provider = getViewModelProvider(FlowViewModelFactory(application, groupUUID))
        provider.get(ViewStateSavingViewModel::class.java)
        flowViewModelClasses.forEach { provider.get(it) }
        disposable?.dispose()
        disposable = flow.attachView(this)
    }

    /**
     * Keeps the additional state and stops taking actions; they wait for the next attach.
     */
    fun temporarilyDetachFromFlow() {
        disposable?.dispose()
        disposable = null
        savingViewModel()?.additionalViewState = additionalState
    }

    /**
     * Detaches; the primary view of a group also ends the group's flow.
     */
    fun completelyDetachFromFlow() {
        disposable?.dispose()
        disposable = null
        if (this is PrimaryFlowPerformer<*, *>) {
            FlowStore.release(groupUUID)
            underlays.remove(groupUUID)
        }
    }

    /**
     * Takes back the additional state kept by the last detach, if any.
     */
    @Suppress("UNCHECKED_CAST")
    fun obtainAdditionalState() {
        val saved = savingViewModel()?.additionalViewState ?: return
        additionalState = saved as S
    }

    fun eventOccurred(event: Event) = flow.eventOccurred(event)

    override fun performAction(action: ru.brivitor.flow_architecture.Action) {}

    private fun savingViewModel(): ViewStateSavingViewModel<Any?>? = try {
        @Suppress("UNCHECKED_CAST")
        getViewModelProvider(ViewModelExistenceCheckingFactory()).get(ViewStateSavingViewModel::class.java) as ViewStateSavingViewModel<Any?>
    } catch (e: UnsupportedOperationException) {
        null
    }

    companion object {
        private val underlays = HashMap<UUID, Underlay>()
    }
}
