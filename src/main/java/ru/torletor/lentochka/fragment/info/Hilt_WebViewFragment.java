package ru.torletor.lentochka.fragment.info;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of WebViewFragment. BaseFragment's own Hilt base does the attaching; this class only
 * lets the fragment component inject WebViewFragment's members, base ones included.
 */
public abstract class Hilt_WebViewFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_WebViewFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebViewFragment_GeneratedInjector) this.generatedComponent()).injectWebViewFragment(UnsafeCasts.<WebViewFragment>unsafeCast(this));
    }
  }
}
