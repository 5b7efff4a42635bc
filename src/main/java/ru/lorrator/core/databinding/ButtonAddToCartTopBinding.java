/*
 * Binds a layout whose root is a ConstraintLayout with an icon child and a text child, and exposes
 * that root as topAddToCartButton. bind looks up each required child by id in turn. At the first
 * absent child it stops and throws with that id's resource name. If both are found, it casts the
 * root and builds the binding.
 */
package ru.lorrator.core.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;

public final class ButtonAddToCartTopBinding {
  public final ConstraintLayout topAddToCartButton;

  public ButtonAddToCartTopBinding(ConstraintLayout rootView,
      AppCompatImageView buttonCardIcon, AppCompatTextView textAddToCart,
      ConstraintLayout topAddToCartButton) {
    this.topAddToCartButton = topAddToCartButton;
  }

  public static ButtonAddToCartTopBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path while id still
    // holds the id that failed.
    missingId: {
      id = R.id.buttonCardIcon;
      AppCompatImageView buttonCardIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCardIcon == null) {
        break missingId;
      }

      id = R.id.textAddToCart;
      AppCompatTextView textAddToCart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAddToCart == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once both children have been found.
      ConstraintLayout topAddToCartButton = (ConstraintLayout) rootView;

      return new ButtonAddToCartTopBinding(topAddToCartButton, buttonCardIcon,
          textAddToCart, topAddToCartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
