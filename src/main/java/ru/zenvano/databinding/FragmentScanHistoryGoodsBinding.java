/*
 * Binds the scan history goods layout: a grid RecyclerView, an empty-state text, a local toolbar
 * with a title and a circular progress bar. inflate builds the view tree and defers to bind. bind
 * checks seven ids in a fixed order and builds the binding only when all of them are present. The
 * app bar and the collapsing toolbar are required by bind but handed to the constructor without
 * being kept.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

public final class FragmentScanHistoryGoodsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView gridViewCategory;

  @NonNull
  public final AppCompatTextView layoutEmpty;

  /**
   * Uses this layout's own localToolbar id, not the shared toolbar id that the other layouts here
   * resolve.
   */
  @NonNull
  public final Toolbar localToolbar;

  @NonNull
  public final TextView localToolbarTitle;

  @NonNull
  public final CircularProgressBar progress;

  /**
   * appbar and collapsingToolbar are accepted but not stored; only the remaining views become
   * fields.
   */
  public FragmentScanHistoryGoodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView gridViewCategory, @NonNull AppCompatTextView layoutEmpty,
      @NonNull Toolbar localToolbar, @NonNull TextView localToolbarTitle,
      @NonNull CircularProgressBar progress) {
    this.rootView = rootView;
    this.gridViewCategory = gridViewCategory;
    this.layoutEmpty = layoutEmpty;
    this.localToolbar = localToolbar;
    this.localToolbarTitle = localToolbarTitle;
    this.progress = progress;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanHistoryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The view is added to parent below only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_scan_history_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanHistoryGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id still naming the view that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.gridViewCategory;
      RecyclerView gridViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (gridViewCategory == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      AppCompatTextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.localToolbar;
      Toolbar localToolbar = ViewBindings.findChildViewById(rootView, id);
      if (localToolbar == null) {
        break missingId;
      }

      id = R.id.local_toolbar_title;
      TextView localToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (localToolbarTitle == null) {
        break missingId;
      }

      // This id belongs to the com.inappstory.sdk R class, so the progress bar in this layout must
      // be declared with that id for the lookup to succeed.
      id = com.inappstory.sdk.R.id.progress;
      // The generic lookup casts its result to CircularProgressBar on assignment, so a view of
      // another type under this id throws ClassCastException.
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentScanHistoryGoodsBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, gridViewCategory, layoutEmpty, localToolbar, localToolbarTitle,
          progress);
    }
    // For example, if appbar and collapsing_toolbar are present but gridViewCategory is absent,
    // the message names gridViewCategory and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
