/*
 * Lists three REST result statuses, each paired with a lowercase key in serverKey that can be read
 * directly or through the getter.
 */
package com.torletor.platform.entity.netclient;

public enum RestStatus {
    SUCCESS("success"),
    FAILURE("failure"),
    ERROR("error");

    public final String serverKey;

    RestStatus(String serverKey) {
        this.serverKey = serverKey;
    }

    public final String getServerKey() {
        return this.serverKey;
    }
}
