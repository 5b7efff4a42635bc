/*
 * Points a RetrofitFactory at a local JDK HttpServer whose reply status and body each test sets
 * beforehand, then inspects the recorded exchanges. The factory gets a fixed config, a callback
 * that records the token and groups handed on from REST heads, and a supplier of the outgoing
 * session token. REST and JRPC clients come from the same factory, chosen by ApiType.
 */
package com.torletor.platform.netclient

import com.google.gson.JsonObject
import com.lansatec.core.error.errors.ServerException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Retrofit factory every platform part calls: requests go to NetClientConfig.serverName with
 * the config's headers, REST heads hand on the session token or fail with the server's error, and
 * JRPC errors arrive as ServerException.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitFactoryTest {

    private interface Api {
        @GET("api/rest/")
        suspend fun rest(@Query("request") request: String): JsonObject

        @POST("jrpc")
        suspend fun jrpc(@Body body: JrpcRequestDto): JrpcResponseDto<JsonObject>
    }

    private var status = 200
    private var body = ""
    private val requests = mutableListOf<HttpExchange>()
    /**
     * Port 0 lets the system pick a free port. The server starts at construction and is stopped
     * after each test.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path answers with the current status and body as JSON, and each exchange is kept
        // for the path and header checks.
        createContext("/") { exchange ->
            requests += exchange
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * Token and groups pairs handed on through the factory's callback.
     */
    private val received = mutableListOf<Pair<String?, List<String>?>>()

    private fun api(apiType: ApiType): Api = RetrofitFactory(
        NetClientConfig(
            client = "android", deviceId = "device-1", androidId = "android-1",
            marketingPartnerKey = "partner", appsFlyerId = "af-1", advertisingId = "ad-1",
            serverName = "http://127.0.0.1:${server.address.port}/", experiments = "exp_tips.test",
            xRetailBrand = "utk", isLoggingEnabled = false, interceptors = emptyList()
        ),
        { token, groups -> received += token to groups },
        { "token-1" }
    ).buildRetrofit(apiType).create(Api::class.java)

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun `rest call reaches serverName with the config headers and hands on the session token`() = runBlocking {
        // The head carries a new token and groups: the callback must receive them, and the body
        // must reach the caller.
        body = """{"Head":{"Status":"success","SessionToken":"token-2","SessionGroups":["g1"]},"Body":{"n":1}}"""
        val result = api(ApiType.REST).rest("{}")

        assertEquals(1, result.getAsJsonObject("Body").get("n").asInt)
        val headers = requests.single().requestHeaders
        assertEquals("/api/rest/", requests.single().requestURI.path)
        assertEquals("token-1", headers.getFirst("SessionToken"))
        assertEquals("device-1", headers.getFirst("DeviceId"))
        // The config's androidId is expected under x-mob-sgm.
        assertEquals("android-1", headers.getFirst("x-mob-sgm"))
        assertEquals("exp_tips.test", headers.getFirst("Experiments"))
        assertEquals("utk", headers.getFirst("x-retail-brand"))
        assertEquals(listOf("token-2" to listOf("g1")), received)
    }

    @Test
    fun `rest error head fails the call with the server's error`() = runBlocking {
        // The exception must carry the second entry's code, as the number 42, and its message, not
        // the first entry's.
        body = """{"Head":{"Status":"error"},"Body":{"ErrorList":[{"Code":"7"},{"Code":"42","Message":"Out of stock"}]}}"""
        try {
            api(ApiType.REST).rest("{}")
            fail("error head must fail the call")
        } catch (e: ServerException) {
            assertEquals(42, e.error.code)
            assertEquals("Out of stock", e.message)
        }
        // A failed head hands on no token.
        assertEquals(emptyList<Any>(), received)
    }

    @Test
    fun `jrpc error body and error result become ServerException`() = runBlocking {
        // A 500 status with an error body must throw ServerException carrying the body's message.
        status = 500
        body = """{"error":{"code":3,"message":"Cart locked"}}"""
        try {
            api(ApiType.JRPC).jrpc(JrpcRequestDto(method = "CartLookup"))
            fail("a jrpc error status must fail the call")
        } catch (e: ServerException) {
            assertEquals("Cart locked", e.message)
        }

        status = 200
        // A 200 reply with an error still parses; only resultOrThrow raises it, with code 5.
        body = """{"error":{"code":5,"message":"No slots"}}"""
        val response = api(ApiType.JRPC).jrpc(JrpcRequestDto(method = "DeliveryLookup"))
        try {
            response.resultOrThrow("DeliveryLookup")
            fail("an error result must throw")
        } catch (e: ServerException) {
            assertEquals(5, e.error.code)
        }
    }
}
