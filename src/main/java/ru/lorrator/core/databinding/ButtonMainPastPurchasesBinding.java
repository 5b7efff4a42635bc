/*
 * ViewBinding for a LinearLayout root that holds the past purchases button's icon and label. bind
 * casts the root, then finds the image and the text in that order, stopping at the first absent
 * one. getRoot returns the root layout.
 */
package ru.lorrator.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;

/**
 * ViewBinding для кнопки "Прошлые покупки".
 */
public final class ButtonMainPastPurchasesBinding {
  public final LinearLayout rootView;

  public ButtonMainPastPurchasesBinding(LinearLayout rootView, LinearLayout buttonPastPurchases,
      AppCompatImageView buttonPastPurchaseImage, TextView textPastPurchases) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonMainPastPurchasesBinding bind(View rootView) {
    int id;
    missingId: {
      LinearLayout root = (LinearLayout) rootView;

      // With both children missing, id still holds this first id when the block is left, so the
      // message names the image.
      id = R.id.buttonPastPurchaseImage;
      AppCompatImageView buttonImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.textPastPurchases;
      TextView textViewPP = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPP == null) {
        break missingId;
      }

      return new ButtonMainPastPurchasesBinding(root, root, buttonImage, textViewPP);
    }
    // getResourceName turns the numeric id held in id into its package:type/name form, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
