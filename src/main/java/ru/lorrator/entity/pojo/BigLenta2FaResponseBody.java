/*
 * Gson-mapped reply holding the success and need2fa flags, with no getters.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class BigLenta2FaResponseBody {

    @SerializedName("success")
    private boolean success;

    @SerializedName("need2fa")
    private boolean need2fa;

}
