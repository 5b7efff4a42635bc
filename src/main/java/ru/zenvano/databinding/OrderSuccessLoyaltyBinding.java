/*
 * Finds two required text views under a FrameLayout root and keeps them, so callers can set or
 * read the loyalty texts directly. bind checks the two IDs in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class OrderSuccessLoyaltyBinding {
  public final AppCompatTextView loginInLoyaltyForNextOrders;

  public final AppCompatTextView loyaltyProgramIncluded;

  public OrderSuccessLoyaltyBinding(FrameLayout rootView,
      AppCompatTextView loginInLoyaltyForNextOrders,
      AppCompatTextView loyaltyProgramIncluded, FrameLayout container) {
    this.loginInLoyaltyForNextOrders = loginInLoyaltyForNextOrders;
    this.loyaltyProgramIncluded = loyaltyProgramIncluded;
  }

  /**
   * The lookup order decides the error: if both texts are missing, only
   * login_in_loyalty_for_next_orders is named, because the first failed check ends the search.
   */
  public static OrderSuccessLoyaltyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.login_in_loyalty_for_next_orders;
      AppCompatTextView loginInLoyaltyForNextOrders = ViewBindings.findChildViewById(rootView, id);
      if (loginInLoyaltyForNextOrders == null) {
        break missingId;
      }

      id = R.id.loyalty_program_included;
      AppCompatTextView loyaltyProgramIncluded = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramIncluded == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after both lookups, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      FrameLayout container = (FrameLayout) rootView;
      return new OrderSuccessLoyaltyBinding(container, loginInLoyaltyForNextOrders,
          loyaltyProgramIncluded, container);
    }
    // id still holds the value set just before the failed lookup, so this resolves the missing
    // view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
