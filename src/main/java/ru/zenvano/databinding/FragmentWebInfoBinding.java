/*
 * Binds the web-info screen: a CoordinatorLayout root with a progress bar, a toolbar section
 * wrapped in its own binding, and a WebView. inflate creates R.layout.fragment_web_info and passes
 * it to bind. bind resolves the three children in order and either returns the binding or throws
 * naming the first id it could not find.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

public final class FragmentWebInfoBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final LayoutToolbarDownloadBinding toolbarSection;

  @NonNull
  public final WebView webView;

  public FragmentWebInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressBar progress,
      @NonNull LayoutToolbarDownloadBinding toolbarSection, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbarSection = toolbarSection;
    this.webView = webView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_info, parent, false);
    // parent must be non-null when attachToParent is true, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is taken from another module's R class; the lookup searches rootView's descendants
      // by its integer value.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbarSection;
      View toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      // The toolbar section is bound as a nested binding before webView is looked up, so an
      // exception from it propagates first.
      LayoutToolbarDownloadBinding binding_toolbarSection = LayoutToolbarDownloadBinding.bind(toolbarSection);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a CoordinatorLayout.
      return new FragmentWebInfoBinding((CoordinatorLayout) rootView, progress,
          binding_toolbarSection, webView);
    }
    // The message carries the package:type/name of the id from the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
