/*
 * Saves an auth token to the given SharedPreferences and pushes each new value to collectors of
 * tokenObservable.
 */
package ru.lorrator.storage

import android.content.SharedPreferences
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class NetworkStorage(private val encryptedSharedPreferences: SharedPreferences) : NetworkStorageApi {

    /**
     * Ключ для хранения токена
     */
    private val tokenKey = "tokenKey"

    /**
     * There is no replay, so a collector that subscribes later gets nothing until the next
     * setToken call.
     */
    private val tokenFlow: MutableSharedFlow<String> = MutableSharedFlow()

    /**
     * Получить текущий токен
     */
    override fun getToken() = encryptedSharedPreferences.getString(tokenKey, null)

    /**
     * Получить обновление токена в виде флоу
     */
    override fun tokenObservable(): SharedFlow<String> = tokenFlow.asSharedFlow()

    /**
     * Сохранить новый токен
     */
    override fun setToken(token: String?) {
        encryptedSharedPreferences.edit().apply {
            putString(tokenKey, token)
            apply()
        }
        // Blocks the calling thread until active collectors take the value. A null token is sent
        // as an empty string.
        runBlocking {
            tokenFlow.emit(token ?: "")
        }
    }
}
