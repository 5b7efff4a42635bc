/*
 * Wraps the inflated checkout screen and exposes typed references to its views. These include the
 * delivery-address inputs, payment, loyalty-points and promo-code controls, the order button
 * flipper and a Compose total. inflate creates the tree from the layout resource and hands it to
 * bind. bind finds each child by id in a fixed order. For some ids the child is itself wrapped by
 * another binding class's bind, and the field holds that nested binding rather than the raw view.
 * Once every lookup succeeds, the constructor fills final fields that stay fixed for the binding's
 * lifetime. The first view found missing aborts the whole bind with a NullPointerException naming
 * its id.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.lorrator.cart.databinding.LayoutCartNoticeBinding;
import ru.lorrator.core.view.ZenvanoPromocodeView;
import ru.lorrator.core.view.ZenvanoSpinner;
import ru.lorrator.core.view.material.MaterialEditText;
import ru.zenvano.android.utkonoid.R;

/**
 * View binding for the {@code R.layout.fragment_checkout} layout file.
 * <p>
 * To get an instance of this class, call the
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)} method.
 */
public final class FragmentCheckoutBinding {
  /**
   * The view bind received, cast to CoordinatorLayout. getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds a binding built from the view with id add_card, so the card item's own children are
   * reached through this object.
   */
  @NonNull
  public final PaymentCardAddItemBinding addCard;

  @NonNull
  public final LinearLayout addressEditContainer;

  @NonNull
  public final LinearLayout addressEditContainerExceptNoticement;

  @NonNull
  public final LinearLayout addressHouseDetails;

  @NonNull
  public final Button buttonCreateOrder;

  @NonNull
  public final FrameLayout buttonEditAdditionalParams;

  /**
   * One of four MaterialEditText fields, along with entranceInput, flatInput and floorInput. They
   * are told apart only by their ids in bind.
   */
  @NonNull
  public final MaterialEditText courierNotice;

  @NonNull
  public final LinearLayout creditCard;

  @NonNull
  public final AppCompatImageView creditCardIcon;

  @NonNull
  public final AppCompatTextView creditCardNumber;

  @NonNull
  public final MaterialEditText entranceInput;

  @NonNull
  public final MaterialEditText flatInput;

  @NonNull
  public final MaterialEditText floorInput;

  /**
   * A nested binding over the view found by googlePayButton's id, not the view itself.
   */
  @NonNull
  public final GooglepayButtonBinding googlePayButton;

  @NonNull
  public final TextView increasedDemandHint;

  @NonNull
  public final CheckBox isPrivateHouse;

  /**
   * The nested binding type comes from the cart module's databinding package. The others here come
   * from this package.
   */
  @NonNull
  public final LayoutCartNoticeBinding layoutCartNotice;

  /**
   * A nested binding over the layoutPhoneNotice view. Its children are reached through it.
   */
  @NonNull
  public final LayoutPhoneNoticeBinding layoutPhoneNotice;

  /**
   * Five fields share the ZenvanoSpinner type and are told apart only by id. If an id appears
   * twice in the layout, the lookup returns whichever match the search reaches first.
   */
  @NonNull
  public final ZenvanoSpinner loyaltyCardNumber;

  /**
   * One of six AppCompatTextView fields in the loyalty-points group. All are found by separate ids
   * under the same root.
   */
  @NonNull
  public final AppCompatTextView loyaltyUsePointsBalance;

  @NonNull
  public final AppCompatTextView loyaltyUsePointsBalanceCount;

  @NonNull
  public final ConstraintLayout loyaltyUsePointsCard;

  @NonNull
  public final AppCompatTextView loyaltyUsePointsExchangeRate;

  @NonNull
  public final AppCompatTextView loyaltyUsePointsHeader;

  @NonNull
  public final AppCompatTextView loyaltyUsePointsHeaderCount;

  @NonNull
  public final AppCompatTextView loyaltyUsePointsPercent;

