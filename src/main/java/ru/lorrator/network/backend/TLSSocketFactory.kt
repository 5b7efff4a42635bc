/*
 * Wraps the socket factory of a default TLS SSLContext and limits every socket it creates to
 * TLSv1.1 and TLSv1.2. Each createSocket overload forwards to the delegate and then passes the
 * result through enableTLSOnSocket. The companion property hands out an OkHttpClient builder; this
 * factory is not set on it here.
 */
package ru.lorrator.network.backend

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

import okhttp3.OkHttpClient

class TLSSocketFactory @Throws(KeyManagementException::class, NoSuchAlgorithmException::class) constructor() : SSLSocketFactory() {

    val delegate: SSLSocketFactory

    init {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers, trust managers and random source make JSSE use its defaults.
        sslContext.init(null, null, null)
        delegate = sslContext.getSocketFactory()
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.getDefaultCipherSuites()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.getSupportedCipherSuites()
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket? {
        return enableTLSOnSocket(delegate.createSocket())
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
        return enableTLSOnSocket(delegate.createSocket(s, host, port, autoClose))
    }

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String, port: Int): Socket? {
        return enableTLSOnSocket(delegate.createSocket(host, port))
    }

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? {
        return enableTLSOnSocket(delegate.createSocket(host, port, localHost, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket? {
        return enableTLSOnSocket(delegate.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? {
        return enableTLSOnSocket(delegate.createSocket(address, port, localAddress, localPort))
    }

    fun enableTLSOnSocket(socket: Socket?): Socket? {
        // Null results and sockets that are not SSLSocket are returned unchanged.
        if (socket != null && socket is SSLSocket) {
            // Protocols outside this list, such as TLSv1 or TLSv1.3, are disabled on the socket. A
            // name the platform does not support makes this call throw IllegalArgumentException.
            socket.setEnabledProtocols(arrayOf("TLSv1.1", "TLSv1.2"))
        }
        return socket
    }

    companion object

    {
        // Each read builds a new OkHttpClient with default settings and returns a builder for it,
        // so callers never share a builder.
        val clientWithSslSocketFactory: OkHttpClient.Builder
            get() {
                val client = OkHttpClient()
                return client.newBuilder()
            }
    }
}
