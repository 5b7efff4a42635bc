package ru.eltebex.chat_sdk.entity

/**
 * Where the chat lives and who the client is. The token identifies the client to the chat server;
 * once the server has issued its own, the stored configuration carries that one.
 */
data class EltebexChatConfiguration(
    val urlPushServer: String,
    val urlTokenServer: String,
    val urlChatServer: String,
    val companyId: String,
    val accountId: String,
    val offlineFormId: String?,
    val token: String?,
    val clientName: String?,
    val clientPhoneNumber: Long?,
    val clientId: String?
) {
    /**
     * Same chat and same client, whatever the token.
     */
    fun isSameUser(other: EltebexChatConfiguration): Boolean =
        companyId == other.companyId && accountId == other.accountId &&
            clientId == other.clientId && clientName == other.clientName
}
