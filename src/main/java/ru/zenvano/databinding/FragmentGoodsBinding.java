/*
 * Wraps an already inflated goods screen whose root is passed to bind. bind requires three views
 * (dimLayout, gridComposeView and progressLoadNext) and treats the rest as optional. Each optional
 * included layout is wrapped in its own binding, or its field is left null when the id is absent.
 * There is no inflate here, so callers inflate the layout themselves. Nested bind calls run inside
 * this one, so a failure within an included layout surfaces from this bind.
 */
package ru.zenvano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.lorrator.core.databinding.ViewProgressBarBinding;
import ru.zenvano.android.utkonoid.R;

public final class FragmentGoodsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View dimLayout;

  @NonNull
  public final ComposeView gridComposeView;

  @Nullable
  public final LayoutControlButtonsBinding layoutControlButtons;

  @Nullable
  public final LayoutGoodsNotFoundBinding layoutGoodsGoodsNotFound;

  @Nullable
  public final ViewProgressBarBinding layoutGoodsProgress;

  @NonNull
  public final CircularProgressBar progressLoadNext;

  @Nullable
  public final LayoutToolbarArrowDownBinding toolbarLayout;

  public FragmentGoodsBinding(@NonNull CoordinatorLayout rootView, @NonNull View dimLayout,
      @NonNull ComposeView gridComposeView, @Nullable RecyclerView gridViewActionGoods,
      @Nullable LayoutControlButtonsBinding layoutControlButtons,
      @Nullable LayoutGoodsNotFoundBinding layoutGoodsGoodsNotFound,
      @Nullable ViewProgressBarBinding layoutGoodsProgress,
      @NonNull CircularProgressBar progressLoadNext,
      @Nullable LayoutToolbarArrowDownBinding toolbarLayout) {
    this.rootView = rootView;
    this.dimLayout = dimLayout;
    this.gridComposeView = gridComposeView;
    this.layoutControlButtons = layoutControlButtons;
    this.layoutGoodsGoodsNotFound = layoutGoodsGoodsNotFound;
    this.layoutGoodsProgress = layoutGoodsProgress;
    this.progressLoadNext = progressLoadNext;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dimLayout;
      View dimLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimLayout == null) {
        break missingId;
      }

      id = R.id.gridComposeView;
      ComposeView gridComposeView = ViewBindings.findChildViewById(rootView, id);
      if (gridComposeView == null) {
        break missingId;
      }

      // Optional plain view: its id is passed inline and no break follows, so an absent one never
      // reaches the error path.
      RecyclerView gridViewActionGoods = ViewBindings.findChildViewById(rootView,
          R.id.gridViewActionGoods);

      // Each optional include follows the same pattern. The container view is found first, and
      // only if it exists is its nested binding built. That nested bind may still throw for a
      // required child missing inside it.
      LayoutControlButtonsBinding layoutControlButtons;
      View layoutControlButtons_ = ViewBindings.findChildViewById(rootView,
          R.id.layoutControlButtons);
      if (layoutControlButtons_ != null) {
        layoutControlButtons = LayoutControlButtonsBinding.bind(layoutControlButtons_);
      } else {
        layoutControlButtons = null;
      }

      LayoutGoodsNotFoundBinding layoutGoodsGoodsNotFound;
      View layoutGoodsGoodsNotFound_ = ViewBindings.findChildViewById(rootView,
          R.id.layoutGoodsGoodsNotFound);
      if (layoutGoodsGoodsNotFound_ != null) {
        layoutGoodsGoodsNotFound = LayoutGoodsNotFoundBinding.bind(layoutGoodsGoodsNotFound_);
      } else {
        layoutGoodsGoodsNotFound = null;
      }

      ViewProgressBarBinding layoutGoodsProgress;
      View layoutGoodsProgress_ = ViewBindings.findChildViewById(rootView,
          R.id.layoutGoodsProgress);
      if (layoutGoodsProgress_ != null) {
        layoutGoodsProgress = ViewProgressBarBinding.bind(layoutGoodsProgress_);
      } else {
        layoutGoodsProgress = null;
      }

      // id is reassigned only before required lookups, since the optional ones use their ids
      // inline. So when progressLoadNext is missing, the message names progressLoadNext and not an
      // earlier optional id.
      id = R.id.progressLoadNext;
      CircularProgressBar progressLoadNext = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadNext == null) {
        break missingId;
      }

      LayoutToolbarArrowDownBinding toolbarLayout;
      View toolbarLayout_ = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout_ != null) {
        toolbarLayout = LayoutToolbarArrowDownBinding.bind(toolbarLayout_);
      } else {
        toolbarLayout = null;
      }

      // The cast expects a CoordinatorLayout root; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new FragmentGoodsBinding((CoordinatorLayout) rootView, dimLayout, gridComposeView,
          gridViewActionGoods, layoutControlButtons, layoutGoodsGoodsNotFound, layoutGoodsProgress,
          progressLoadNext, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
