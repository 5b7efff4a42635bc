/*
 * Registers a listener with the repository's chat at creation and removes it in onCleared. Of the
 * listener's streams, only the message list is subscribed, and each list is pushed into
 * messagesLiveData. Sending text or a file does nothing when the repository has no chat.
 */
package ru.torletor.chat_gui.chat.messages

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.torletor.chat_gui.EltebexViewModel
import ru.torletor.lentochka.ChatRepository
import ru.eltebex.chat_sdk.entity.EltebexConnectionState
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexOfflineFormSettings
import ru.eltebex.chat_sdk.entity.IEltebexActionListenerRx

/**
 * The chat's message list and what the user sends (text, a file).
 */
class MessagesViewModel(private val chatRepository: ChatRepository) : EltebexViewModel() {

    private val _messages = MutableLiveData<List<EltebexMessage>>()
    val messagesLiveData: LiveData<List<EltebexMessage>> get() = _messages

    private val listener = object : IEltebexActionListenerRx {
        // Returns an already disposed Disposable without subscribing, so this stream is ignored.
        override fun onConnectionStateObservable(connectionStateObservable: Observable<EltebexConnectionState>): Disposable =
            Disposables.disposed()

        // postValue lets lists arrive from any thread. If several are posted before the main
        // thread runs, only the last is delivered.
        override fun onMessagesObservable(messagesObservable: Observable<List<EltebexMessage>>): Disposable =
            messagesObservable.subscribe { _messages.postValue(it) }

        override fun onOfflineFormExpectedObservable(offlineFormExpectedObservable: Observable<EltebexOfflineFormSettings>): Disposable =
            Disposables.disposed()

        override fun onExceptionObservable(exceptionObservable: Observable<Exception>): Disposable =
            Disposables.disposed()

        override fun onClientTokenObservable(clientTokenObservable: Observable<String>): Disposable =
            Disposables.disposed()
    }

    init {
        // If the chat is null here, the listener is never added.
        chatRepository.eltebexChat?.addActionListener(listener)
    }

    /**
     * Blank text is not sent.
     */
    fun onSend(text: String) {
        if (text.isBlank()) return
        // Trimmed before sending: "  hi " goes out as "hi".
        chatRepository.eltebexChat?.let { runUntilCleared(it.sendRx(text.trim())) }
    }

    fun onSendFile(fileUri: Uri) {
        chatRepository.eltebexChat?.let { runUntilCleared(it.sendFileRx(fileUri)) }
    }

    /**
     * The listener is removed before super.onCleared, so no further lists are posted into this
     * model.
     */
    override fun onCleared() {
        chatRepository.eltebexChat?.removeActionListener(listener)
        super.onCleared()
    }
}
