/*
 * Runs one client's chat over ApiRepository. connectRx opens the socket, the repository calls back
 * into the EventListener methods, and state reaches subscribers through Rx subjects. Texts and
 * files are first stored as not sent, then sent at once when the chat is inited or in one batch
 * from onChatInited. release drops subscribers and the socket, while the subjects keep their last
 * values.
 */
package ru.eltebex.chat_sdk.domain

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import ru.eltebex.chat_sdk.data.repository.api.IApiRepository
import ru.eltebex.chat_sdk.data.repository.api.loader.ChatInited
import ru.eltebex.chat_sdk.data.repository.configuration.IUserInfoRepository
import ru.eltebex.chat_sdk.data.repository.messages.NotSentMessage
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.chat_sdk.entity.EltebexConnectionState
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexOfflineForm
import ru.eltebex.chat_sdk.entity.EltebexOfflineFormSettings
import ru.eltebex.chat_sdk.entity.IEltebexActionListenerRx

/**
 * The chat of one client: keeps the connection state, the message list (ordered by time, one
 * entry per id) and the client's token, and sends what was written while offline once the
 * server has opened the chat.
 */
class ChatInteractor(
    private val configuration: EltebexChatConfiguration,
    private val userInfoRepository: IUserInfoRepository,
    private val apiRepository: IApiRepository,
    private val cachedMessagesInteractor: ICachedMessagesInteractor
) : IEltebexChat, IApiRepository.EventListener {

    /**
     * Starts at DISCONNECTED, the only state from which connectRx opens a connection.
     */
    private val connectionState = BehaviorSubject.createDefault(EltebexConnectionState.DISCONNECTED)
    private val messages = BehaviorSubject.create<List<EltebexMessage>>()
    private val offlineForm = BehaviorSubject.create<EltebexOfflineFormSettings>()
    private val exceptions = PublishSubject.create<Exception>()
    /**
     * The token the server last gave in this session; it comes first when the token is looked up.
     */
    private val clientToken = BehaviorSubject.create<String>()
    private val listeners = mutableMapOf<IEltebexActionListenerRx, CompositeDisposable>()
    /**
     * Local ids start at the current time in milliseconds and grow by one per message.
     */
    private val localIds = AtomicLong(System.currentTimeMillis())
    /**
     * Counts connection attempts that ended before the socket opened. onConnected resets it, and
     * connectRx uses it for the retry delay.
     */
    private var failures = 0
    /**
     * Set by onChatInited and cleared on disconnect; sends go straight out only while it is true.
     * It is volatile because onDisconnected writes it outside the lock.
     */
    @Volatile
    private var inited = false

    /**
     * Lookup order: the server's token from this session, then the stored configuration of this
     * client (which may move a legacy token), then the passed configuration. Null means a new
     * client.
     */
    private val token: String?
        get() = clientToken.value ?: userInfoRepository.getConfigurationNullable(configuration)?.token ?: configuration.token

    /**
     * Deferred, so the check runs at subscription. Any state other than DISCONNECTED completes at
     * once, so repeat calls open no second socket. The delay is 2 s per failure, capped at 30: 0
     * failures gives 0 s and CONNECTING, 3 gives 6 s, 20 gives 30 s, and any failure count gives
     * RECONNECTING. Completion means connect was called, not that the socket opened.
     */
    override fun connectRx(): Completable = Completable.defer {
        synchronized(this) {
            if (connectionState.value != EltebexConnectionState.DISCONNECTED) return@defer Completable.complete()
            val delay = if (failures == 0) 0L else minOf(30L, 2L * failures)
            connectionState.onNext(if (failures == 0) EltebexConnectionState.CONNECTING else EltebexConnectionState.RECONNECTING)
            val connect = Completable.fromAction { apiRepository.connect(configuration, token, this) }
            if (delay == 0L) connect else Completable.timer(delay, TimeUnit.SECONDS).andThen(connect)
        }
    }.subscribeOn(Schedulers.io())

    @Synchronized
    override fun addActionListener(actionListenerRx: IEltebexActionListenerRx) {
        // Re-adding the same listener disposes its old subscriptions first, so it is never
        // subscribed twice.
        listeners.remove(actionListenerRx)?.dispose()
        listeners[actionListenerRx] = CompositeDisposable(
            actionListenerRx.onConnectionStateObservable(connectionState),
            actionListenerRx.onMessagesObservable(messages),
            actionListenerRx.onOfflineFormExpectedObservable(offlineForm),
            actionListenerRx.onExceptionObservable(exceptions),
            actionListenerRx.onClientTokenObservable(clientToken)
        )
    }

    @Synchronized
    override fun removeActionListener(actionListenerRx: IEltebexActionListenerRx) {
        listeners.remove(actionListenerRx)?.dispose()
    }

    /**
     * The message is stored first, so it stays if the send fails. Storing and the inited check
     * share the lock with onChatInited, so each message is sent either here or in that batch,
     * never both.
     */
    override fun sendRx(text: String): Completable = Completable.fromAction {
        synchronized(this) {
            val message = cachedMessagesInteractor.addNotSentMessage(NotSentMessage(localIds.incrementAndGet(), text = text))
            if (inited) listOf(message) else null
        }?.let { sendNotSent(it) }
    }.subscribeOn(Schedulers.io())

    /**
     * Follows the same path as sendRx. The file is stored by its Uri, which the repository may
     * replace with a cache copy.
     */
    override fun sendFileRx(fileUri: Uri): Completable = Completable.fromAction {
        synchronized(this) {
            val message = cachedMessagesInteractor.addNotSentMessage(NotSentMessage(localIds.incrementAndGet(), fileUri = fileUri.toString()))
            if (inited) listOf(message) else null
        }?.let { sendNotSent(it) }
    }.subscribeOn(Schedulers.io())

    /**
     * Goes over HTTP and needs no open socket; an HTTP error fails the Completable.
     */
    override fun sendOfflineFormRx(offlineForm: EltebexOfflineForm): Completable =
        Completable.fromAction { apiRepository.sendOfflineForm(configuration, offlineForm) }.subscribeOn(Schedulers.io())

    /**
     * Leaves connectionState unchanged.
     */
    @Synchronized
    override fun release() {
        listeners.values.forEach { it.dispose() }
        listeners.clear()
        apiRepository.disconnect()
    }

    /**
     * A successful open resets the backoff, so the next connect after a later drop has no delay.
     */
    override fun onConnected() {
        failures = 0
        connectionState.onNext(EltebexConnectionState.CONNECTED)
    }

    /**
     * The lock makes setting inited and reading the pending list one step, which pairs with
     * sendRx. A new token is stored for this client before it is published.
     */
    override fun onChatInited(chatInited: ChatInited) {
        val notSent = synchronized(this) {
            inited = true
            cachedMessagesInteractor.getNotSentMessages()
        }
        if (chatInited.token != clientToken.value) {
            userInfoRepository.setConfiguration(configuration.copy(token = chatInited.token))
            clientToken.onNext(chatInited.token)
        }
        // The init history replaces the whole list instead of merging with it.
        replaceMessages(chatInited.messages)
        chatInited.offlineFormSettings?.let(offlineForm::onNext)
        sendNotSent(notSent)
    }

    override fun onNewMessages(messages: List<EltebexMessage>) = replaceMessages(messages, keep = true)

    /**
     * Only a drop before the socket opened counts as a failure. From CONNECTING or RECONNECTING,
     * failures grows; from CONNECTED it does not. A repeat call while DISCONNECTED changes
     * nothing, and no reconnect is started here.
     */
    override fun onDisconnected() {
        inited = false
        if (connectionState.value != EltebexConnectionState.DISCONNECTED) {
            if (connectionState.value != EltebexConnectionState.CONNECTED) failures++
            connectionState.onNext(EltebexConnectionState.DISCONNECTED)
        }
    }

    override fun onException(exception: Exception) = exceptions.onNext(exception)

    /**
     * Merges by id with the newer copy winning, then sorts by time. Old [1@10, 2@20] plus new
     * [2@25, 3@15] gives [1@10, 3@15, 2@25].
     */
    @Synchronized
    private fun replaceMessages(new: List<EltebexMessage>, keep: Boolean = false) {
        val old = if (keep) messages.value.orEmpty() else emptyList()
        messages.onNext((old + new).associateBy { it.id }.values.sortedBy { it.createdAt.timeInMillis })
    }

    /**
     * Each message leaves the list once the server has it; what fails stays for the next time.
     */
    private fun sendNotSent(notSent: List<NotSentMessage>) {
        // Without any token nothing is sent, and every message stays stored.
        val token = token ?: return
        for (message in notSent) {
            try {
                val sent = when {
                    // False from the socket means not sent, so the message stays for the next
                    // batch.
                    message.text != null -> apiRepository.send(message.text, message.localId)
                    message.fileUri != null -> {
                        // An upload either succeeds or throws; a throw is reported on exceptions
                        // and the message stays.
                        apiRepository.sendFile(configuration, token, File(Uri.parse(message.fileUri).path!!))
                        true
                    }
                    else -> true
                }
                // A message with neither text nor file is removed as well.
                if (sent) cachedMessagesInteractor.removeNotSentMessage(message.localId)
            } catch (e: Exception) {
                exceptions.onNext(e)
            }
        }
    }
}
