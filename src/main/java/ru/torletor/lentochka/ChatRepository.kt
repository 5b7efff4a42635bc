/*
 * Configures and starts the chat SDK for one client. init must run first. It picks the channel,
 * token and server URLs from the current server environment and passes them with the client
 * details to setConfiguration, then calls init. eltebexChat and requireConfiguration read back
 * from the SDK singleton that init sets up.
 */
package ru.torletor.lentochka

import android.content.Context

import java.io.IOException

import ru.lorrator.network.backend.ServerManager
import ru.lorrator.prefs.PreferencesApi
import ru.eltebex.chat_sdk.EltebexChatSdk
import ru.eltebex.chat_sdk.domain.IEltebexChat
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

import ru.lorrator.core.tools.ToolsModule

class ChatRepository(
    private val context: Context,
    private val serverManager: ServerManager,
    private val preferencesApi: PreferencesApi
) {
    /**
     * Kotlin's lazy keeps its first result, null included. So if requireInstance throws on first
     * access, the error is reported and this property stays null.
     */
    val eltebexChat: IEltebexChat? by lazy {
        try {
            EltebexChatSdk.requireInstance()
        } catch (e: Exception) {
            ToolsModule.provideMonitoring().exception(e)
            null
        }
    }

    @Throws(IOException::class)
    fun init(configuration: Configuration) {
        // Without an e-mail the client id is used to build a synthetic address
        val email = configuration.clientEmail.takeIf { !it.isNullOrEmpty() }
            ?: "${configuration.clientId}@support-chat.example"
        // Custom and any other environment outside Production and Dev fall into the test channel.
        val accountId =
            when (serverManager.getServerName()) {
                ServerManager.ServerEnvironment.Production -> "ELTEBEX_CHANNEL_ID_PRODUCTION"
                ServerManager.ServerEnvironment.Dev -> "ELTEBEX_CHANNEL_ID_DEV"
                else -> "ELTEBEX_CHANNEL_ID_TEST"
            }
        // In Production, whitespace is removed from the email: "a b@x" becomes "ab@x". Other
        // environments prefix the email unchanged, giving "TESTa b@x".
        val token = when (serverManager.getServerName()) {
            ServerManager.ServerEnvironment.Production -> email.filterNot { it.isWhitespace() }
            else -> "TEST$email"
        }

        // A custom server (the developer setting) also serves the chat, under <server>/chat/.
        val customChat = serverManager.getCustomServerUrl().trimEnd('/') + "/chat"
        // Only Custom switches all three URLs to the custom chat address; every other environment
        // uses the fixed hosts.
        val isCustom = serverManager.getServerName() == ServerManager.ServerEnvironment.Custom
        EltebexChatSdk.setConfiguration(
            EltebexChatConfiguration(
                urlPushServer = if (isCustom) customChat else "https://pubsubsec.eltebex.ru",
                urlTokenServer = if (isCustom) customChat else "https://secure.eltebex.ru",
                urlChatServer = if (isCustom) "$customChat/uapi/v1/" else "https://secure.eltebex.ru/uapi/v1/",
                companyId = "ELTEBEX_COMPANY_ID",
                accountId = accountId,
                offlineFormId = preferencesApi.getEltebexToken(),
                token = token,
                clientName = configuration.clientName,
                clientPhoneNumber = configuration.clientPhoneNumber,
                clientId = configuration.clientId
            )
        )
        // The SDK is initialised only after setConfiguration, so it starts with the values above.
        EltebexChatSdk.init(context)
    }

    fun release() {
        EltebexChatSdk.release(false)
    }

    fun requireConfiguration(): EltebexChatConfiguration = EltebexChatSdk.requireConfiguration()
}
