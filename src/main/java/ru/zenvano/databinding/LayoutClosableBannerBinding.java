/*
 * Binds a FrameLayout that holds a banner image and a close image. bind requires both children and
 * builds the binding from them plus the root, which getRoot returns.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutClosableBannerBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final AppCompatImageView close;

  public LayoutClosableBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bannerImage, @NonNull AppCompatImageView close) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.close = close;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClosableBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_image;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new LayoutClosableBannerBinding((FrameLayout) rootView, bannerImage, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
