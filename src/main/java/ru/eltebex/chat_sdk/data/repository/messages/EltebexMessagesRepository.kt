/*
 * Stores each client's not sent messages as one JSON list under that client's key in private
 * preferences. Every change reads and rewrites the whole list under the object's lock.
 */
package ru.eltebex.chat_sdk.data.repository.messages

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import ru.eltebex.chat_sdk.data.repository.api.loader.file.IFileLoader

/**
 * Keeps the not sent messages in the SDK's preferences, as JSON, under the client's key; files are
 * copied to the cache first, so they can still be read when sent later.
 */
class EltebexMessagesRepository(
    appContext: Context,
    private val gson: Gson,
    private val fileLoader: IFileLoader
) : IEltebexMessagesRepository {

    private val prefs = appContext.getSharedPreferences("eltebex_messages", Context.MODE_PRIVATE)
    /**
     * The TypeToken keeps the element type, so Gson yields NotSentMessage objects and not maps.
     */
    private val listType = object : TypeToken<List<NotSentMessage>>() {}.type

    @Synchronized
    override fun getNotSentMessages(userKey: String): List<NotSentMessage> =
        prefs.getString(userKey, null)?.let { gson.fromJson<List<NotSentMessage>>(it, listType) } ?: emptyList()

    @Synchronized
    override fun addNotSentMessage(userKey: String, message: NotSentMessage): NotSentMessage {
        // A kept message with the same localId is replaced. The others keep their order, and the
        // new one goes last.
        val kept = message.fileUri?.let { message.copy(fileUri = fileLoader.toCache(Uri.parse(it)).toString()) } ?: message
        save(userKey, getNotSentMessages(userKey).filter { it.localId != kept.localId } + kept)
        return kept
    }

    @Synchronized
    override fun removeNotSentMessage(userKey: String, localId: Long) {
        val (removed, left) = getNotSentMessages(userKey).partition { it.localId == localId }
        // The files of the removed messages, which point to the cache copies, are deleted by their
        // paths.
        removed.mapNotNull { it.fileUri?.let(Uri::parse)?.path }.forEach { File(it).delete() }
        save(userKey, left)
    }

    private fun save(userKey: String, messages: List<NotSentMessage>) {
        prefs.edit().apply {
            // An empty list removes the key, so a client with nothing pending leaves no entry.
            if (messages.isEmpty()) remove(userKey) else putString(userKey, gson.toJson(messages))
        }.apply()
    }
}
