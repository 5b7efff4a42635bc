package com.torletor.platform.catalog

import android.os.Looper
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.robolectric.RuntimeEnvironment
import ru.lorrator.network.api.network.NetworkCacheInterceptor
import ru.lorrator.network.api.network.RestAPIBuilder
import sun.misc.Unsafe
import org.robolectric.Shadows.shadowOf
import stubserver.ShopServer

/**
 * Points the app at the shop stand-in before it starts (the developer setting zenvano_prefs:
 * environment Custom and its URL), and waits on the main looper for a condition. Tests that use
 * it run with @LazyApplication(ON). With a session, the device holds a session of the legacy app,
 * which the app takes over at its start.
 */
object StandInApp {
    fun pointAt(server: ShopServer, session: String? = null) {
        freshProcess()
        val prefs = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("ru.zenvano.android.utkonoid-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        Files.writeString(
            prefs.resolve("zenvano_prefs.xml"),
            """<?xml version='1.0' encoding='utf-8' standalone='yes' ?>
            |<map>
            |    <string name="environment">Custom</string>
            |    <string name="custom_server_name">${server.baseUrl()}</string>
            |    <boolean name="is_passed_address_selection" value="true" />
            |    ${session?.let { "<string name=\"session_id\">$it</string>" } ?: ""}
            |</map>
            |""".trimMargin()
        )
    }

    /**
     * Robolectric keeps the statics from one test to the next, where a phone starts a new process:
     * the legacy REST client and the features' component holders are cleared, so that this test's
     * app builds them for its own server.
     */
    private fun freshProcess() {
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        fun setStatic(owner: Class<*>, name: String, value: Any?) {
            val field = owner.getDeclaredField(name)
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)
        }
        val rest = RestAPIBuilder::class.java
        setStatic(rest, "retrofitService", null)
        setStatic(rest, "client\$delegate", lazy { RestAPIBuilder.buildClient(null) })
        setStatic(rest, "clientWithCache\$delegate", lazy { RestAPIBuilder.buildClient(NetworkCacheInterceptor(10)) })
        for (holder in listOf(
            "com.torletor.platform.catalog.di.CatalogContainer", "com.torletor.platform.goods.di.GoodsContainer",
            "com.torletor.platform.auth.di.AuthContainer", "com.torletor.platform.receivemethod.di.ReceiveMethodContainer"
        )) {
            val container = Class.forName(holder).getDeclaredField("INSTANCE").get(null)
            com.lansatec.feature.api.DoubleCheckContainer::class.java.getDeclaredField("component")
                .apply { isAccessible = true }.set(container, null)
        }
    }

    /** Logs a buyer in on the server by its SMS code (read from the server's log); gives the session token. */
    fun login(server: ShopServer, phone: String = "79001234567"): String {
        var code: String? = null
        val sms = object : Handler() {
            override fun publish(record: LogRecord) {
                Regex("SMS to $phone: code (\\d+)").find(record.message)?.let { code = it.groupValues[1] }
            }
            override fun flush() = Unit
            override fun close() = Unit
        }
        Logger.getLogger("stubserver").addHandler(sms)
        try {
            jrpc(server, "authCodeSend", """{"phone":"$phone"}""")
            val result = jrpc(server, "authCodeTokenGet", """{"phone":"$phone","code":"$code"}""")
            return JsonParser.parseString(result).asJsonObject["result"].asJsonObject["token"].asString
        } finally {
            Logger.getLogger("stubserver").removeHandler(sms)
        }
    }

    private fun jrpc(server: ShopServer, method: String, params: String): String {
        val http = URL(server.baseUrl() + "jrpc").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write("""{"jsonrpc":"2.0","id":1,"method":"$method","params":$params}""".toByteArray()) }
        return http.inputStream.bufferedReader().readText()
    }

    fun <T> await(what: String, value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
