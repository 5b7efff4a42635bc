package ru.torletor.for_customers.online_store.base

import io.reactivex.disposables.CompositeDisposable
import ru.brivitor.flow_architecture.Action

interface BaseSubViewModel {


    /**
     * Implementers keep their Rx subscriptions here so they can be cleared together.
     */
    val disposables: CompositeDisposable

    /**
     * Takes the actions of the view model's flow, as the view model itself does.
     */
    fun performAction(action: Action)
}
