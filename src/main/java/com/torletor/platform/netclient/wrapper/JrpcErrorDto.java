/*
 * Holds an error object read by Gson, with code, message and description taken from the JSON keys
 * of the same names. A key missing from the JSON leaves its field null, and that includes the
 * boxed Integer code, which stays null rather than 0.
 */
package com.torletor.platform.netclient.wrapper;

import com.google.gson.annotations.SerializedName;

public final class JrpcErrorDto {

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    @SerializedName("description")
    private String description;

    public final Integer getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }

    public final String getMessage() {
        return message;
    }
}
