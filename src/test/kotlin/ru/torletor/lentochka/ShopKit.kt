package ru.torletor.lentochka

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.file.Files
import java.time.LocalDate
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.lorrator.network.api.network.NetworkCacheInterceptor
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.lorrator.network.api.network.RestAPIBuilder
import stubserver.ShopServer
import sun.misc.Unsafe

/**
 * The shop stand-in and a shopper on it for tests run with @LazyApplication(ON): the shopper logs
 * in and fills the cart or places orders with plain calls (as another device of the same account
 * would), then [app] starts the app on that server with the shopper's session, as a session kept
 * by the older app version is taken over at start. One server and one shopper serve all tests of a
 * sandbox; [login] empties the shopper's cart and saved carts.
 */
class ShopKit {
    private companion object {
        val shared: ShopServer by lazy { ShopServer.start(0) }
        var sharedToken: String? = null
    }

    val server: ShopServer get() = shared
    private val http = OkHttpClient()
    var token: String? = null

    /** Runs the main looper until [done] holds (network answers come back on other threads). */
    fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    fun order(id: String): JsonObject =
        rest("OrderLookup", JsonObject().apply { addProperty("Id", id) }).getAsJsonArray("OrderList")[0].asJsonObject

    /** The stand-in's cart as goods id to quantity. */
    fun cart(): Map<String, Int> = rest("CartLookup").getAsJsonArray("CartList")[0].asJsonObject
        .getAsJsonArray("Goods").associate { it.asJsonObject.get("GoodsItemId").asString to it.asJsonObject.get("Quantity").asInt }

    fun jrpc(method: String, params: JsonObject = JsonObject()): JsonObject {
        val body = JsonObject().apply {
            addProperty("jsonrpc", "2.0"); addProperty("id", 1); addProperty("method", method); add("params", params)
        }
        val answer = call(Request.Builder().url(server.baseUrl() + "jrpc")
            .post(body.toString().toRequestBody("application/json".toMediaType())))
        answer.get("error")?.takeIf { it.isJsonObject }?.let { throw AssertionError("$method: $it") }
        return answer.getAsJsonObject("result")
    }

    fun rest(method: String, body: JsonObject = JsonObject()): JsonObject {
        val envelope = JsonObject().apply {
            add("Head", JsonObject().apply { addProperty("Method", method) }); add("Body", body)
        }
        val answer = call(Request.Builder().url(server.baseUrl() + "api/rest/")
            .post(FormBody.Builder().add("request", envelope.toString()).build()))
        check(answer.getAsJsonObject("Head").get("Status").asString == "success") { "$method: $answer" }
        return answer.getAsJsonObject("Body")
    }

    private fun call(request: Request.Builder): JsonObject {
        token?.let { request.header("SessionToken", it) }
        http.newCall(request.build()).execute().use {
            val text = it.body!!.string()
            check(it.isSuccessful) { text }
            return JsonParser.parseString(text).asJsonObject
        }
    }

    fun login() {
        token = sharedToken ?: newLogin("79001234567").also { sharedToken = it }
        cart().keys.forEach { put(it, 0) }
        rest("CartPromocodeDelete")
        rest("CartTemplateSearch").getAsJsonArray("CartTemplateList").forEach {
            rest("CartTemplateDelete", JsonObject().apply { add("Id", it.asJsonObject.get("Id")) })
        }
    }

    private fun newLogin(phone: String): String {
        var code: String? = null
        val log = Logger.getLogger("stubserver")
        val sms = object : Handler() {
            override fun publish(r: LogRecord) {
                Regex("SMS to .*: code (\\d+)").find(r.message)?.let { code = it.groupValues[1] }
            }
            override fun flush() = Unit
            override fun close() = Unit
        }
        log.addHandler(sms)
        try {
            jrpc("authCodeSend", JsonObject().apply { addProperty("phone", phone) })
        } finally {
            log.removeHandler(sms)
        }
        return jrpc("authCodeTokenGet", JsonObject().apply { addProperty("phone", phone); addProperty("code", code) })
            .get("token").asString
    }

    fun put(goodsId: String, quantity: Int) {
        rest("CartItemModify", JsonObject().apply { addProperty("GoodsItemId", goodsId); addProperty("Quantity", quantity) })
    }

    /** An address inside the courier zone, selected. */
    fun addAddress() {
        rest("UserAddressAdd", JsonObject().apply {
            addProperty("YandexLatitude", 55.75); addProperty("YandexLongitude", 37.6)
            addProperty("StreetTitle", "Тверская"); addProperty("HouseNumber", "1")
        })
    }

    /** Fills the cart over the minimum and places an order for tomorrow morning; gives its id. */
    fun placeOrder(): String {
        put("1101", 1)
        addAddress()
        val pending = rest("OrderAdd", JsonObject().apply {
            addProperty("DeliveryIntervalId", "${LocalDate.now().plusDays(1)}_09_11"); addProperty("PaymentTypeId", "1")
        }).get("PendingRequestKey").asString
        val placed = rest("ResponseLookup", JsonObject().apply { addProperty("PendingRequestKey", pending) })
            .getAsJsonObject("Response").getAsJsonObject("Body")
        return placed.getAsJsonArray("OrderList")[0].asJsonObject.get("Id").asString
    }

    /** Starts the app with this server as its custom server and the shopper's session. */
    fun app(): LentaApplication {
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
            |    ${token?.let { "<string name=\"session_id\">$it</string>" } ?: ""}
            |</map>
            |""".trimMargin()
        )
        newProcessForLegacyRest()
        return ApplicationProvider.getApplicationContext()
    }

    /** A view model as the app's screens get it: from Hilt's factory of the app's tab host. */
    fun <T : ViewModel> viewModel(cls: Class<T>): T =
        ViewModelProvider(Robolectric.buildActivity(TabSurfingActivity::class.java).create().get())[cls]

    /**
     * The legacy REST client is built once per process, with the interceptors (and so the session)
     * of the app that first uses it; Robolectric keeps it from one test's app to the next, so each
     * test's app gets it anew, as in a new process.
     */
    private fun newProcessForLegacyRest() {
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        for ((name, cache) in listOf("client\$delegate" to null, "clientWithCache\$delegate" to NetworkCacheInterceptor(10))) {
            val field = RestAPIBuilder::class.java.getDeclaredField(name)
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), lazy { RestAPIBuilder.buildClient(cache) })
        }
        RestAPIBuilder::class.java.getDeclaredField("retrofitService").apply { isAccessible = true }.set(null, null)
    }
}
