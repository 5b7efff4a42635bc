package ru.eltebex.chat_sdk.data.repository.messages

/**
 * Messages the client wrote that the server has not taken yet, kept per client until sent.
 */
interface IEltebexMessagesRepository {
    fun getNotSentMessages(userKey: String): List<NotSentMessage>

    /**
     * Returns the message as kept: a file is kept as a copy in the cache, so [NotSentMessage.fileUri]
     * then names the copy.
     */
    fun addNotSentMessage(userKey: String, message: NotSentMessage): NotSentMessage

    fun removeNotSentMessage(userKey: String, localId: Long)
}

/**
 * A text, or a file given by its Uri.
 */
data class NotSentMessage(val localId: Long, val text: String? = null, val fileUri: String? = null)
