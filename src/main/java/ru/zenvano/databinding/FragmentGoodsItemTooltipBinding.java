/*
 * Binds the four views of a goods-item tooltip layout. inflate creates the tree from
 * R.layout.fragment_goods_item_tooltip and passes the root to bind, which resolves every child by
 * id and returns them as final fields. All four are required, so any absent id stops bind with a
 * NullPointerException carrying that id's resource name.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class FragmentGoodsItemTooltipBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGoodsItemTooltipLink;

  /**
   * Typed as AppCompatImageView; bind assigns the found view to this type, so a view of another
   * class under this id throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvGoodsItemTooltipCloseButton;

  @NonNull
  public final AppCompatTextView tvGoodsItemTooltipText;

  @NonNull
  public final AppCompatTextView tvGoodsItemTooltipTitle;

  public FragmentGoodsItemTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGoodsItemTooltipLink,
      @NonNull AppCompatImageView tvGoodsItemTooltipCloseButton,
      @NonNull AppCompatTextView tvGoodsItemTooltipText,
      @NonNull AppCompatTextView tvGoodsItemTooltipTitle) {
    this.rootView = rootView;
    this.btnGoodsItemTooltipLink = btnGoodsItemTooltipLink;
    this.tvGoodsItemTooltipCloseButton = tvGoodsItemTooltipCloseButton;
    this.tvGoodsItemTooltipText = tvGoodsItemTooltipText;
    this.tvGoodsItemTooltipTitle = tvGoodsItemTooltipTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsItemTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when asked, so bind always gets the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.fragment_goods_item_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsItemTooltipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order link, close button, text, title. If both text and title are missing,
    // the error names only the text id, because the block is left at the first failure.
    missingId: {
      id = R.id.btnGoodsItemTooltipLink;
      AppCompatTextView btnGoodsItemTooltipLink = ViewBindings.findChildViewById(rootView, id);
      if (btnGoodsItemTooltipLink == null) {
        break missingId;
      }

      id = R.id.tvGoodsItemTooltipCloseButton;
      AppCompatImageView tvGoodsItemTooltipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsItemTooltipCloseButton == null) {
        break missingId;
      }

      id = R.id.tvGoodsItemTooltipText;
      AppCompatTextView tvGoodsItemTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsItemTooltipText == null) {
        break missingId;
      }

      id = R.id.tvGoodsItemTooltipTitle;
      AppCompatTextView tvGoodsItemTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsItemTooltipTitle == null) {
        break missingId;
      }

      // Casts the root, so a root of another type throws ClassCastException rather than the
      // NullPointerException used for missing children.
      return new FragmentGoodsItemTooltipBinding((ConstraintLayout) rootView,
          btnGoodsItemTooltipLink, tvGoodsItemTooltipCloseButton, tvGoodsItemTooltipText,
          tvGoodsItemTooltipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
