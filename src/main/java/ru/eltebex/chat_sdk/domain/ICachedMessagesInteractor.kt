package ru.eltebex.chat_sdk.domain

import ru.eltebex.chat_sdk.data.repository.messages.IEltebexMessagesRepository
import ru.eltebex.chat_sdk.data.repository.messages.NotSentMessage
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

/**
 * The not sent messages of the configured client.
 */
interface ICachedMessagesInteractor {
    fun getNotSentMessages(): List<NotSentMessage>

    fun addNotSentMessage(message: NotSentMessage): NotSentMessage

    fun removeNotSentMessage(localId: Long)
}

/**
 * Keys the messages by chat and client (not by token, which the server may replace).
 */
class CachedMessagesInteractor(
    private val configuration: EltebexChatConfiguration,
    private val messagesRepository: IEltebexMessagesRepository
) : ICachedMessagesInteractor {

    private fun userKey(): String = with(configuration) { "${companyId}_${accountId}_${clientId}_$clientName" }

    override fun getNotSentMessages() = messagesRepository.getNotSentMessages(userKey())

    override fun addNotSentMessage(message: NotSentMessage) = messagesRepository.addNotSentMessage(userKey(), message)

    override fun removeNotSentMessage(localId: Long) = messagesRepository.removeNotSentMessage(userKey(), localId)
}
