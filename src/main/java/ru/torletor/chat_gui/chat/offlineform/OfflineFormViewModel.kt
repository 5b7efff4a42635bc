/*
 * Subscribes a listener to the chat's offline-form stream at creation and publishes each settings
 * object, from which the page reads topics. send checks the input against those settings, then
 * sends the trimmed form and reports SENT, INVALID or FAILED through result. Pending sends are
 * held in a CompositeDisposable, which onCleared clears before the listener is removed.
 */
package ru.torletor.chat_gui.chat.offlineform

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.torletor.chat_gui.EltebexViewModel
import ru.torletor.lentochka.ChatRepository
import ru.lorrator.core.tools.ToolsModule
import ru.eltebex.chat_sdk.entity.EltebexConnectionState
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexOfflineForm
import ru.eltebex.chat_sdk.entity.EltebexOfflineFormSettings
import ru.eltebex.chat_sdk.entity.IEltebexActionListenerRx

/**
 * The form the chat asks for when no operator is online: name, e-mail, message and, if the chat
 * offers them, a subject.
 */
class OfflineFormViewModel(private val chatRepository: ChatRepository) : EltebexViewModel() {

    enum class Result { SENT, INVALID, FAILED }

    private val _settings = MutableLiveData<EltebexOfflineFormSettings>()
    val settings: LiveData<EltebexOfflineFormSettings> get() = _settings

    private val _result = MutableLiveData<Result>()
    val result: LiveData<Result> get() = _result

    /**
     * -1 means no subject is chosen, and send treats any index outside topics the same way.
     */
    var subjectIndex: Int = -1

    private val sending = CompositeDisposable()

    private val listener = object : IEltebexActionListenerRx {
        override fun onConnectionStateObservable(connectionStateObservable: Observable<EltebexConnectionState>): Disposable =
            Disposables.disposed()

        override fun onMessagesObservable(messagesObservable: Observable<List<EltebexMessage>>): Disposable =
            Disposables.disposed()

        override fun onOfflineFormExpectedObservable(offlineFormExpectedObservable: Observable<EltebexOfflineFormSettings>): Disposable =
            offlineFormExpectedObservable.subscribe { _settings.postValue(it) }

        override fun onExceptionObservable(exceptionObservable: Observable<Exception>): Disposable =
            Disposables.disposed()

        override fun onClientTokenObservable(clientTokenObservable: Observable<String>): Disposable =
            Disposables.disposed()
    }

    init {
        chatRepository.eltebexChat?.addActionListener(listener)
    }

    /**
     * A blank name or message, a malformed e-mail, or a missing subject the chat requires is
     * refused before anything is sent.
     */
    fun send(name: String, email: String, message: String) {
        val topics = _settings.value?.topics.orEmpty()
        // getOrNull gives null for -1 or for an out-of-range index.
        val topic = topics.getOrNull(subjectIndex)
        // Example: with topicRequired true, topics [A, B] and subjectIndex -1, this is true. With
        // empty topics it is false even when a topic is required, and a null topicRequired counts
        // as false.
        val topicMissing = _settings.value?.topicRequired == true && topics.isNotEmpty() && topic == null
        // The e-mail is matched untrimmed, so surrounding spaces make it INVALID.
        if (name.isBlank() || message.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() || topicMissing) {
            // This uses setValue, so send must be called on the main thread.
            _result.value = Result.INVALID
            return
        }
        val chat = chatRepository.eltebexChat ?: run {
            _result.value = Result.FAILED
            return
        }
        chat.sendOfflineFormRx(EltebexOfflineForm(name.trim(), email.trim(), message.trim(), topic))
            .subscribe({ _result.postValue(Result.SENT) }, {
                ToolsModule.provideMonitoring().exception(it)
                _result.postValue(Result.FAILED)
            })
            .also { keep(it) }
    }

    private fun keep(disposable: Disposable) {
        sending.add(disposable)
    }

    override fun onCleared() {
        // clear() disposes pending sends, so their callbacks post no result, and the container
        // stays usable.
        sending.clear()
        chatRepository.eltebexChat?.removeActionListener(listener)
        super.onCleared()
    }
}
