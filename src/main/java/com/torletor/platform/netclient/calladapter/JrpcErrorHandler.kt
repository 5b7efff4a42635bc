/*
 * Turns failed JSON-RPC HTTP responses into exceptions: successful responses pass through, and
 * failed ones are parsed for an error object whose non-empty message becomes a ServerException,
 * with HttpException as the fallback. The synchronous and asynchronous paths share
 * adaptedException, and all other Call members go straight to the wrapped call.
 */
package com.torletor.platform.netclient.calladapter

import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class JrpcErrorHandler(private val delegate: Call<Any>) : Call<Any> by delegate {

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    callback.onResponse(call, response)
                } else {
                    // The fallback is a lambda, so the HttpException is only built when parsing
                    // gives nothing usable.
                    callback.onFailure(call, adaptedException(response) { HttpException(response) })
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
            throw adaptedException(response) { HttpException(response) }
        }
        return response
    }

    /**
     * Cloning wraps the cloned delegate, so the copy keeps the error translation.
     */
    override fun clone(): JrpcErrorHandler {
        return JrpcErrorHandler(delegate.clone())
    }

    fun adaptedException(response: Response<Any>, fallBackException: () -> Throwable): Throwable {
        val gson = Gson()
        val type = object : TypeToken<ServerError>() {}.type
        return try {
            // Expects a body like {"error": {...}}; a missing body, invalid JSON or no error key
            // throws, and the catch below turns that into the fallback.
            val resultError: ServerError = gson.fromJson(JSONObject(response.errorBody()!!.string()).getJSONObject("error").toString(), type)
            if (!resultError.message.isNullOrEmpty()) {
                ServerException(resultError)
            } else {
                fallBackException()
            }
        } catch (ex: Exception) {
            fallBackException()
        }
    }
}
