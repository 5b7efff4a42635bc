/*
 * Token-string loader contract with the same members as DataLoader.
 */
package ru.eltebex.chat_sdk.data.repository.configuration.loader.token;

public interface ITokenLoader {
    void setData(String token);

    String getData();

    String getDataNullable();

    void clearData();

    String loadData();
}
