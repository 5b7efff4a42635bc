package ru.eltebex.chat_sdk.data.repository.api

import java.io.File
import ru.eltebex.chat_sdk.data.repository.api.loader.ChatInited
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexOfflineForm

/**
 * The chat server: the socket carries the chat, HTTP the files, extra fields and offline forms.
 */
interface IApiRepository {

    interface EventListener {
        fun onConnected()
        fun onChatInited(chatInited: ChatInited)
        fun onNewMessages(messages: List<EltebexMessage>)
        fun onDisconnected()
        fun onException(exception: Exception)
    }

    /**
     * Opens the socket and asks for the chat of [token] (null for a new client).
     */
    fun connect(configuration: EltebexChatConfiguration, token: String?, eventListener: EventListener)

    fun disconnect()

    /**
     * False when the socket is not open, so the text was not sent.
     */
    fun send(text: String, localId: Long): Boolean

    fun sendFile(configuration: EltebexChatConfiguration, token: String, file: File)

    fun setAdditionalFields(configuration: EltebexChatConfiguration, token: String, fields: Map<String, String>)

    fun sendOfflineForm(configuration: EltebexChatConfiguration, offlineForm: EltebexOfflineForm)
}
