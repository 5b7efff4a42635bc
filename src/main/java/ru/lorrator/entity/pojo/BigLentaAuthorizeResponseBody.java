/*
 * Gson-mapped authorization reply with success and need2fa flags; only need2fa has a getter.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class BigLentaAuthorizeResponseBody {

    @SerializedName("success")
    private boolean success;

    @SerializedName("need2fa")
    private boolean need2fa;

    public final boolean getNeed2fa() { return need2fa; }

}
