/*
 * Binds the add-card suggestion layout, a LinearLayout holding cancel and confirm buttons, a close
 * button, a don't-show-again check box, and explanation, title and message texts in a table
 * container. inflate creates the tree from R.layout.fragment_suggest_add_card and passes it to
 * bind. bind requires all nine child ids to resolve before it calls the constructor. Callers
 * receive the root and four views as fields; the texts and the table container are checked to be
 * present but no field exposes them.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.view.ZenvanoButton;
import ru.zenvano.android.utkonoid.R;

public final class FragmentSuggestAddCardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZenvanoButton cancel;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final ZenvanoButton confirm;

  @NonNull
  public final AppCompatCheckBox dontShowAgain;

  /**
   * Takes every view bind looked up, in the same order as the lookups, but keeps only the root,
   * cancel, close, confirm and dontShowAgain.
   */
  public FragmentSuggestAddCardBinding(@NonNull LinearLayout rootView,
      @NonNull ZenvanoButton cancel, @NonNull AppCompatTextView cancelExplanation,
      @NonNull AppCompatImageButton close, @NonNull ZenvanoButton confirm,
      @NonNull AppCompatTextView confirmExplanation, @NonNull TableLayout confirmationContainer,
      @NonNull AppCompatCheckBox dontShowAgain, @NonNull AppCompatTextView suggestMessage,
      @NonNull AppCompatTextView suggestTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.dontShowAgain = dontShowAgain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_suggest_add_card, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestAddCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first missing view. For
    // example, if cancel is present but close is missing, the error names close, even if later
    // views are also absent.
    missingId: {
      id = R.id.cancel;
      ZenvanoButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelExplanation;
      AppCompatTextView cancelExplanation = ViewBindings.findChildViewById(rootView, id);
      if (cancelExplanation == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      ZenvanoButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmExplanation;
      AppCompatTextView confirmExplanation = ViewBindings.findChildViewById(rootView, id);
      if (confirmExplanation == null) {
        break missingId;
      }

      // This resource is named confirmation_container while the local is camelCase, so renaming it
      // in the layout means changing this reference too.
      id = R.id.confirmation_container;
      TableLayout confirmationContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContainer == null) {
        break missingId;
      }

      id = R.id.dontShowAgain;
      AppCompatCheckBox dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain == null) {
        break missingId;
      }

      id = R.id.suggestMessage;
      AppCompatTextView suggestMessage = ViewBindings.findChildViewById(rootView, id);
      if (suggestMessage == null) {
        break missingId;
      }

      id = R.id.suggestTitle;
      AppCompatTextView suggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a LinearLayout; the cast
      // runs only after all nine lookups succeed.
      return new FragmentSuggestAddCardBinding((LinearLayout) rootView, cancel, cancelExplanation,
          close, confirm, confirmExplanation, confirmationContainer, dontShowAgain, suggestMessage,
          suggestTitle);
    }
    // Builds the message from the resource's full package:type/name, so the missing view can be
    // traced to its layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
