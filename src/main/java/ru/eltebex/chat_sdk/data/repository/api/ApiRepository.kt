/*
 * Talks to the chat server over two channels. The socket carries init, sent texts and incoming
 * events, while uploads, extra fields and offline forms go as blocking HTTP calls. connect turns
 * each socket callback into a call on the given EventListener and decodes server events through
 * the two converters; the other methods only send. The HTTP methods run on the calling thread and
 * throw IOException on a non-success status. send works only after connect has opened the socket,
 * because emit returns false otherwise.
 */
package ru.eltebex.chat_sdk.data.repository.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.net.URLConnection
import okhttp3.ResponseBody
import retrofit2.Call
import ru.eltebex.chat_sdk.data.repository._extra.retrofit.IHttpApi
import ru.eltebex.chat_sdk.data.repository.api.entity.AdditionalFieldsRequest
import ru.eltebex.chat_sdk.data.repository.api.loader.InitChatResponseConverter
import ru.eltebex.chat_sdk.data.repository.api.loader.MessageResponseConverter
import ru.eltebex.chat_sdk.data.repository.api.loader.multipart.IMultipartConverter
import ru.eltebex.chat_sdk.data.repository.api.loader.socket.SocketApi
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.chat_sdk.entity.EltebexOfflineForm
import ru.eltebex.common_sdk.api.IEltebexApiFactory

/**
 * Socket events: the client sends "init" {token, company_id, channel_id, client_name} and "send"
 * {text, local_id}; the server answers "inited" (see InitChatResponseConverter), "message"
 * {message}, "messages" {messages} and "error" {message}.
 */
class ApiRepository(
    private val socketApi: SocketApi,
    private val multipartConverter: IMultipartConverter,
    private val initChatResponseConverter: InitChatResponseConverter,
    private val messageResponseConverter: MessageResponseConverter,
    private val apiFactory: IEltebexApiFactory,
    private val gson: Gson
) : IApiRepository {

    /**
     * connect returns before the socket opens; everything after that arrives through the socket
     * callbacks below.
     */
    override fun connect(configuration: EltebexChatConfiguration, token: String?, eventListener: IApiRepository.EventListener) {
        socketApi.connect(configuration.urlPushServer, object : SocketApi.Listener {
            // Connected is reported before init is sent, so the listener sees the state change
            // before any "inited" answer can arrive. A null token goes out as a JSON null.
            override fun onOpen() {
                eventListener.onConnected()
                socketApi.emit(JsonObject().apply {
                    addProperty("type", "init")
                    addProperty("token", token)
                    addProperty("company_id", configuration.companyId)
                    addProperty("channel_id", configuration.accountId)
                    addProperty("client_name", configuration.clientName)
                })
            }

            // An event with a missing or unknown type is ignored. A "message" that is not an
            // object, or one the converter drops, gives no callback. A single message is wrapped
            // in a one-element list, so the listener has one entry point for new messages.
            override fun onEvent(event: JsonObject) {
                try {
                    when (event.get("type")?.asString) {
                        "inited" -> eventListener.onChatInited(initChatResponseConverter.convert(event))
                        "message" -> (event.get("message") as? JsonObject)
                            ?.let(messageResponseConverter::convert)
                            ?.let { eventListener.onNewMessages(listOf(it)) }
                        "messages" -> eventListener.onNewMessages(messageResponseConverter.convert(event.get("messages") as? JsonArray))
                        "error" -> eventListener.onException(IOException(event.get("message")?.asString ?: "chat error"))
                    }
                } catch (e: RuntimeException) {
                    // Conversion errors, such as an "inited" without a token, reach the listener
                    // as exceptions instead of escaping into the socket thread. The connection is
                    // left as it is.
                    eventListener.onException(e)
                }
            }

            override fun onClosed() = eventListener.onDisconnected()

            // The exception is reported before the disconnect, so listeners see the cause before
            // the state change.
            override fun onFailure(e: Exception) {
                eventListener.onException(e)
                eventListener.onDisconnected()
            }
        })
    }

    override fun disconnect() = socketApi.disconnect()

    /**
     * Returns emit's result. False means nothing went out, and the caller keeps the message.
     */
    override fun send(text: String, localId: Long): Boolean = socketApi.emit(JsonObject().apply {
        addProperty("type", "send")
        addProperty("text", text)
        addProperty("local_id", localId)
    })

    /**
     * The MIME type is guessed from the name: "photo.jpg" gives image/jpeg, and an unknown
     * extension falls back to application/octet-stream. The whole file is read into memory, and
     * the token goes as form field chat_token ahead of the file part.
     */
    override fun sendFile(configuration: EltebexChatConfiguration, token: String, file: File) {
        val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        val parts = multipartConverter.convert(mapOf("chat_token" to token), file.name, mimeType, file.readBytes())
        http(configuration).postFile(parts).check()
    }

    override fun setAdditionalFields(configuration: EltebexChatConfiguration, token: String, fields: Map<String, String>) {
        http(configuration).postAdditionalFields(AdditionalFieldsRequest(token, configuration.companyId, fields)).check()
    }

    /**
     * The form's own fields come from Gson. company_id, channel_id and form_id are then set on
     * top, replacing any field of the same name.
     */
    override fun sendOfflineForm(configuration: EltebexChatConfiguration, offlineForm: EltebexOfflineForm) {
        val body = gson.toJsonTree(offlineForm).asJsonObject.apply {
            addProperty("company_id", configuration.companyId)
            addProperty("channel_id", configuration.accountId)
            addProperty("form_id", configuration.offlineFormId)
        }
        http(configuration).sendOfflineForm(body).check()
    }

    /**
     * Each call asks the factory for an IHttpApi bound to the configuration's chat server URL.
     */
    private fun http(configuration: EltebexChatConfiguration) =
        apiFactory.getInstance(configuration.urlChatServer, IHttpApi::class.java)

    /**
     * Executes synchronously and closes the body when present, so the connection is released. Any
     * non-2xx status becomes an IOException; for example, a 500 gives "HTTP 500".
     */
    private fun Call<ResponseBody>.check() {
        val response = execute()
        response.body()?.close()
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
    }
}
