package ru.torletor.chat_gui.chat

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.eltebex.chat_sdk.entity.EltebexConnectionState
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexMessageClientText
import ru.eltebex.chat_sdk.entity.EltebexOfflineFormSettings
import ru.eltebex.chat_sdk.entity.IEltebexActionListenerRx
import ru.torletor.chat_gui.chat.messages.MessagesViewModel
import ru.torletor.lentochka.ChatRepository
import ru.torletor.lentochka.StandInKit

/** The support chat connects to the stand-in's chat socket, opens its messages and sends one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SupportChatSocketTest {
    /**
     * The last repository built, kept so tearDown can release it even when a test fails midway.
     */
    private var repository: ChatRepository? = null

    @After
    fun tearDown() {
        // Null when the test failed before any repository was built.
        repository?.release()
    }

    @Test
    fun `the chat opens its messages on the server's socket and a sent text comes back`() {
        val app = StandInKit.app(StandInKit.login())
        val repository = ChatRepository(app, app.serverManager, app.preferencesApi).also { repository = it }
        val chat = ChatViewModel(app, repository, app.preferencesApi, app.backendApi, app.monitoring)
        // the user as the tab host loads it when the app starts
        app.userUtils.onUserLookupLoaded(runBlocking { app.backendApi.userLookup() })
        // initChat runs before initChatNavigation in both tests.
        chat.initChat()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Fragments go into the activity's content view. The two empty lambdas are callbacks this
        // test ignores.
        chat.initChatNavigation(ChatNavigation(host.supportFragmentManager, android.R.id.content, {}, {}), "Оператор", null)
        // The page turns into Messages with the same title and null once the chat has connected.
        assertEquals(ChatNavigation.Page.Messages("Оператор", null), StandInKit.await { chat.page.value as? ChatNavigation.Page.Messages })
        // The chat token has been saved to preferences.
        assertTrue(StandInKit.await { app.preferencesApi.eltebexToken }.isNotEmpty())

        val messages = MessagesViewModel(repository)
        // The echoed text shows that leading and trailing spaces are trimmed before sending.
        messages.onSend("  Где мой заказ? ")
        val sent = StandInKit.await { messages.messagesLiveData.value?.filterIsInstance<EltebexMessageClientText>()?.firstOrNull() }
        assertEquals("Где мой заказ?", sent.text)
    }

    @Test
    fun `a chat closed before its token is saved saves it when opened again`() {
        val session = StandInKit.login("79001230713")
        val app = StandInKit.app(session)
        app.userUtils.onUserLookupLoaded(runBlocking { app.backendApi.userLookup() })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each call builds a new repository, stores it in the field and gets the ChatViewModel
        // from the given store. Clearing that store therefore clears that view model.
        fun open(store: ViewModelStore): ChatRepository {
            val repository = ChatRepository(app, app.serverManager, app.preferencesApi).also { repository = it }
            val chat = ViewModelProvider(store, viewModelFactory {
                initializer { ChatViewModel(app, repository, app.preferencesApi, app.backendApi, app.monitoring) }
            })[ChatViewModel::class.java]
            chat.initChat()
            chat.initChatNavigation(ChatNavigation(host.supportFragmentManager, android.R.id.content, {}, {}), "Оператор", null)
            return repository
        }
        // the buyer leaves the chat once it has its token, before the main thread has run the token's save
        val closed = ViewModelStore()
        val token = LinkedBlockingQueue<String>()
        // Only the client token stream is subscribed to, and the other callbacks return handles
        // that are already disposed.
        open(closed).eltebexChat!!.addActionListener(object : IEltebexActionListenerRx {
            override fun onConnectionStateObservable(connectionStateObservable: Observable<EltebexConnectionState>) = Disposables.disposed()
            override fun onMessagesObservable(messagesObservable: Observable<List<EltebexMessage>>) = Disposables.disposed()
            override fun onOfflineFormExpectedObservable(offlineFormExpectedObservable: Observable<EltebexOfflineFormSettings>) = Disposables.disposed()
            override fun onExceptionObservable(exceptionObservable: Observable<Exception>) = Disposables.disposed()
            // put may run on the SDK's thread, and the queue hands the token over to the test
            // thread.
            override fun onClientTokenObservable(clientTokenObservable: Observable<String>) = clientTokenObservable.subscribe { token.put(it) }
        })
        // Waits up to 30 seconds. A null result here fails the final comparison.
        val chatToken = token.poll(30, TimeUnit.SECONDS)
        // Clearing right after the token arrives ends the first view model before the main looper
        // has run its save.
        closed.clear()
        open(ViewModelStore())
        assertEquals(chatToken, StandInKit.await("the chat token at the stand-in", 10_000) {
            // Reads ChatToken from the first user of a fresh UserLookup. A missing or JSON-null
            // value yields null, so await keeps polling for up to 10 seconds.
            StandInKit.rest("UserLookup", token = session).getAsJsonArray("UserList")[0].asJsonObject.get("ChatToken")?.takeIf { it.isJsonPrimitive }?.asString
        })
    }
}
