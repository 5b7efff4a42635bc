/*
 * Reads the JSON "success" flag; it is false when the key is absent.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class SuccessResponseBody {
    @SerializedName("success")
    private boolean isSuccess;

    public final boolean isSuccess() {
        return isSuccess;
    }
}
