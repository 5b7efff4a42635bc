/*
 * Wraps the activity_tips layout so callers reach its views through typed final fields instead of
 * repeated lookups. A caller can use either inflate overload, and both end in bind, or it can pass
 * an already inflated root straight to bind. bind resolves each required view by ID in a fixed
 * order. It calls the private constructor only when all of them are found, so a returned instance
 * never holds a null field. getRoot then hands back the outer LinearLayout, which is the view a
 * caller attaches or displays.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import ru.velrovio.sdk.R;

/**
 * Holds one final reference per view found by bind. The fields are assigned once in the
 * constructor and never reassigned, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class ActivityTipsBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is kept private and exposed only through getRoot, and it is
   * typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared type is also the type the findViewById result is cast to in bind. If a
   * view's type in the layout file changes without this field changing, bind fails with a
   * ClassCastException instead of returning.
   */
  @NonNull
  public final RelativeLayout buttonGPay;

  @NonNull
  public final RelativeLayout buttonPayCard;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutBottom;

  @NonNull
  public final NestedScrollView content;

  /**
   * Both text inputs are TextInputEditText. The binding only holds the references, and reading or
   * validating their text is left to the caller.
   */
  @NonNull
  public final TextInputEditText editTextAmount;

  @NonNull
  public final TextInputEditText editTextComment;

  @NonNull
  public final ConstraintLayout feeLayout;

  @NonNull
  public final SwitchMaterial feeSwitch;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewMasterCard;

  @NonNull
  public final ImageView imageViewMir;

  @NonNull
  public final ImageView imageViewPciDss;

  @NonNull
  public final ImageView imageViewVisa;

  /**
   * Held like any other view even though it is a RelativeLayout; showing or hiding it is up to the
   * caller.
   */
  @NonNull
  public final RelativeLayout loading;

  /**
   * Eight radio buttons, one field each. Their fields are declared in alphabetical order of the ID
   * name, so radioButton1000 comes before radioButton200.
   */
  @NonNull
  public final RadioButton radioButton100;

  @NonNull
  public final RadioButton radioButton1000;

  @NonNull
  public final RadioButton radioButton200;

  @NonNull
  public final RadioButton radioButton2000;

  @NonNull
  public final RadioButton radioButton300;

  @NonNull
  public final RadioButton radioButton3000;

  @NonNull
  public final RadioButton radioButton500;

  @NonNull
  public final RadioButton radioButton5000;

  @NonNull
  public final HorizontalScrollView scrollViewAmounts;

  @NonNull
  public final TextView textViewAgreement;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewAmountDesc;

  @NonNull
  public final TextView textViewComment;

  /**
   * Required like every other view, so bind does not tell apart views that are only shown in some
   * states; it needs all of them present in the tree.
   */
  @NonNull
  public final TextView textViewCommentError;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRecaptcha;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the argument order in bind's constructor call exactly,
   * because many parameters share a type and a swap would compile but wire the wrong view to a
   * field.
   */
  private ActivityTipsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonGPay,
      @NonNull RelativeLayout buttonPayCard, @NonNull LinearLayout commentLayout,
      @NonNull ConstraintLayout constraintLayoutBottom, @NonNull NestedScrollView content,
      @NonNull TextInputEditText editTextAmount, @NonNull TextInputEditText editTextComment,
      @NonNull ConstraintLayout feeLayout, @NonNull SwitchMaterial feeSwitch,
      @NonNull TextView feeText, @NonNull ImageView imageViewAvatar,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewMasterCard,
      @NonNull ImageView imageViewMir, @NonNull ImageView imageViewPciDss,
      @NonNull ImageView imageViewVisa, @NonNull RelativeLayout loading,
      @NonNull RadioButton radioButton100, @NonNull RadioButton radioButton1000,
      @NonNull RadioButton radioButton200, @NonNull RadioButton radioButton2000,
      @NonNull RadioButton radioButton300, @NonNull RadioButton radioButton3000,
      @NonNull RadioButton radioButton500, @NonNull RadioButton radioButton5000,
      @NonNull HorizontalScrollView scrollViewAmounts, @NonNull TextView textViewAgreement,
      @NonNull TextView textViewAmount, @NonNull TextView textViewAmountDesc,
      @NonNull TextView textViewComment, @NonNull TextView textViewCommentError,
      @NonNull TextView textViewDescription, @NonNull TextView textViewName,
      @NonNull TextView textViewRecaptcha) {
    // Plain assignments with no checks of their own; the non-null guarantee rests entirely on
    // bind.
    this.rootView = rootView;
    this.buttonGPay = buttonGPay;
    this.buttonPayCard = buttonPayCard;
    this.commentLayout = commentLayout;
    this.constraintLayoutBottom = constraintLayoutBottom;
    this.content = content;
    this.editTextAmount = editTextAmount;
    this.editTextComment = editTextComment;
    this.feeLayout = feeLayout;
    this.feeSwitch = feeSwitch;
    this.feeText = feeText;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewClose = imageViewClose;
    this.imageViewMasterCard = imageViewMasterCard;
    this.imageViewMir = imageViewMir;
    this.imageViewPciDss = imageViewPciDss;
    this.imageViewVisa = imageViewVisa;
    this.loading = loading;
    this.radioButton100 = radioButton100;
    this.radioButton1000 = radioButton1000;
    this.radioButton200 = radioButton200;
    this.radioButton2000 = radioButton2000;
    this.radioButton300 = radioButton300;
    this.radioButton3000 = radioButton3000;
    this.radioButton500 = radioButton500;
    this.radioButton5000 = radioButton5000;
    this.scrollViewAmounts = scrollViewAmounts;
    this.textViewAgreement = textViewAgreement;
    this.textViewAmount = textViewAmount;
    this.textViewAmountDesc = textViewAmountDesc;
    this.textViewComment = textViewComment;
    this.textViewCommentError = textViewCommentError;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
    this.textViewRecaptcha = textViewRecaptcha;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get a LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Used when no parent is at hand. It passes a null parent and false, so the root is built
   * without parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A non-null parent still lets
    // LayoutInflater build layout params for the root that suit the parent's type. Attaching is
    // then done separately by addView, so inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root was already added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these IDs, including one inflated elsewhere. rootView
   * itself must be a LinearLayout, and that cast is only tried after every lookup succeeds.
   */
  @NonNull
  public static ActivityTipsBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // The labeled block gives every failure a single exit. Each null result breaks out with id
    // still set to the ID just tried, which tells the code after the block which view was absent.
    // For example, if feeSwitch is missing, the lookups from buttonGPay through feeLayout succeed,
    // id is left at R.id.feeSwitch, and the later lookups are skipped.
    missingId: {
      // Each step assigns id before its lookup so the value is already correct at the moment of a
      // break. findViewById searches rootView itself and all of its descendants.
      id = R.id.buttonGPay;
      RelativeLayout buttonGPay = rootView.findViewById(id);
      if (buttonGPay == null) {
        break missingId;
      }

      id = R.id.buttonPayCard;
      RelativeLayout buttonPayCard = rootView.findViewById(id);
      if (buttonPayCard == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottom;
      ConstraintLayout constraintLayoutBottom = rootView.findViewById(id);
      if (constraintLayoutBottom == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      TextInputEditText editTextAmount = rootView.findViewById(id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.editTextComment;
      TextInputEditText editTextComment = rootView.findViewById(id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.feeLayout;
      ConstraintLayout feeLayout = rootView.findViewById(id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.feeSwitch;
      SwitchMaterial feeSwitch = rootView.findViewById(id);
      if (feeSwitch == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewMasterCard;
      ImageView imageViewMasterCard = rootView.findViewById(id);
      if (imageViewMasterCard == null) {
        break missingId;
      }

      id = R.id.imageViewMir;
      ImageView imageViewMir = rootView.findViewById(id);
      if (imageViewMir == null) {
        break missingId;
      }

      id = R.id.imageViewPciDss;
      ImageView imageViewPciDss = rootView.findViewById(id);
      if (imageViewPciDss == null) {
        break missingId;
      }

      id = R.id.imageViewVisa;
      ImageView imageViewVisa = rootView.findViewById(id);
      if (imageViewVisa == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.radioButton100;
      RadioButton radioButton100 = rootView.findViewById(id);
      if (radioButton100 == null) {
        break missingId;
      }

      id = R.id.radioButton1000;
      RadioButton radioButton1000 = rootView.findViewById(id);
      if (radioButton1000 == null) {
        break missingId;
      }

      id = R.id.radioButton200;
      RadioButton radioButton200 = rootView.findViewById(id);
      if (radioButton200 == null) {
        break missingId;
      }

      id = R.id.radioButton2000;
      RadioButton radioButton2000 = rootView.findViewById(id);
      if (radioButton2000 == null) {
        break missingId;
      }

      id = R.id.radioButton300;
      RadioButton radioButton300 = rootView.findViewById(id);
      if (radioButton300 == null) {
        break missingId;
      }

      id = R.id.radioButton3000;
      RadioButton radioButton3000 = rootView.findViewById(id);
      if (radioButton3000 == null) {
        break missingId;
      }

      id = R.id.radioButton500;
      RadioButton radioButton500 = rootView.findViewById(id);
      if (radioButton500 == null) {
        break missingId;
      }

      id = R.id.radioButton5000;
      RadioButton radioButton5000 = rootView.findViewById(id);
      if (radioButton5000 == null) {
        break missingId;
      }

      id = R.id.scrollViewAmounts;
      HorizontalScrollView scrollViewAmounts = rootView.findViewById(id);
      if (scrollViewAmounts == null) {
        break missingId;
      }

      id = R.id.textViewAgreement;
      TextView textViewAgreement = rootView.findViewById(id);
      if (textViewAgreement == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = rootView.findViewById(id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewAmountDesc;
      TextView textViewAmountDesc = rootView.findViewById(id);
      if (textViewAmountDesc == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      TextView textViewComment = rootView.findViewById(id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textViewCommentError;
      TextView textViewCommentError = rootView.findViewById(id);
      if (textViewCommentError == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewRecaptcha;
      TextView textViewRecaptcha = rootView.findViewById(id);
      if (textViewRecaptcha == null) {
        break missingId;
      }

      // Reached only if no lookup broke out, so every argument here is non-null. The root cast is
      // the one check the missing-ID path does not cover, and it fails with ClassCastException
      // rather than the message below.
      return new ActivityTipsBinding((LinearLayout) rootView, buttonGPay, buttonPayCard,
          commentLayout, constraintLayoutBottom, content, editTextAmount, editTextComment,
          feeLayout, feeSwitch, feeText, imageViewAvatar, imageViewClose, imageViewMasterCard,
          imageViewMir, imageViewPciDss, imageViewVisa, loading, radioButton100, radioButton1000,
          radioButton200, radioButton2000, radioButton300, radioButton3000, radioButton500,
          radioButton5000, scrollViewAmounts, textViewAgreement, textViewAmount, textViewAmountDesc,
          textViewComment, textViewCommentError, textViewDescription, textViewName,
          textViewRecaptcha);
    }
    // Turns the numeric ID into its full resource name, in the package:id/name form, so the error
    // names the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends in an exception rather than a null result, keeping the @NonNull contract on bind's
    // return value. A call to bind either yields a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
