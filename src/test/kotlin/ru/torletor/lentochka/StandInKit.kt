package ru.torletor.lentochka

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.network.api.network.NetworkCacheInterceptor
import ru.lorrator.network.api.network.RestAPIBuilder
import ru.lorrator.prefs.PreferencesImpl
import stubserver.ShopServer

/**
 * Shared by the tests that run the app on the shop stand-in (with @LazyApplication(ON)): the
 * device's server setting written before the app starts, optionally a session logged in by SMS
 * code (the stand-in logs the code), and a wait that runs the main looper.
 */
object StandInKit {
    const val PHONE = "79001234567"

    /** Writes zenvano_prefs for [server]; a [sessionToken] is what a logged-in app keeps. */
    fun startApp(server: ShopServer, sessionToken: String? = null): LentaApplication {
        val prefs = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("ru.zenvano.android.utkonoid-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        Files.writeString(prefs.resolve("zenvano_prefs.xml"),
            """<?xml version='1.0' encoding='utf-8' standalone='yes' ?>
            |<map>
            |    <string name="environment">Custom</string>
            |    <string name="custom_server_name">${server.baseUrl()}</string>
            |    <boolean name="is_passed_address_selection" value="true" />
            |    ${sessionToken?.let { "<string name=\"session_id\">$it</string>" } ?: ""}
            |</map>
            |""".trimMargin())
        newProcess()
        return ApplicationProvider.getApplicationContext()
    }

    /** The codes of the SMS that the stand-in sends to [PHONE], as it logs them. */
    val sms = LinkedBlockingQueue<String>().also { codes ->
        Logger.getLogger("stubserver").addHandler(object : Handler() {
            override fun publish(record: LogRecord) {
                Regex("SMS to $PHONE: code (\\d+)").find(record.message ?: "")?.let { codes += it.groupValues[1] }
            }
            override fun flush() = Unit
            override fun close() = Unit
        })
    }

    fun nextSms(): String = checkNotNull(sms.poll(10, TimeUnit.SECONDS)) { "no SMS" }

    /**
     * The legacy requests' Retrofit service and clients and the tools' preferences are kept once
     * per process; Robolectric keeps them from one test's app to the next, so they are dropped as a
     * new process would.
     */
    private fun newProcess() {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val lazies = mapOf<String, Any?>(
            "retrofitService" to null,
            "client\$delegate" to lazy { RestAPIBuilder.buildClient(null) },
            "clientWithCache\$delegate" to lazy { RestAPIBuilder.buildClient(NetworkCacheInterceptor(10)) })
        lazies.forEach { (name, value) ->
            val field = RestAPIBuilder::class.java.getDeclaredField(name)
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)
        }
        val prefs = ToolsModule::class.java.getDeclaredField("providePreferencesApi\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(prefs), unsafe.staticFieldOffset(prefs),
            lazy { PreferencesImpl(ApplicationProvider.getApplicationContext()) })
    }

    /** Logs [PHONE] in on the stand-in by its JSON-RPC calls and returns the session token. */
    fun login(server: ShopServer): String {
        sms.clear()
        jrpc(server, "authCodeSend", """{"phone":"$PHONE"}""")
        val answer = jrpc(server, "authCodeTokenGet", """{"phone":"$PHONE","code":"${nextSms()}"}""")
        return Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
    }

    private fun jrpc(server: ShopServer, method: String, params: String): String {
        val c = URL(server.baseUrl() + "jrpc").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"jsonrpc":"2.0","id":1,"method":"$method","params":$params}""".toByteArray()) }
        return c.inputStream.use { it.readBytes().decodeToString() }
    }

    /** A Moxy view that records each command the presenter sends it (name and arguments). */
    inline fun <reified V> recordingView(calls: MutableList<Pair<String, List<Any?>>>): V =
        java.lang.reflect.Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args!![0]
                "toString" -> "view"
                else -> { calls += m.name to (args?.toList() ?: emptyList()); null }
            }
        } as V

    /**
     * Runs the main looper, its clock going on as the real one does, until [done] holds (network
     * answers come back on other threads).
     */
    fun <T : Any> await(what: String = "answer", done: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            done()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }
}
