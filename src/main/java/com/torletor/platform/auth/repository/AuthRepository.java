/*
 * Suspend-style calls that request an auth code for a phone and trade phone plus code for a token
 * string.
 */
package com.torletor.platform.auth.repository;

import kotlin.coroutines.Continuation;

public interface AuthRepository {
    Object requestAuthCode(String phone, Continuation<? super AuthCodeSendResponse> continuation);

    Object requestToken(String phone, String code, Continuation<? super String> continuation);
}
