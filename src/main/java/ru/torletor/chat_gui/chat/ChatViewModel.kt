/*
 * ChatViewModel sets up a support chat through ChatRepository and turns the chat SDK's Rx
 * callbacks into page events and an error flag for the UI. initChatNavigation posts Loading and
 * attaches one listener to chatRepository.eltebexChat; if that chat is null at that moment, only
 * exceptionLiveData is set. The first message list moves the page to Messages once, and every
 * offline-form event moves it to OfflineForm. onCleared detaches the listener and releases the
 * repository.
 */
package ru.torletor.chat_gui.chat

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.launch

import ru.torletor.chat_gui.EltebexViewModel
import ru.torletor.lentochka.ChatRepository
import ru.torletor.lentochka.Configuration
import ru.torletor.lentochka.utils.toChatConfiguration
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.prefs.PreferencesComposite
import ru.eltebex.chat_sdk.entity.IEltebexActionListenerRx
import ru.eltebex.chat_sdk.entity.EltebexConnectionState
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexOfflineFormSettings
import ru.zenvano.android.utkonoid.R

class ChatViewModel(
        private val context: Context,
        private val chatRepository: ChatRepository,
        private val preferences: PreferencesComposite,
        private val backend: BackendApi,
        monitoring: Monitoring<*>
) : EltebexViewModel() {
    /**
     * Used as the display name in the configuration for users who are not logged in.
     */
    private val unauthorizedUser = context.getString(R.string.unauthorized_user)
    private var agentName: String? = null

    /**
     * Guards the move to the Messages page so that only the first message list posts it and later
     * updates do not repost it.
     */
    private var messagesLoaded: Boolean = false

    /**
     * Overwritten by each offline-form event, so it always holds the latest settings.
     */
    private var offlineFormSettings: EltebexOfflineFormSettings? = null
    private lateinit var chatNavigation: ChatNavigation
    private lateinit var actionListenerRx: IEltebexActionListenerRx

    fun setSupportUnreadMessagesCount(unreadMessagesCount: Int) {
        preferences.supportUnreadMessagesCount = unreadMessagesCount
    }

    /**
     * Set to true when the SDK reports an exception or when no chat object exists to attach to or
     * reconnect.
     */
    val exceptionLiveData = MutableLiveData<Boolean>()

    /**
     * A one-shot event, so each page change is delivered once rather than replayed to new
     * observers.
     */
    val page = SingleLiveEvent<ChatNavigation.Page>()

    fun initChat() {
        try {
            val configuration = if (isLoggedIn()) {
                toChatConfiguration()
            } else {
                // Anonymous users are identified by a device-based e-mail
                Configuration(null, preferences.deviceId + "@eltebex.com", unauthorizedUser, null)
            }
            chatRepository.init(configuration)
        } catch (throwable: Exception) {
            // Failures are reported to monitoring and swallowed, so the caller gets no error from
            // this call.
            ToolsModule.provideMonitoring().exception(throwable)
        }
    }

    fun initChatNavigation(chatNavigation: ChatNavigation, agentName: String?, message: String?) {
        this.chatNavigation = chatNavigation
        this.agentName = agentName

        // postValue is used here and in the callbacks, so it can be called from any thread.
        page.postValue(ChatNavigation.Page.Loading)

        actionListenerRx = object : IEltebexActionListenerRx {
            override fun onConnectionStateObservable(connectionStateObservable: Observable<EltebexConnectionState>): Disposable {
                // Any state other than CONNECTED starts a reconnect. For example, a DISCONNECTED
                // emission calls connectRx, and the resulting completable is bound to the view
                // model's lifetime.
                return connectionStateObservable
                        .filter { connectionState -> connectionState != EltebexConnectionState.CONNECTED }
                        .subscribe { _ ->
                            chatRepository.eltebexChat?.let { eltebexChat ->
                                eltebexChat.connectRx()?.also { completable ->
                                    runUntilCleared(completable)
                                }
                            } ?: run {
                                exceptionLiveData.postValue(true)
                            }
                        }
            }

            override fun onMessagesObservable(messagesObservable: Observable<List<EltebexMessage>>): Disposable {
                return messagesObservable
                        .subscribe { _ ->
                            if (!messagesLoaded) {
                                messagesLoaded = true

                                // agentName and message are the values captured when
                                // initChatNavigation ran.
                                page.postValue(ChatNavigation.Page.Messages(agentName, message))
                            }
                        }
            }

            override fun onOfflineFormExpectedObservable(offlineFormExpectedObservable: Observable<EltebexOfflineFormSettings>): Disposable {
                return offlineFormExpectedObservable
                        .subscribe { settings ->
                            offlineFormSettings = settings

                            // Unlike the messages page, this is posted on every emission.
                            page.postValue(ChatNavigation.Page.OfflineForm)
                        }
            }

            override fun onExceptionObservable(exceptionObservable: Observable<Exception>): Disposable {
                return exceptionObservable
                        .subscribe { _ ->
                            exceptionLiveData.postValue(true)
                        }
            }

            override fun onClientTokenObservable(clientTokenObservable: Observable<String>): Disposable {
                return clientTokenObservable
                        .subscribe { clientToken ->
                            if (clientToken != preferences.eltebexToken) {
                                // Launched in viewModelScope, so the save is cancelled when the
                                // view model is cleared; the token is kept only once saved.
                                viewModelScope.launch {
                                    // The token is saved locally only when the backend reports no
                                    // error. After a failed save the stored token still differs,
                                    // so the next emission of the same token tries again.
                                    if (backend.userChatTokenSave(clientToken).error == null) {
                                        preferences.eltebexToken = clientToken
                                    }
                                }
                            }
                        }
            }
        }

        chatRepository.eltebexChat?.let { eltebexChat ->
            eltebexChat.addActionListener(actionListenerRx)
        } ?: run {
            exceptionLiveData.postValue(true)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // The listener is detached before release so that no callbacks reach this view model
        // afterwards.
        chatRepository.eltebexChat?.removeActionListener(actionListenerRx)
        chatRepository.release()
    }

    fun onBackPressed(): Boolean {
        // initChatNavigation must have run first, because chatNavigation is lateinit and reading
        // it earlier throws.
        return chatNavigation.onBackPressed()
    }

    fun goOfflineFormSelector(subjects: Array<String>, subjectIndex: Int) {
        page.postValue(ChatNavigation.Page.OfflineFormSelector(subjects, subjectIndex))
    }

    fun setSubjectIndex(subjectIndex: Int) {
        chatNavigation.setSubjectIndex(subjectIndex)
    }

    fun goMessages() {
        // Unlike the first switch to Messages, no message is passed here, only the agent name.
        page.postValue(ChatNavigation.Page.Messages(agentName = agentName))
    }
}
