package ru.torletor.chat_gui.chat

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.eltebex.chat_sdk.entity.EltebexMessageClientText
import ru.torletor.chat_gui.chat.messages.MessagesViewModel
import ru.torletor.lentochka.ChatRepository
import ru.torletor.lentochka.StandInKit

/** The support chat connects to the stand-in's chat socket, opens its messages and sends one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SupportChatSocketTest {
    private var repository: ChatRepository? = null

    @After
    fun tearDown() {
        repository?.release()
    }

    @Test
    fun `the chat opens its messages on the server's socket and a sent text comes back`() {
        val app = StandInKit.app(StandInKit.login())
        val repository = ChatRepository(app, app.serverManager, app.preferencesApi).also { repository = it }
        val chat = ChatViewModel(app, repository, app.preferencesApi, app.backendApi, app.monitoring)
        // the user as the tab host loads it when the app starts
        app.userUtils.onUserLookupLoaded(runBlocking { app.backendApi.userLookup() })
        chat.initChat()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        chat.initChatNavigation(ChatNavigation(host.supportFragmentManager, android.R.id.content, {}, {}), "Оператор", null)
        assertEquals(ChatNavigation.Page.Messages("Оператор", null), StandInKit.await { chat.page.value as? ChatNavigation.Page.Messages })
        assertTrue(StandInKit.await { app.preferencesApi.eltebexToken }.isNotEmpty())

        val messages = MessagesViewModel(repository)
        messages.onSend("  Где мой заказ? ")
        val sent = StandInKit.await { messages.messagesLiveData.value?.filterIsInstance<EltebexMessageClientText>()?.firstOrNull() }
        assertEquals("Где мой заказ?", sent.text)
    }
}
