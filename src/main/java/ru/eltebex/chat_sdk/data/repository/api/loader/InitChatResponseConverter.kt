package ru.eltebex.chat_sdk.data.repository.api.loader

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexOfflineFormSettings

/**
 * The chat as the server opens it: the client's token, the history and, when no operator can
 * answer, the offline form settings.
 */
class ChatInited(
    val token: String,
    val messages: List<EltebexMessage>,
    val offlineFormSettings: EltebexOfflineFormSettings?
)

/**
 * Reads the server's answer to init: `{"token", "messages": [...], "no_operators"?,
 * "offline_form"?: {"topics_title", "topics": [...], "topic_required"}}`.
 */
class InitChatResponseConverter(private val messageResponseConverter: MessageResponseConverter) {

    fun convert(response: JsonObject): ChatInited {
        val token = response.string("token") ?: throw IllegalArgumentException("init answer without a token")
        val noOperators = response.get("no_operators")?.asBoolean == true
        val form = response.get("offline_form") as? JsonObject
        val settings = if (noOperators) {
            EltebexOfflineFormSettings(
                noOperators = true,
                topicsTitle = form?.string("topics_title"),
                topics = (form?.get("topics") as? JsonArray)?.map { it.asString } ?: emptyList(),
                topicRequired = form?.get("topic_required")?.asBoolean == true
            )
        } else {
            null
        }
        return ChatInited(token, messageResponseConverter.convert(response.get("messages") as? JsonArray), settings)
    }
}
