/*
 * Binds a LinearLayout root containing two TextViews. bind requires text_search_advice and
 * text_search_result to exist before it builds the binding, and getRoot returns the root.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutGoodsNotFoundBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutGoodsNotFoundBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView textSearchAdvice, @NonNull TextView textSearchResult) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsNotFoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_search_advice;
      TextView textSearchAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textSearchAdvice == null) {
        break missingId;
      }

      // If text_search_advice is found but text_search_result is not, id holds
      // R.id.text_search_result at the break, so the message names that one.
      id = R.id.text_search_result;
      TextView textSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (textSearchResult == null) {
        break missingId;
      }

      return new LayoutGoodsNotFoundBinding((LinearLayout) rootView, root, textSearchAdvice,
          textSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
