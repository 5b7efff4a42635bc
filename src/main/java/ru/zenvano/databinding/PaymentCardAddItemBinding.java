/*
 * Checks that a payment list item contains an icon and a text child, then keeps its
 * ConstraintLayout root in the root field. bind throws a NullPointerException naming the first
 * required ID it cannot find.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class PaymentCardAddItemBinding {
  public final ConstraintLayout root;

  public PaymentCardAddItemBinding(ConstraintLayout rootView,
      AppCompatImageView icon, TextView item, ConstraintLayout root) {
    this.root = root;
  }

  public static PaymentCardAddItemBinding bind(View rootView) {
    int id;
    missingId: {
      // This ID comes from the imported com.appsflyer R class, while the next lookup names the
      // app's R class in full, so the two IDs come from different R classes.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ru.zenvano.android.utkonoid.R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The same ConstraintLayout goes in as both rootView and root, and the root field holds it.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new PaymentCardAddItemBinding(root, icon, item, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
