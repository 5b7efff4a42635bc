/*
 * Holds the optional fields of a server error, and only code in the same module can build one.
 */
package com.lansatec.core.error.errors

data class ServerError internal constructor(
    val code: Int?,
    val description: String?,
    val message: String?,
    val className: String?
)
