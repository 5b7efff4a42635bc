package ru.eltebex.chat_sdk.entity

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * What a chat screen listens to. Each method gets one stream of the chat and returns its
 * subscription, which the chat disposes when the listener is removed.
 */
interface IEltebexActionListenerRx {
    fun onConnectionStateObservable(connectionStateObservable: Observable<EltebexConnectionState>): Disposable

    fun onMessagesObservable(messagesObservable: Observable<List<EltebexMessage>>): Disposable

    fun onOfflineFormExpectedObservable(offlineFormExpectedObservable: Observable<EltebexOfflineFormSettings>): Disposable

    fun onExceptionObservable(exceptionObservable: Observable<Exception>): Disposable

    fun onClientTokenObservable(clientTokenObservable: Observable<String>): Disposable
}
