/*
 * Gson target for a "success" flag; the class exposes no accessor for it.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class MarkFullScreenAsWatchedResponseBody {
    @SerializedName("success")
    private boolean isSuccess;
}
