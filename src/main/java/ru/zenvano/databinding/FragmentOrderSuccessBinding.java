/*
 * Inflates or wraps the order-success layout and resolves its required child views by ID into
 * final fields, so callers reach them without repeated lookups. inflate builds the tree detached,
 * adds it to the parent only on request, and then hands the root to bind. bind looks children up
 * in a fixed order and wraps the loyalty section and toolbar in their own binding objects. It
 * either returns a fully populated instance or throws NullPointerException naming the first ID it
 * could not find. The root must be a FrameLayout, because bind casts it to one.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.view.ZenvanoOrderButtonPanel;
import ru.zenvano.android.utkonoid.R;

/**
 * Each field is assigned once in the constructor and never reassigned, so an instance always
 * describes the single tree it was bound to.
 */
public final class FragmentOrderSuccessBinding {
  /**
   * The top of the bound tree; getRoot hands back this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView hintEditOrder;

  @NonNull
  public final LinearLayout layoutErrorNotice;

  /**
   * A nested binding rather than a raw view, so the loyalty section's own children are reached
   * through it.
   */
  @NonNull
  public final OrderSuccessLoyaltyBinding loyaltySection;

  @NonNull
  public final ZenvanoOrderButtonPanel orderButton;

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
   * Also a nested binding; its ID comes from the common_gui resource class, not this module's R.
   */
  @NonNull
  public final LayoutToolbarDialogBinding toolbar;

  @NonNull
  public final ViewSwitcher viewFlipper;

  /**
   * Stores the arguments as given, without checks; the non-null guarantee comes from bind, which
   * only calls this after every lookup succeeds.
   */
  public FragmentOrderSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView hintEditOrder, @NonNull LinearLayout layoutErrorNotice,
      @NonNull OrderSuccessLoyaltyBinding loyaltySection,
      @NonNull ZenvanoOrderButtonPanel orderButton, @NonNull TextView textAddressDelivery,
      @NonNull TextView textDeliveryDate, @NonNull TextView textDeliveryTime,
      @NonNull TextView textOrderNumber, @NonNull TextView textPaymentType,
      @NonNull TextView textTotalPrice, @NonNull LayoutToolbarDialogBinding toolbar,
      @NonNull ViewSwitcher viewFlipper) {
    this.rootView = rootView;
    this.hintEditOrder = hintEditOrder;
    this.layoutErrorNotice = layoutErrorNotice;
    this.loyaltySection = loyaltySection;
    this.orderButton = orderButton;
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
  public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the new view
    // detached so attachment is decided below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so lookups never depend on the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSuccessBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the failed one, which
    // is how the error message knows what was missing.
    int id;
    // Any break leaves this block and skips the return, so control falls through to the throw
    // below.
    missingId: {
      id = R.id.hintEditOrder;
      // For example, if hintEditOrder is absent, the break fires with id still equal to
      // R.id.hintEditOrder and the message reports that resource's name.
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
      // The nested binding is built as soon as its root is found, before the remaining lookups
      // here run, so its own checks happen first.
      OrderSuccessLoyaltyBinding binding_loyaltySection = OrderSuccessLoyaltyBinding.bind(loyaltySection);

      id = R.id.orderButton;
      ZenvanoOrderButtonPanel orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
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

      // The cast requires a FrameLayout root; a root of any other type throws ClassCastException
      // here instead of the missing-ID error.
      return new FragmentOrderSuccessBinding((FrameLayout) rootView, hintEditOrder,
          layoutErrorNotice, binding_loyaltySection, orderButton, textAddressDelivery,
          textDeliveryDate, textDeliveryTime, textOrderNumber, textPaymentType, textTotalPrice,
          binding_toolbar, viewFlipper);
    }
    // getResourceName converts the integer ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
