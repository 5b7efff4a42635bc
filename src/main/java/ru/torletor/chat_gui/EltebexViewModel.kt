package ru.torletor.chat_gui

import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import ru.lorrator.core.tools.ToolsModule

/**
 * Base of the chat's view models: runs the chat SDK's Rx work for as long as the view model
 * lives; a failure goes to monitoring.
 */
abstract class EltebexViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    protected fun runUntilCleared(completable: Completable) {
        disposables.add(
            completable.subscribe({}, { ToolsModule.provideMonitoring().exception(it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
