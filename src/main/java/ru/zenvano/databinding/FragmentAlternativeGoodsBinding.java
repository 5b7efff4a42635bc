/*
 * Wraps an already inflated view tree whose root is a CoordinatorLayout and gives typed access to
 * its header, header image, included dialog toolbar, list, order button panel and progress bar.
 * The caller inflates the layout and passes its root to bind; no inflation happens in this class.
 * Lookups run in declaration order, and the first missing id ends bind with an exception naming
 * that resource. Fields are final, so each binding stays tied to the tree it was built from.
 */
package ru.zenvano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.lorrator.core.view.RecyclerViewHeader;
import ru.lorrator.core.view.ZenvanoOrderButtonPanel;
import ru.zenvano.android.utkonoid.R;

public final class FragmentAlternativeGoodsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerViewHeader header;

  @NonNull
  public final AppCompatImageView imageHeader;

  /**
   * Sub-binding for an included layout, created in bind from the included view's root.
   */
  @NonNull
  public final LayoutToolbarDialogBinding layoutToolbarDialog;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ZenvanoOrderButtonPanel orderButton;

  @NonNull
  public final CircularProgressBar progress;

  public FragmentAlternativeGoodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerViewHeader header, @NonNull AppCompatImageView imageHeader,
      @NonNull LayoutToolbarDialogBinding layoutToolbarDialog, @NonNull RecyclerView list,
      @NonNull ZenvanoOrderButtonPanel orderButton, @NonNull CircularProgressBar progress) {
    this.rootView = rootView;
    this.header = header;
    this.imageHeader = imageHeader;
    this.layoutToolbarDialog = layoutToolbarDialog;
    this.list = list;
    this.orderButton = orderButton;
    this.progress = progress;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternativeGoodsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the failing lookup's id
    // after a break.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below.
    missingId: {
      id = R.id.header;
      // Views are searched among the descendants of rootView in this order, so when several are
      // absent only the first, here header, is reported.
      RecyclerViewHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      AppCompatImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_dialog;
      View layoutToolbarDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarDialog == null) {
        break missingId;
      }
      // The included view is bound immediately, before the remaining lookups are tried.
      LayoutToolbarDialogBinding bindingLayoutToolbarDialog = LayoutToolbarDialogBinding.bind(layoutToolbarDialog);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.orderButton;
      ZenvanoOrderButtonPanel orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      // This constant belongs to another package's R class. It works only if its integer value
      // matches the id the layout gives the progress bar.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the supplied root is not a
      // CoordinatorLayout.
      return new FragmentAlternativeGoodsBinding((CoordinatorLayout) rootView, header, imageHeader,
          bindingLayoutToolbarDialog, list, orderButton, progress);
    }
    // The int id becomes a full resource name, such as package:id/orderButton, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
