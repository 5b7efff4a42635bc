/*
 * Contract for storing one chat configuration and reading it back; both getters take a
 * configuration argument, one declares EltebexDataNotFoundException when data is absent and the
 * other is its nullable counterpart.
 */
package ru.eltebex.chat_sdk.data.repository.configuration;

import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;
import ru.eltebex.common_sdk.entity.exceptions.EltebexDataNotFoundException;

public interface IUserInfoRepository {
    void setConfiguration(EltebexChatConfiguration eltebexChatConfiguration);

    EltebexChatConfiguration getConfiguration(EltebexChatConfiguration eltebexChatConfiguration) throws EltebexDataNotFoundException;

    EltebexChatConfiguration getConfigurationNullable(EltebexChatConfiguration eltebexChatConfiguration);
}
