/*
 * Wraps each Retrofit call in an error-translating Call picked by the API type, then passes it to
 * the next adapter so the adapted return type stays the same.
 */
package com.torletor.platform.netclient.calladapter

import com.torletor.platform.netclient.ApiType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class ErrorsCallAdapter(
    private val delegateAdapter: CallAdapter<Any, Call<*>>,
    private val apiType: ApiType
) : CallAdapter<Any, Call<*>> {

    /**
     * Reports the delegate's body type, so converters see no change.
     */
    override fun responseType(): Type = delegateAdapter.responseType()

    override fun adapt(call: Call<Any>): Call<*> = when (apiType) {
        ApiType.JRPC -> delegateAdapter.adapt(
            JrpcErrorHandler(call)
        )
        ApiType.REST -> delegateAdapter.adapt(
            RestCallDelegate(call)
        )
    }
}
