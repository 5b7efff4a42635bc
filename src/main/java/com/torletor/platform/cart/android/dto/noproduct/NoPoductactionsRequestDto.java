package com.torletor.platform.cart.android.dto.noproduct;

import com.torletor.platform.netclient.wrapper.JrpcRequestDto;

public final class NoPoductactionsRequestDto extends JrpcRequestDto {
    public NoPoductactionsRequestDto() {
        // Every instance carries the same fixed name string.
        super(null, "noproductactions", null, 0L, 9, null);
    }
}
