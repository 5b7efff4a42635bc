/*
 * Binds an order-history item row under a ConstraintLayout: favorite button, Compose chips view,
 * icon, name, price and quantity texts, and a replacement section with its group, barrier, name,
 * quantity, shield and title. inflate builds R.layout.item_order_item_list_order_history and calls
 * bind. bind requires all thirteen child ids to resolve, then builds the binding. Unlike the other
 * bindings, there is no rootView field or getRoot method; the row's top view is reached through
 * the root field.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.view.FavoriteButton;
import ru.zenvano.android.utkonoid.R;

public final class ItemOrderItemListOrderHistoryBinding {
  @NonNull
  public final FavoriteButton buttonAddToFavorite;

  @NonNull
  public final ComposeView chipsView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final Group replacementGroup;

  @NonNull
  public final AppCompatTextView replacementName;

  @NonNull
  public final AppCompatTextView replacementQuantity;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textQuantity;

  /**
   * bind passes the same ConstraintLayout as both rootView and root, and only root is stored. The
   * barrier, shield, title and error views are accepted but have no fields.
   */
  public ItemOrderItemListOrderHistoryBinding(
      @NonNull ConstraintLayout rootView, @NonNull FavoriteButton buttonAddToFavorite,
      @NonNull ComposeView chipsView, @NonNull AppCompatImageView imageIcon,
      @NonNull Barrier replacementBarrier, @NonNull Group replacementGroup,
      @NonNull AppCompatTextView replacementName, @NonNull AppCompatTextView replacementQuantity,
      @NonNull AppCompatTextView replacementShield, @NonNull AppCompatTextView replacementTitle,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView textError,
      @NonNull TextView textName, @NonNull TextView textPrice, @NonNull TextView textQuantity) {
    this.buttonAddToFavorite = buttonAddToFavorite;
    this.chipsView = chipsView;
    this.imageIcon = imageIcon;
    this.replacementGroup = replacementGroup;
    this.replacementName = replacementName;
    this.replacementQuantity = replacementQuantity;
    this.root = root;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textQuantity = textQuantity;
  }

  @NonNull
  public static ItemOrderItemListOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the ConstraintLayout itself, which later becomes the root
    // field.
    View root = inflater.inflate(R.layout.item_order_item_list_order_history, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderItemListOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the first missing view.
    // For example, with textPrice and textQuantity both absent, the message names only textPrice.
    missingId: {
      id = R.id.buttonAddToFavorite;
      FavoriteButton buttonAddToFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToFavorite == null) {
        break missingId;
      }

      id = R.id.chipsView;
      ComposeView chipsView = ViewBindings.findChildViewById(rootView, id);
      if (chipsView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // Barrier and Group are ConstraintLayout helper views, but they are still looked up by id
      // like any child and must exist.
      id = R.id.replacementBarrier;
      Barrier replacementBarrier = ViewBindings.findChildViewById(rootView, id);
      if (replacementBarrier == null) {
        break missingId;
      }

      id = R.id.replacementGroup;
      Group replacementGroup = ViewBindings.findChildViewById(rootView, id);
      if (replacementGroup == null) {
        break missingId;
      }

      id = R.id.replacementName;
      AppCompatTextView replacementName = ViewBindings.findChildViewById(rootView, id);
      if (replacementName == null) {
        break missingId;
      }

      id = R.id.replacementQuantity;
      AppCompatTextView replacementQuantity = ViewBindings.findChildViewById(rootView, id);
      if (replacementQuantity == null) {
        break missingId;
      }

      id = R.id.replacementShield;
      AppCompatTextView replacementShield = ViewBindings.findChildViewById(rootView, id);
      if (replacementShield == null) {
        break missingId;
      }

      id = R.id.replacementTitle;
      AppCompatTextView replacementTitle = ViewBindings.findChildViewById(rootView, id);
      if (replacementTitle == null) {
        break missingId;
      }

      // The cast runs after nine lookups and before the rest; a non-ConstraintLayout root throws
      // ClassCastException at this point.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // textError must be present, although no field exposes it.
      id = R.id.textError;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textQuantity;
      TextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as rootView and once as root.
      return new ItemOrderItemListOrderHistoryBinding((ConstraintLayout) rootView,
          buttonAddToFavorite, chipsView, imageIcon, replacementBarrier, replacementGroup,
          replacementName, replacementQuantity, replacementShield, replacementTitle, root, textError,
          textName, textPrice, textQuantity);
    }
    // Reports the failing id as its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
