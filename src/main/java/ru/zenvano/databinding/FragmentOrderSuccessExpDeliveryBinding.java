/*
 * Binds the expanded-delivery variant of the order-success screen, which carries the same views as
 * FragmentOrderSuccessBinding plus an older delivery date text and a problem icon. inflate creates
 * the tree detached, optionally adds it to the parent, and then calls bind. bind checks each
 * required ID in declaration order and builds nested bindings for the loyalty section and toolbar
 * as it goes. Only when every lookup succeeds does it cast the root to FrameLayout and construct
 * the instance. Otherwise it throws NullPointerException carrying the name of the first missing
 * ID.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.view.ZenvanoOrderButtonPanel;
import ru.zenvano.android.utkonoid.R;

/**
 * An immutable holder of the fifteen views resolved from this layout; the fields are final and set
 * only in the constructor.
 */
public final class FragmentOrderSuccessExpDeliveryBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The first ID that bind checks, so a layout lacking it fails before any other lookup runs.
   */
  @NonNull
  public final TextView deliveryDateOld;

  @NonNull
  public final ComposeView hintEditOrder;

  @NonNull
  public final LinearLayout layoutErrorNotice;

  /**
   * Held as a nested binding, so callers go through it to reach the loyalty layout's own children.
   */
  @NonNull
  public final OrderSuccessLoyaltyBinding loyaltySection;

  @NonNull
  public final ZenvanoOrderButtonPanel orderButton;

  /**
   * Typed as AppCompatImageView, so the view with the problem_icon ID must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView problemIcon;

  @NonNull
  public final TextView textAddressDelivery;

  @NonNull
  public final TextView textDeliveryDate;

  @NonNull
  public final TextView textDeliveryTime;

  @NonNull
  public final TextView textOrderNumber;

  @NonNull
  public final TextView textPaymentType;

  @NonNull
  public final TextView textTotalPrice;

  /**
   * A nested binding whose ID lives in the common_gui resource class rather than this module's R.
   */
  @NonNull
  public final LayoutToolbarDialogBinding toolbar;

  @NonNull
  public final ViewSwitcher viewFlipper;

  /**
   * Copies each argument into its field without validation; bind is the only path shown that
   * guarantees the arguments are non-null.
   */
  public FragmentOrderSuccessExpDeliveryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deliveryDateOld, @NonNull ComposeView hintEditOrder,
      @NonNull LinearLayout layoutErrorNotice, @NonNull OrderSuccessLoyaltyBinding loyaltySection,
      @NonNull ZenvanoOrderButtonPanel orderButton, @NonNull AppCompatImageView problemIcon,
      @NonNull TextView textAddressDelivery, @NonNull TextView textDeliveryDate,
      @NonNull TextView textDeliveryTime, @NonNull TextView textOrderNumber,
      @NonNull TextView textPaymentType, @NonNull TextView textTotalPrice,
      @NonNull LayoutToolbarDialogBinding toolbar, @NonNull ViewSwitcher viewFlipper) {
    this.rootView = rootView;
    this.deliveryDateOld = deliveryDateOld;
    this.hintEditOrder = hintEditOrder;
    this.layoutErrorNotice = layoutErrorNotice;
    this.loyaltySection = loyaltySection;
    this.orderButton = orderButton;
    this.problemIcon = problemIcon;
    this.textAddressDelivery = textAddressDelivery;
    this.textDeliveryDate = textDeliveryDate;
    this.textDeliveryTime = textDeliveryTime;
    this.textOrderNumber = textOrderNumber;
    this.textPaymentType = textPaymentType;
    this.textTotalPrice = textTotalPrice;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSuccessExpDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching is deferred to
    // the explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_success_exp_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSuccessExpDeliveryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still identifies the view that could not be
    // found.
    int id;
    // A break from anywhere inside this block bypasses the return and lands on the throw after it.
    missingId: {
      id = R.id.deliveryDateOld;
      // findChildViewById searches the descendants of rootView; a null result ends the lookups at
      // the first missing ID.
      TextView deliveryDateOld = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateOld == null) {
        break missingId;
      }

      id = R.id.hintEditOrder;
      ComposeView hintEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (hintEditOrder == null) {
        break missingId;
      }

      id = R.id.layoutErrorNotice;
      LinearLayout layoutErrorNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorNotice == null) {
        break missingId;
      }

      id = R.id.loyalty_section;
      View loyaltySection = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySection == null) {
        break missingId;
      }
      // The loyalty root is wrapped immediately, so the nested binding's checks run before
      // problem_icon and the later lookups.
      OrderSuccessLoyaltyBinding binding_loyaltySection = OrderSuccessLoyaltyBinding.bind(loyaltySection);

      id = R.id.orderButton;
      ZenvanoOrderButtonPanel orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.problem_icon;
      AppCompatImageView problemIcon = ViewBindings.findChildViewById(rootView, id);
      if (problemIcon == null) {
        break missingId;
      }

      id = R.id.textAddressDelivery;
      TextView textAddressDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textAddressDelivery == null) {
        break missingId;
      }

      id = R.id.textDeliveryDate;
      TextView textDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryDate == null) {
        break missingId;
      }

      id = R.id.textDeliveryTime;
      TextView textDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryTime == null) {
        break missingId;
      }

      id = R.id.textOrderNumber;
      TextView textOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNumber == null) {
        break missingId;
      }

      id = R.id.textPaymentType;
      TextView textPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentType == null) {
        break missingId;
      }

      id = R.id.textTotalPrice;
      TextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      // Resolved through another module's R class; its name in the error message comes from that
      // package.
      id = ru.eltebex.common_gui.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarDialogBinding binding_toolbar = LayoutToolbarDialogBinding.bind(toolbar);

      id = R.id.viewFlipper;
      ViewSwitcher viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentOrderSuccessExpDeliveryBinding((FrameLayout) rootView, deliveryDateOld,
          hintEditOrder, layoutErrorNotice, binding_loyaltySection, orderButton, problemIcon,
          textAddressDelivery, textDeliveryDate, textDeliveryTime, textOrderNumber,
          textPaymentType, textTotalPrice, binding_toolbar, viewFlipper);
    }
    // For example, a layout without problem_icon breaks here with id equal to R.id.problem_icon,
    // and getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
