/*
 * Result of requesting an auth code: the "sent" flag and the "timeout" value. Both are fixed at
 * construction and read-only after that.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SendAuthCodeResponseBody implements Serializable {
    @SerializedName("sent")
    private final boolean isSuccess;
    @SerializedName("timeout")
    private final int timeout;

    public SendAuthCodeResponseBody(boolean isSuccess, int timeout) {
        this.isSuccess = isSuccess;
        this.timeout = timeout;
    }

    public final boolean isSuccess() {
        return isSuccess;
    }

    public final int getTimeout() {
        return timeout;
    }
}
