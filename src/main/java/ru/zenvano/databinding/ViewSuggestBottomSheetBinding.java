/*
 * Creates or wraps a bottom sheet's view tree: a ConstraintLayout root with a search edit field,
 * three icons, an info message, a suggestions RecyclerView, a divider, a nested ConstraintLayout
 * and a second text view. inflate builds the tree from the view_suggest_bottom_sheet layout and
 * passes it to bind. bind requires all nine children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The instance keeps the root and five
 * of the children for callers.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class ViewSuggestBottomSheetBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  public final ImageView iconClose;

  public final ImageView iconRemove;

  public final TextView infoMessage;

  public final EditText searchEditText;

  /**
   * This class only finds the RecyclerView; it sets no adapter or layout manager.
   */
  public final RecyclerView suggestionRecyclerView;

  public ViewSuggestBottomSheetBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout2, View divider,
      ImageView iconClose, ImageView iconRemove, ImageView iconSearch,
      TextView infoMessage, EditText searchEditText,
      RecyclerView suggestionRecyclerView, TextView textView2) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.iconRemove = iconRemove;
    this.infoMessage = infoMessage;
    this.searchEditText = searchEditText;
    this.suggestionRecyclerView = suggestionRecyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToParent false and added by hand when requested. This
   * way bind always gets the sheet's own root, which it casts to ConstraintLayout. Passing a null
   * parent together with true ends in NullPointerException from addView.
   */
  public static ViewSuggestBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_suggest_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search order is constraintLayout2, divider, iconClose, iconRemove, iconSearch,
   * infoMessage, searchEditText, suggestionRecyclerView, textView2. For example, a layout missing
   * both iconSearch and textView2 reports only iconSearch.
   */
  public static ViewSuggestBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.iconRemove;
      ImageView iconRemove = ViewBindings.findChildViewById(rootView, id);
      if (iconRemove == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.suggestionRecyclerView;
      RecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all nine children are found, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new ViewSuggestBottomSheetBinding((ConstraintLayout) rootView, constraintLayout2,
          divider, iconClose, iconRemove, iconSearch, infoMessage, searchEditText,
          suggestionRecyclerView, textView2);
    }
    // id is the ID from the lookup that returned null; getResourceName turns it into a readable
    // name, or throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
