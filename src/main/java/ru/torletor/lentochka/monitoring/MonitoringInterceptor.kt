package ru.torletor.lentochka.monitoring

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import ru.lorrator.core.tools.ToolsModule

/**
 * Reports a backend call that fails (an HTTP error or no answer) to monitoring, under the
 * JSON-RPC method named in its body ([MonitoringInterceptorKt.findMethodRegex]) and with the
 * user id that [userId] gives at that moment.
 */
class MonitoringInterceptor(private val userId: () -> String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body?.let { requestBody ->
            Buffer().also { requestBody.writeTo(it) }.readUtf8()
        }.orEmpty()
        val method = MonitoringInterceptorKt.findMethodRegex.find(body)?.groupValues?.get(1)
            ?: request.url.encodedPath
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            ToolsModule.provideMonitoring().responseError(method, "userId=${userId()}", e.message)
            throw e
        }
        if (!response.isSuccessful) {
            ToolsModule.provideMonitoring().responseError(method, "userId=${userId()}", "HTTP ${response.code}")
        }
        return response
    }
}
