/*
 * Binds a list item made of a LinearLayout root, a nested goods RecyclerView, a section header
 * wrapped in its own binding, and a header container. inflate builds R.layout.item_goods and
 * passes it to bind. bind checks the three children in order and throws, naming the first missing
 * id, before it builds the binding.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class ItemGoodsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final ListSectionHeaderBinding header;

  @NonNull
  public final FrameLayout headerContainer;

  public ItemGoodsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView goodsList,
      @NonNull ListSectionHeaderBinding header, @NonNull FrameLayout headerContainer) {
    this.rootView = rootView;
    this.goodsList = goodsList;
    this.header = header;
    this.headerContainer = headerContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item's own LinearLayout root, which bind casts; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goodsList;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and bound by its own binding; that nested bind runs
      // before headerContainer is checked.
      ListSectionHeaderBinding binding_header = ListSectionHeaderBinding.bind(header);

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all lookups
      // succeed.
      return new ItemGoodsBinding((LinearLayout) rootView, goodsList, binding_header,
          headerContainer);
    }
    // Turns the id of the failing step into its package:type/name form for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
