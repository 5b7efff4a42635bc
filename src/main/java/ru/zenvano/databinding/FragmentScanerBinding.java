/*
 * Binds the scanner layout, a CoordinatorLayout holding an app bar, a SurfaceView and a toolbar.
 * bind requires all three views, but only the surface view and the toolbar are kept as fields. The
 * one-argument inflate is a shortcut that inflates with no parent and no attaching.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.zenvano.android.utkonoid.R;

public final class FragmentScanerBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SurfaceView cameraview;

  @NonNull
  public final Toolbar toolbar;

  public FragmentScanerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull SurfaceView cameraview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cameraview = cameraview;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). Without a parent the root gets no layout params from a
   * container, and attachToParent false means addView is never called on a null parent.
   */
  @NonNull
  public static FragmentScanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cameraview;
      SurfaceView cameraview = ViewBindings.findChildViewById(rootView, id);
      if (cameraview == null) {
        break missingId;
      }

      // The toolbar id comes from the ru.eltebex.common_gui R class, so the layout's toolbar must
      // use that same id.
      id = ru.eltebex.common_gui.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // appbar is checked for presence and passed along, although the constructor does not store
      // it.
      return new FragmentScanerBinding((CoordinatorLayout) rootView, appbar, cameraview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
