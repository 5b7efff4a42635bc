/*
 * Plugs the error wrappers into Retrofit: for service methods returning Call<T>, it looks up the
 * adapter that would otherwise apply and wraps it with the configured API type.
 */
package com.torletor.platform.netclient.calladapter

import com.torletor.platform.netclient.ApiType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ErrorsCallAdapterFactory(private val apiType: ApiType) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, Call<*>>? {
        // Any other return type, or a raw Call with no type argument, yields null so Retrofit
        // tries the remaining factories.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }

        if (returnType.actualTypeArguments.size != 1) {
            return null
        }

        // nextCallAdapter skips this factory, so the lookup cannot loop back here.
        @Suppress("UNCHECKED_CAST")
        val adapter = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Call<*>>
        return ErrorsCallAdapter(adapter, apiType)
    }
}
