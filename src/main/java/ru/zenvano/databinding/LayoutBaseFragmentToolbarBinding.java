/*
 * Binds an app bar tree made of an AppBarLayout root, a collapsing toolbar, an included
 * search-string layout, a toolbar and a title text. bind checks the children in a fixed order and
 * stops at the first missing one, turning its id into a resource name for the exception message.
 * The included layout gets its own binding from LayoutSearchStringBinding.bind, which runs inside
 * this call, so a failure in its checks surfaces from here too.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.zenvano.android.utkonoid.R;

public final class LayoutBaseFragmentToolbarBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  public LayoutBaseFragmentToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LayoutSearchStringBinding layoutSearchString, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static LayoutBaseFragmentToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_search_string;
      // The include is found as a plain View first, and its binding is built only after the null
      // check passes.
      View layoutSearchString = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchString == null) {
        break missingId;
      }
      LayoutSearchStringBinding binding_layoutSearchString = LayoutSearchStringBinding.bind(layoutSearchString);

      // This id comes from the ru.eltebex.common_gui R class rather than the app's own R, so the
      // toolbar in the layout must carry that resource id.
      id = ru.eltebex.common_gui.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutBaseFragmentToolbarBinding((AppBarLayout) rootView, appbar, collapsingToolbar,
          binding_layoutSearchString, toolbar, toolbarTitle);
    }
    // This is reached only through a break. getResources().getResourceName turns the last assigned
    // id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
