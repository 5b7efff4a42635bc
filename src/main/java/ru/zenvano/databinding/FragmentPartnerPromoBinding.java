/*
 * Binds the partner promo screen: a FrameLayout root holding a circular progress bar, a
 * RecyclerView of promo actions, and a toolbar that has its own nested binding. inflate creates
 * the tree detached, attaches it only on request, and then calls bind. bind resolves the three
 * children in order and throws NullPointerException naming the first one it cannot find.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

public final class FragmentPartnerPromoBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar progressImage;

  @NonNull
  public final RecyclerView promoActionsView;

  /**
   * A nested binding, so toolbar children are reached through it rather than directly from this
   * class.
   */
  @NonNull
  public final LayoutBaseFragmentToolbarBinding toolbarLayout;

  public FragmentPartnerPromoBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar progressImage, @NonNull RecyclerView promoActionsView,
      @NonNull LayoutBaseFragmentToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.progressImage = progressImage;
    this.promoActionsView = promoActionsView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the view detached; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_partner_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerPromoBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the throw after the block can name whichever lookup failed.
    int id;
    missingId: {
      id = R.id.progressImage;
      CircularProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.promoActionsView;
      RecyclerView promoActionsView = ViewBindings.findChildViewById(rootView, id);
      if (promoActionsView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built as soon as the toolbar root is found; the constructor receives this wrapper, not the
      // raw view.
      LayoutBaseFragmentToolbarBinding binding_toolbarLayout = LayoutBaseFragmentToolbarBinding.bind(toolbarLayout);

      // The cast needs a FrameLayout root, and a different root type throws ClassCastException
      // here.
      return new FragmentPartnerPromoBinding((FrameLayout) rootView, progressImage, promoActionsView,
          binding_toolbarLayout);
    }
    // getResourceName turns the failed integer ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
