/*
 * Hosts a WebView that shows a card payment or card binding page and reports the result to the
 * parent OrderPaymentFragment. The arguments, or the saved state, supply an order, an ACS URL, a
 * form URL and a source tag. After the first global layout, loadUrl decides which of these to
 * open. Every navigation passes through handleUri, which turns the app-scheme success and cancel
 * redirects and the backend cancellation URL into close calls on the parent, with analytics and
 * monitoring events. SSL_UNTRUSTED certificate errors are let through only when the server
 * certificate validates against the embedded PEM certificate and names the page host; when source
 * is "sdk_binding_card", load timing and errors are also reported.
 */
package ru.torletor.lentochka.fragment.order

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.RequiresApi

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.inject.Inject
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.Order
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.monitoring.MonitoringTransaction
import ru.lorrator.monitoring.TransactionStatus
import ru.lorrator.network.backend.ServerManager
import ru.zenvano.android.utkonoid.R

import timber.log.Timber

class SberWebViewFragment : Hilt_SberWebViewFragment() {

    @Inject
    lateinit var monitoring: Monitoring<*>

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var serverManager: ServerManager

    /**
     * These four values are filled by retrieveVariables and written back under the same keys by
     * onSaveInstanceState and newInstance.
     */
    private var order: Order? = null
    private var orderPaymentFragment: OrderPaymentFragment? = null
    private var acsUrl: String? = null
    private var formUrl: String? = null
    /**
     * Compared with "sdk_binding_card" to turn on the extra card-binding analytics and load
     * timing; it stays empty when the key is absent.
     */
    private var source: String = ""

    /**
     * Monitoring transaction for the current page load, started in onPageStarted and finished in
     * onPageFinished, only when source is "sdk_binding_card".
     */
    var sdk3dsFormLoadTransaction: MonitoringTransaction<*, *>? = null
    /**
     * Start time in milliseconds of the timed page load; -1 means no timing is running.
     */
    var startLoad3ds: Long = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the parent is some other fragment type, while a
        // missing parent just leaves the field null.
        orderPaymentFragment = parentFragment as OrderPaymentFragment?
        arguments?.let { retrieveVariables(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_web_sber, container, false)
    }

    /**
     * The keys match those in newInstance, so retrieveVariables can read either bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("order", order)
        outState.putString("acsUrl", acsUrl)
        outState.putString("formUrl", formUrl)
        outState.putString("SOURCE_KEY", source)
    }

    /**
     * Reads both the arguments bundle and the saved state. Missing keys give null, except source,
     * which falls back to an empty string.
     */
    fun retrieveVariables(onSaveInstanceState: Bundle) {
        order = onSaveInstanceState.getSerializable("order") as Order?
        acsUrl = onSaveInstanceState.getString("acsUrl")
        formUrl = onSaveInstanceState.getString("formUrl")
        source = onSaveInstanceState.getString("SOURCE_KEY", "")
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state, when present, overrides the values already read from the arguments in
        // onAttach.
        savedInstanceState?.let { retrieveVariables(it) }
        val webView = view.findViewById<WebView>(R.id.webView)
        val progressBar = view.findViewById<ProgressBar>(com.inappstory.sdk.R.id.progress)

        val settings = webView.settings
        // JavaScript, DOM storage and script-opened windows are enabled for the payment pages, and
        // LOAD_NO_CACHE keeps the WebView from using cached responses.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.displayZoomControls = false

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // The bar is hidden at 100 percent; onPageStarted makes it visible again for the
                // next page.
                if (newProgress == 100) {
                    progressBar.gone()
                }
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // deprecated
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Both overloads go to handleUri, so the string-URL callback and the request-based
                // callback follow the same rules.
                return handleUri(view, url)
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUri(view, request.url.toString())
            }

