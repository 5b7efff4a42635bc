/*
 * Creates or binds the delivery date list row: a ConstraintLayout root with one required text
 * child. inflate always inflates without attaching, adds the view to the parent itself when asked,
 * and then hands the view to bind. bind looks up the date text, casts the root, and throws with
 * the missing id's name if the text is absent.
 */
package ru.lorrator.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;

public final class DeliveryDateListItemBinding {
  public final TextView deliveryDate;

  public final ConstraintLayout root;

  public DeliveryDateListItemBinding(ConstraintLayout rootView,
      TextView deliveryDate, ConstraintLayout root) {
    this.deliveryDate = deliveryDate;
    this.root = root;
  }

  public static DeliveryDateListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself rather than the parent, so bind receives
    // the row's root.
    View root = inflater.inflate(R.layout.delivery_date_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeliveryDateListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deliveryDate;
      TextView deliveryDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DeliveryDateListItemBinding(root, deliveryDate, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
