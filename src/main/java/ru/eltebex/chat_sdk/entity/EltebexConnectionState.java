/*
 * Lists the four states a chat connection can be reported in.
 */
package ru.eltebex.chat_sdk.entity;

public enum EltebexConnectionState {
    CONNECTING,
    RECONNECTING,
    CONNECTED,
    DISCONNECTED,
}
