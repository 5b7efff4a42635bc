/*
 * Runs BackendImpl against a loopback HttpServer that records every request into seen and replies
 * with answer. setUp points ServerManager at the server's random port before building the Retrofit
 * services, so getURL already returns the custom address. It then passes the old REST and JSON-RPC
 * services to BackendImpl.init and records authorization changes. Each test sets answer before a
 * call, then inspects the parsed response, the captured request, and the effects on storage and on
 * the listener list.
 */
package ru.lorrator.network.backend

import android.content.Context
import android.provider.Settings
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.lorrator.di.NetworkModule
import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.entity.pojo.request.CartLookup
import ru.lorrator.network.api.network.EmptyArrayAdapter
import ru.lorrator.network.backend.client.HeaderInterceptor
import ru.lorrator.network.backend.client.RetrofitFactory
import ru.lorrator.prefs.PreferencesComposite
import ru.lorrator.prefs.PreferencesImpl
import ru.lorrator.prefs.PreferencesPersistentImpl
import ru.lorrator.storage.NetworkStorageApi

/**
 * BackendImpl over real Retrofit/OkHttp against a JDK HttpServer on this machine, wired as the app
 * wires it: ServerManager (Custom URL from zenvano_prefs), HeaderInterceptor, RetrofitFactory.
 */
@RunWith(RobolectricTestRunner::class)
class BackendImplTest {
    /**
     * One captured request: only the first value of each header name is kept, and the body is read
     * whole as UTF-8 text.
     */
    private class Seen(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private val seen = mutableListOf<Seen>()
    /**
     * Status and body of the next reply, by default 200 with an empty JSON object. A test replaces
     * it before each call it makes.
     */
    private var answer: Pair<Int, String> = 200 to "{}"
    private lateinit var storage: NetworkStorageApi
    /**
     * Every value the authorization listener receives, in order.
     */
    private val authorized = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        // Port 0 makes the system pick a free port, read back later through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            seen += Seen(ex.requestMethod, ex.requestURI.path, ex.requestURI.rawQuery,
                ex.requestHeaders.mapValues { it.value.first() }, ex.requestBody.readBytes().decodeToString())
            val bytes = answer.second.toByteArray()
            // A length of -1 tells HttpServer there is no body, as with the empty 500 answer. A
            // positive length sends exactly those bytes.
            ex.sendResponseHeaders(answer.first, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")

        val prefs = PreferencesImpl(context)
        val serverManager = ServerManager(prefs)
        // Stores the Custom environment and URL in prefs. The other ServerManager instances built
        // from the same prefs read them from there.
        serverManager.switchToCustomServer("http://127.0.0.1:${server.address.port}/")
        val composite = PreferencesComposite(prefs, PreferencesPersistentImpl(context))
        storage = NetworkModule().provideNetworkDataStorage(context.getSharedPreferences("net_test", Context.MODE_PRIVATE))
        val factory = RetrofitFactory(ServerManager(prefs), listOf(HeaderInterceptor(false, composite, storage)))
        val url = ServerManager(prefs).getURL()
        // Old REST replies are parsed by a Gson with EmptyArrayAdapter registered for BaseBody,
        // while the JSON-RPC service uses the factory's default Gson.
        val oldRestGson = GsonBuilder().registerTypeAdapter(Utkoresponse.BaseBody::class.java, EmptyArrayAdapter()).create()
        BackendImpl.init(composite, storage, factory.create(url, oldRestGson).create(LentaOldRestApi::class.java),
            factory.create(url).create(LentaApi::class.java))
        BackendImpl.setOnUserAuthorizationChangedListener { authorized += it }
    }

    @After
    fun tearDown() {
        // BackendImpl's state outlives the test, so the listener is removed to keep it from
        // appending to a later test's list.
        BackendImpl.setOnUserAuthorizationChangedListener(null)
        server.stop(0)
    }

    @Test
    fun serverManagerPicksTheCustomUrlOnlyInCustomEnvironment() {
        val prefs = PreferencesImpl(context)
        assertEquals("http://127.0.0.1:${server.address.port}/", ServerManager(prefs).getURL())
        // A fresh ServerManager sees the switch to Production, which shows the choice is kept in
        // prefs rather than in the instance.
        ServerManager(prefs).switchServer(ServerManager.ServerEnvironment.Production)
        assertEquals("https://shop.example", ServerManager(prefs).getURL())
    }

