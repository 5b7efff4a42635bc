package ru.torletor.lentochka.fragment.info;

public interface WebViewFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a WebViewFragment instance.
   */
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
