/*
 * Inspects successful responses from paths containing /api/rest by running HeadBodyParser over a
 * copy of the body. Server-reported errors thus surface as exceptions from the call, while the
 * body returned to later code stays readable.
 */
package com.torletor.platform.netclient

import com.google.gson.JsonStreamParser
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class RestResponseBodyErrorInterceptor(
    sessionTokenDataSource: SessionTokenDataSource
) : Interceptor {

    private val headBodyParser = HeadBodyParser(sessionTokenDataSource)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response = chain.proceed(request)
        // Non-2xx responses and all other paths are returned untouched.
        if (request.url.encodedPath.contains("/api/rest") && response.isSuccessful) {
            response.body?.let {
                checkForSuccess(it)
            }
        }
        return response
    }

    private fun checkForSuccess(responseBody: ResponseBody) {
        // buffers the whole body, then reads a copy so the original stays unconsumed
        val clone = responseBody.source().apply { request(Long.MAX_VALUE) }.buffer.clone().inputStream()
        // use closes only the reader over the copy; the response body itself stays open for the
        // caller.
        InputStreamReader(clone).use { tempReader ->
            JsonStreamParser(tempReader).let { jsonStreamParser ->
                headBodyParser.check(jsonStreamParser)
            }
        }
    }

}
