/*
 * Binds a layout whose root is a NestedScrollView holding three LinearLayout sections, another
 * LinearLayout, a TextView button, two more texts, an image and an included toolbar layout.
 * inflate builds the tree from R.layout.layout_cabinet_not_authorized and hands it to bind. bind
 * can also be called directly on a tree that is already inflated. It looks up nine children in
 * order, stops at the first absent one, and delegates the include to
 * LayoutBaseFragmentToolbarBinding.bind, so that binding's own checks also run here.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutCabinetNotAuthorizedBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout aboutApp;

  @NonNull
  public final TextView btnCabinetLoginRegister;

  @NonNull
  public final LinearLayout faq;

  /**
   * This is a nested binding for the included toolbar layout, created during bind from the view
   * found under R.id.include.
   */
  @NonNull
  public final LayoutBaseFragmentToolbarBinding include;

  @NonNull
  public final LinearLayout support;

  public LayoutCabinetNotAuthorizedBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout aboutApp, @NonNull TextView btnCabinetLoginRegister,
      @NonNull AppCompatImageView emptyProfileImage, @NonNull LinearLayout faq,
      @NonNull LayoutBaseFragmentToolbarBinding include, @NonNull LinearLayout support,
      @NonNull LinearLayout topSection, @NonNull TextView tvCabinetPleaseLoginRegister,
      @NonNull TextView tvCabinetYouAreUnauthorized) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.btnCabinetLoginRegister = btnCabinetLoginRegister;
    this.faq = faq;
    this.include = include;
    this.support = support;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCabinetNotAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cabinet_not_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCabinetNotAuthorizedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aboutApp;
      LinearLayout aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.btnCabinetLoginRegister;
      TextView btnCabinetLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnCabinetLoginRegister == null) {
        break missingId;
      }

      id = R.id.emptyProfileImage;
      AppCompatImageView emptyProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyProfileImage == null) {
        break missingId;
      }

      id = R.id.faq;
      LinearLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.include;
      // Only the include's own view is null-checked here. A view missing inside the include throws
      // from LayoutBaseFragmentToolbarBinding.bind with that binding's id, not with R.id.include.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutBaseFragmentToolbarBinding binding_include = LayoutBaseFragmentToolbarBinding.bind(include);

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.topSection;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.tvCabinetPleaseLoginRegister;
      TextView tvCabinetPleaseLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinetPleaseLoginRegister == null) {
        break missingId;
      }

      id = R.id.tvCabinetYouAreUnauthorized;
      TextView tvCabinetYouAreUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinetYouAreUnauthorized == null) {
        break missingId;
      }

      return new LayoutCabinetNotAuthorizedBinding((NestedScrollView) rootView, aboutApp,
          btnCabinetLoginRegister, emptyProfileImage, faq, binding_include, support, topSection,
          tvCabinetPleaseLoginRegister, tvCabinetYouAreUnauthorized);
    }
    // This reports only the first missing id. For example, if aboutApp through faq exist but the
    // include does not, id was last set to R.id.include, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
