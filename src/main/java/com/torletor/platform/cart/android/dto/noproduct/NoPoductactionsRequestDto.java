package com.torletor.platform.cart.android.dto.noproduct;

import com.torletor.platform.netclient.wrapper.JrpcRequestDto;

public final class NoPoductactionsRequestDto extends JrpcRequestDto {
    public NoPoductactionsRequestDto() {
        // Every instance carries the same fixed name string; jsonrpc and id take their defaults.
        super("2.0", "noproductactions", null, System.currentTimeMillis());
    }
}
