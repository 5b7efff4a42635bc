package com.torletor.platform.auth.datasource;

/**
 * Источник получения новых токенов авторизации
 */
public interface TokenDataSource {
    /**
     * Callback that receives an access token once it is obtained.
     */
    void onReceiveAccessToken(String accessToken);
}
