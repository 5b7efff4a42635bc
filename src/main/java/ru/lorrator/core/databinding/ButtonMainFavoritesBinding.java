/*
 * ViewBinding for a LinearLayout root that holds the favorites button's icon and label. bind casts
 * the root first, then looks up the image and the text by id. The first missing one ends the
 * labeled block with its id kept, and the error path turns that id into a resource name for the
 * exception message. getRoot returns the root layout.
 */
package ru.lorrator.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;

/**
 * ViewBinding для кнопки "Избранное".
 */
public final class ButtonMainFavoritesBinding {
  public final LinearLayout rootView;

  public ButtonMainFavoritesBinding(LinearLayout rootView, LinearLayout buttonFavorites,
      AppCompatImageView buttonFavoritesImage, TextView textFavorites) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonMainFavoritesBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when both children are present.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.buttonFavoritesImage;
      AppCompatImageView buttonImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.textFavorites;
      TextView textViewF = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewF == null) {
        break missingId;
      }

      return new ButtonMainFavoritesBinding(root, root, buttonImage, textViewF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
