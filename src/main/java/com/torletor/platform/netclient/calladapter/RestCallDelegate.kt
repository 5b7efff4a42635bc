/*
 * Makes any non-2xx HTTP response a failure carrying HttpException on both the enqueue and execute
 * paths, while transport errors and successful responses pass through untouched; other Call
 * members forward to the wrapped call.
 */
package com.torletor.platform.netclient.calladapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class RestCallDelegate(private val delegate: Call<Any>) : Call<Any> by delegate {

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // A 404, for example, reaches onFailure and never onResponse, so callers see only
                // successful responses there.
                if (!response.isSuccessful) {
                    callback.onFailure(call, HttpException(response))
                } else {
                    callback.onResponse(call, response)
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onFailure(call, t)
            }
        })
    }

    override fun execute(): Response<Any> {
        val response = delegate.execute()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response
    }

    override fun clone(): RestCallDelegate {
        return RestCallDelegate(delegate.clone())
    }
}
