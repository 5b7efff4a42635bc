/*
 * Holds the settings the network client is built from: values sent as request headers, the server
 * base URL, the logging switch and extra interceptors.
 */
package com.torletor.platform.netclient

import okhttp3.Interceptor

data class NetClientConfig(
    val client: String,
    val deviceId: String,
    val androidId: String,
    val marketingPartnerKey: String,
    val appsFlyerId: String,
    val advertisingId: String,
    val serverName: String,
    val experiments: String,
    val xRetailBrand: String?,
    val isLoggingEnabled: Boolean,
    val interceptors: List<Interceptor>
)
