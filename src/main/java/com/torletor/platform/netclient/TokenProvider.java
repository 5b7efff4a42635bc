/*
 * Supplies a session token as a string whenever it is asked.
 */
package com.torletor.platform.netclient;

public interface TokenProvider {
    String getSessionToken();
}
