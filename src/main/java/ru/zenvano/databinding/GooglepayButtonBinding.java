/*
 * Wraps a layout whose root FrameLayout has no bound children; with no inflate method, callers
 * pass an already inflated view to bind, which only checks and casts it.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class GooglepayButtonBinding {
  @NonNull
  public final FrameLayout rootView;

  public GooglepayButtonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglepayButtonBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GooglepayButtonBinding((FrameLayout) rootView);
  }
}
