package stubdevice;

import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the phone's WebView posting to a page (postUrl, e.g. a bank's 3-DS form), which
 * Robolectric's shadow lacks: the page is asked for as loadUrl asks for one, so the shadow keeps it
 * as the page shown (pages are not rendered here, as with loadUrl). Listed in robolectric.properties.
 */
@Implements(WebView.class)
public class WebViewStandIn extends ShadowWebView {
    @Implementation
    protected void postUrl(String url, byte[] postData) {
        loadUrl(url);
    }
}
