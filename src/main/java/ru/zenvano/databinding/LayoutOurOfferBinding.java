/*
 * Binds a LinearLayout root with an AppCompatTextView and a RecyclerView. The root is kept both as
 * rootView, which getRoot returns, and as ourOfferLayout. bind requires both children and throws,
 * naming the first absent id, if either is missing.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutOurOfferBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonShowOurOffers;

  @NonNull
  public final RecyclerView listOurOffer;

  @NonNull
  public final LinearLayout ourOfferLayout;

  public LayoutOurOfferBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonShowOurOffers, @NonNull RecyclerView listOurOffer,
      @NonNull LinearLayout ourOfferLayout) {
    this.rootView = rootView;
    this.buttonShowOurOffers = buttonShowOurOffers;
    this.listOurOffer = listOurOffer;
    this.ourOfferLayout = ourOfferLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOurOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonShowOurOffers;
      AppCompatTextView buttonShowOurOffers = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowOurOffers == null) {
        break missingId;
      }

      id = R.id.listOurOffer;
      RecyclerView listOurOffer = ViewBindings.findChildViewById(rootView, id);
      if (listOurOffer == null) {
        break missingId;
      }

      // The root is cast after the lookups, and the same object then fills both rootView and
      // ourOfferLayout.
      LinearLayout ourOfferLayout = (LinearLayout) rootView;

      return new LayoutOurOfferBinding((LinearLayout) rootView, buttonShowOurOffers, listOurOffer,
          ourOfferLayout);
    }
    // For example, if buttonShowOurOffers is found but listOurOffer is not, id holds
    // R.id.listOurOffer and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
