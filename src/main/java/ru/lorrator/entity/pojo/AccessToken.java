/*
 * Gson-mapped holder for one token string read from the "token" key.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class AccessToken {

    @SerializedName("token")
    private String token;

}
