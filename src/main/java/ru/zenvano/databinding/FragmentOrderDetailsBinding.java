/*
 * Binds the fragment_order_details layout, rooted in a CoordinatorLayout, into typed references to
 * its children. inflate creates the tree and passes its root to bind. bind looks up each required
 * child in a fixed order, wraps the include child in a LayoutBaseFragmentToolbarBinding, and fails
 * on the first absent child with a NullPointerException naming it.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.lorrator.core.view.ZenvanoButton;
import ru.zenvano.android.utkonoid.R;

public final class FragmentOrderDetailsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeViewContainer;

  @NonNull
  public final AppCompatImageView iconOrderStatus;

  /**
   * Wraps the child whose id is include, exposing that sub-layout's views through its own binding
   * class.
   */
  @NonNull
  public final LayoutBaseFragmentToolbarBinding include;

  @NonNull
  public final RecyclerView listActions;

  @NonNull
  public final RecyclerView listGoods;

  @NonNull
  public final View lockingView;

  @NonNull
  public final ComposeView orderInfo;

  @NonNull
  public final NestedScrollView pageScrollView;

  @NonNull
  public final ZenvanoButton payAgain;

  /**
   * A CircularProgressBar whose id constant comes from the stories SDK's R class; bind looks it up
   * by that value.
   */
  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final TextView textStatus;

  /**
   * Stores the given references without checks; obtain instances through bind or inflate so the
   * non-null annotations hold.
   */
  public FragmentOrderDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeViewContainer, @NonNull AppCompatImageView dashDottedLine,
      @NonNull AppCompatImageView dashDottedLineBottom,
      @NonNull AppCompatImageView iconOrderStatus, @NonNull LayoutBaseFragmentToolbarBinding include,
      @NonNull RecyclerView listActions, @NonNull RecyclerView listGoods,
      @NonNull View lockingView, @NonNull ComposeView orderInfo,
      @NonNull NestedScrollView pageScrollView, @NonNull ZenvanoButton payAgain,
      @NonNull CircularProgressBar progress, @NonNull TextView textGoodsInOrder,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.composeViewContainer = composeViewContainer;
    this.iconOrderStatus = iconOrderStatus;
    this.include = include;
    this.listActions = listActions;
    this.listGoods = listGoods;
    this.lockingView = lockingView;
    this.orderInfo = orderInfo;
    this.pageScrollView = pageScrollView;
    this.payAgain = payAgain;
    this.progress = progress;
    this.textStatus = textStatus;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation itself never attaches, so bind
   * always receives the layout root, never the parent.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a CoordinatorLayout, because the final constructor call casts it
   * without a check.
   */
  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    // Because id is overwritten just before each lookup, a missing dashDottedLine leaves id equal
    // to R.id.dashDottedLine, and the message reports that name even though composeViewContainer
    // was already found.
    missingId: {
      id = R.id.composeViewContainer;
      ComposeView composeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeViewContainer == null) {
        break missingId;
      }

      id = R.id.dashDottedLine;
      AppCompatImageView dashDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashDottedLine == null) {
        break missingId;
      }

      id = R.id.dashDottedLineBottom;
      AppCompatImageView dashDottedLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (dashDottedLineBottom == null) {
        break missingId;
      }

      id = R.id.iconOrderStatus;
      AppCompatImageView iconOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderStatus == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutBaseFragmentToolbarBinding binding_include = LayoutBaseFragmentToolbarBinding.bind(include);

      id = R.id.listActions;
      RecyclerView listActions = ViewBindings.findChildViewById(rootView, id);
      if (listActions == null) {
        break missingId;
      }

      id = R.id.listGoods;
      RecyclerView listGoods = ViewBindings.findChildViewById(rootView, id);
      if (listGoods == null) {
        break missingId;
      }

      id = R.id.lockingView;
      View lockingView = ViewBindings.findChildViewById(rootView, id);
      if (lockingView == null) {
        break missingId;
      }

      id = R.id.orderInfo;
      ComposeView orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = R.id.pageScrollView;
      NestedScrollView pageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pageScrollView == null) {
        break missingId;
      }

      id = R.id.payAgain;
      ZenvanoButton payAgain = ViewBindings.findChildViewById(rootView, id);
      if (payAgain == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast to CircularProgressBar at this assignment, so a
      // view of another class carrying this id would throw ClassCastException here rather than
      // reach the binding.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textGoodsInOrder;
      TextView textGoodsInOrder = ViewBindings.findChildViewById(rootView, id);
      if (textGoodsInOrder == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Built only after every lookup passes. The argument order must match the constructor's,
      // because listActions and listGoods share a type and a swap would go unnoticed at compile
      // time.
      return new FragmentOrderDetailsBinding((CoordinatorLayout) rootView, composeViewContainer,
          dashDottedLine, dashDottedLineBottom, iconOrderStatus, binding_include, listActions,
          listGoods, lockingView, orderInfo, pageScrollView, payAgain, progress, textGoodsInOrder,
          textStatus);
    }
    // Resolves the failing id to its resource name, so the exception text identifies the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
