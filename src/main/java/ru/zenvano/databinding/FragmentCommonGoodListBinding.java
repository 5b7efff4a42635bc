/*
 * Holds typed references to the views of a goods-list layout rooted in a CoordinatorLayout, so
 * callers avoid repeated id lookups. Here the only way to build one is bind, which takes an
 * already inflated root and finds each required child by id in a fixed order. It wraps the two
 * included sub-layouts in their own binding classes and passes everything to the constructor. If a
 * child is absent, bind stops there and throws a NullPointerException naming that child's
 * resource.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

public final class FragmentCommonGoodListBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View dimLayout;

  @NonNull
  public final FrameLayout emptyGoodsListLayout;

  @NonNull
  public final AppCompatTextView emptyTextDescription;

  @NonNull
  public final AppCompatTextView emptyTextTitle;

  @NonNull
  public final ComposeView gridForListingGoods;

  /**
   * Nested binding for the included toolbar layout, built by that layout's own bind from the
   * include's root view rather than kept as a plain View.
   */
  @NonNull
  public final LayoutBaseFragmentToolbarBinding layoutBaseFragmentToolbar;

  @NonNull
  public final LayoutControlButtonsBinding layoutControlButtons;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final CircularProgressBar progressLoadNext;

  /**
   * Only stores the references it is given and does no lookups or checks, so anyone calling it
   * directly instead of through bind must pass views from one tree.
   */
  public FragmentCommonGoodListBinding(@NonNull CoordinatorLayout rootView, @NonNull View dimLayout,
      @NonNull FrameLayout emptyGoodsListLayout, @NonNull AppCompatTextView emptyTextDescription,
      @NonNull AppCompatTextView emptyTextTitle, @NonNull ComposeView gridForListingGoods,
      @NonNull LayoutBaseFragmentToolbarBinding layoutBaseFragmentToolbar,
      @NonNull LayoutControlButtonsBinding layoutControlButtons, @NonNull CircularProgressBar progress,
      @NonNull CircularProgressBar progressLoadNext) {
    this.rootView = rootView;
    this.dimLayout = dimLayout;
    this.emptyGoodsListLayout = emptyGoodsListLayout;
    this.emptyTextDescription = emptyTextDescription;
    this.emptyTextTitle = emptyTextTitle;
    this.gridForListingGoods = gridForListingGoods;
    this.layoutBaseFragmentToolbar = layoutBaseFragmentToolbar;
    this.layoutControlButtons = layoutControlButtons;
    this.progress = progress;
    this.progressLoadNext = progressLoadNext;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonGoodListBinding bind(@NonNull View rootView) {
    // Each step writes its id here before searching, so when a lookup breaks out of the labeled
    // block, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.dimLayout;
      // findChildViewById is generic in its return type, so assigning the result to a specific
      // view class casts it; a layout view of another class would throw ClassCastException here.
      View dimLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimLayout == null) {
        break missingId;
      }

      id = R.id.emptyGoodsListLayout;
      FrameLayout emptyGoodsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoodsListLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextDescription;
      AppCompatTextView emptyTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextDescription == null) {
        break missingId;
      }

      id = R.id.emptyTextTitle;
      AppCompatTextView emptyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTitle == null) {
        break missingId;
      }

      id = R.id.grid_for_listing_goods;
      ComposeView gridForListingGoods = ViewBindings.findChildViewById(rootView, id);
      if (gridForListingGoods == null) {
        break missingId;
      }

      id = R.id.layout_base_fragment_toolbar;
      View layoutBaseFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseFragmentToolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is found, and it does its own lookups
      // inside that root, so it can throw for a view missing there.
      LayoutBaseFragmentToolbarBinding binding_layoutBaseFragmentToolbar = LayoutBaseFragmentToolbarBinding.bind(layoutBaseFragmentToolbar);

      id = R.id.layout_control_buttons;
      View layoutControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlButtons == null) {
        break missingId;
      }
      LayoutControlButtonsBinding binding_layoutControlButtons = LayoutControlButtonsBinding.bind(layoutControlButtons);

      // This id comes from another module's R class, so the layout must use that exact resource id
      // for the lookup to succeed.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLoadNext;
      CircularProgressBar progressLoadNext = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadNext == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // given to bind is not a CoordinatorLayout.
      return new FragmentCommonGoodListBinding((CoordinatorLayout) rootView, dimLayout,
          emptyGoodsListLayout, emptyTextDescription, emptyTextTitle, gridForListingGoods,
          binding_layoutBaseFragmentToolbar, binding_layoutControlButtons, progress,
          progressLoadNext);
    }
    // Example: if emptyTextTitle is absent, the first three lookups pass, id equals
    // R.id.emptyTextTitle, the message ends with its full resource name, and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
