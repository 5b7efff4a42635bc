/*
 * Gives typed access to the views of the fragment_authorized_user_profile layout, whose root is a
 * NestedScrollView. inflate produces the tree and hands its root to bind. bind finds an avatar, a
 * header, a menu list and a title directly, and wraps five included sub-layouts in their own
 * binding objects. Everything is stored in final fields, so one instance serves exactly one view
 * tree. The first child missing in lookup order makes bind throw with that child's resource name.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.zenvano.android.utkonoid.R;

public final class FragmentAuthorizedUserProfileBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Five of the fields, this one among them, are sub-bindings for included layouts. Each is built
   * by calling that binding's bind on the included view, so its children are reached through it.
   */
  @NonNull
  public final LoyaltyCardBinding boundCardContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final PlaceholderLoyaltyLoadingBinding loyaltyLoadingContainer;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final NoLoyalityCardBinding noCardContainer;

  @NonNull
  public final PlaceholderProfileHeaderLoadingBinding profileHeaderLoading;

  @NonNull
  public final TextView title;

  @NonNull
  public final LayoutBaseFragmentToolbarBinding toolbarLayout;

  public FragmentAuthorizedUserProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView avatar, @NonNull LoyaltyCardBinding boundCardContainer,
      @NonNull LinearLayout header,
      @NonNull PlaceholderLoyaltyLoadingBinding loyaltyLoadingContainer,
      @NonNull RecyclerView menu, @NonNull NoLoyalityCardBinding noCardContainer,
      @NonNull PlaceholderProfileHeaderLoadingBinding profileHeaderLoading, @NonNull TextView title,
      @NonNull LayoutBaseFragmentToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.boundCardContainer = boundCardContainer;
    this.header = header;
    this.loyaltyLoadingContainer = loyaltyLoadingContainer;
    this.menu = menu;
    this.noCardContainer = noCardContainer;
    this.profileHeaderLoading = profileHeaderLoading;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizedUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's NestedScrollView root instead of
    // parent, which bind relies on for its search and cast.
    View root = inflater.inflate(R.layout.fragment_authorized_user_profile, parent, false);
    // Attaching is done manually, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizedUserProfileBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the id of a failed lookup survives the break.
    int id;
    // The labeled block has one exit for success, the return, and one for failure: breaking out to
    // the throw.
    missingId: {
      id = R.id.avatar;
      // Lookups run in this order, so if both avatar and menu were missing, the exception would
      // name avatar.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bound_card_container;
      View boundCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (boundCardContainer == null) {
        break missingId;
      }
      // The included card container is bound at once, before header and the later views are looked
      // up.
      LoyaltyCardBinding bindingBoundCardContainer = LoyaltyCardBinding.bind(boundCardContainer);

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loyalty_loading_container;
      View loyaltyLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyLoadingContainer == null) {
        break missingId;
      }
      PlaceholderLoyaltyLoadingBinding bindingLoyaltyLoadingContainer = PlaceholderLoyaltyLoadingBinding.bind(loyaltyLoadingContainer);

      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.no_card_container;
      View noCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (noCardContainer == null) {
        break missingId;
      }
      NoLoyalityCardBinding bindingNoCardContainer = NoLoyalityCardBinding.bind(noCardContainer);

      id = R.id.profile_header_loading;
      View profileHeaderLoading = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderLoading == null) {
        break missingId;
      }
      PlaceholderProfileHeaderLoadingBinding bindingProfileHeaderLoading = PlaceholderProfileHeaderLoadingBinding.bind(profileHeaderLoading);

      // title uses an id constant from another package's R class. Its integer value must equal the
      // id the layout assigns to the title view.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutBaseFragmentToolbarBinding bindingToolbarLayout = LayoutBaseFragmentToolbarBinding.bind(toolbarLayout);

      // The root is cast without a check; a root that is not a NestedScrollView throws
      // ClassCastException after all lookups have passed.
      return new FragmentAuthorizedUserProfileBinding((NestedScrollView) rootView, avatar,
          bindingBoundCardContainer, header, bindingLoyaltyLoadingContainer, menu,
          bindingNoCardContainer, bindingProfileHeaderLoading, title, bindingToolbarLayout);
    }
    // getResourceName turns the int into a name such as package:id/menu, so the exception points
    // at the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
