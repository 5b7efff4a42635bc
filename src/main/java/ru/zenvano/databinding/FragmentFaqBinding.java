/*
 * Binds a list layout rooted in a ConstraintLayout: a RecyclerView, a circular progress bar and an
 * included toolbar with a back control. inflate creates the tree and bind requires each view by
 * id, wrapping the toolbar in its own binding. A missing view ends bind with a
 * NullPointerException naming its resource.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

public final class FragmentFaqBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final LayoutToolbarDialogBackBinding toolbar;

  public FragmentFaqBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull CircularProgressBar progress, @NonNull ConstraintLayout container,
      @NonNull LayoutToolbarDialogBackBinding toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root with addView only when attachToParent is true,
    // in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it cannot trigger the
      // missing-view error; the cast throws ClassCastException before the toolbar lookup if the
      // root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ru.eltebex.common_gui.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is found, and it can throw for a view
      // missing inside it.
      LayoutToolbarDialogBackBinding binding_toolbar = LayoutToolbarDialogBackBinding.bind(toolbar);

      return new FragmentFaqBinding((ConstraintLayout) rootView, list, progress, container,
          binding_toolbar);
    }
    // Example: a missing list leaves id at R.id.list, so neither progress nor toolbar is looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
