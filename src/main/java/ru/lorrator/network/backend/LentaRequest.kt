/*
 * Holds a request in JSON-RPC 2.0 shape; the id defaults to the creation time in milliseconds.
 */
package ru.lorrator.network.backend

open class LentaRequest(
    private val jsonrpc: String = "2.0",
    val method: String,
    private val params: Any? = null,
    private val id: Long = System.currentTimeMillis()
) {

    override fun toString(): String {
        return "method: $method\nparams: $params\nid: $id\n"
    }
}
