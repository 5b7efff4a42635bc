package ru.torletor.for_customers.online_store

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.nio.file.Files
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.for_customers.online_store.initialization.InitializationActivity
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.tools.ToolsModule
import ru.zenvano.android.utkonoid.R
import stubserver.ShopServer

/**
 * The app's start, as a phone runs it (J01, J02, J04, J98): the application, then the launcher activity
 * of the manifest, against the shop stand-in on this machine. The developer setting that points
 * the app at a server (zenvano_prefs: environment Custom and its URL) is on the device before the
 * app starts, as after the developer screen's switch and restart.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    private val server = ShopServer.start(0)
    private val served = mutableListOf<String>()
    private val serverLog = object : Handler() {
        override fun publish(record: LogRecord) = synchronized(served) { served += record.message }
        override fun flush() {}
        override fun close() {}
    }

    init {
        Logger.getLogger("stubserver").apply { level = Level.FINE; addHandler(serverLog) }
    }

    @After
    fun tearDown() {
        Logger.getLogger("stubserver").removeHandler(serverLog)
        server.stop()
    }

    /** Starts the app with the device's settings, then the launcher activity with [intent]'s extras and data. */
    private fun start(addressChosen: Boolean, intent: Intent.() -> Unit = {}): InitializationActivity {
        val prefs = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("ru.zenvano.android.utkonoid-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        Files.writeString(
            prefs.resolve("zenvano_prefs.xml"),
            """<?xml version='1.0' encoding='utf-8' standalone='yes' ?>
            |<map>
            |    <string name="environment">Custom</string>
            |    <string name="custom_server_name">${server.baseUrl()}</string>
            |</map>
            |""".trimMargin()
        )
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        // Through the app's own preferences object, which lives as long as the process (here: the test run).
        ToolsModule.providePreferencesApi.isPassedAddressSelection = addressChosen
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(intent)
        return Robolectric.buildActivity(InitializationActivity::class.java, launch).setup().get()
    }

    private fun <T : Any> waitFor(what: String, found: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }

    private fun startedActivity(): Intent = waitFor("activity started") {
        shadowOf(ApplicationProvider.getApplicationContext<LentaApplication>()).nextStartedActivity
    }

    /** The tab host the launcher started, set up; its shown tab is the primary navigation holder. */
    private fun tabHost(): TabSurfingActivity {
        val next = startedActivity()
        assertEquals(TabSurfingActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(TabSurfingActivity::class.java, next).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun TabSurfingActivity.shownTab() = supportFragmentManager.primaryNavigationFragment?.tag

    @Test
    fun j01_theApplicationStartsOnTheServerSetOnTheDevice() {
        start(addressChosen = true)
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        assertEquals(server.baseUrl(), app.serverManager.getURL())
    }

    @Test
    fun j02_j04_theLauncherChecksTheVersionThenOpensTheTabHostWithFourTabs() {
        start(addressChosen = true)
        val tabs = tabHost()
        assertTrue(synchronized(served) { served.toList() }.toString(), synchronized(served) { "jrpc appUpdate" in served })
        assertEquals(4, tabs.bottomNavigationView.menu.size())
        assertEquals(R.id.action_main.toString(), tabs.shownTab())
    }



    @Test
    fun j98_aPushsActionAndValueBecomeTheDeepLinkTheAppOpens() {
        val activity = start(addressChosen = true) {
            putExtra("action", "profile")
            putExtra("value", "orders")
            putExtra("title", "Заказ доставлен")
        }
        tabHost()
        assertEquals(Uri.parse("zenvano-ru://profile/orders"), activity.intent.data)
    }
}
