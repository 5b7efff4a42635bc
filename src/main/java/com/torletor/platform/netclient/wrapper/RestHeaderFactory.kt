/*
 * Fills a RestHeaderDto from NetClientConfig plus the method name and a fresh request id, leaving
 * session token, groups and status null.
 */
package com.torletor.platform.netclient.wrapper

import com.torletor.platform.netclient.NetClientConfig
import java.util.UUID

object RestHeaderFactory {
    fun buildRestHeader(methodName: String, netClientConfig: NetClientConfig): RestHeaderDto {
        return RestHeaderDto(
            method = methodName,
            requestId = buildRequestId(),
            deviceId = netClientConfig.deviceId,
            marketingPartnerKey = netClientConfig.marketingPartnerKey,
            client = netClientConfig.client,
            advertisingId = netClientConfig.advertisingId,
            appsFlyerId = netClientConfig.appsFlyerId,
            experiments = netClientConfig.experiments,
            sessionToken = null,
            sessionGroups = null,
            status = null
        )
    }

    fun buildRequestId(): String {
        // Strips the dashes from a random UUID, giving 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }
}
