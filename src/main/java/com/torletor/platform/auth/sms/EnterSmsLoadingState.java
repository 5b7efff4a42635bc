/*
 * Loading phase of SMS entry: idle, requesting a code, or requesting a token.
 */
package com.torletor.platform.auth.sms;

public enum EnterSmsLoadingState {
    NOT_LOADING,
    LOADING_REQUEST_CODE,
    LOADING_REQUEST_TOKEN
}
