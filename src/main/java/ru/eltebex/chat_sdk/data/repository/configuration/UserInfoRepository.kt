/*
 * Keeps the chat configurations of all clients in one stored array, matched by isSameUser. A lone
 * legacy token is moved into that array on the first lookup. Writes and lookups lock the
 * repository.
 */
package ru.eltebex.chat_sdk.data.repository.configuration

import ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration.IConfigurationLoader
import ru.eltebex.chat_sdk.data.repository.configuration.loader.token.ITokenLoader
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.common_sdk.entity.exceptions.EltebexDataNotFoundException

/**
 * One kept configuration per client (see EltebexChatConfiguration.isSameUser). A token kept the
 * old way, alone, is taken over by the first client asked for and then dropped.
 */
class UserInfoRepository(
    private val configurationLoader: IConfigurationLoader,
    private val tokenLoader: ITokenLoader
) : IUserInfoRepository {

    @Synchronized
    override fun setConfiguration(eltebexChatConfiguration: EltebexChatConfiguration) {
        // Replaces instead of adding: an entry for the same client is removed and the new one
        // appended, so the array holds one entry per client.
        val others = configurationLoader.dataNullable?.filterNot { it.isSameUser(eltebexChatConfiguration) }.orEmpty()
        configurationLoader.setData((others + eltebexChatConfiguration).toTypedArray())
    }

    override fun getConfiguration(eltebexChatConfiguration: EltebexChatConfiguration): EltebexChatConfiguration =
        getConfigurationNullable(eltebexChatConfiguration)
            ?: throw EltebexDataNotFoundException("No configuration kept for this client")

    /**
     * Looks for a kept entry first. Failing that, the legacy token is copied into the requested
     * configuration, stored, and then cleared, so the next lookup finds the stored entry. Returns
     * null when neither exists. The inner setConfiguration call re-enters the same lock.
     */
    @Synchronized
    override fun getConfigurationNullable(eltebexChatConfiguration: EltebexChatConfiguration): EltebexChatConfiguration? =
        configurationLoader.dataNullable?.firstOrNull { it.isSameUser(eltebexChatConfiguration) }
            ?: tokenLoader.dataNullable?.let { legacyToken ->
                eltebexChatConfiguration.copy(token = legacyToken).also {
                    setConfiguration(it)
                    tokenLoader.setData(null)
                }
            }
}
