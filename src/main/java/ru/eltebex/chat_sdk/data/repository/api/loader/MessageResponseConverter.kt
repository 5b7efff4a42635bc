/*
 * Turns server JSON into message objects and drops what cannot be read instead of failing. The
 * array form maps each object through the single form, which picks the class from two questions:
 * file or text, and client or agent. The two helpers at the end read primitives leniently and
 * return null for anything else.
 */
package ru.eltebex.chat_sdk.data.repository.api.loader

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Calendar
import ru.eltebex.chat_sdk.entity.EltebexFile
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexMessage.Type
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentFile
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentText
import ru.eltebex.chat_sdk.entity.EltebexMessageClientFile
import ru.eltebex.chat_sdk.entity.EltebexMessageClientText

/**
 * Turns the server's message objects into messages:
 * `{"id", "created_at" (epoch ms), "from": "client"|"agent", "text"?, "file"?: {"content", "name",
 * "type", "size"}, "agent"?: {"name", "avatar"}, "feedback_needed"?}`.
 * A file message's type follows the file's MIME type; a message with neither text nor file, or
 * without an id, is dropped.
 */
class MessageResponseConverter {

    /**
     * A null array gives an empty list. Non-object elements and dropped objects are skipped, so
     * [{"id":1,"text":"a"}, 5, {"text":"b"}] yields one message.
     */
    fun convert(messages: JsonArray?): List<EltebexMessage> =
        messages?.mapNotNull { (it as? JsonObject)?.let(::convert) } ?: emptyList()

    fun convert(message: JsonObject): EltebexMessage? {
        // The id is required: 7 and "7" both give 7, while a missing id or 7.5 drops the message.
        val id = message.long("id") ?: return null
        // A missing created_at becomes 0, the epoch start, so such a message sorts first by time.
        val createdAt = Calendar.getInstance().apply { timeInMillis = message.long("created_at") ?: 0L }
        // Only "agent" marks an agent message; a missing or any other "from" counts as the
        // client's.
        val fromClient = message.string("from") != "agent"
        val agent = message.get("agent") as? JsonObject
        val name = agent?.string("name").orEmpty()
        val avatar = agent?.string("avatar").orEmpty()
        // A file object wins over text. A message with both becomes a file message, and a file
        // without content drops the whole message even when text is present.
        val fileJson = message.get("file") as? JsonObject
        if (fileJson != null) {
            val file = EltebexFile(
                content = fileJson.string("content") ?: return null,
                type = fileJson.string("type") ?: "application/octet-stream",
                size = fileJson.long("size") ?: 0L,
                name = fileJson.string("name").orEmpty()
            )
            // Checked in the order image, video, audio; anything else is a plain file, and each
            // case is split by sender.
            val type = when {
                file.isImage() -> if (fromClient) Type.TYPE_CLIENT_IMAGE else Type.TYPE_AGENT_IMAGE
                file.isVideo() -> if (fromClient) Type.TYPE_CLIENT_VIDEO else Type.TYPE_AGENT_VIDEO
                file.isAudio() -> if (fromClient) Type.TYPE_CLIENT_AUDIO else Type.TYPE_AGENT_AUDIO
                else -> if (fromClient) Type.TYPE_CLIENT_FILE else Type.TYPE_AGENT_FILE
            }
            return if (fromClient) EltebexMessageClientFile(id, type, createdAt, file)
            else EltebexMessageAgentFile(id, type, createdAt, file, name, avatar)
        }
        // With no file, text is required. feedback_needed is read only for agent texts and is true
        // only for a JSON true.
        val text = message.string("text") ?: return null
        return if (fromClient) EltebexMessageClientText(id, createdAt, text)
        else EltebexMessageAgentText(id, createdAt, text, name, avatar, message.get("feedback_needed")?.asBoolean == true)
    }
}

/**
 * Reads only JSON primitives: the number 5 gives "5", while an object, an array or JSON null gives
 * null.
 */
internal fun JsonObject.string(name: String): String? =
    get(name)?.takeIf(JsonElement::isJsonPrimitive)?.asString

/**
 * Parses the primitive's text, so 12 and "12" both give 12, while 12.5 or "abc" give null.
 */
internal fun JsonObject.long(name: String): Long? =
    get(name)?.takeIf(JsonElement::isJsonPrimitive)?.asString?.toLongOrNull()
