/*
 * Gives typed access to the views of the good-rate layout. inflate builds the tree from
 * R.layout.fragment_good_rate and hands its root to bind. bind looks up each child by id and stops
 * with a NullPointerException naming the first absent one. The result keeps the root and four
 * looked-up children as final fields, so callers read them directly after a single bind.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.view.RatingView;
import ru.zenvano.android.utkonoid.R;

public final class FragmentGoodRateBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView buttonSend;

  /**
   * Same object as rootView, because bind fills both from the one cast root view.
   */
  @NonNull
  public final ConstraintLayout goodRateLayout;

  @NonNull
  public final RatingView ratingBarSet;

  @NonNull
  public final EditText textComments;

  public FragmentGoodRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonCancel, @NonNull AppCompatTextView buttonSend,
      @NonNull ConstraintLayout goodRateLayout, @NonNull RatingView ratingBarSet,
      @NonNull EditText textComments, @NonNull AppCompatTextView zenvanoTextView, @NonNull View view,
      @NonNull View view4) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.goodRateLayout = goodRateLayout;
    this.ratingBarSet = ratingBarSet;
    this.textComments = textComments;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so the root's layout params are resolved against it, but never attaches
    // here; with attach false, inflate returns the layout's own root rather than parent, and that
    // is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_good_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      AppCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      AppCompatTextView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException before the later ids are checked.
      ConstraintLayout goodRateLayout = (ConstraintLayout) rootView;

      id = R.id.ratingBarSet;
      RatingView ratingBarSet = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSet == null) {
        break missingId;
      }

      id = R.id.textComments;
      EditText textComments = ViewBindings.findChildViewById(rootView, id);
      if (textComments == null) {
        break missingId;
      }

      // These three views must also exist for bind to succeed; for example, a layout lacking only
      // view4 passes the six earlier checks and then reports view4's name.
      id = R.id.zenvanoTextView;
      AppCompatTextView zenvanoTextView = ViewBindings.findChildViewById(rootView, id);
      if (zenvanoTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new FragmentGoodRateBinding((ConstraintLayout) rootView, buttonCancel, buttonSend,
          goodRateLayout, ratingBarSet, textComments, zenvanoTextView, view, view4);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of a raw number; only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
