/*
 * Request body for a JSON-RPC 2.0 call, written by Gson under the annotated keys; the id defaults
 * to the current time in milliseconds.
 */
package com.torletor.platform.netclient.wrapper

import com.google.gson.annotations.SerializedName

open class JrpcRequestDto(
    @SerializedName("jsonrpc") private val jsonrpc: String = "2.0",
    @SerializedName("method") private val method: String,
    @SerializedName("params") private val params: Any? = null,
    @SerializedName("id") private val id: Long = System.currentTimeMillis()
) {
    override fun toString(): String = "method: $method\nparams: $params\nid: $id\n"
}
