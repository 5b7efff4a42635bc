/*
 * Wraps one inflated certificate screen and hands out typed references to its eleven named views
 * plus the FrameLayout root. inflate builds the view tree from the layout resource and passes it
 * to bind. bind finds each view by id under the root and checks it is there, then calls the
 * constructor, which stores every view in a final field. After that nothing is looked up again, so
 * the fields keep pointing at the same view objects for as long as the binding is held.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

/**
 * View binding for the {@code R.layout.fragment_certificate} layout file.
 * <p>
 * To get an instance of this class, call the
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)} method.
 */
public final class FragmentCertificateBinding {
  /**
   * The same object bind received, cast to FrameLayout. getRoot returns it, and every other field
   * is a view found beneath it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressesLayout;

  @NonNull
  public final AppCompatTextView buttonAccept;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final AppCompatTextView buttonDisabled;

  @NonNull
  public final AppCompatImageView certificateBanner;

  @NonNull
  public final FrameLayout certificateBannerLayout;

  @NonNull
  public final AppCompatTextView certificateComment;

  @NonNull
  public final AppCompatTextView certificateDescription;

  @NonNull
  public final LinearLayout certificateServicesLayout;

  @NonNull
  public final AppCompatTextView certificateTitle;

  /**
   * Its id constant comes from another package's R class, so the lookup matches whichever view in
   * this layout carries that integer id.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Stores each argument as given and does no lookups or null checks. Only bind verifies that the
   * views exist, so a direct caller must supply real views itself.
   */
  public FragmentCertificateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressesLayout, @NonNull AppCompatTextView buttonAccept,
      @NonNull LinearLayout buttonContainer, @NonNull AppCompatTextView buttonDisabled,
      @NonNull AppCompatImageView certificateBanner,
      @NonNull FrameLayout certificateBannerLayout, @NonNull AppCompatTextView certificateComment,
      @NonNull AppCompatTextView certificateDescription,
      @NonNull LinearLayout certificateServicesLayout, @NonNull AppCompatTextView certificateTitle,
      @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.addressesLayout = addressesLayout;
    this.buttonAccept = buttonAccept;
    this.buttonContainer = buttonContainer;
    this.buttonDisabled = buttonDisabled;
    this.certificateBanner = certificateBanner;
    this.certificateBannerLayout = certificateBannerLayout;
    this.certificateComment = certificateComment;
    this.certificateDescription = certificateDescription;
    this.certificateServicesLayout = certificateServicesLayout;
    this.certificateTitle = certificateTitle;
    this.closeButton = closeButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than the
   * parent. The parent is still passed so the root's layout params can be resolved against it.
   * When attachToParent is true, parent must not be null, or addView throws before bind runs.
   */
  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The code after this labelled block runs only when a break leaves it early. A successful pass
    // returns from inside the block.
    missingId: {
      id = R.id.addressesLayout;
      LinearLayout addressesLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressesLayout == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      AppCompatTextView buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonDisabled;
      AppCompatTextView buttonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisabled == null) {
        break missingId;
      }

      id = R.id.certificateBanner;
      AppCompatImageView certificateBanner = ViewBindings.findChildViewById(rootView, id);
      if (certificateBanner == null) {
        break missingId;
      }

      id = R.id.certificateBannerLayout;
      FrameLayout certificateBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateBannerLayout == null) {
        break missingId;
      }

      id = R.id.certificateComment;
      AppCompatTextView certificateComment = ViewBindings.findChildViewById(rootView, id);
      if (certificateComment == null) {
        break missingId;
      }

      id = R.id.certificateDescription;
      AppCompatTextView certificateDescription = ViewBindings.findChildViewById(rootView, id);
      if (certificateDescription == null) {
        break missingId;
      }

      id = R.id.certificateServicesLayout;
      LinearLayout certificateServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateServicesLayout == null) {
        break missingId;
      }

      id = R.id.certificateTitle;
      AppCompatTextView certificateTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitle == null) {
        break missingId;
      }

      id = com.inappstory.sdk.R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root that is not a FrameLayout then
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentCertificateBinding((FrameLayout) rootView, addressesLayout, buttonAccept,
          buttonContainer, buttonDisabled, certificateBanner, certificateBannerLayout,
          certificateComment, certificateDescription, certificateServicesLayout, certificateTitle,
          closeButton);
    }
    // Only the first missing view in lookup order is reported. For example, if buttonAccept and
    // closeButton are both absent, the message names buttonAccept, because the search stops at its
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
