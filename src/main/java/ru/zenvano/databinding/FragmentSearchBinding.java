/*
 * Binds the search layout. Its FrameLayout root contains a barcode area, a result list, a Compose
 * grid, empty-state and retry views, two progress bars and two included layouts wrapped in their
 * own bindings. bind looks up fifteen ids in order, casts the root along the way, and either
 * builds the binding or throws with the name of the first missing id. When built by bind, rootView
 * and rootView_ reference the same root view.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.lorrator.core.databinding.ToolbarSearchBarBinding;
import ru.lorrator.core.view.ZenvanoButton;
import ru.zenvano.android.utkonoid.R;

public final class FragmentSearchBinding {
  @NonNull
  public final LinearLayout barcodeLayout;

  @NonNull
  public final AppCompatTextView buttonCatalog;

  @NonNull
  public final View dimLayout;

  @NonNull
  public final FrameLayout goodsNotFound;

  @NonNull
  public final ComposeView gridForListingGoods;

  @NonNull
  public final FrameLayout layoutMainSearchView;

  @NonNull
  public final View mainGradientBottom;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final CircularProgressBar progressLoadNext;

  /**
   * Filled from the same cast root as rootView_ when created by bind, so both fields then refer to
   * one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView searchResultsList;

  @NonNull
  public final ZenvanoButton tryAgain;

  @NonNull
  public final ToolbarSearchBarBinding toolbarSearchBar;

  @NonNull
  public final LayoutControlButtonsBinding layoutControlButtons;

  /**
   * The view that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView_;

  /**
   * The root arrives twice, as rootView_ and rootView. textSearchAdvice and textSearchResult are
   * accepted but not stored as fields.
   */
  public FragmentSearchBinding(@NonNull FrameLayout rootView_,
      @NonNull LinearLayout barcodeLayout, @NonNull AppCompatTextView buttonCatalog,
      @NonNull View dimLayout, @NonNull FrameLayout goodsNotFound,
      @NonNull ComposeView gridForListingGoods, @NonNull LayoutControlButtonsBinding layoutControlButtons,
      @NonNull FrameLayout layoutMainSearchView, @NonNull View mainGradientBottom,
      @NonNull CircularProgressBar progress, @NonNull CircularProgressBar progressLoadNext,
      @NonNull FrameLayout rootView, @NonNull RecyclerView searchResultsList,
      @NonNull AppCompatTextView textSearchAdvice, @NonNull AppCompatTextView textSearchResult,
      @NonNull ToolbarSearchBarBinding toolbarSearchBar,
      @NonNull ZenvanoButton tryAgain) {
    this.rootView_ = rootView_;
    this.barcodeLayout = barcodeLayout;
    this.buttonCatalog = buttonCatalog;
    this.dimLayout = dimLayout;
    this.goodsNotFound = goodsNotFound;
    this.gridForListingGoods = gridForListingGoods;
    this.layoutMainSearchView = layoutMainSearchView;
    this.mainGradientBottom = mainGradientBottom;
    this.progress = progress;
    this.progressLoadNext = progressLoadNext;
    this.rootView = rootView;
    this.searchResultsList = searchResultsList;
    this.tryAgain = tryAgain;
    this.toolbarSearchBar = toolbarSearchBar;
    this.layoutControlButtons = layoutControlButtons;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barcodeLayout;
      LinearLayout barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.buttonCatalog;
      AppCompatTextView buttonCatalog = ViewBindings.findChildViewById(rootView, id);
      if (buttonCatalog == null) {
        break missingId;
      }

      id = R.id.dimLayout;
      View dimLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimLayout == null) {
        break missingId;
      }

      id = R.id.goods_not_found;
      FrameLayout goodsNotFound = ViewBindings.findChildViewById(rootView, id);
      if (goodsNotFound == null) {
        break missingId;
      }

      id = R.id.grid_for_listing_goods;
      ComposeView gridForListingGoods = ViewBindings.findChildViewById(rootView, id);
      if (gridForListingGoods == null) {
        break missingId;
      }

      id = R.id.layout_control_buttons;
      // The included control-buttons layout is found as a plain View and then passed to its own
      // binding's bind to build the nested binding.
      View layout_control_buttons = ViewBindings.findChildViewById(rootView, id);
      if (layout_control_buttons == null) {
        break missingId;
      }
      LayoutControlButtonsBinding binding_layoutControlButtons = LayoutControlButtonsBinding.bind(layout_control_buttons);

      id = R.id.layoutMainSearchView;
      FrameLayout layoutMainSearchView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainSearchView == null) {
        break missingId;
      }

      id = R.id.main_gradient_bottom;
      View mainGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainGradientBottom == null) {
        break missingId;
      }

      // progress is looked up with the com.inappstory.sdk R id, so the layout's progress bar must
      // carry that id.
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

      // The cast happens in the middle of the sequence. A root that is not a FrameLayout throws
      // ClassCastException here, before the remaining ids are checked.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.search_results_list;
      RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      id = R.id.text_search_advice;
      AppCompatTextView textSearchAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textSearchAdvice == null) {
        break missingId;
      }

      id = R.id.text_search_result;
      AppCompatTextView textSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (textSearchResult == null) {
        break missingId;
      }

      id = R.id.toolbar_search_bar;
      View toolbar_search_bar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_search_bar == null) {
        break missingId;
      }
      // Same pattern as the control buttons: the included search bar's root is found by id and
      // wrapped in its binding.
      ToolbarSearchBarBinding binding_toolbarSearchBar = ToolbarSearchBarBinding.bind(toolbar_search_bar);

      id = R.id.tryAgain;
      ZenvanoButton tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // rootView_ fills both the first parameter and the rootView parameter, which is why the two
      // root fields of a binding from bind are the same object.
      return new FragmentSearchBinding(rootView_, barcodeLayout, buttonCatalog, dimLayout,
          goodsNotFound, gridForListingGoods, binding_layoutControlButtons, layoutMainSearchView,
          mainGradientBottom, progress, progressLoadNext, rootView_, searchResultsList,
          textSearchAdvice, textSearchResult, binding_toolbarSearchBar, tryAgain);
    }
    // For example, if every view up to progressLoadNext is found but search_results_list is
    // absent, id is R.id.search_results_list and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
