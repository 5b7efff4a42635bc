/*
 * Tips request type over JrpcRequestDto, built with three null arguments and 0L.
 */
package com.torletor.platform.cart.android.dto;

import com.torletor.platform.netclient.wrapper.JrpcRequestDto;

public final class UserSentTipsRequestDto extends JrpcRequestDto {
    protected UserSentTipsRequestDto() {
        super(null, null, null, 0L);
    }
}
