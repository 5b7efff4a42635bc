/*
 * Binds the views of a delivery-time layout. inflate creates the layout and hands its root to
 * bind. bind requires an app bar, two RecyclerViews and an included dialog toolbar, found by id,
 * and wraps the toolbar in its own binding. A missing view stops bind with a NullPointerException
 * naming that view's resource.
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

import com.google.android.material.appbar.AppBarLayout;

import ru.zenvano.android.utkonoid.R;

public final class FragmentDeliveryTimeBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView deliveryDates;

  @NonNull
  public final RecyclerView deliveryTimeRanges;

  @NonNull
  public final LayoutToolbarDialogBinding toolbar;

  public FragmentDeliveryTimeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView deliveryDates,
      @NonNull RecyclerView deliveryTimeRanges, @NonNull LayoutToolbarDialogBinding toolbar) {
    this.rootView = rootView;
    this.deliveryDates = deliveryDates;
    this.deliveryTimeRanges = deliveryTimeRanges;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's own layout_ attributes get no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added
    // afterwards with addView, so parent must be non-null in that case. Passing parent here still
    // lets the inflater create layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_delivery_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar lookup is a required check: if it is absent, bind throws before either list is
      // looked up.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.deliveryDates;
      RecyclerView deliveryDates = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDates == null) {
        break missingId;
      }

      id = R.id.deliveryTimeRanges;
      RecyclerView deliveryTimeRanges = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeRanges == null) {
        break missingId;
      }

      id = ru.eltebex.common_gui.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id belongs to a shared module's R class, and the found view is the root of an
      // include, bound by its own binding class, which may throw for views missing inside it.
      LayoutToolbarDialogBinding binding_toolbar = LayoutToolbarDialogBinding.bind(toolbar);

      return new FragmentDeliveryTimeBinding((CoordinatorLayout) rootView, appbar, deliveryDates,
          deliveryTimeRanges, binding_toolbar);
    }
    // Example: with deliveryTimeRanges absent, the first two lookups pass and the message names
    // R.id.deliveryTimeRanges.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
