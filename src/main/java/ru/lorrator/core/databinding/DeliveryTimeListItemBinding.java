/*
 * Creates or binds a delivery time list row whose ConstraintLayout root holds a price, a price
 * notice, a time range and a selection text. inflate inflates the row detached, optionally adds it
 * to the parent, and passes it to bind. bind looks up the four children in a fixed order and casts
 * the root between the third and fourth lookups. At the first absent child it throws with that
 * child's resource name. The binding exposes the time range, the root and the selection.
 */
package ru.lorrator.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;

public final class DeliveryTimeListItemBinding {
  public final TextView deliveryTimeRange;

  public final ConstraintLayout root;

  public final AppCompatTextView selection;

  public DeliveryTimeListItemBinding(ConstraintLayout rootView, TextView entry,
      TextView deliveryPriceNotice, TextView deliveryTimeRange,
      ConstraintLayout root, AppCompatTextView selection) {
    this.deliveryTimeRange = deliveryTimeRange;
    this.root = root;
    this.selection = selection;
  }

  public static DeliveryTimeListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToParent false so that inflate returns the row; a true flag
    // adds it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.delivery_time_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeliveryTimeListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The view under the deliveryPrice id is held as entry. Because the lookups run in this
      // order, when both price views are missing the message names deliveryPrice.
      id = R.id.deliveryPrice;
      TextView entry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.deliveryPriceNotice;
      TextView deliveryPriceNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceNotice == null) {
        break missingId;
      }

      id = R.id.deliveryTimeRange;
      TextView deliveryTimeRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeRange == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first three children were found, and before selection is
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.selection;
      AppCompatTextView selection = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new DeliveryTimeListItemBinding(root, entry,
          deliveryPriceNotice, deliveryTimeRange, root, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
