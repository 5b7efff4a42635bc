/*
 * Wraps a reply read by Gson that may carry a result of type R, an error object, both or neither.
 * An absent key makes the matching getter return null.
 */
package com.torletor.platform.netclient.wrapper;

import com.google.gson.annotations.SerializedName;

public final class JrpcResponseDto<R> {

    @SerializedName("result")
    private R result;

    @SerializedName("error")
    private JrpcErrorDto error;

    public final R getResult() {
        return result;
    }

    public final JrpcErrorDto getError() {
        return error;
    }
}
