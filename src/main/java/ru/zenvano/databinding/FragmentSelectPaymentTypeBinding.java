/*
 * Gives typed access to the views of the payment-type selection screen: the continue button, two
 * texts, the payment list, a progress bar, a nested toolbar binding and a view switcher, all under
 * a FrameLayout root. inflate builds R.layout.fragment_select_payment_type and hands the new tree
 * to bind. bind finds each child by id in a fixed order and then either returns an instance with
 * every field set or throws. Instances keep no other state, and their final fields never change
 * after construction.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

public final class FragmentSelectPaymentTypeBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button continuePayment;

  @NonNull
  public final AppCompatTextView payAgainTitle;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final AppCompatTextView paymentTypeDescription;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final LayoutToolbarDialogBackBinding toolbar;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * When bind calls this, root and rootView are the same FrameLayout object, and it is kept as
   * rootView.
   */
  public FragmentSelectPaymentTypeBinding(@NonNull FrameLayout rootView,
      @NonNull Button continuePayment, @NonNull AppCompatTextView payAgainTitle,
      @NonNull RecyclerView paymentList, @NonNull AppCompatTextView paymentTypeDescription,
      @NonNull CircularProgressBar progress, @NonNull FrameLayout root,
      @NonNull LayoutToolbarDialogBackBinding toolbar, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.continuePayment = continuePayment;
    this.payAgainTitle = payAgainTitle;
    this.paymentList = paymentList;
    this.paymentTypeDescription = paymentTypeDescription;
    this.progress = progress;
    this.toolbar = toolbar;
    this.viewSwitcher = viewSwitcher;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its FrameLayout cast; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_select_payment_type, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id holding
    // the first view that was not found. Checks run in the order written: if both paymentList and
    // viewSwitcher are absent, only paymentList is reported.
    missingId: {
      id = R.id.continuePayment;
      Button continuePayment = ViewBindings.findChildViewById(rootView, id);
      if (continuePayment == null) {
        break missingId;
      }

      id = R.id.payAgainTitle;
      AppCompatTextView payAgainTitle = ViewBindings.findChildViewById(rootView, id);
      if (payAgainTitle == null) {
        break missingId;
      }

      id = R.id.paymentList;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.paymentTypeDescription;
      AppCompatTextView paymentTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeDescription == null) {
        break missingId;
      }

      // This id comes from another module's R class; the lookup matches only the integer id among
      // rootView's descendants.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, before the toolbar and
      // viewSwitcher are looked up.
      FrameLayout root = (FrameLayout) rootView;

      id = ru.eltebex.common_gui.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped in its own binding; anything that nested
      // bind throws propagates before viewSwitcher is checked.
      LayoutToolbarDialogBackBinding binding_toolbar = LayoutToolbarDialogBackBinding.bind(toolbar);

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      return new FragmentSelectPaymentTypeBinding((FrameLayout) rootView, continuePayment,
          payAgainTitle, paymentList, paymentTypeDescription, progress, root, binding_toolbar,
          viewSwitcher);
    }
    // getResourceName turns the integer id into its package:type/name form for the message, and
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
