/*
 * Binds the top-categories screen: a CoordinatorLayout root holding an included toolbar, exposed
 * through its own binding, and the categories RecyclerView. inflate builds
 * R.layout.fragment_top_categories and passes the result to bind. bind looks up both children in
 * order and throws, naming the first missing id, if either is absent.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class FragmentTopCategoriesBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final RecyclerView topCategoriesList;

  public FragmentTopCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutToolbarBinding toolbarLayout, @NonNull RecyclerView topCategoriesList) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.topCategoriesList = topCategoriesList;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_categories, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar is bound through its own binding class before the list is checked, so
      // an exception from that nested bind comes first.
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      // The resource id uses an underscore name while the field is camelCase.
      id = R.id.top_categories_list;
      RecyclerView topCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (topCategoriesList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new FragmentTopCategoriesBinding((CoordinatorLayout) rootView,
          binding_toolbarLayout, topCategoriesList);
    }
    // Reports the id left over from the step that failed, as its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
