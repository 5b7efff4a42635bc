/*
 * Binds a FrameLayout root with a ComposeView, a CircularProgressBar and two included layouts,
 * each turned into its own nested binding. bind finds each include as a plain View, null-checks
 * it, then calls that include's bind. A view missing inside an include therefore surfaces as that
 * binding's exception during this call. The four results and the root go to the constructor, and
 * getRoot returns the root.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.lorrator.core.databinding.ViewProgressBarBinding;
import ru.zenvano.android.utkonoid.R;

public final class LayoutGoodsBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView gridComposeView;

  @NonNull
  public final LayoutGoodsNotFoundBinding layoutGoodsGoodsNotFound;

  @NonNull
  public final ViewProgressBarBinding layoutGoodsProgress;

  @NonNull
  public final CircularProgressBar progressLoadNext;

  public LayoutGoodsBinding(@NonNull FrameLayout rootView, @NonNull ComposeView gridComposeView,
      @NonNull LayoutGoodsNotFoundBinding layoutGoodsGoodsNotFound,
      @NonNull ViewProgressBarBinding layoutGoodsProgress,
      @NonNull CircularProgressBar progressLoadNext) {
    this.rootView = rootView;
    this.gridComposeView = gridComposeView;
    this.layoutGoodsGoodsNotFound = layoutGoodsGoodsNotFound;
    this.layoutGoodsProgress = layoutGoodsProgress;
    this.progressLoadNext = progressLoadNext;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridComposeView;
      ComposeView gridComposeView = ViewBindings.findChildViewById(rootView, id);
      if (gridComposeView == null) {
        break missingId;
      }

      id = R.id.layoutGoodsGoodsNotFound;
      // The not-found include is checked as a plain View, and LayoutGoodsNotFoundBinding.bind then
      // requires its two TextViews as well.
      View layoutGoodsGoodsNotFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsGoodsNotFound == null) {
        break missingId;
      }
      LayoutGoodsNotFoundBinding binding_layoutGoodsGoodsNotFound = LayoutGoodsNotFoundBinding.bind(layoutGoodsGoodsNotFound);

      id = R.id.layoutGoodsProgress;
      View layoutGoodsProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsProgress == null) {
        break missingId;
      }
      // The include's binding class comes from ru.lorrator.core.databinding, while the id used
      // to find it comes from this app's R.
      ViewProgressBarBinding binding_layoutGoodsProgress = ViewProgressBarBinding.bind(layoutGoodsProgress);

      id = R.id.progressLoadNext;
      // The generic findChildViewById casts the result to CircularProgressBar, so a view of
      // another type carrying this id throws ClassCastException at this assignment.
      CircularProgressBar progressLoadNext = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadNext == null) {
        break missingId;
      }

      return new LayoutGoodsBinding((FrameLayout) rootView, gridComposeView,
          binding_layoutGoodsGoodsNotFound, binding_layoutGoodsProgress, progressLoadNext);
    }
    // For example, if gridComposeView and both includes are found but progressLoadNext is not, id
    // holds R.id.progressLoadNext and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
