package ru.brivitor.flow_architecture

import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The logic of a screen: its listeners ([onEvents]) turn the performers' events into actions,
 * which go to every attached view model and view. Actions performed while no view is attached
 * wait and go to the next view that attaches. A flow starts when its first view attaches; then
 * the initial action handed in, if any, is performed; without one, the flow's first action becomes
 * its initial action. Actions always reach performers on the main thread.
 */
abstract class Flow {

    val onEvents: MutableList<(Event) -> Unit> = CopyOnWriteArrayList()

    var initialAction: Action? = null
        internal set

    var isStarted = false
        private set

    private val views = CopyOnWriteArrayList<FlowPerformer<*>>()
    private val viewModels = CopyOnWriteArrayList<FlowPerformer<*>>()
    private val pendingActions = ArrayDeque<Action>()

    /**
     * Registers the listeners and performs the first actions.
     */
    open fun start() {}

    fun performAction(action: Action) = onMainThread {
        // A flow that no other flow opened takes its first action as its opening one.
        if (initialAction == null) initialAction = action
        viewModels.forEach { it.performAction(action) }
        if (views.isEmpty()) pendingActions.addLast(action) else views.forEach { it.performAction(action) }
    }

    fun eventOccurred(event: Event) {
        if (event is GlobalEvent) FlowStore.broadcast(event) else deliver(event)
    }

    internal fun deliver(event: Event) = onEvents.forEach { it(event) }

    fun attachView(view: FlowPerformer<*>): Disposable {
        // The flow starts before its first view takes actions: the actions of start() wait until
        // start() has registered every listener, so the events they cause are heard.
        if (!isStarted) {
            isStarted = true
            val handedIn = initialAction
            start()
            handedIn?.let(::performAction)
        }
        views.addIfAbsent(view)
        onMainThread {
            while (pendingActions.isNotEmpty() && views.contains(view)) view.performAction(pendingActions.removeFirst())
        }
        return Disposables.fromAction { views.remove(view) }
    }

    fun attachViewModel(viewModel: FlowPerformer<*>): Disposable {
        viewModels.addIfAbsent(viewModel)
        return Disposables.fromAction { viewModels.remove(viewModel) }
    }

    private fun onMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