    @Test
    fun jsonRpcCallPostsTheMethodWithTheSessionTokenAndReadsTheResult() = runBlocking {
        // The token put in storage is expected back in the Sessiontoken request header.
        storage.token = "tok-1"
        answer = 200 to """{"jsonrpc":"2.0","id":1,"result":{"registeredNewLoyalty":true}}"""

        val response = BackendImpl.loyaltyStatus()

        // registeredNewLoyalty in the JSON result is read as isLoyaltyRegistered, with no error
        // set.
        assertTrue(response.result.isLoyaltyRegistered)
        assertNull(response.error)
        val call = seen.single()
        assertEquals("POST", call.method)
        assertEquals("/jrpc", call.path)
        assertEquals("tok-1", call.headers["Sessiontoken"])
        val body = JsonParser.parseString(call.body).asJsonObject
        assertEquals("2.0", body["jsonrpc"].asString)
        assertEquals("loyaltyStatus", body["method"].asString)
    }

    @Test
    fun jsonRpcServerErrorBecomesAnErrorResponse() = runBlocking {
        // A 500 with no body yields a response with a null result and a fixed error message rather
        // than an exception.
        answer = 500 to ""
        val response = BackendImpl.loyaltyStatus()
        assertNull(response.result)
        assertEquals("Ошибка выполнения запроса", response.error.message)
    }

    @Test
    fun oldRestCallSendsTheRequestJsonAndTakesTheSessionFromTheHead() = runBlocking {
        answer = 200 to """{"Head":{"SessionToken":"tok-2","SessionGroups":["buyer"]},
            "Body":{"CartList":[{"Id":"c1","TotalCost":"150.5"}],"TotalCost":"150.5"}}"""

        val cart = BackendImpl.cartLookup(CartLookup())

        assertEquals("150.5", cart.totalCost)
        assertEquals("c1", cart.cartList!!.single().Id)
        assertNull(cart.errors)
        // The SessionToken in Head replaces the stored token and marks the user authorized,
        // reported once to the listener as true.
        assertEquals("tok-2", storage.token)
        assertEquals(listOf(true), authorized)
        val call = seen.single()
        assertEquals("GET", call.method)
        assertEquals("/api/rest/", call.path)
        assertEquals("CartLookup", call.headers["X-mob-method"])
        // The request JSON travels URL-encoded in the request query parameter of a GET, so it is
        // decoded before parsing.
        val request = JsonParser.parseString(URLDecoder.decode(call.query!!.substringAfter("request="), "UTF-8")).asJsonObject
        assertEquals("CartLookup", request["Head"].asJsonObject["Method"].asString)
        assertTrue(request["Body"].asJsonObject.has("Return"))
    }

    @Test
    fun oldRestErrorCode21LogsTheUserOut() = runBlocking {
        // The first call authorizes the user with tok-3, so that the second call can show the
        // change back to false.
        answer = 200 to """{"Head":{"SessionToken":"tok-3","SessionGroups":["buyer"]},"Body":{}}"""
        BackendImpl.cartLookup(CartLookup())
        // Error code 21 comes with a null Head, so no new session is taken from this reply.
        answer = 200 to """{"Head":null,"Body":{"ErrorList":[{"Code":21,"Description":"Необходима авторизация"}]}}"""

        val cart = BackendImpl.cartLookup(CartLookup())

        // The error's description becomes cart.error, the user flag turns false and the listener
        // has seen true then false.
        assertEquals("Необходима авторизация", cart.error)
        assertFalse(BackendImpl.userIsAuthorized.get())
        assertEquals(listOf(true, false), authorized)
    }

    @Test
    fun orderLookupGivesTheGoodsTheQuantityAndPriceOfTheirOrderItems() = runBlocking {
        answer = 200 to """{"Body":{"OrderList":[{"Id":"o1","OrderItemList":[{"Id":"g1","Price":99.5,"Quantity":3.0}]}],
            "GoodsItemList":[{"Id":"g1","Price":"120"},{"Id":"g2","Price":"10"}]}}"""

        val orders = BackendImpl.orderLookup("o1")

        val goods = orders.OrderList!!.single().goodsItemList!!
        assertEquals(listOf("g1", "g2"), goods.map { it.Id })
        assertEquals(3, goods[0].InCartCount)
        // g1's order item supplies price 99.5 and quantity 3.0, which replace the goods' own price
        // 120 and set InCartCount to 3. g2 has no order item and keeps its price 10.
        assertEquals("99.5", goods[0].Price)
        assertEquals("10", goods[1].Price)
        assertEquals("OrderLookup", seen.single().headers["X-mob-method"])
    }
}
