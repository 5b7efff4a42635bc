/*
 * Sorts throwables into connectivity or timeout failures by their exception types.
 */
package com.lansatec.core.error

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLProtocolException

/**
 * SSL protocol failures count as lost connectivity, like refused connections and unresolved hosts.
 */
fun Throwable.isNoInternetException(): Boolean = this is ConnectException ||
        this is UnknownHostException || this is SSLProtocolException

fun Throwable.isTimeoutException(): Boolean = this is SocketTimeoutException
