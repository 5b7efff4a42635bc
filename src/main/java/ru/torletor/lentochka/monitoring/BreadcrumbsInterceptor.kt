package ru.torletor.lentochka.monitoring

import okhttp3.Interceptor
import okhttp3.Response
import ru.lorrator.core.tools.ToolsModule

/**
 * Leaves a monitoring breadcrumb for every backend call: its method and URL path, and the HTTP
 * code of the answer.
 */
class BreadcrumbsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        ToolsModule.provideMonitoring().breadcrumb(
            "${request.method} ${request.url.encodedPath} -> ${response.code}",
            "http"
        )
        return response
    }
}
