/*
 * Collects the views of the fragment_address_detail_bottom_sheet layout into one object. inflate
 * builds the tree and passes its root to bind, which checks every required child by id before
 * constructing the binding. The layout's root is itself a ConstraintLayout and is exposed through
 * the root field. Besides the views kept as fields, bind also requires a container, three dividers
 * and a title view, so a layout lacking any of them cannot be bound. The first absent view in
 * lookup order ends bind with an exception carrying its resource name.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

/**
 * Every reference is final and fixed at construction from a single view tree.
 */
public final class FragmentAddressDetailBottomSheetBinding {
  @NonNull
  public final Button buttonAddAddress;

  /**
   * Each TextInputEditText has a matching TextInputLayout field that is looked up separately. Both
   * ids must be present in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final TextInputLayout commentInputLayout;

  @NonNull
  public final TextInputEditText entranceEditText;

  @NonNull
  public final TextInputLayout entranceInputLayout;

  @NonNull
  public final TextInputEditText flatEditText;

  @NonNull
  public final TextInputLayout flatInputLayout;

  @NonNull
  public final TextInputEditText floorEditText;

  @NonNull
  public final TextInputLayout floorInputLayout;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final CircularProgressBar progress;

  /**
   * Holds the very object passed to bind as rootView, cast to ConstraintLayout; no child lookup
   * produces it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView selectAnotherAddress;

  @NonNull
  public final SwitchCompat switchPrivateHouse;

  @NonNull
  public final TextView textStreet;

  /**
   * Argument order mirrors the lookup order in bind. Any other caller must pass views from the
   * same tree so the fields stay consistent with one another.
   */
  public FragmentAddressDetailBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddAddress, @NonNull TextInputEditText commentEditText,
      @NonNull TextInputLayout commentInputLayout, @NonNull FrameLayout containerAddAddress,
      @NonNull View divider0, @NonNull View divider1, @NonNull View divider2,
      @NonNull TextInputEditText entranceEditText, @NonNull TextInputLayout entranceInputLayout,
      @NonNull TextInputEditText flatEditText, @NonNull TextInputLayout flatInputLayout,
      @NonNull TextInputEditText floorEditText, @NonNull TextInputLayout floorInputLayout,
      @NonNull ImageView iconClose, @NonNull CircularProgressBar progress,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView selectAnotherAddress,
      @NonNull SwitchCompat switchPrivateHouse, @NonNull TextView textStreet,
      @NonNull TextView textTitle) {
    this.buttonAddAddress = buttonAddAddress;
    this.commentEditText = commentEditText;
    this.commentInputLayout = commentInputLayout;
    this.entranceEditText = entranceEditText;
    this.entranceInputLayout = entranceInputLayout;
    this.flatEditText = flatEditText;
    this.flatInputLayout = flatInputLayout;
    this.floorEditText = floorEditText;
    this.floorInputLayout = floorInputLayout;
    this.iconClose = iconClose;
    this.progress = progress;
    this.root = root;
    this.selectAnotherAddress = selectAnotherAddress;
    this.switchPrivateHouse = switchPrivateHouse;
    this.textStreet = textStreet;
  }

  @NonNull
  public static FragmentAddressDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is what bind expects to search and cast.
    View root = inflater.inflate(R.layout.fragment_address_detail_bottom_sheet, parent, false);
    // Attaching happens here by hand, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressDetailBottomSheetBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still known once control leaves it.
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw at the
    // end.
    missingId: {
      id = R.id.buttonAddAddress;
      // Lookups run top to bottom and stop at the first null. For example, if both flatEditText
      // and textTitle were absent, the exception would name flatEditText, because it is checked
      // first.
      Button buttonAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAddress == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      TextInputEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentInputLayout;
      TextInputLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.containerAddAddress;
      // This container and the three dividers below are required just like the rest: a layout
      // without any of them fails to bind.
      FrameLayout containerAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerAddAddress == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.entranceEditText;
      TextInputEditText entranceEditText = ViewBindings.findChildViewById(rootView, id);
      if (entranceEditText == null) {
        break missingId;
      }

      id = R.id.entranceInputLayout;
      TextInputLayout entranceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceInputLayout == null) {
        break missingId;
      }

      id = R.id.flatEditText;
      TextInputEditText flatEditText = ViewBindings.findChildViewById(rootView, id);
      if (flatEditText == null) {
        break missingId;
      }

      id = R.id.flatInputLayout;
      TextInputLayout flatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (flatInputLayout == null) {
        break missingId;
      }

      id = R.id.floorEditText;
      TextInputEditText floorEditText = ViewBindings.findChildViewById(rootView, id);
      if (floorEditText == null) {
        break missingId;
      }

      id = R.id.floorInputLayout;
      TextInputLayout floorInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorInputLayout == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // The id comes from another package's R class and is matched by its integer value, so it
      // must equal the id the layout assigns to the progress bar.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root needs no lookup because it is rootView itself. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before the remaining lookups
      // run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.selectAnotherAddress;
      AppCompatTextView selectAnotherAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAnotherAddress == null) {
        break missingId;
      }

      id = R.id.switchPrivateHouse;
      SwitchCompat switchPrivateHouse = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivateHouse == null) {
        break missingId;
      }

      id = R.id.textStreet;
      TextView textStreet = ViewBindings.findChildViewById(rootView, id);
      if (textStreet == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView reaches the constructor twice: once as the first argument and again as root, both
      // the same ConstraintLayout.
      return new FragmentAddressDetailBottomSheetBinding((ConstraintLayout) rootView,
          buttonAddAddress, commentEditText, commentInputLayout, containerAddAddress, divider0,
          divider1, divider2, entranceEditText, entranceInputLayout, flatEditText, flatInputLayout,
          floorEditText, floorInputLayout, iconClose, progress, root, selectAnotherAddress,
          switchPrivateHouse, textStreet, textTitle);
    }
    // getResourceName turns the stored int into a readable name, such as package:id/textTitle, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null result means callers can rely on every returned field being
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
