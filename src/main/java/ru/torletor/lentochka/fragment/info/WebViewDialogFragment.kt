/*
 * The fragment builds its whole view in code: a vertical layout with a toolbar on top and a
 * WebView filling the rest. Both are fed from the arguments bundle that newInstance writes. No
 * view state is kept in fields, so the page loads again from the URL argument whenever the view is
 * recreated.
 */
package ru.torletor.lentochka.fragment.info

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.zenvano.android.utkonoid.R

/**
 * A web page (the support help-desk chat, documents from deep links) shown over the screen with
 * its title and a close button; closing pops it off the back stack.
 */
class WebViewDialogFragment : Fragment() {

    companion object {
        private const val URL_KEY = "url"
        private const val TITLE_KEY = "title"

        fun newInstance(url: String?, title: String?) = WebViewDialogFragment().apply {
            // A null url or title is stored as null and handled on read: a missing title shows as
            // empty, and a missing or empty URL loads nothing.
            arguments = bundleOf(URL_KEY to url, TITLE_KEY to title)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val toolbar = Toolbar(context).apply {
            title = arguments?.getString(TITLE_KEY).orEmpty()
            setNavigationIcon(R.drawable.ic_close_vector)
            // Closes this page only if the transaction that added it was put on the parent's back
            // stack.
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        }
        val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps followed links inside this WebView rather than passing
            // them to another app.
            webViewClient = WebViewClient()
            arguments?.getString(URL_KEY)?.takeIf { it.isNotEmpty() }?.let { loadUrl(it) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A clickable root consumes touches so they do not reach the screen underneath.
            isClickable = true
            setBackgroundResource(android.R.color.white)
            addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Height 0 with weight 1 gives the WebView all the space left below the toolbar.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
