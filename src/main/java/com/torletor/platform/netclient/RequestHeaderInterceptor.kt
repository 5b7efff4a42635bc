/*
 * Adds identification headers from NetClientConfig to every outgoing request, together with the
 * device's local time and the current session token. It then passes the rebuilt request down the
 * chain. The retail-brand header is added only when the config has one. The token is fetched from
 * the provider on each call, so a new token is sent with the next request.
 */
package com.torletor.platform.netclient

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestHeaderInterceptor(
    private val netClientConfig: NetClientConfig,
    private val tokenProvider: TokenProvider
) : Interceptor {

    /**
     * SimpleDateFormat keeps mutable state, and OkHttp may run interceptors on several threads at
     * once, so each thread gets its own instance.
     */
    private val iso8601Format: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            // The XXX offset letter is used only from API N, where SimpleDateFormat supports it;
            // older versions use ZZZZZ for the colon-separated offset.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // A fixed locale keeps the formatted digits and text independent of the device
                // language.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.UK)
            } else {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.UK)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request()
        // addHeader appends rather than replaces, so a header already on the request is sent
        // twice.
        val builder: Request.Builder = request.newBuilder()
            .addHeader(ADVERTISING_ID_HEADER, netClientConfig.advertisingId)
            .addHeader(APPSFLYER_ID_HEADER, netClientConfig.appsFlyerId)
            .addHeader(MARKETING_PARTNER_KEY_HEADER, netClientConfig.marketingPartnerKey)
            .addHeader(ANDROID_ID_HEADER, netClientConfig.androidId)
            .addHeader(DEVICE_ID_HEADER, netClientConfig.deviceId)
            .addHeader(EXPERIMENTS_HEADER, netClientConfig.experiments)
            .addHeader(CLIENT_HEADER, netClientConfig.client)
            .addHeader(LOCAL_TIME_HEADER, iso8601Format.get().format(Date()))
            .addHeader(SESSION_TOKEN_HEADER, tokenProvider.getSessionToken() ?: "null")
        netClientConfig.xRetailBrand?.let {
            builder.addHeader(X_RETAIL_BRAND_HEADER, it)
        }

        return chain.proceed(builder.build())
    }

    private companion object {
        const val ADVERTISING_ID_HEADER = "AdvertisingId"
        const val APPSFLYER_ID_HEADER = "AppsFlyerId"
        const val MARKETING_PARTNER_KEY_HEADER = "MarketingPartnerKey"
        const val ANDROID_ID_HEADER = "x-mob-sgm"
        const val DEVICE_ID_HEADER = "DeviceId"
        const val EXPERIMENTS_HEADER = "Experiments"
        const val CLIENT_HEADER = "Client"
        const val LOCAL_TIME_HEADER = "LocalTime"
        const val SESSION_TOKEN_HEADER = "SessionToken"
        const val X_RETAIL_BRAND_HEADER = "x-retail-brand"
    }
}
