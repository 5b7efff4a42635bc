/*
 * Tests the chat SDK by building the chat the way ChatModule wires it, with FakeApi in place of
 * the network layer, and then calling the event listener that FakeApi captures in connect as if
 * the server had answered. Listener collects the connection states, the newest message list and
 * the client tokens from the observables the chat hands it. setUp runs io work inline on the
 * trampoline and gives computation work to testScheduler, so delayed work only runs when a test
 * advances that scheduler, and tearDown undoes both. The message and init converters are also
 * called directly to check how server JSON is read.
 */
package ru.eltebex.chat_sdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.eltebex.chat_sdk.data.repository.api.IApiRepository
import ru.eltebex.chat_sdk.data.repository.api.loader.InitChatResponseConverter
import ru.eltebex.chat_sdk.data.repository.api.loader.MessageResponseConverter
import ru.eltebex.chat_sdk.di.ChatModule
import ru.eltebex.chat_sdk.domain.IEltebexChat
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.chat_sdk.entity.EltebexConnectionState
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexMessage.Type
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentText
import ru.eltebex.chat_sdk.entity.EltebexOfflineForm
import ru.eltebex.chat_sdk.entity.EltebexOfflineFormSettings
import ru.eltebex.chat_sdk.entity.IEltebexActionListenerRx
import ru.eltebex.common_sdk.di.EltebexCustom

