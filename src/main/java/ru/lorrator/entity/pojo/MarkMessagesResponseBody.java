/*
 * Gson target whose success flag comes from the JSON "result" key.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class MarkMessagesResponseBody {

    @SerializedName("result")
    private boolean isSuccess;

    public final boolean isSuccess() {
        return isSuccess;
    }
}