            override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
                progressBar.visible()
                // Each page start, including redirects, replaces the timestamp and the transaction
                // reference, so the reported time counts from the latest start.
                if (source == "sdk_binding_card") {
                    startLoad3ds = System.currentTimeMillis()
                    sdk3dsFormLoadTransaction = monitoring.startTransaction("Sdk3dsFormLoad", "Sdk3dsFormLoad")
                }
                super.onPageStarted(webView, url, bitmap)
            }

            override fun onPageFinished(view: WebView, url: String) {
                progressBar.gone()
                if (source == "sdk_binding_card") {
                    sdk3dsFormLoadTransaction?.let { monitoring.finishTransaction(it, TransactionStatus.OK) }
                    // The -1 check and the reset mean that a finish without a matching start logs
                    // nothing. For example, a start at 1000 ms and a finish at 1350 ms logs "350".
                    if (startLoad3ds != (-1).toLong()) {
                        val delta = (System.currentTimeMillis() - startLoad3ds).toString()
                        analytics.logSdk3dsFormLoadTime(delta)
                        startLoad3ds = (-1).toLong()
                    }
                }
                super.onPageFinished(view, url)
            }

            // Only SSL_UNTRUSTED errors can lead to proceed; any other error kind, a null error or
            // any thrown exception ends in cancel.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                var isError = true
                if (e != null && e.primaryError == SslError.SSL_UNTRUSTED) {
                    val cert = e.certificate
                    try {
                        // Reads the X509Certificate held inside the SslCertificate through
                        // reflection on its mX509Certificate field; if the field is absent, the
                        // outer catch marks an error.
                        val f: Field = cert.javaClass.getDeclaredField("mX509Certificate")
                        f.isAccessible = true
                        val x509Certificate = f.get(cert) as X509Certificate
                        // The factory is rebuilt on each error and holds only the embedded
                        // certificate, so the single server certificate must validate against it
                        // as the anchor.
                        val trustStore = initTrustStore()
                        for (manager in trustStore.trustManagers) {
                            if (manager is X509TrustManager) {
                                try {
                                    manager.checkServerTrusted(arrayOf(x509Certificate), "generic")
                                    // Trust alone is not enough, because the certificate must also
                                    // name the URL host; the loop stops at the first X509 manager
                                    // that accepts.
                                    isError = !matchesHost(x509Certificate, Uri.parse(e.url).host)
                                    break
                                } catch (e: Exception) {
                                    // A rejecting manager keeps the error set, and the loop tries
                                    // the next manager.
                                    isError = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        isError = true
                        Timber.e(e)
                    }
                } else {
                    isError = true
                }

                // Cancel stops the load, and proceed continues only when both the trust check and
                // the host check passed.
                if (isError) {
                    handler?.cancel()
                } else {
                    handler?.proceed()
                }
            }

            // Each load error is logged as a purchase error and as a failed payment in monitoring,
            // but the fragment is not closed here.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                val errorDescription = "ERROR $errorCode: $description, url: $failingUrl"
                if (source == "sdk_binding_card") {
                    analytics.logSdkAddNewCardError("webview", errorDescription)
                }
                analytics.logErrorPurchase("creditCard", "webViewError", errorDescription)
                monitoring.paymentProcessFailed(order?.paymentTypeId?.toString(), order?.Id, errorDescription)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
                val errorCode = rerr.errorCode
                val description = rerr.description.toString()
                val failingUrl = req.url.toString()
                onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        // Loading waits for the first global layout. The listener removes itself first, so loadUrl
        // runs only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                loadUrl()
            }
        })
    }

    /**
     * Order of preference: a non-empty acsUrl, then a non-empty formUrl, then a backend URL built
     * from the order.
     */
    fun loadUrl() {
        try {
            val webView = view?.findViewById<WebView>(R.id.webView)
            when {
                !acsUrl.isNullOrEmpty() -> {
                    // An empty body makes the ACS page a POST request rather than a GET.
                    webView?.postUrl(acsUrl!!, ByteArray(0))
                }
                !formUrl.isNullOrEmpty()-> {
                    // The expBindingSdkEnabled flag chooses between a POST with an empty body and
                    // a plain GET for the form URL.
                    if (FeatureProvider.expBindingSdkEnabled.value.isEnabled) {
                        webView?.postUrl(formUrl!!, ByteArray(0))
                    } else {
                        webView?.loadUrl(formUrl!!)
                    }
                }
                else -> {
                    order?.let {
                        // Builds a GET URL from the order id, the app-scheme success and error
                        // URLs that handleUri watches for, and the order's paymentUrl. The values
                        // are appended as they are, without URL encoding.
                        val url = serverManager.getURL() + "/payment/go"
                        val sb = StringBuffer().run {
                            append(url)
                            append("?orderId=").append(it.Id)
                            append("&successUrl=").append("lentochka://paymentSuccess")
                            append("&errorUrl=").append("lentochka://paymentCancel")
                            append("&paymentUrl=").append(it.paymentUrl)
                        }
                        webView?.loadUrl(sb.toString())
                    } ?: run {
                        // With no acsUrl, no formUrl and no order, nothing is loaded. The failure
                        // is reported, but the fragment stays open.
                        if (source == "sdk_binding_card") {
                            analytics.logSdkAddNewCardError("webview", "Order is null in WebViewFragment")
                        }
                        monitoring.paymentProcessFailed(null, null ,"Order is null in WebViewFragment")
                    }
                }

            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException during loading is reported and then closes the parent with
            // WEB_VIEW_ERROR and this description.
            val description = "error during sberbank webview initialization {${e.message}}"
            analytics.logErrorPurchase("creditCard", "webViewError", description)
            monitoring.paymentProcessFailed(order?.paymentTypeId?.toString(), order?.Id, description)
            orderPaymentFragment?.close(WebViewInteractionResult.WEB_VIEW_ERROR, description)
            Timber.e(e)
        }
    }

    /**
     * Returns true when this method handled the URL. Network URLs are loaded here and return
     * true.
     */
    fun handleUri(view: WebView, url: String): Boolean {
        // The checks run in order: app-scheme success, app-scheme cancel, then the backend cancel
        // path with or without a trailing slash. Matching is by prefix, so anything after these
        // prefixes is ignored.
        if (url.startsWith("lentochka://paymentSuccess")) {
            orderPaymentFragment?.close(WebViewInteractionResult.SUCCESS)
            if (source == "sdk_binding_card") {
                analytics.logSdkAddNewCardSuccess()
            }
        } else if (url.startsWith("lentochka://paymentCancel")) {
            analytics.logErrorPurchase("creditCard", "webViewError", "lentochka://paymentCancel in sberbank response")
            monitoring.paymentProcessFailed(order?.paymentTypeId?.toString(), order?.Id, "SberPage redirect url starts with cancellation $url")
            orderPaymentFragment?.close(WebViewInteractionResult.CANCELLED_BY_BANK, "lentochka://paymentCancel in sberbank response")
        } else if (url.startsWith(serverManager.getURL() + "/basketok/sber/?canceled=1") || url.startsWith(serverManager.getURL() + "/basketok/sber?canceled=1")) {
            // A user cancel on the bank page is logged as canceledByUser but closes with the same
            // CANCELLED_BY_BANK result as the app-scheme cancel.
            analytics.logErrorPurchase("creditCard", "canceledByUser", "CanceledByUser. Cancelled = 1 in sberbank response.")
            monitoring.paymentProcessFailed(order?.paymentTypeId?.toString(), order?.Id, "SberPage redirect url starts with cancellation $url")
            orderPaymentFragment?.close(
                    WebViewInteractionResult.CANCELLED_BY_BANK,
                    "CanceledByUser. Cancelled = 1 in sberbank response."
            )
        } else {
            // Every other URL, network or not, is passed to loadUrl on the same WebView.
            if(URLUtil.isNetworkUrl(url)){
                view.loadUrl(url)
                return true
            }else{
                view.loadUrl(url)
            }
        }
        // Every branch returns true, so the WebView never navigates by itself, and all loads go
        // through the explicit loadUrl calls.
        return true
    }

    /**
     * Parses the embedded PEM text into a new TrustManagerFactory on each call.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun initTrustStore(): TrustManagerFactory {
        return fromPem("""-----BEGIN CERTIFICATE-----
MIIHQjCCBSqgAwIBAgICEAIwDQYJKoZIhvcNAQELBQAwcDELMAkGA1UEBhMCUlUx
PzA9BgNVBAoMNlRoZSBNaW5pc3RyeSBvZiBEaWdpdGFsIERldmVsb3BtZW50IGFu
ZCBDb21tdW5pY2F0aW9uczEgMB4GA1UEAwwXUnVzc2lhbiBUcnVzdGVkIFJvb3Qg
Q0EwHhcNMjIwMzAyMTEyNTE5WhcNMjcwMzA2MTEyNTE5WjBvMQswCQYDVQQGEwJS
VTE/MD0GA1UECgw2VGhlIE1pbmlzdHJ5IG9mIERpZ2l0YWwgRGV2ZWxvcG1lbnQg
YW5kIENvbW11bmljYXRpb25zMR8wHQYDVQQDDBZSdXNzaWFuIFRydXN0ZWQgU3Vi
IENBMIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA9YPqBKOk19NFymrE
wehzrhBEgT2atLezpduB24mQ7CiOa/HVpFCDRZzdxqlh8drku408/tTmWzlNH/br
HuQhZ/miWKOf35lpKzjyBd6TPM23uAfJvEOQ2/dnKGGJbsUo1/udKSvxQwVHpVv3
S80OlluKfhWPDEXQpgyFqIzPoxIQTLZ0deirZwMVHarZ5u8HqHetRuAtmO2ZDGQn
vVOJYAjls+Hiueq7Lj7Oce7CQsTwVZeP+XQx28PAaEZ3y6sQEt6rL06ddpSdoTMp
BnCqTbxW+eWMyjkIn6t9GBtUV45yB1EkHNnj2Ex4GwCiN9T84QQjKSr+8f0psGrZ
vPbCbQAwNFJjisLixnjlGPLKa5vOmNwIh/LAyUW5DjpkCx004LPDuqPpFsKXNKpa
L2Dm6uc0x4Jo5m+gUTVORB6hOSzWnWDj2GWfomLzzyjG81DRGFBpco/O93zecsIN
3SL2Ysjpq1zdoS01CMYxie//9zWvYwzI25/OZigtnpCIrcd2j1Y6dMUFQAzAtHE+
qsXflSL8HIS+IJEFIQobLlYhHkoE3avgNx5jlu+OLYe0dF0Ykx1PGNjbwqvTX37R
Cn32NMjlotW2QcGEZhDKj+3urZizp5xdTPZitA+aEjZM/Ni71VOdiOP0igbw6asZ
2fxdozZ1TnSSYNYvNATwthNmZysCAwEAAaOCAeUwggHhMBIGA1UdEwEB/wQIMAYB
Af8CAQAwDgYDVR0PAQH/BAQDAgGGMB0GA1UdDgQWBBTR4XENCy2BTm6KSo9MI7NM
XqtpCzAfBgNVHSMEGDAWgBTh0YHlzlpfBKrS6badZrHF+qwshzCBxwYIKwYBBQUH
AQEEgbowgbcwOwYIKwYBBQUHMAKGL2h0dHA6Ly9yb3N0ZWxlY29tLnJ1L2NkcC9y
b290Y2Ffc3NsX3JzYTIwMjIuY3J0MDsGCCsGAQUFBzAChi9odHRwOi8vY29tcGFu
eS5ydC5ydS9jZHAvcm9vdGNhX3NzbF9yc2EyMDIyLmNydDA7BggrBgEFBQcwAoYv
aHR0cDovL3JlZXN0ci1wa2kucnUvY2RwL3Jvb3RjYV9zc2xfcnNhMjAyMi5jcnQw
gbAGA1UdHwSBqDCBpTA1oDOgMYYvaHR0cDovL3Jvc3RlbGVjb20ucnUvY2RwL3Jv
b3RjYV9zc2xfcnNhMjAyMi5jcmwwNaAzoDGGL2h0dHA6Ly9jb21wYW55LnJ0LnJ1
L2NkcC9yb290Y2Ffc3NsX3JzYTIwMjIuY3JsMDWgM6Axhi9odHRwOi8vcmVlc3Ry
LXBraS5ydS9jZHAvcm9vdGNhX3NzbF9yc2EyMDIyLmNybDANBgkqhkiG9w0BAQsF
AAOCAgEARBVzZls79AdiSCpar15dA5Hr/rrT4WbrOfzlpI+xrLeRPrUG6eUWIW4v
Sui1yx3iqGLCjPcKb+HOTwoRMbI6ytP/ndp3TlYua2advYBEhSvjs+4vDZNwXr/D
anbwIWdurZmViQRBDFebpkvnIvru/RpWud/5r624Wp8voZMRtj/cm6aI9LtvBfT9
cfzhOaexI/99c14dyiuk1+6QhdwKaCRTc1mdfNQmnfWNRbfWhWBlK3h4GGE9JK33
Gk8ZS8DMrkdAh0xby4xAQ/mSWAfWrBmfzlOqGyoB1U47WTOeqNbWkkoAP2ys94+s
Jg4NTkiDVtXRF6nr6fYi0bSOvOFg0IQrMXO2Y8gyg9ARdPJwKtvWX8VPADCYMiWH
h4n8bZokIrImVKLDQKHY4jCsND2HHdJfnrdL2YJw1qFskNO4cSNmZydw0Wkgjv9k
F+KxqrDKlB8MZu2Hclph6v/CZ0fQ9YuE8/lsHZ0Qc2HyiSMnvjgK5fDc3TD4fa8F
E8gMNurM+kV8PT8LNIM+4Zs+LKEV8nqRWBaxkIVJGekkVKO8xDBOG/aN62AZKHOe
GcyIdu7yNMMRihGVZCYr8rYiJoKiOzDqOkPkLOPdhtVlgnhowzHDxMHND/E2WA5p
ZHuNM/m0TXt2wTTPL7JH2YC0gPz/BvvSzjksgzU5rLbRyUKQkgU=
-----END CERTIFICATE-----""".trimIndent())
    }

    companion object {

        /**
         * Puts the inputs into the arguments bundle under the keys that retrieveVariables reads,
         * so they survive when the fragment is re-created.
         */
        fun newInstance(order: Order?, acsUrl: String?, formUrl: String?, source: String): SberWebViewFragment {
            val fragment = SberWebViewFragment()
            val args = Bundle()
            args.putString("acsUrl", acsUrl)
            args.putString("formUrl", formUrl)
            args.putString("SOURCE_KEY", source)
            args.putSerializable("order", order)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only dNSName entries (type 2) of the subject alternative names are compared, without regard
     * to case. A null or empty host, or a certificate with no SAN list, fails.
     */
    private fun matchesHost(cert: X509Certificate, host: String?): Boolean {
        if (host.isNullOrEmpty()) return false
        val h = host.lowercase()
        val names = cert.subjectAlternativeNames ?: return false
        return names.any { entry ->
            if (entry.size < 2 || entry[0] != 2) return@any false
            val name = (entry[1] as? String)?.lowercase() ?: return@any false
            // A wildcard covers exactly one leftmost label. For *.ab.cd (7 chars) and x.ab.cd (7
            // chars), the suffix .ab.cd matches and the first dot at index 1 equals 7 − 6, so it
            // passes. For y.x.ab.cd, the first dot at 1 is not 9 − 6, so it fails.
            name == h || (name.startsWith("*.") && h.endsWith(name.substring(1)) &&
                    h.indexOf('.') > 0 && h.indexOf('.') == h.length - (name.length - 1))
        }
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun fromPem(pem: String): TrustManagerFactory {
        // pemKeyContent turns the PEM into the Base64 text that fromBase64String decodes.
        val base64Str = pemKeyContent(pem)
        return fromBase64String(base64Str)
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun fromBase64String(str: String?): TrustManagerFactory {
        // Decodes the Base64 text into bytes and parses them as a certificate stream.
        return fromInputStream(ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)))
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun fromInputStream(inputStream: InputStream?): TrustManagerFactory {
        val cf = CertificateFactory.getInstance("X.509")
        // The use block closes the stream after parsing, and only one certificate is read from it.
        val cert = inputStream.use { cf.generateCertificate(it) }
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with null creates an empty key store, which then holds only this certificate,
        // under the alias "ca".
        keyStore.load(null, null)
        keyStore.setCertificateEntry("ca", cert)
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The resulting trust managers trust only chains anchored at this certificate, not the
        // system CAs.
        tmf.init(keyStore)
        return tmf
    }
}
