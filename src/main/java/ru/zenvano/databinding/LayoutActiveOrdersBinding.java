/*
 * Gives typed access to the views of a layout whose root is a LinearLayout. The static bind method
 * looks up each required child by resource id and passes the results to the constructor. If any
 * child is absent, bind throws instead of returning a partly filled binding.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutActiveOrdersBinding {
  @NonNull
  public final LinearLayout activeOrdersLayout;

  @NonNull
  public final TextView buttonShowOrders;

  @NonNull
  public final RecyclerView listActiveOrders;

  public LayoutActiveOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeOrdersLayout, @NonNull TextView buttonShowOrders,
      @NonNull RecyclerView listActiveOrders) {
    this.activeOrdersLayout = activeOrdersLayout;
    this.buttonShowOrders = buttonShowOrders;
    this.listActiveOrders = listActiveOrders;
  }

  @NonNull
  public static LayoutActiveOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout activeOrdersLayout = (LinearLayout) rootView;

      // id is set before each lookup so that, on a break, it still holds the id that failed. For
      // example, if buttonShowOrders is found but listActiveOrders is not, the message names
      // R.id.listActiveOrders.
      id = R.id.buttonShowOrders;
      TextView buttonShowOrders = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowOrders == null) {
        break missingId;
      }

      id = R.id.listActiveOrders;
      RecyclerView listActiveOrders = ViewBindings.findChildViewById(rootView, id);
      if (listActiveOrders == null) {
        break missingId;
      }

      return new LayoutActiveOrdersBinding((LinearLayout) rootView, activeOrdersLayout,
          buttonShowOrders, listActiveOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
