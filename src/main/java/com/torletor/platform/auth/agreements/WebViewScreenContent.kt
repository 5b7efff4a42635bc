/*
 * Shows an agreements page in a WebView under an app bar, with a centered progress indicator and a
 * fullscreen error with a retry button, each shown only when its view-state flag is set. The view
 * model's state flow is mapped through its stateToViewStateMapper in a composition-scoped
 * coroutine and collected as Compose state. AgreementsWebView reports each finished load to the
 * view model as AgreementsAction.Loaded or AgreementsAction.Error. Back gestures and the close
 * button both call viewModel.back(), and the error button sends AgreementsAction.Reload.
 */
package com.torletor.platform.auth.agreements

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.auth.R
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.FullscreenError

@Composable
internal fun WebViewScreenContent(
    viewModel: AgreementsViewModel
) {
    UIKitTheme {
        DefaultApplicationBackground {
            // The system back gesture and the app bar's close action both go to the same
            // viewModel.back() call.
            BackHandler {
                viewModel.back()
            }
            val coroutineScope = rememberCoroutineScope()
            // The mapping is wrapped in remember, so recomposition reuses one mapped flow instead
            // of starting a new mapping in the scope each time.
            val state by remember {
                viewModel.stateFlow.map(coroutineScope, viewModel.stateToViewStateMapper)
            }.collectAsState()

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LentaAppBar(
                    titleText = state.title,
                    navigationAction = NavigationAction.Close({
                        viewModel.back()
                    })
                )
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // In a Box, later children draw on top, so the progress indicator and the
                    // error cover the page when their flags are set together with showsPage.
                    if (state.showsPage) {
                        AgreementsWebView(
                            url = state.url,
                            viewModel = viewModel,
                            modifier = Modifier
                                .fillMaxSize()
                                .align(Alignment.Center)
                        )
                    }
                    if (state.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(
                                    size = Theme.dimens.buttonLoaderSize
                                )
                                .align(
                                    alignment = Alignment.Center
                                ),
                            color = Theme.colors.mainSecondary,
                            strokeWidth = Theme.dimens.loaderStrokeWidth
                        )
                    }
                    // The error's button receives isLoading, so it can reflect a reload that
                    // Reload has started. Missing titles become empty text.
                    if (state.showsError)
                        FullscreenError(
                            errorTitle = state.errorTitle.orEmpty(),
                            errorSubtitle = state.errorSubtitle.orEmpty(),
                            buttonText = stringResource(R.string.lp_auth_update),
                            isLoading = state.isLoading,
                            onClick = {
                                viewModel.action(AgreementsAction.Reload)
                            }
                        )
                }
            }
        }
    }
}


@Composable
internal fun AgreementsWebView(
    url: String,
    viewModel: AgreementsViewModel,
    modifier: Modifier = Modifier
) {
    // Holds the error code recorded during the current load, with 0 meaning no error. The chrome
    // client and the view client read and write it through the factory closure.
    var loadError = 0

    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                // Overview mode with a wide viewport fits the page width to the view, and pinch
                // zoom is enabled.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.domStorageEnabled = true

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // Progress 100 ends a load. For example, a recorded 404 sends Error(404),
                        // while no recorded error sends Loaded. Progress 0 marks a new load and
                        // clears the previous code.
                        if (newProgress == 100) {
                            if (loadError != 0) {
                                viewModel.action(AgreementsAction.Error(loadError))
                            } else {
                                viewModel.action(AgreementsAction.Loaded)
                            }
                        } else if (newProgress ==0) {
                            loadError = 0
                        }
                        super.onProgressChanged(view, newProgress)
                    }
                }

                webViewClient = object : WebViewClient() {
                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        // HTTP error responses with status 400 are ignored, as are requests under
                        // a cache path segment. Any other status is recorded, or 500 when no
                        // response object is given.
                        if (errorResponse?.statusCode != 400 && request?.containsCachePathSegment() != true) {
                            loadError = errorResponse?.statusCode ?: 500
                        }
                        super.onReceivedHttpError(view, request, errorResponse)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // A connection-level error on a request outside the cache path replaces
                        // the page with about:blank and records the WebResourceError code. A null
                        // error records 0, which the progress check then reports as Loaded.
                        if (request?.containsCachePathSegment() != true) {
                            view?.loadUrl("about:blank")
                            loadError = error?.errorCode ?: 0
                        }
                        super.onReceivedError(view, request, error)
                    }

                    // Requests under a "cache" path segment are not treated as page load errors
                    fun WebResourceRequest.containsCachePathSegment() = this.url
                        ?.pathSegments
                        ?.contains("cache")
                        ?: false
                }

                // JavaScript and compatibility-mode mixed content are set after the clients, and
                // update then loads the given url into the view.
                settings.javaScriptEnabled = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        },
        update = {
            it.loadUrl(url)
        }
    )
}
