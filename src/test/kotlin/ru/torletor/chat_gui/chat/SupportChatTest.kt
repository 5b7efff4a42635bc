/*
 * Starts a ShopServer on a free port before each test, points ServerManager at it as the custom
 * server, and initializes a ChatRepository with a fixed Configuration. The repository derives the
 * chat, token and push URLs from the current server choice. Switching to Production and calling
 * init again therefore gives the vendor's servers. tearDown releases the repository before
 * stopping the server.
 */
package ru.torletor.chat_gui.chat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.eltebex.chat_sdk.EltebexChatSdk
import ru.lorrator.network.backend.ServerManager
import ru.lorrator.prefs.PreferencesImpl
import ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel
import ru.torletor.lentochka.ChatRepository
import ru.torletor.lentochka.Configuration
import stubserver.ShopServer

/**
 * The support chat of the custom (developer) server setting talks to that server, and
 * the offline form is checked before it is sent.
 */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    private lateinit var server: ShopServer
    private lateinit var serverManager: ServerManager
    private lateinit var repository: ChatRepository

    @Before
    fun setUp() {
        server = ShopServer.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = PreferencesImpl(context)
        serverManager = ServerManager(prefs)
        // Set before the repository is built and initialized, so the configuration uses this
        // server.
        serverManager.switchToCustomServer(server.baseUrl())
        repository = ChatRepository(context, serverManager, prefs)
        repository.init(Configuration("42", "buyer@example.org", "Покупатель", 79001234567))
    }

    @After
    fun tearDown() {
        repository.release()
        server.stop()
    }

    @Test
    fun chatOfCustomServerIsServedUnderItsChatPath() {
        // The trailing slash is removed: the chat server URL ends in /chat/uapi/v1/, while the
        // token and push URLs end in /chat.
        val base = server.baseUrl().trimEnd('/')
        val configuration = repository.requireConfiguration()
        assertEquals("$base/chat/uapi/v1/", configuration.urlChatServer)
        assertEquals("$base/chat", configuration.urlTokenServer)
        assertEquals("$base/chat", configuration.urlPushServer)
    }

    @Test
    fun offlineFormReachesTheServerOnlyWhenFilledIn() {
        val viewModel = OfflineFormViewModel(repository)

        // A bad email, and then a blank name, give INVALID when read right after send, with no
        // looper run in between.
        viewModel.send("Покупатель", "not-an-email", "Где мой заказ?")
        assertEquals(OfflineFormViewModel.Result.INVALID, viewModel.result.value)
        viewModel.send(" ", "buyer@example.org", "Где мой заказ?")
        assertEquals(OfflineFormViewModel.Result.INVALID, viewModel.result.value)

        viewModel.send("Покупатель", "buyer@example.org", "Где мой заказ?")
        // The valid send completes elsewhere, so the loop sleeps and runs the main looper until
        // the result leaves INVALID or 10 seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.result.value == OfflineFormViewModel.Result.INVALID && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(OfflineFormViewModel.Result.SENT, viewModel.result.value)
    }

    @Test
    fun productionChatKeepsTheVendorServers() {
        serverManager.switchServer(ServerManager.ServerEnvironment.Production)
        // Re-initializes with no email and no phone after the switch to Production.
        repository.init(Configuration("42", null, "Покупатель", null))
        val configuration = EltebexChatSdk.requireConfiguration()
        // The configuration read back from the SDK uses the vendor's host, and its token is the
        // user id 42 joined with a fixed domain.
        assertTrue(configuration.urlChatServer.startsWith("https://secure.eltebex.ru"))
        assertEquals("42@support-chat.example", configuration.token)
    }
}
