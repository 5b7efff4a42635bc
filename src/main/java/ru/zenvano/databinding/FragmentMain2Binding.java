/*
 * Wires the views of the fragment_main2 layout into one object of typed, non-null references, so
 * callers reach each child without looking it up again. inflate builds the view tree and hands its
 * root to bind. bind finds each required child by id in a fixed order, wraps included sub-layouts
 * in their own binding classes and passes the results to the constructor. If a required child is
 * absent, bind stops at the first one in that order and throws a NullPointerException naming its
 * resource. All fields are final, so a binding never changes after it is built.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.inappstory.sdk.stories.ui.list.StoriesList;

import ru.lorrator.core.view.Carousel;
import ru.lorrator.core.view.ZenvanoButton;
import ru.zenvano.android.utkonoid.R;

/**
 * Holds a FrameLayout root plus typed references to its children. Fields whose type ends in
 * Binding wrap an included sub-layout and expose that sub-layout's own views rather than a plain
 * View.
 */
public final class FragmentMain2Binding {
  /**
   * The inflated layout's top-level view. bind casts the view it is given to FrameLayout, so a
   * root of any other class fails with a ClassCastException before this field is set.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LayoutActiveOrdersBinding activeOrders;

  @NonNull
  public final RecyclerView addresses;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Carousel banners;

  @NonNull
  public final LayoutClosableBannerBinding closableBanner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LayoutExclusiveGoodsBinding exclusiveGoods;

  @NonNull
  public final LayoutZonesBinding includeZones;

  @NonNull
  public final LayoutSearchStringBinding layoutSearchString;

  @NonNull
  public final LinearLayout linearInAppBar;

  @NonNull
  public final Carousel listPromoactions;

  @NonNull
  public final LayoutMainHotLinksBinding mainHotLinks;

  @NonNull
  public final ComposeView mainPageLinks;

  @NonNull
  public final View messagesCountBadge;

  @NonNull
  public final FrameLayout messagesCountLayout;

  @NonNull
  public final ComposeView newActiveOrders;

  @NonNull
  public final LayoutNoveltiesBinding novelties;

  @NonNull
  public final LayoutOurOfferBinding ourOffer;

  @NonNull
  public final NestedScrollView pageScrollView;

  @NonNull
  public final LayoutScreenProgressBinding progress;

  @NonNull
  public final LayoutRecipesBinding recipes;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CardView requestAddress;

  @NonNull
  public final TextView selectedAddressSpinner;

  @NonNull
  public final StoriesList storiesList;

  @NonNull
  public final LayoutTrendGoodsBinding trendGoods;

  @NonNull
  public final ZenvanoButton tryAgain;

  /**
   * Stores the given references without checking them, so the non-null guarantee on the fields
   * depends on instances coming from bind or inflate.
   */
  public FragmentMain2Binding(@NonNull FrameLayout rootView,
      @NonNull LayoutActiveOrdersBinding activeOrders, @NonNull RecyclerView addresses,
      @NonNull AppBarLayout appBar, @NonNull Carousel banners,
      @NonNull LayoutClosableBannerBinding closableBanner,
      @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LayoutExclusiveGoodsBinding exclusiveGoods, @NonNull LayoutZonesBinding includeZones,
      @NonNull LayoutSearchStringBinding layoutSearchString, @NonNull LinearLayout linearInAppBar,
      @NonNull Carousel listPromoactions, @NonNull LayoutMainHotLinksBinding mainHotLinks,
      @NonNull ComposeView mainPageLinks, @NonNull View messagesCountBadge,
      @NonNull FrameLayout messagesCountLayout, @NonNull ComposeView newActiveOrders,
      @NonNull LayoutNoveltiesBinding novelties, @NonNull LayoutOurOfferBinding ourOffer,
      @NonNull NestedScrollView pageScrollView, @NonNull LayoutScreenProgressBinding progress,
      @NonNull LayoutRecipesBinding recipes, @NonNull SwipeRefreshLayout refresh,
      @NonNull CardView requestAddress, @NonNull TextView selectedAddressSpinner,
      @NonNull StoriesList storiesList, @NonNull Toolbar toolbar,
      @NonNull LayoutTrendGoodsBinding trendGoods, @NonNull ZenvanoButton tryAgain) {
    this.rootView = rootView;
    this.activeOrders = activeOrders;
    this.addresses = addresses;
    this.appBar = appBar;
    this.banners = banners;
    this.closableBanner = closableBanner;
    this.coordinatorLayout = coordinatorLayout;
    this.exclusiveGoods = exclusiveGoods;
    this.includeZones = includeZones;
    this.layoutSearchString = layoutSearchString;
    this.linearInAppBar = linearInAppBar;
    this.listPromoactions = listPromoactions;
    this.mainHotLinks = mainHotLinks;
    this.mainPageLinks = mainPageLinks;
    this.messagesCountBadge = messagesCountBadge;
    this.messagesCountLayout = messagesCountLayout;
    this.newActiveOrders = newActiveOrders;
    this.novelties = novelties;
    this.ourOffer = ourOffer;
    this.pageScrollView = pageScrollView;
    this.progress = progress;
    this.recipes = recipes;
    this.refresh = refresh;
    this.requestAddress = requestAddress;
    this.selectedAddressSpinner = selectedAddressSpinner;
    this.storiesList = storiesList;
    this.trendGoods = trendGoods;
    this.tryAgain = tryAgain;
  }

