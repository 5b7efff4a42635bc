/*
 * Contract that stores a token and exposes its values as a coroutine Flow.
 */
package ru.lorrator.storage;

import kotlinx.coroutines.flow.Flow;

//token processing
public interface NetworkStorageApi {
    String getToken();

    void setToken(final String token);

    Flow<String> tokenObservable();
}
