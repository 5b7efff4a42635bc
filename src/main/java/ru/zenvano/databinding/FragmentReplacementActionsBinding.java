/*
 * Binds the replacement actions layout: a Compose host view, a RecyclerView and an included dialog
 * toolbar layout wrapped in its own binding. inflate builds the layout without attaching it and
 * then delegates to bind. bind looks up each id in order and either returns the filled binding or
 * throws with the name of the first missing id.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class FragmentReplacementActionsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeCheckbox;

  @NonNull
  public final RecyclerView replacementActions;

  /**
   * Nested binding for the included toolbar layout, built from the view found under the shared
   * toolbar id.
   */
  @NonNull
  public final LayoutToolbarDialogBinding toolbar;

  public FragmentReplacementActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeCheckbox, @NonNull RecyclerView replacementActions,
      @NonNull LayoutToolbarDialogBinding toolbar) {
    this.rootView = rootView;
    this.composeCheckbox = composeCheckbox;
    this.replacementActions = replacementActions;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplacementActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it; inflating
    // with attachToRoot false only borrows parent for layout params.
    View root = inflater.inflate(R.layout.fragment_replacement_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplacementActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id being sought, which
    // the code after the block turns into a resource name.
    missingId: {
      id = R.id.composeCheckbox;
      ComposeView composeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (composeCheckbox == null) {
        break missingId;
      }

      id = R.id.replacementActions;
      RecyclerView replacementActions = ViewBindings.findChildViewById(rootView, id);
      if (replacementActions == null) {
        break missingId;
      }

      // The id comes from the ru.eltebex.common_gui R class. The included toolbar's root in this
      // layout must carry that same id.
      id = ru.eltebex.common_gui.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included layout's root view is passed to that layout's bind, which builds the nested
      // binding from it.
      LayoutToolbarDialogBinding binding_toolbar = LayoutToolbarDialogBinding.bind(toolbar);

      // The root is cast to ConstraintLayout, so bind expects the top view of this layout and not
      // some inner view.
      return new FragmentReplacementActionsBinding((ConstraintLayout) rootView, composeCheckbox,
          replacementActions, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
