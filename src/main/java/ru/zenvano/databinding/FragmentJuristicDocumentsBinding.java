/*
 * Binds the layout fragment_juristic_documents. inflate builds it, and bind resolves three
 * LinearLayout entries plus a toolbar, all required, returning them as final fields. The toolbar
 * is not kept as a bare view but wrapped in a LayoutToolbarDialogBinding, so bind also runs that
 * nested binding's own checks.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class FragmentJuristicDocumentsBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored as a LinearLayout; bind assigns the found view to this type, so a view of another class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnJuristicDocumentsAgreement;

  @NonNull
  public final LinearLayout btnJuristicDocumentsDelivery;

  @NonNull
  public final LinearLayout btnJuristicDocumentsPolicy;

  @NonNull
  public final LayoutToolbarDialogBinding toolbar;

  public FragmentJuristicDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnJuristicDocumentsAgreement,
      @NonNull LinearLayout btnJuristicDocumentsDelivery,
      @NonNull LinearLayout btnJuristicDocumentsPolicy,
      @NonNull LayoutToolbarDialogBinding toolbar) {
    this.rootView = rootView;
    this.btnJuristicDocumentsAgreement = btnJuristicDocumentsAgreement;
    this.btnJuristicDocumentsDelivery = btnJuristicDocumentsDelivery;
    this.btnJuristicDocumentsPolicy = btnJuristicDocumentsPolicy;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJuristicDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root. Passing true would return parent
    // instead, which bind could not cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_juristic_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJuristicDocumentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnJuristicDocumentsAgreement;
      LinearLayout btnJuristicDocumentsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnJuristicDocumentsAgreement == null) {
        break missingId;
      }

      id = R.id.btnJuristicDocumentsDelivery;
      LinearLayout btnJuristicDocumentsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnJuristicDocumentsDelivery == null) {
        break missingId;
      }

      id = R.id.btnJuristicDocumentsPolicy;
      LinearLayout btnJuristicDocumentsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnJuristicDocumentsPolicy == null) {
        break missingId;
      }

      // This id comes from ru.eltebex.common_gui's R class, not this app's R, so the layout must
      // give the toolbar that id.
      id = ru.eltebex.common_gui.R.id.toolbar;
      // Only the toolbar container is located here; its children are resolved by the nested bind
      // just below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check. A missing toolbar reports the toolbar id, while a toolbar
      // lacking its own required children fails inside this nested call.
      LayoutToolbarDialogBinding binding_toolbar = LayoutToolbarDialogBinding.bind(toolbar);

      return new FragmentJuristicDocumentsBinding((LinearLayout) rootView,
          btnJuristicDocumentsAgreement, btnJuristicDocumentsDelivery, btnJuristicDocumentsPolicy,
          binding_toolbar);
    }
    // Reports only the first failing lookup in the order agreement, delivery, policy, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
