/*
 * Shows a web page inside the app and turns in-page link taps into native screens. The URL, title
 * and a download flag come in through the arguments bundle built by newInstance and are read back
 * in onCreate. onViewCreated configures the WebView and resolves the URL against the current
 * server. From then on LentaWebViewClient handles each navigation: known path patterns close this
 * screen and open an app screen, and everything else reloads in place. When the download flag is
 * set, the toolbar button asks for storage permission and then saves the rendered page to
 * Downloads as a one-page PDF.
 */
package ru.torletor.lentochka.fragment.info

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri

import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import ru.brivitor.flow_navigation.NavigationActivity
import ru.torletor.chat_gui.PermissionUtil
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment
import ru.torletor.lentochka.presentation.certificate.CertificatesFragment
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.favorites.FavoritesNoCategoryGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.novelty.NoveltyFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.past.PastGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesFragment
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsFragment
import ru.torletor.lentochka.utils.bigLentaForgotPasswordLink
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.toBitmap
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.network.backend.ServerManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentWebInfoBinding

import timber.log.Timber

@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    companion object {
        /**
         * Sent instead of the WebView's default user agent, only for the URL patterns checked in
         * onViewCreated and for the email-confirmation URL in shouldOverrideUrlLoading.
         */
        internal const val TMP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.103 Safari/537.36"
        /**
         * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them
         * back, so the values survive fragment recreation.
         */
        private const val URL_KEY = "url"
        private const val TITLE_KEY = "title"
        private const val DOWNLOADABLE_KEY = "downloadable"
        private const val MIME_TYPE_PDF = "application/pdf"
        /**
         * Prefix match in shouldOverrideUrlLoading; a link starting with it is reloaded here with
         * TMP_USER_AGENT instead of going through the default WebView handling.
         */
        private const val CONFIRM_EMAIL_SUCCESS_URL = "https://shop.example/profile/update/mail/confirm"
        /**
         * Fallback product id used when an /item/ link has no last path segment.
         */
        private const val UNKNOWN_WEB_PRODUCT_ID = ""

        /**
         * Callers must use this instead of the constructor so the values end up in arguments; a
         * default empty title makes the toolbar show the URL until a page finishes loading.
         */
        fun newInstance(url: String?, title: String = "", downloadable: Boolean = false): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(URL_KEY, url)
            args.putString(TITLE_KEY, title)
            args.putBoolean(DOWNLOADABLE_KEY, downloadable)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentWebInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; WebView callbacks use _binding with safe
     * calls because they can arrive after the view is gone.
     */
    private val binding get() = _binding!!
    private var url: String? = null
    private var title: String? = null
    private var isDownloadable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString(URL_KEY)
            title = it.getString(TITLE_KEY)
            isDownloadable = it.getBoolean(DOWNLOADABLE_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Declares that this fragment takes part in the options menu for the action bar set up in
        // onViewCreated.
        setHasOptionsMenu(true)
        _binding = FragmentWebInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarSection.toolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back)
            baseActivity?.setSupportActionBar(toolbarSection.toolbar)
            // An empty title falls back to the raw URL here, and onPageFinished later replaces it
            // with the document title.
            if (!TextUtils.isEmpty(title)) {
                toolbarSection.toolbarTitle.text = title
            } else {
                toolbarSection.toolbarTitle.text = url
            }
            // The download button exists only for screens opened with downloadable = true; tapping
            // it goes through the permission check before any file is written.
            toolbarSection.download.visibleOrGone(isDownloadable)
            toolbarSection.download.setOnClickListener {
                requestPermission()
            }
            webView.webChromeClient = WebChromeClient()
            @Suppress("SetJavaScriptEnabled")
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.setSupportZoom(true)
            webView.settings.builtInZoomControls = true
            // With LOAD_NO_CACHE every visit fetches fresh content instead of a cached copy.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Must be set so link taps reach shouldOverrideUrlLoading instead of being loaded
            // directly by the WebView.
            webView.webViewClient = LentaWebViewClient()
            webView.settings.displayZoomControls = false
            url?.let { urlString ->
                if (urlString == bigLentaForgotPasswordLink(serverManager)) {
                    AnalyticsImpl.logNewBigLentaPasswordShown()
                }
                // Pages whose URL contains either substring get a fixed user agent plus a wide
                // viewport scaled to fit the screen.
                if (urlString.contains("buyer/data/confirm") ||
                    urlString.contains("doc/promocode")) {
                    webView.settings.userAgentString = TMP_USER_AGENT
                    webView.settings.useWideViewPort = true
                    webView.settings.loadWithOverviewMode = true
                }
                // The uppercase comparison makes the check case-insensitive, and the prefix also
                // matches HTTPS, so any absolute web URL loads as given.
                if (urlString.uppercase(Locale.getDefault()).startsWith("HTTP")) {
                    webView.loadUrl(urlString)
                } else {
                    if (urlString.uppercase(Locale.getDefault()).startsWith("FILE:///")) {
                        webView.loadUrl(urlString) // local file
                    } else {
                        // Anything else counts as a server-relative path and is prefixed with the
                        // active base address. For example, "/info/about" loads as base +
                        // "/info/about", where base is the custom server URL in the Custom
                        // environment and getURL() otherwise.
                        if (serverManager.getServerName() != ServerManager.ServerEnvironment.Custom) {
                            webView.loadUrl(serverManager.getURL() + urlString)
                        } else {
                            webView.loadUrl(serverManager.getCustomServerUrl() + urlString)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val screenView = view
        if (screenView != null) {
            requireView().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        screenView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } catch (ex: NullPointerException) {
                        Timber.e(ex)
                    }
                }
            })
        }
    }

    private fun requestPermission() {
        // safeAsPds runs only from the callback, after write access has been granted.
        PermissionUtil.needWriteExternalPermission(requireContext(), this) {
            safeAsPds()
        }
    }

    /**
     * Captures the WebView as a bitmap, wraps it in a single-page PDF and writes it to the public
     * Downloads folder. Any failure along the way is caught, logged and reported with a generic
     * alert.
     */
    private fun safeAsPds() {
        try {
            val bitmap = binding.webView.toBitmap()
            val document = bitmap.toPdf()
            // The file name is the title, a hyphen and the current date in the default locale's
            // date format, for example "Offer-<date>.pdf".
            val pdfName = "$title-${SimpleDateFormat.getDateInstance().format(Date())}.pdf"
            val fos: OutputStream? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = requireContext().contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, pdfName)
                        put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            MIME_TYPE_PDF
                        )
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DOWNLOADS
                        )
                    }
                    val imageUri =
                        resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    // If MediaStore cannot create the row, insert returns null and so does the
                    // stream.
                    imageUri?.let { resolver.openOutputStream(it) }
                } else {
                    val imagesDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                    val image = File(imagesDir, pdfName)
                    FileOutputStream(image)
                }

            try {
                // use closes the stream even if writeTo throws; the finally block then releases
                // the PdfDocument and the bitmap pixels on every path, success or failure.
                fos.use { document.writeTo(it) }
            } finally {
                document.close()
                bitmap.recycle()
            }
            showInfoMessage(getString(R.string.check_in_downloads))
        } catch (e: Exception) {
            Timber.e(e)
            showAlertMessage(getString(R.string.unkwnown_error))
        }
    }

    /**
     * The page is exactly the bitmap's size, so the whole capture fits unscaled on page 1 at
     * origin 0,0. A 1080×5000 bitmap gives one 1080×5000 page.
     */
    private fun Bitmap.toPdf(): PdfDocument {
        val document = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, 1).create()
        val page = document.startPage(pageInfo)
        val canvas = page.canvas
        canvas.drawBitmap(this, 0F, 0F, null)
        document.finishPage(page)
        return document
    }

    /**
     * Injected by Hilt before the view is created, so onViewCreated can already use it to build
     * URLs.
     */
    @Inject lateinit var serverManager: ServerManager

    /**
     * Pops this screen through the navigation controller. A host activity that is not a
     * NavigationActivity makes the cast throw, and that exception is caught and logged.
     */
    private fun close() {
        try {
            val navActivity = activity as NavigationActivity?
            navActivity?.primaryNavigationHolderFragment?.navigationController?.navigateBack()
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private inner class LentaWebViewClient : WebViewClient() {

        /**
         * Returns false only when there is no activity, which leaves the load to the WebView.
         * Otherwise every URL is handled here and true is returned. Branches are tested in order
         * and the first match wins, so more specific patterns come before broader ones.
         */
        override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
            val activity = baseActivity
            if (activity == null) {
                Timber.e("WebViewFragment baseActivity is null")
                return false
            }

            try {
                /* активити по клику */
                val replacedUrl = urlNewString.replace(Regex("%2F"), "/")
                if (replacedUrl.contains("ReturnUrl=/lk")) {
                    // успешная смена пароля в большой Ленте возвращает на ReturnUrl=/lk
                    AnalyticsImpl.logNewBigLentaPasswordChangeSuccess()
                    close()
                } else if (urlNewString.startsWith("shopapp://")) {
                    val deeplink = urlNewString.toUri()
                    val intent = Intent(Intent.ACTION_VIEW, deeplink)
                    startActivity(intent)
                } else if (urlNewString.startsWith(CONFIRM_EMAIL_SUCCESS_URL)) {
                    _binding?.webView?.settings?.userAgentString = TMP_USER_AGENT
                    _binding?.webView?.loadUrl(urlNewString)
                } else if (urlNewString.contains("/action/detail/")) {
                    // переход на экран конкретной акции /action/detail/...
                    val lastUrlElementAsCategoryActionId = urlNewString.toUri().lastPathSegment ?: ""
                    close()
                    baseActivity?.startFragment(ActionDetailsFragment.newInstance(lastUrlElementAsCategoryActionId, false))
                } else if (urlNewString.endsWith("/recipes")) {
                    // переход на список рецептов /recipes
                    close()
                    baseActivity?.startFragment(RecipesFragment.newInstance("deeplink"))
                } else if (urlNewString.contains("/recipe")) {
                    // переход на экран конкретного рецепта /recipe/...
                    val lastUrlElementAsCategoryRecipeId = urlNewString.toUri().lastPathSegment ?: ""
                    close()
                    baseActivity?.startFragment(RecipeDetailsFragment.newInstance(lastUrlElementAsCategoryRecipeId))
                } else if (urlNewString.contains("/item/")) {
                    /* переход к конкретному товару по id /item/... */
                    val goodsIdFromDeeplink = urlNewString.toUri().lastPathSegment ?: UNKNOWN_WEB_PRODUCT_ID
                    close()
                    // The flag chooses between the router's goods-details command, which carries
                    // the id with a DEEPLINK source, and the older details fragment, which gets
                    // the id with source "deeplink".
                    if (newUiPdpAvailable) {
                        router.navigate(
                            GoodsNavigationCommand.OpenGoodsDetails(
                                GoodsDetailsArguments(
                                    goodsIdFromDeeplink,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    ProductPageSource.DEEPLINK,
                                    0,
                                    null,
                                    null,
                                    null,
                                    null,
                                    emptyMap(),
                                    null,
                                    null,
                                    null,
                                    false,
                                    null
                                )
                            )
                        )
                    } else {
                        baseActivity?.startFragment(
                            GoodItemDetailsFragment.newInstance(goodsIdFromDeeplink, "deeplink", 0))
                    }
                } else if (urlNewString.contains("/cat/")) {
                    // переход на категорию из подкаталога конкретного раздела
                    val categoryId = urlNewString.toUri().lastPathSegment
                    close()
                    baseActivity?.let {
                        val goodsFragment = GoodsFragment.newInstance(
                            ArrayList(),
                            title ?: "",
                            categoryId?.toIntOrNull() ?: 0
                        )
                        it.startFragment(goodsFragment)
                    }
                } else if (urlNewString.contains("/cat")) {
                    /* переход в каталог */
                    baseActivity?.startCatalog(0)
                } else if (urlNewString.contains("/favorite")) {
                    close()
                    baseActivity?.startFragment(FavoritesNoCategoryGoodsFragment.newInstance())
                } else if (urlNewString.contains("/last")) {
                    close()
                    baseActivity?.startFragment(PastGoodsFragment.newInstance())
                } else if (urlNewString.contains("/cart")) {
                    baseActivity?.startShoppingCart()
                } else if (urlNewString.contains("/basket")) {
                    baseActivity?.startShoppingCart()
                } else if (urlNewString.contains("/new")) {
                    close()
                    baseActivity?.startFragment(NoveltyFragment.newInstance())
                } else if (urlNewString.contains("/profile/offer/vipcatalog")) {
                    close()
                    baseActivity?.startFragment(CertificatesFragment.newInstance())
                } else if (urlNewString.endsWith(".pdf")) {
                    // открытие файла во внешнем приложении
                    if (!TextUtils.isEmpty(urlNewString)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(urlNewString.toUri(), MIME_TYPE_PDF)
                        startActivity(intent)
                    } else {
                        baseActivity?.showAlertMessage(getString(R.string.unable_to_open_link))
                    }
                } else {
                    // все остальное загружаем внутри WebView
                    _binding?.webView?.loadUrl(urlNewString)
                }
            } catch (ex: NullPointerException) {
                Timber.e(ex)
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The progress indicator shown here is hidden by onPageFinished or by either
            // onReceivedError.
            _binding?.progress?.visible()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The load is cancelled before the dialog appears, so a page with a certificate error
            // never continues; the dialog only informs the user, and its button cancels again.
            handler.cancel()
            context?.let {
                AlertDialog.Builder(it)
                    .setMessage(R.string.notification_error_ssl_cert_invalid)
                    .setNegativeButton(
                        getString(R.string.cancel),
                        DialogInterface.OnClickListener { dialog, which -> handler.cancel() })
                    .create()
                    .show()
            }
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // On API 23 and above this also runs via the newer overload below; on older devices
            // only this version is called.
            _binding?.progress?.gone()
            Timber.e(description)
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView,
            req: WebResourceRequest,
            rerr: WebResourceError
        ) {
            _binding?.progress?.gone()
            // forward to the deprecated callback
            onReceivedError(
                view,
                rerr.errorCode,
                rerr.description.toString(),
                req.url.toString()
            )
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The page's own title appears only when no title was passed in, so a caller-supplied
            // title always stays.
            if (TextUtils.isEmpty(title)) {
                _binding?.toolbarSection?.toolbarTitle?.text = view.title
            }
            _binding?.progress?.gone()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy, including the WebView, be released;
        // later callbacks see null and skip their UI updates.
        _binding = null
    }
}
