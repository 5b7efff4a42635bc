/*
 * Binds the fragment_all_promoactions layout. inflate creates the tree and hands its root to bind.
 * bind locates a progress bar, a RecyclerView and an included toolbar by id, wraps the toolbar in
 * its own binding, and stores all three together with the CoordinatorLayout root. The first
 * missing view aborts bind with an exception naming its resource id.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

public final class FragmentAllPromoactionsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressBar progressImage;

  @NonNull
  public final RecyclerView promoActionsView;

  @NonNull
  public final LayoutBaseFragmentToolbarBinding toolbarLayout;

  public FragmentAllPromoactionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressBar progressImage, @NonNull RecyclerView promoActionsView,
      @NonNull LayoutBaseFragmentToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.progressImage = progressImage;
    this.promoActionsView = promoActionsView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllPromoactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent; attaching is
    // done just below.
    View root = inflater.inflate(R.layout.fragment_all_promoactions, parent, false);
    // A true attachToParent needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllPromoactionsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, while id keeps the id of the view that
    // was not found.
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
      // The toolbar view is wrapped right away, so its children are reached through toolbarLayout
      // rather than directly.
      LayoutBaseFragmentToolbarBinding bindingToolbarLayout = LayoutBaseFragmentToolbarBinding.bind(toolbarLayout);

      // The root is cast without a check; a root of any other type throws ClassCastException here.
      return new FragmentAllPromoactionsBinding((CoordinatorLayout) rootView, progressImage,
          promoActionsView, bindingToolbarLayout);
    }
    // Resolves the failing int id to its resource name, such as package:id/promoActionsView, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