  @NonNull
  public final SwitchCompat loyaltyUsePointsSwitch;

  @NonNull
  public final ViewFlipper orderButtonFlipper;

  @NonNull
  public final AppCompatTextView paymentTypeDescription;

  /**
   * The progress bar type comes from a third-party library. bind only checks that the id resolves
   * to a view and casts it.
   */
  @NonNull
  public final CircularProgressBar progressPromo;

  @NonNull
  public final ZenvanoPromocodeView promocode;

  /**
   * Bound through an id constant from another package's R class. It is matched by integer value
   * against views in this layout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ZenvanoSpinner selectedAddressSpinner;

  @NonNull
  public final AppCompatTextView selectedAnotherDeliveryTime;

  @NonNull
  public final ZenvanoSpinner selectedDateAndTimeSpinner;

  @NonNull
  public final ZenvanoSpinner selectedPaymentType;

  @NonNull
  public final ZenvanoSpinner selectedReplacementAction;

  /**
   * A nested binding whose id comes from a shared GUI package's R class rather than this app's.
   */
  @NonNull
  public final LayoutToolbarDialogBackBinding toolbar;

  @NonNull
  public final ComposeView totalPriceComposeView;

  /**
   * Copies arguments into the matching final fields with no lookups or null checks. Argument order
   * must match the order used in bind, since several neighbouring parameters share a type.
   */
  public FragmentCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PaymentCardAddItemBinding addCard,
      @NonNull AppCompatTextView additionalInformation,
      @NonNull LinearLayout addressEditContainer,
      @NonNull LinearLayout addressEditContainerExceptNoticement,
      @NonNull LinearLayout addressHouseDetails, @NonNull Button buttonCreateOrder,
      @NonNull FrameLayout buttonEditAdditionalParams, @NonNull MaterialEditText courierNotice,
      @NonNull LinearLayout creditCard, @NonNull AppCompatImageView creditCardIcon,
      @NonNull AppCompatTextView creditCardNumber, @NonNull MaterialEditText entranceInput,
      @NonNull MaterialEditText flatInput, @NonNull MaterialEditText floorInput,
      @NonNull GooglepayButtonBinding googlePayButton, @NonNull TextView increasedDemandHint,
      @NonNull CheckBox isPrivateHouse, @NonNull LayoutCartNoticeBinding layoutCartNotice,
      @NonNull LayoutPhoneNoticeBinding layoutPhoneNotice,
      @NonNull ZenvanoSpinner loyaltyCardNumber,
      @NonNull AppCompatTextView loyaltyUsePointsBalance,
      @NonNull AppCompatTextView loyaltyUsePointsBalanceCount,
      @NonNull ConstraintLayout loyaltyUsePointsCard,
      @NonNull AppCompatTextView loyaltyUsePointsExchangeRate,
      @NonNull AppCompatTextView loyaltyUsePointsHeader,
      @NonNull AppCompatTextView loyaltyUsePointsHeaderCount,
      @NonNull AppCompatTextView loyaltyUsePointsPercent,
      @NonNull SwitchCompat loyaltyUsePointsSwitch, @NonNull ViewFlipper orderButtonFlipper,
      @NonNull AppCompatTextView paymentTypeDescription,
      @NonNull CircularProgressBar progressPromo, @NonNull ZenvanoPromocodeView promocode,
      @NonNull LinearLayout promocodeSection, @NonNull NestedScrollView scrollView,
      @NonNull ZenvanoSpinner selectedAddressSpinner,
      @NonNull AppCompatTextView selectedAnotherDeliveryTime,
      @NonNull ZenvanoSpinner selectedDateAndTimeSpinner,
      @NonNull ZenvanoSpinner selectedPaymentType,
      @NonNull ZenvanoSpinner selectedReplacementAction,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LayoutToolbarDialogBackBinding toolbar,
      @NonNull ComposeView totalPriceComposeView) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.addressEditContainer = addressEditContainer;
    this.addressEditContainerExceptNoticement = addressEditContainerExceptNoticement;
    this.addressHouseDetails = addressHouseDetails;
    this.buttonCreateOrder = buttonCreateOrder;
    this.buttonEditAdditionalParams = buttonEditAdditionalParams;
    this.courierNotice = courierNotice;
    this.creditCard = creditCard;
    this.creditCardIcon = creditCardIcon;
    this.creditCardNumber = creditCardNumber;
    this.entranceInput = entranceInput;
    this.flatInput = flatInput;
    this.floorInput = floorInput;
    this.googlePayButton = googlePayButton;
    this.increasedDemandHint = increasedDemandHint;
    this.isPrivateHouse = isPrivateHouse;
    this.layoutCartNotice = layoutCartNotice;
    this.layoutPhoneNotice = layoutPhoneNotice;
    this.loyaltyCardNumber = loyaltyCardNumber;
    this.loyaltyUsePointsBalance = loyaltyUsePointsBalance;
    this.loyaltyUsePointsBalanceCount = loyaltyUsePointsBalanceCount;
    this.loyaltyUsePointsCard = loyaltyUsePointsCard;
    this.loyaltyUsePointsExchangeRate = loyaltyUsePointsExchangeRate;
    this.loyaltyUsePointsHeader = loyaltyUsePointsHeader;
    this.loyaltyUsePointsHeaderCount = loyaltyUsePointsHeaderCount;
    this.loyaltyUsePointsPercent = loyaltyUsePointsPercent;
    this.loyaltyUsePointsSwitch = loyaltyUsePointsSwitch;
    this.orderButtonFlipper = orderButtonFlipper;
    this.paymentTypeDescription = paymentTypeDescription;
    this.progressPromo = progressPromo;
    this.promocode = promocode;
    this.scrollView = scrollView;
    this.selectedAddressSpinner = selectedAddressSpinner;
    this.selectedAnotherDeliveryTime = selectedAnotherDeliveryTime;
    this.selectedDateAndTimeSpinner = selectedDateAndTimeSpinner;
    this.selectedPaymentType = selectedPaymentType;
    this.selectedReplacementAction = selectedReplacementAction;
    this.toolbar = toolbar;
    this.totalPriceComposeView = totalPriceComposeView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the returned view is the layout root, which bind needs. It then
   * adds that root to parent by hand when asked. With attachToParent true and a null parent,
   * addView throws before any binding is made.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // A lookup for a nested binding follows the same missing-view check as a plain view. Only
      // after it passes is the found view handed to that binding's bind.
      id = R.id.add_card;
      View addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }
      // The raw add_card view is not kept. The constructor receives only this wrapper.
      PaymentCardAddItemBinding binding_addCard = PaymentCardAddItemBinding.bind(addCard);

      id = R.id.additionalInformation;
      AppCompatTextView additionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformation == null) {
        break missingId;
      }

      id = R.id.addressEditContainer;
      LinearLayout addressEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressEditContainer == null) {
        break missingId;
      }

      id = R.id.addressEditContainerExceptNoticement;
      LinearLayout addressEditContainerExceptNoticement =
          ViewBindings.findChildViewById(rootView, id);
      if (addressEditContainerExceptNoticement == null) {
        break missingId;
      }

      id = R.id.addressHouseDetails;
      LinearLayout addressHouseDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressHouseDetails == null) {
        break missingId;
      }

      id = R.id.buttonCreateOrder;
      Button buttonCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateOrder == null) {
        break missingId;
      }

      id = R.id.buttonEditAdditionalParams;
      FrameLayout buttonEditAdditionalParams = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditAdditionalParams == null) {
        break missingId;
      }

      id = R.id.courierNotice;
      MaterialEditText courierNotice = ViewBindings.findChildViewById(rootView, id);
      if (courierNotice == null) {
        break missingId;
      }

      id = R.id.credit_card;
      LinearLayout creditCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.creditCardIcon;
      AppCompatImageView creditCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditCardIcon == null) {
        break missingId;
      }

      id = R.id.creditCardNumber;
      AppCompatTextView creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.entranceInput;
      MaterialEditText entranceInput = ViewBindings.findChildViewById(rootView, id);
      if (entranceInput == null) {
        break missingId;
      }

      id = R.id.flatInput;
      MaterialEditText flatInput = ViewBindings.findChildViewById(rootView, id);
      if (flatInput == null) {
        break missingId;
      }

      id = R.id.floorInput;
      MaterialEditText floorInput = ViewBindings.findChildViewById(rootView, id);
      if (floorInput == null) {
        break missingId;
      }

      id = R.id.googlePayButton;
      View googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }
      // The found view is wrapped here, so googlePayButton in the finished binding is a
      // GooglepayButtonBinding.
      GooglepayButtonBinding binding_googlePayButton = GooglepayButtonBinding.bind(googlePayButton);

      id = R.id.increasedDemandHint;
      TextView increasedDemandHint = ViewBindings.findChildViewById(rootView, id);
      if (increasedDemandHint == null) {
        break missingId;
      }

      id = R.id.isPrivateHouse;
      CheckBox isPrivateHouse = ViewBindings.findChildViewById(rootView, id);
      if (isPrivateHouse == null) {
        break missingId;
      }

      id = R.id.layoutCartNotice;
      View layoutCartNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartNotice == null) {
        break missingId;
      }
      // The cart-notice view is wrapped by the cart module's binding class before being stored.
      LayoutCartNoticeBinding binding_layoutCartNotice = LayoutCartNoticeBinding.bind(layoutCartNotice);

      id = R.id.layoutPhoneNotice;
      View layoutPhoneNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNotice == null) {
        break missingId;
      }
      // Wraps the phone-notice view the same way as the other nested layouts.
      LayoutPhoneNoticeBinding binding_layoutPhoneNotice = LayoutPhoneNoticeBinding.bind(layoutPhoneNotice);

      // The first of the five ZenvanoSpinner lookups. Each is matched purely by its own id, so
      // swapping two ids in the layout would bind the wrong spinner without any error here.
      id = R.id.loyalty_card_number;
      ZenvanoSpinner loyaltyCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardNumber == null) {
        break missingId;
      }

      id = R.id.loyalty_use_points_balance;
      AppCompatTextView loyaltyUsePointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUsePointsBalance == null) {
        break missingId;
      }

      id = R.id.loyalty_use_points_balance_count;
      AppCompatTextView loyaltyUsePointsBalanceCount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUsePointsBalanceCount == null) {
        break missingId;
      }

      id = R.id.loyalty_use_points_card;
      ConstraintLayout loyaltyUsePointsCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUsePointsCard == null) {
        break missingId;
      }

      id = R.id.loyalty_use_points_exchange_rate;
      AppCompatTextView loyaltyUsePointsExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUsePointsExchangeRate == null) {
        break missingId;
      }

      id = R.id.loyalty_use_points_header;
      AppCompatTextView loyaltyUsePointsHeader = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUsePointsHeader == null) {
        break missingId;
      }

      id = R.id.loyalty_use_points_header_count;
      AppCompatTextView loyaltyUsePointsHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUsePointsHeaderCount == null) {
        break missingId;
      }

      id = R.id.loyalty_use_points_percent;
      AppCompatTextView loyaltyUsePointsPercent = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUsePointsPercent == null) {
        break missingId;
      }

      id = R.id.loyalty_use_points_switch;
      SwitchCompat loyaltyUsePointsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUsePointsSwitch == null) {
        break missingId;
      }

      id = R.id.orderButtonFlipper;
      ViewFlipper orderButtonFlipper = ViewBindings.findChildViewById(rootView, id);
      if (orderButtonFlipper == null) {
        break missingId;
      }

      id = R.id.payment_type_description;
      AppCompatTextView paymentTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeDescription == null) {
        break missingId;
      }

      id = R.id.progressPromo;
      CircularProgressBar progressPromo = ViewBindings.findChildViewById(rootView, id);
      if (progressPromo == null) {
        break missingId;
      }

      id = R.id.promocode;
      ZenvanoPromocodeView promocode = ViewBindings.findChildViewById(rootView, id);
      if (promocode == null) {
        break missingId;
      }

      id = R.id.promocodeSection;
      LinearLayout promocodeSection = ViewBindings.findChildViewById(rootView, id);
      if (promocodeSection == null) {
        break missingId;
      }

      // The id constant belongs to another package's R class. If this layout does not use that id,
      // bind fails here and names it.
      id = com.appsflyer.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedAddressSpinner;
      ZenvanoSpinner selectedAddressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddressSpinner == null) {
        break missingId;
      }

      id = R.id.selectedAnotherDeliveryTime;
      AppCompatTextView selectedAnotherDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedAnotherDeliveryTime == null) {
        break missingId;
      }

      id = R.id.selectedDateAndTimeSpinner;
      ZenvanoSpinner selectedDateAndTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateAndTimeSpinner == null) {
        break missingId;
      }

      id = R.id.selectedPaymentType;
      ZenvanoSpinner selectedPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (selectedPaymentType == null) {
        break missingId;
      }

      id = R.id.selectedReplacementAction;
      ZenvanoSpinner selectedReplacementAction = ViewBindings.findChildViewById(rootView, id);
      if (selectedReplacementAction == null) {
        break missingId;
      }

      // The cast happens before the toolbar and totalPriceComposeView lookups. A root that is not
      // a CoordinatorLayout throws ClassCastException here, before either of those views is
      // checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The toolbar id comes from a shared GUI package's R class. The view found is then wrapped
      // by LayoutToolbarDialogBackBinding.
      id = ru.eltebex.common_gui.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarDialogBackBinding binding_toolbar = LayoutToolbarDialogBackBinding.bind(toolbar);

      // The last lookup. Reaching the return below means every required view was present.
      id = R.id.totalPriceComposeView;
      ComposeView totalPriceComposeView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceComposeView == null) {
        break missingId;
      }

      // Arguments are positional. Many neighbours share ZenvanoSpinner, AppCompatTextView or
      // LinearLayout, so a swapped pair still compiles and binds the wrong view.
      return new FragmentCheckoutBinding((CoordinatorLayout) rootView, binding_addCard,
          additionalInformation, addressEditContainer, addressEditContainerExceptNoticement,
          addressHouseDetails, buttonCreateOrder, buttonEditAdditionalParams, courierNotice,
          creditCard, creditCardIcon, creditCardNumber, entranceInput, flatInput, floorInput,
          binding_googlePayButton, increasedDemandHint, isPrivateHouse, binding_layoutCartNotice,
          binding_layoutPhoneNotice, loyaltyCardNumber, loyaltyUsePointsBalance,
          loyaltyUsePointsBalanceCount, loyaltyUsePointsCard, loyaltyUsePointsExchangeRate,
          loyaltyUsePointsHeader, loyaltyUsePointsHeaderCount, loyaltyUsePointsPercent,
          loyaltyUsePointsSwitch, orderButtonFlipper, paymentTypeDescription, progressPromo,
          promocode, promocodeSection, scrollView, selectedAddressSpinner,
          selectedAnotherDeliveryTime, selectedDateAndTimeSpinner, selectedPaymentType,
          selectedReplacementAction, coordinatorLayout, binding_toolbar, totalPriceComposeView);
    }
    // getResourceName turns the integer id into its full resource name, ending in the type and
    // entry. For example, a missing courierNotice gives a message ending in id/courierNotice. If
    // several views are absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
