/*
 * Binds the toolbar search bar: a FrameLayout root with a dimming view and a FloatingSearchView.
 * bind finds the dim view and then the search view, stopping at the first absent id and throwing
 * with its resource name. The root cast comes last, so it can only fail once both children exist.
 */
package ru.lorrator.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;
import ru.lorrator.core.view.FloatingSearchView.FloatingSearchView;

/**
 * ViewBinding для строки поиска тулбара.
 */
public final class ToolbarSearchBarBinding {
  public final View dimSearch;

  public final FloatingSearchView floatingSearchView;

  public ToolbarSearchBarBinding(FrameLayout rootView, View dimSearch,
      FloatingSearchView floatingSearchView, FrameLayout searchBar) {
    this.dimSearch = dimSearch;
    this.floatingSearchView = floatingSearchView;
  }

  public static ToolbarSearchBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dimSearch;
      // The dim view is taken as a plain View, so a view of any type under this id is accepted.
      View dimSearch = ViewBindings.findChildViewById(rootView, id);
      if (dimSearch == null) {
        break missingId;
      }

      id = R.id.floating_search_view;
      FloatingSearchView floatingSearchView = (FloatingSearchView) ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchView == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new ToolbarSearchBarBinding(root, dimSearch, floatingSearchView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
