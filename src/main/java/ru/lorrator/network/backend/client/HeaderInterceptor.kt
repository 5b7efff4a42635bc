/*
 * Adds identification, session and tracking headers to each outgoing OkHttp request and records
 * the server's Date header from the response. Header values are read again on every request from
 * GlobalVariables, preferences, storage and Adjust, so changes take effect on the next call. When
 * the server is local, a debug cookie is added as well.
 */
package ru.lorrator.network.backend.client

import com.adjust.sdk.Adjust

import java.util.Date

import okhttp3.Interceptor
import okhttp3.Response

import ru.lorrator.network.GlobalVariables
import ru.lorrator.network.backend.toIso86Format
import ru.lorrator.prefs.PreferencesComposite
import ru.lorrator.storage.NetworkStorageApi

class HeaderInterceptor(
    private val isLocalServer: Boolean,
    private val preferencesApi: PreferencesComposite,
    private val networkNetworkStorageApi: NetworkStorageApi
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addHeader appends rather than replaces, so a header of the same name already on the
        // original request is sent twice. A missing token or ADID is sent as an empty value.
        val newRequest = originalRequest.newBuilder()

            .addHeader("AdvertisingId", GlobalVariables.advertisingId)
            .addHeader("AppsFlyerId", "")
            .addHeader("MarketingPartnerKey", preferencesApi.getMarketingPartnerKey())
            .addHeader("x-mob-sgm", preferencesApi.getAndroidId())
            .addHeader("DeviceId", preferencesApi.getDeviceId())
            .addHeader("Client", preferencesApi.getAppInfo())
            .addHeader("SessionToken", networkNetworkStorageApi.getToken().orEmpty())
            .addHeader("LocalTime", Date().toIso86Format())
            .addHeader("Experiments",GlobalVariables.experiments)
            .addHeader("x-retail-brand", GlobalVariables.retailBrand)
            .addHeader("ADID", Adjust.getAdid().orEmpty())
            .also { if (isLocalServer.not()) { return@also } else {it.addHeader("Cookie", "XDEBUG_SESSION=XDEBUG_ECLIPSE")} }

        val response = chain.proceed(newRequest.build())
        // A missing or unparsable Date header gives null and leaves the last timestamp unchanged.
        // Otherwise it stores epoch milliseconds.
        response.headers.getDate("date")?.time?.let {GlobalVariables.lastResponseTimeStamp = it}
        return response
    }
}
