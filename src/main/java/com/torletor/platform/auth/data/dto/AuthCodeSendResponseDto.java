/*
 * Gson-mapped response holding whether the code was sent and a timeout value. It provides
 * value-based equality, hashing and a readable toString. If a JSON key is absent, its field stays
 * at the default of false or 0.
 */
package com.torletor.platform.auth.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Схема ответа сервиса отправки smc кода.
 */
public final class AuthCodeSendResponseDto {
    @SerializedName("sent")
    private boolean sent;
    @SerializedName("timeout")
    private int timeout;

    public final boolean getSent() {
        return sent;
    }

    public final int getTimeout() {
        return timeout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null. Since the class is final, no subclass instance
        // can pass this check.
        if (!(o instanceof AuthCodeSendResponseDto)) {
            return false;
        }
        AuthCodeSendResponseDto other = (AuthCodeSendResponseDto) o;
        if (sent != other.sent) {
            return false;
        }
        return timeout == other.timeout;
    }

    @Override
    public int hashCode() {
        // The flag becomes 1 or 0 and is then mixed with timeout. For example, sent=true and
        // timeout=60 give 1*31+60=91, while sent=false and timeout=60 give 60.
        int result = sent ? 1 : 0;
        return result * 31 + timeout;
    }

    @Override
    public String toString() {
        return "AuthCodeSendResponseDto(sent=" + sent + ", timeout=" + timeout + ")";
    }
}
