/*
 * Contract for a loader of an array of chat configurations with the same set, get, nullable get,
 * clear and load members as DataLoader, plus a legacy setup step that takes a no-argument Kotlin
 * function returning a String.
 */
package ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration;

import kotlin.jvm.functions.Function0;

import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;

public interface IConfigurationLoader {
    void initLegacyData(Function0<String> eltebexStartFragmentsUrlsProvider);

    void setData(EltebexChatConfiguration[] eltebexChatConfigurations);

    EltebexChatConfiguration[] getData();

    EltebexChatConfiguration[] getDataNullable();

    void clearData();

    EltebexChatConfiguration[] loadData();
}
