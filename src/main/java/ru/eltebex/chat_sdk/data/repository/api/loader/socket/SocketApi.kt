/*
 * Holds at most one OkHttp web socket. It turns incoming text frames into JSON objects for a
 * Listener and outgoing objects into text frames. connect, emit and disconnect share the socket
 * field under the object's lock.
 */
package ru.eltebex.chat_sdk.data.repository.api.loader.socket

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import ru.eltebex.common_sdk.api.EltebexOkHttpClientFactory

/**
 * The chat's socket: JSON objects, one per frame, each with a "type".
 */
class SocketApi(
    private val gson: Gson,
    private val okHttpClientFactory: EltebexOkHttpClientFactory
) {
    interface Listener {
        fun onOpen()
        fun onEvent(event: JsonObject)
        fun onClosed()
        fun onFailure(e: Exception)
    }

    /**
     * The OkHttp client is made on first connect and reused for every later socket.
     */
    private val client by lazy { okHttpClientFactory.createInstance() }
    private var socket: WebSocket? = null

    @Synchronized
    fun connect(url: String, listener: Listener) {
        // Any previous socket is cancelled, so only one stays live.
        socket?.cancel()
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = listener.onOpen()

            // A frame that does not parse as a JSON object is reported as a failure and skipped;
            // the socket is not closed for it.
            override fun onMessage(webSocket: WebSocket, text: String) {
                val event = try {
                    gson.fromJson(text, JsonObject::class.java)
                } catch (e: RuntimeException) {
                    listener.onFailure(e)
                    return
                }
                listener.onEvent(event)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = listener.onClosed()

            // Throwables that are not Exceptions, such as Errors, are wrapped in a
            // RuntimeException to fit the Listener.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
                listener.onFailure(t as? Exception ?: RuntimeException(t))
        })
    }

    /**
     * False when there is no open socket to send on.
     */
    @Synchronized
    fun emit(event: JsonObject): Boolean = socket?.send(gson.toJson(event)) ?: false

    @Synchronized
    fun disconnect() {
        // 1000 is the WebSocket normal-closure code. Clearing the field makes later emit calls
        // return false at once.
        socket?.close(1000, null)
        socket = null
    }
}
