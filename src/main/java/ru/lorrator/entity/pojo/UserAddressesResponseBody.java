/*
 * Response body carrying the "UserAddressList" addresses together with the base body's errors.
 * Both are set once through the constructor.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserAddressesResponseBody extends Utkoresponse.BaseBody{
    @SerializedName("UserAddressList")
    private final List<UserAddress> result;

    public UserAddressesResponseBody(List<UserAddress> result, Utkerror[] errors) {
        super(errors);
        this.result = result;
    }

    public final List<UserAddress> getResult() {
        return result;
    }
}