  /**
   * Returns the same view bind received, the top of the tree that every other field lives in.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a fresh copy of the layout and binds it. When attachToParent is true, parent must be
   * non-null, because it is dereferenced to add the root.
   */
  @NonNull
  public static FragmentMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so the call returns the
    // layout's own root rather than the parent. Passing parent still lets LayoutInflater build
    // suitable layout params for the root.
    View root = inflater.inflate(R.layout.fragment_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already-inflated tree whose root must be a FrameLayout.
   * ViewBindings.findChildViewById searches below the root, and if an id appears twice, whichever
   * match the search reaches first is the one bound.
   */
  @NonNull
  public static FragmentMain2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    // id is assigned just before each lookup and never after a successful one, so when the block
    // is left early it still holds the id that was not found. With a missing addresses child, for
    // example, id equals R.id.addresses when the throw is reached.
    missingId: {
      id = R.id.active_orders;
      View activeOrders = ViewBindings.findChildViewById(rootView, id);
      if (activeOrders == null) {
        break missingId;
      }
      // Included layouts are found as plain views and then handed to their own binding class's
      // bind, whose result is stored in place of the raw view.
      LayoutActiveOrdersBinding binding_activeOrders = LayoutActiveOrdersBinding.bind(activeOrders);

      id = R.id.addresses;
      RecyclerView addresses = ViewBindings.findChildViewById(rootView, id);
      if (addresses == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banners;
      Carousel banners = ViewBindings.findChildViewById(rootView, id);
      if (banners == null) {
        break missingId;
      }

      id = R.id.closable_banner;
      View closableBanner = ViewBindings.findChildViewById(rootView, id);
      if (closableBanner == null) {
        break missingId;
      }
      LayoutClosableBannerBinding binding_closableBanner = LayoutClosableBannerBinding.bind(closableBanner);

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.exclusive_goods;
      View exclusiveGoods = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveGoods == null) {
        break missingId;
      }
      LayoutExclusiveGoodsBinding binding_exclusiveGoods = LayoutExclusiveGoodsBinding.bind(exclusiveGoods);

      id = R.id.include_zones;
      View includeZones = ViewBindings.findChildViewById(rootView, id);
      if (includeZones == null) {
        break missingId;
      }
      LayoutZonesBinding binding_includeZones = LayoutZonesBinding.bind(includeZones);

      id = R.id.layout_search_string;
      View layoutSearchString = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchString == null) {
        break missingId;
      }
      LayoutSearchStringBinding binding_layoutSearchString = LayoutSearchStringBinding.bind(layoutSearchString);

      id = R.id.linear_in_app_bar;
      LinearLayout linearInAppBar = ViewBindings.findChildViewById(rootView, id);
      if (linearInAppBar == null) {
        break missingId;
      }

      id = R.id.listPromoactions;
      Carousel listPromoactions = ViewBindings.findChildViewById(rootView, id);
      if (listPromoactions == null) {
        break missingId;
      }

      id = R.id.main_hot_links;
      View mainHotLinks = ViewBindings.findChildViewById(rootView, id);
      if (mainHotLinks == null) {
        break missingId;
      }
      LayoutMainHotLinksBinding binding_mainHotLinks = LayoutMainHotLinksBinding.bind(mainHotLinks);

      id = R.id.main_page_links;
      ComposeView mainPageLinks = ViewBindings.findChildViewById(rootView, id);
      if (mainPageLinks == null) {
        break missingId;
      }

      id = R.id.messagesCountBadge;
      View messagesCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (messagesCountBadge == null) {
        break missingId;
      }

      id = R.id.messagesCountLayout;
      FrameLayout messagesCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesCountLayout == null) {
        break missingId;
      }

