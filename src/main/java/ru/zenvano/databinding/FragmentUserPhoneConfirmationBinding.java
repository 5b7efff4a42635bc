/*
 * Binds the phone-confirmation screen: a code input field, a progress bar, three info and resend
 * texts, and an included dialog toolbar under a ConstraintLayout root. inflate creates
 * R.layout.fragment_user_phone_confirmation and passes it to bind. bind checks seven children in a
 * fixed order, including the text input layout that wraps the code field, and builds the binding
 * only when all are found. Fields expose the root, the code field, the progress bar, the three
 * texts and the toolbar binding.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.zenvano.android.utkonoid.R;

public final class FragmentUserPhoneConfirmationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextCode;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final TextView repeatSmsInfo;

  @NonNull
  public final TextView sendCodeAgain;

  @NonNull
  public final TextView sentSmsInfo;

  @NonNull
  public final LayoutToolbarDialogBinding toolbar;

  /**
   * bind passes the same view as both rootView and root; textInputLayout and root are not kept in
   * any field.
   */
  public FragmentUserPhoneConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextCode, @NonNull CircularProgressBar progress,
      @NonNull TextView repeatSmsInfo, @NonNull TextView sendCodeAgain,
      @NonNull TextView sentSmsInfo, @NonNull TextInputLayout textInputLayout,
      @NonNull ConstraintLayout root, @NonNull LayoutToolbarDialogBinding toolbar) {
    this.rootView = rootView;
    this.editTextCode = editTextCode;
    this.progress = progress;
    this.repeatSmsInfo = repeatSmsInfo;
    this.sendCodeAgain = sendCodeAgain;
    this.sentSmsInfo = sentSmsInfo;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the ConstraintLayout root itself; it is attached afterwards
    // only on request.
    View root = inflater.inflate(R.layout.fragment_user_phone_confirmation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPhoneConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this block carries the missing view's id to
    // the error message below.
    missingId: {
      id = R.id.editTextCode;
      TextInputEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      // The progress id is read from another module's R class; only its integer value matters for
      // the lookup.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.repeatSmsInfo;
      TextView repeatSmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (repeatSmsInfo == null) {
        break missingId;
      }

      id = R.id.sendCodeAgain;
      TextView sendCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeAgain == null) {
        break missingId;
      }

      id = R.id.sentSmsInfo;
      TextView sentSmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (sentSmsInfo == null) {
        break missingId;
      }

      // The text input layout must exist, even though callers reach only the edit text inside it
      // through a field.
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Casting here throws ClassCastException before the toolbar lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ru.eltebex.common_gui.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to its own binding's bind, which does its own lookups inside
      // the toolbar's subtree.
      LayoutToolbarDialogBinding binding_toolbar = LayoutToolbarDialogBinding.bind(toolbar);

      return new FragmentUserPhoneConfirmationBinding((ConstraintLayout) rootView, editTextCode,
          progress, repeatSmsInfo, sendCodeAgain, sentSmsInfo, textInputLayout, root,
          binding_toolbar);
    }
    // Resolves the failing id to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
