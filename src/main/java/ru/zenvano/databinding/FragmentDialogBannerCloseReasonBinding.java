/*
 * Binds a close-reason dialog layout rooted in a FrameLayout. inflate builds the tree and bind
 * looks up a close icon, a container, three LinearLayout options and a title, in that order. Every
 * one must be present. Fields keep the close icon and the three options for callers.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class FragmentDialogBannerCloseReasonBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout notInterested;

  @NonNull
  public final LinearLayout obsessive;

  @NonNull
  public final LinearLayout used;

  public FragmentDialogBannerCloseReasonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout container,
      @NonNull LinearLayout notInterested, @NonNull LinearLayout obsessive,
      @NonNull TextView title, @NonNull LinearLayout used) {
    this.rootView = rootView;
    this.close = close;
    this.notInterested = notInterested;
    this.obsessive = obsessive;
    this.used = used;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBannerCloseReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added with addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_banner_close_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBannerCloseReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Container and title use ids from other modules' R classes, so the layout must declare
      // those same ids for the lookups to succeed.
      id = ru.velrovio.sdk.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.not_interested;
      LinearLayout notInterested = ViewBindings.findChildViewById(rootView, id);
      if (notInterested == null) {
        break missingId;
      }

      id = R.id.obsessive;
      LinearLayout obsessive = ViewBindings.findChildViewById(rootView, id);
      if (obsessive == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.used;
      LinearLayout used = ViewBindings.findChildViewById(rootView, id);
      if (used == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; all six children have
      // been found by this point.
      return new FragmentDialogBannerCloseReasonBinding((FrameLayout) rootView, close, container,
          notInterested, obsessive, title, used);
    }
    // Example: if close is absent, the first lookup breaks out, id still equals R.id.close, and
    // none of the other five views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