/**
 * Support chat: how the SDK reads the server's messages and keeps the client's chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSdkTest {

    /**
     * Every chat built by chat() shares this context, gson and configuration, so a second chat in
     * the same test starts from whatever the first one stored through the loaders built on them.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gson = Gson()
    private val configuration = EltebexChatConfiguration(
        "https://push.test", "https://token.test", "https://chat.test/", "company", "channel",
        null, "TESTa@b.c", "Client", 79990000000, "42"
    )
    /**
     * setUp returns this scheduler for computation work, so a timed reconnect waits until
     * advanceTimeBy is called; the failed-connection test advances it two seconds to get its
     * second attempt.
     */
    private val testScheduler = TestScheduler()

    /** Records what the chat asks of the server; the test plays the server's part. */
    private class FakeApi : IApiRepository {
        // Replaced on each connect and null before the first one, hence the !! wherever a test
        // calls back into the chat.
        var listener: IApiRepository.EventListener? = null
        // Gets one entry per connect call, so its size counts connection attempts and each entry
        // shows which token the chat offered.
        val tokens = mutableListOf<String?>()
        // Holds only the texts whose send succeeded, that is, those sent while socketOpen was
        // true.
        val sent = mutableListOf<String>()
        // Setting this to false makes send return false and record nothing, so a test can make a
        // send fail.
        var socketOpen = true
        override fun connect(configuration: EltebexChatConfiguration, token: String?, eventListener: IApiRepository.EventListener) {
            tokens += token
            listener = eventListener
        }
        override fun disconnect() {}
        // Returns socketOpen as the send's result and records the text only when it is true.
        override fun send(text: String, localId: Long) = socketOpen.also { if (it) sent += text }
        override fun sendFile(configuration: EltebexChatConfiguration, token: String, file: File) {}
        override fun setAdditionalFields(configuration: EltebexChatConfiguration, token: String, fields: Map<String, String>) {}
        override fun sendOfflineForm(configuration: EltebexChatConfiguration, offlineForm: EltebexOfflineForm) {}
    }

    /**
     * Each callback subscribes to the given observable and returns its Disposable; states and
     * tokens keep every emission, while messages is overwritten and so holds only the latest list.
     */
    private class Listener : IEltebexActionListenerRx {
        val states = mutableListOf<EltebexConnectionState>()
        var messages: List<EltebexMessage> = emptyList()
        val tokens = mutableListOf<String>()
        override fun onConnectionStateObservable(connectionStateObservable: Observable<EltebexConnectionState>): Disposable =
            connectionStateObservable.subscribe { states += it }
        override fun onMessagesObservable(messagesObservable: Observable<List<EltebexMessage>>): Disposable =
            messagesObservable.subscribe { messages = it }
        override fun onOfflineFormExpectedObservable(offlineFormExpectedObservable: Observable<EltebexOfflineFormSettings>): Disposable =
            offlineFormExpectedObservable.subscribe()
        override fun onExceptionObservable(exceptionObservable: Observable<Exception>): Disposable = exceptionObservable.subscribe()
        override fun onClientTokenObservable(clientTokenObservable: Observable<String>): Disposable =
            clientTokenObservable.subscribe { tokens += it }
    }

    /** The chat as ChatModule wires it, with [api] in place of the server. */
    private fun chat(api: IApiRepository): IEltebexChat = with(ChatModule) {
        // This is the same loader pair that the legacy-token test builds by hand.
        val userInfo = provideUserInfoRepository(provideConfigurationLoader(context, gson), provideTokenLoader(context))
        val messages = provideMessagesRepository(EltebexCustom(null), context, gson, provideFileLoader(context), configuration)
        // The same userInfo reaches the interactor twice: directly, and inside the cached-messages
        // interactor.
        provideChatInteractor(configuration, userInfo, api, provideCachedMessagesInteractor(configuration, messages, userInfo))
    }

    private fun json(text: String) = gson.fromJson(text, JsonObject::class.java)

    /**
     * Builds an init response holding the given token and message array, empty by default; with no
     * offline-form fields its offlineFormSettings is null, as the first test checks.
     */
    private fun inited(token: String, messages: String = "[]") =
        InitChatResponseConverter(MessageResponseConverter()).convert(json("""{"token":"$token","messages":$messages}"""))

    @Before
    fun setUp() {
        // With io work on the trampoline, a call such as connectRx().test() has already reached
        // FakeApi when the next line runs.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { testScheduler }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun serverMessagesMapToTheirTypes() {
        // Seven entries come out as five messages whose types match the first five entries in
        // order; the entry without an id and the one with neither text nor file give no message.
        val messages = MessageResponseConverter().convert(json(
            """{"m":[
              {"id":1,"created_at":1000,"from":"client","text":"hi"},
              {"id":2,"created_at":2000,"from":"agent","text":"rate us","agent":{"name":"Anna","avatar":"a.png"},"feedback_needed":true},
              {"id":3,"created_at":3000,"from":"agent","file":{"content":"http://f/x.jpg","name":"x.jpg","type":"image/jpeg","size":10}},
              {"id":4,"created_at":4000,"from":"client","file":{"content":"http://f/v.mp4","name":"v.mp4","type":"video/mp4"}},
              {"id":5,"created_at":5000,"from":"agent","file":{"content":"http://f/d.pdf","name":"d.pdf","type":"application/pdf"}},
              {"created_at":6000,"from":"agent","text":"no id"},
              {"id":7,"created_at":7000,"from":"agent"}
            ]}"""
        ).getAsJsonArray("m"))

        // The type follows the sender and the file's MIME type: image/jpeg from the agent gives
        // TYPE_AGENT_IMAGE, video/mp4 from the client TYPE_CLIENT_VIDEO, and application/pdf from
        // the agent TYPE_AGENT_FILE.
        assertEquals(
            listOf(Type.TYPE_CLIENT_TEXT, Type.TYPE_AGENT_TEXT, Type.TYPE_AGENT_IMAGE, Type.TYPE_CLIENT_VIDEO, Type.TYPE_AGENT_FILE),
            messages.map { it.type }
        )
        val rate = messages[1] as EltebexMessageAgentText
        assertTrue(rate.feedbackNeeded)
        assertEquals("Anna", rate.name)
        // created_at is read as milliseconds: 2000 becomes a timeInMillis of 2000.
        assertEquals(2000L, rate.createdAt.timeInMillis)

        // An init with no_operators and an offline_form carries the form's topics in
        // offlineFormSettings.
        val noOperators = InitChatResponseConverter(MessageResponseConverter()).convert(json(
            """{"token":"t","no_operators":true,"offline_form":{"topics":["Order","Delivery"],"topic_required":true}}"""
        ))
        assertEquals(listOf("Order", "Delivery"), noOperators.offlineFormSettings?.topics)
        assertNull(inited("t").offlineFormSettings)
    }

    @Test
    fun textWrittenOfflineIsSentOnceTheChatOpensAndTheServerTokenIsKept() {
        val api = FakeApi()
        val chat = chat(api)
        val listener = Listener().also(chat::addActionListener)

        // test() subscribes, which is what starts the connect.
        chat.connectRx().test()
        chat.sendRx("where is my order?").test()
        // The first connect offers the token from the configuration, and the text typed before any
        // init stays unsent.
        assertEquals(listOf("TESTa@b.c"), api.tokens)
        assertTrue(api.sent.isEmpty())

        api.listener!!.onConnected()
        // The first init sees send return false, so the text must stay queued for the next init.
        api.socketOpen = false
        api.listener!!.onChatInited(inited("server-token"))
        assertTrue(api.sent.isEmpty())
        api.socketOpen = true
        api.listener!!.onChatInited(inited("server-token"))
        // A third init with the same token must neither send the text again nor emit the token
        // again, as the next two assertions check.
        api.listener!!.onChatInited(inited("server-token"))

        assertEquals(listOf("where is my order?"), api.sent)
        // Three inits with the same token give one token emission.
        assertEquals(listOf("server-token"), listener.tokens)
        assertEquals(EltebexConnectionState.CONNECTED, listener.states.last())

        val next = FakeApi()
        // After release, a chat built on api next offers the token kept from the init, not the
        // configuration's.
        chat.release()
        chat(next).connectRx().test()
        assertEquals(listOf<String?>("server-token"), next.tokens)
    }

    @Test
    fun messagesStayOrderedByTimeWithOneEntryPerId() {
        val api = FakeApi()
        val chat = chat(api)
        val listener = Listener().also(chat::addActionListener)
        chat.connectRx().test()

        // The init brings id 1 at 100 and id 2 at 300.
        api.listener!!.onChatInited(inited("t",
            """[{"id":1,"created_at":100,"text":"a"},{"id":2,"created_at":300,"text":"b"}]"""))
        // The new batch adds id 3 at 200 and a second id 2 at 300 with other text.
        api.listener!!.onNewMessages(MessageResponseConverter().convert(json(
            """{"m":[{"id":3,"created_at":200,"text":"c"},{"id":2,"created_at":300,"text":"b2"}]}""").getAsJsonArray("m")))

        // The list is sorted by created_at (100, 200, 300) and holds id 2 only once.
        assertEquals(listOf(1L, 3L, 2L), listener.messages.map { it.id })
    }

    @Test
    fun failedConnectionsAreRetriedLaterAndOnlyOnce() {
        val api = FakeApi()
        val chat = chat(api)
        val listener = Listener().also(chat::addActionListener)

        // A second connectRx while the first is still connecting starts no new connect, so tokens
        // keeps one entry.
        chat.connectRx().test()
        chat.connectRx().test()
        assertEquals(1, api.tokens.size)

        // A disconnect before any onConnected makes the next connectRx report RECONNECTING and
        // connect later on testScheduler instead of at once.
        api.listener!!.onDisconnected()
        chat.connectRx().test()
        assertEquals(EltebexConnectionState.RECONNECTING, listener.states.last())
        assertEquals(1, api.tokens.size)
        // Two seconds of test time are enough for the delayed attempt; it adds a token but emits
        // no CONNECTING state, as the full list below shows.
        testScheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        assertEquals(2, api.tokens.size)

        // After the chat has been connected, a disconnect lets the next connectRx connect at once.
        api.listener!!.onConnected()
        api.listener!!.onDisconnected()
        chat.connectRx().test()
        assertEquals(3, api.tokens.size)
        // The leading DISCONNECTED is emitted when the listener subscribes, before any connect.
        assertEquals(
            listOf(EltebexConnectionState.DISCONNECTED, EltebexConnectionState.CONNECTING, EltebexConnectionState.DISCONNECTED,
                EltebexConnectionState.RECONNECTING, EltebexConnectionState.CONNECTED, EltebexConnectionState.DISCONNECTED,
                EltebexConnectionState.CONNECTING),
            listener.states
        )
    }

    @Test
    fun aTokenKeptTheOldWayPassesToTheFirstClient() {
        // A token loader that already holds a value, in place of the configuration loader's data.
        val tokenLoader = ChatModule.provideTokenLoader(context).apply { setData("legacy") }
        val userInfo = ChatModule.provideUserInfoRepository(ChatModule.provideConfigurationLoader(context, gson), tokenLoader)

        // The first read takes the token from the token loader.
        assertEquals("legacy", userInfo.getConfiguration(configuration).token)
        // The read also clears the token loader.
        assertNull(tokenLoader.dataNullable)
        // After that read the kept token wins over a different token in the configuration.
        assertEquals("legacy", userInfo.getConfigurationNullable(configuration.copy(token = "other"))?.token)
        // With clientId 43 instead of 42 nothing is found, so the kept data belongs to a client
        // id.
        assertNull(userInfo.getConfigurationNullable(configuration.copy(clientId = "43")))
    }
}