      id = R.id.newActiveOrders;
      ComposeView newActiveOrders = ViewBindings.findChildViewById(rootView, id);
      if (newActiveOrders == null) {
        break missingId;
      }

      id = R.id.novelties;
      View novelties = ViewBindings.findChildViewById(rootView, id);
      if (novelties == null) {
        break missingId;
      }
      LayoutNoveltiesBinding binding_novelties = LayoutNoveltiesBinding.bind(novelties);

      id = R.id.our_offer;
      View ourOffer = ViewBindings.findChildViewById(rootView, id);
      if (ourOffer == null) {
        break missingId;
      }
      LayoutOurOfferBinding binding_ourOffer = LayoutOurOfferBinding.bind(ourOffer);

      id = R.id.pageScrollView;
      NestedScrollView pageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pageScrollView == null) {
        break missingId;
      }

      // This id constant comes from the stories SDK's R class rather than this app's, yet the view
      // found under it is wrapped as this app's LayoutScreenProgressBinding.
      id = com.inappstory.sdk.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      LayoutScreenProgressBinding binding_progress = LayoutScreenProgressBinding.bind(progress);

      id = R.id.recipes;
      View recipes = ViewBindings.findChildViewById(rootView, id);
      if (recipes == null) {
        break missingId;
      }
      LayoutRecipesBinding binding_recipes = LayoutRecipesBinding.bind(recipes);

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.requestAddress;
      CardView requestAddress = ViewBindings.findChildViewById(rootView, id);
      if (requestAddress == null) {
        break missingId;
      }

      id = R.id.selectedAddressSpinner;
      TextView selectedAddressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddressSpinner == null) {
        break missingId;
      }

      id = R.id.stories_list;
      StoriesList storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      // The toolbar id likewise comes from the R class in ru.eltebex.common_gui. The toolbar must
      // still be present for bind to succeed, like every other child checked here.
      id = ru.eltebex.common_gui.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trend_goods;
      View trendGoods = ViewBindings.findChildViewById(rootView, id);
      if (trendGoods == null) {
        break missingId;
      }
      LayoutTrendGoodsBinding binding_trendGoods = LayoutTrendGoodsBinding.bind(trendGoods);

      id = R.id.tryAgain;
      ZenvanoButton tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order exactly: banners and listPromoactions are both Carousel, so swapping them
      // would still compile but bind the wrong views.
      return new FragmentMain2Binding((FrameLayout) rootView, binding_activeOrders, addresses,
          appBar, banners, binding_closableBanner, collapsingLayout, coordinatorLayout,
          binding_exclusiveGoods, binding_includeZones, binding_layoutSearchString, linearInAppBar,
          listPromoactions, binding_mainHotLinks, mainPageLinks, messagesCountBadge,
          messagesCountLayout, newActiveOrders, binding_novelties, binding_ourOffer, pageScrollView,
          binding_progress, binding_recipes, refresh, requestAddress, selectedAddressSpinner,
          storiesList, toolbar, binding_trendGoods, tryAgain);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error names the
    // child rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
