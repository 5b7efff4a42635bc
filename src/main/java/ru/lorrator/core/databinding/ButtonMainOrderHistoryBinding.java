/*
 * ViewBinding for a LinearLayout root that holds the order history button's icon and label. bind
 * casts the root, then finds the image and then the text. At the first absent child it leaves the
 * labeled block and throws a NullPointerException naming that child's resource. getRoot returns
 * the root layout.
 */
package ru.lorrator.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;

/**
 * ViewBinding для кнопки "История заказов".
 */
public final class ButtonMainOrderHistoryBinding {
  public final LinearLayout rootView;

  public ButtonMainOrderHistoryBinding(LinearLayout rootView, LinearLayout buttonOrderHistory,
      AppCompatImageView buttonOrderHistoryImage, TextView textOrderHistory) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonMainOrderHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.buttonOrderHistoryImage;
      AppCompatImageView buttonImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.textOrderHistory;
      TextView textViewOH = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOH == null) {
        break missingId;
      }

      // The root is passed twice because the root LinearLayout itself serves as the order history
      // button view.
      return new ButtonMainOrderHistoryBinding(root, root, buttonImage, textViewOH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
