/*
 * Callback that receives a session token together with its list of cookie strings.
 */
package com.torletor.platform.netclient;

import java.util.List;

public interface SessionTokenDataSource {
    void onReceiveSessionToken(String sessionToken, List<String> cookies);
}
