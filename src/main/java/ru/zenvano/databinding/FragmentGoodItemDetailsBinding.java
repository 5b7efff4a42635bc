/*
 * Binds a product-details layout rooted in a CoordinatorLayout. inflate creates the tree, and bind
 * looks up 29 required views by id in a fixed sequence. Among them are custom price, favorite,
 * rating and page-indicator views, a ViewPager2, two RecyclerViews, a ComposeView, a toolbar and
 * an included goods carousel. The carousel is wrapped in its own binding class from another
 * module. The first absent view stops bind with a NullPointerException naming its resource. The
 * constructor keeps 24 of the found views in final fields alongside the root, so each binding
 * stays tied to the tree it came from.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.lorrator.cart.databinding.LayoutCarouselGoodsBinding;
import ru.lorrator.core.view.CirclePageIndicator;
import ru.lorrator.core.view.FavoriteButton;
import ru.lorrator.core.view.GoodDetailsPriceView;
import ru.lorrator.core.view.RatingView;
import ru.zenvano.android.utkonoid.R;

public final class FragmentGoodItemDetailsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final GoodDetailsPriceView addToCartButton;

  @NonNull
  public final FavoriteButton buttonAddToFavorite;

  @NonNull
  public final TextView buttonSeeMore;

  @NonNull
  public final ComposeView chipSelectionView;

  @NonNull
  public final RecyclerView commentsListRv;

  @NonNull
  public final FrameLayout contentIcon;

  @NonNull
  public final TextView countOfFeedback;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout goodNotFound;

  @NonNull
  public final RecyclerView goodsPropertiesList;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView noFeedback;

  @NonNull
  public final NestedScrollView pageScrollView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final RatingView rating;

  @NonNull
  public final LinearLayout ratingLayout;

  /**
   * Nested binding for the included carousel layout, created by that layout's own bind from the
   * include root rather than stored as a plain View.
   */
  @NonNull
  public final LayoutCarouselGoodsBinding similarGoods;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPriceOld;

  @NonNull
  public final TextView textPricePerUnit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameter order matches the call at the end of bind; many parameters share TextView or
   * LinearLayout types, so swapping two of them still compiles and silently mismatches fields,
   * which means both lists must change together.
   */
  public FragmentGoodItemDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GoodDetailsPriceView addToCartButton, @NonNull AppBarLayout appbar,
      @NonNull FavoriteButton buttonAddToFavorite, @NonNull TextView buttonSeeMore,
      @NonNull ComposeView chipSelectionView, @NonNull RecyclerView commentsListRv,
      @NonNull FrameLayout contentIcon, @NonNull TextView countOfFeedback,
      @NonNull TextView discountText, @NonNull LinearLayout goodNotFound,
      @NonNull LinearLayout goodsProperties, @NonNull RecyclerView goodsPropertiesList,
      @NonNull CirclePageIndicator indicator, @NonNull FrameLayout mainContent,
      @NonNull TextView noFeedback, @NonNull NestedScrollView pageScrollView,
      @NonNull ViewPager2 pager, @NonNull CircularProgressBar progress,
      @NonNull RatingView rating, @NonNull LinearLayout ratingLayout,
      @NonNull LayoutCarouselGoodsBinding similarGoods, @NonNull TextView textDescription,
      @NonNull TextView textName, @NonNull TextView textPriceOld,
      @NonNull TextView textPricePerUnit, @NonNull TextView textSearchAdvice,
      @NonNull TextView textSearchResult, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.buttonAddToFavorite = buttonAddToFavorite;
    this.buttonSeeMore = buttonSeeMore;
    this.chipSelectionView = chipSelectionView;
    this.commentsListRv = commentsListRv;
    this.contentIcon = contentIcon;
    this.countOfFeedback = countOfFeedback;
    this.discountText = discountText;
    this.goodNotFound = goodNotFound;
    this.goodsPropertiesList = goodsPropertiesList;
    this.indicator = indicator;
    this.noFeedback = noFeedback;
    this.pageScrollView = pageScrollView;
    this.pager = pager;
    this.progress = progress;
    this.rating = rating;
    this.ratingLayout = ratingLayout;
    this.similarGoods = similarGoods;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textPriceOld = textPriceOld;
    this.textPricePerUnit = textPricePerUnit;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added with addView only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_good_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodItemDetailsBinding bind(@NonNull View rootView) {
    // Each step writes its id before searching, so after a break out of the labeled block, id
    // names the view that was not found.
    int id;
    missingId: {
      // The sequence decides which id the error reports when several views are missing, because
      // only the first absent one is named.
      id = R.id.addToCartButton;
      // findChildViewById infers its return type from the assignment, so a layout view of a
      // different class than GoodDetailsPriceView throws ClassCastException here rather than
      // failing the null check.
      GoodDetailsPriceView addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      // The app bar and some later views are required for bind to succeed even though no field
      // keeps them.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buttonAddToFavorite;
      FavoriteButton buttonAddToFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToFavorite == null) {
        break missingId;
      }

      id = R.id.buttonSeeMore;
      TextView buttonSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeMore == null) {
        break missingId;
      }

      id = R.id.chipSelectionView;
      ComposeView chipSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (chipSelectionView == null) {
        break missingId;
      }

      id = R.id.commentsListRv;
      RecyclerView commentsListRv = ViewBindings.findChildViewById(rootView, id);
      if (commentsListRv == null) {
        break missingId;
      }

      id = R.id.contentIcon;
      FrameLayout contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.countOfFeedback;
      TextView countOfFeedback = ViewBindings.findChildViewById(rootView, id);
      if (countOfFeedback == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.goodNotFound;
      LinearLayout goodNotFound = ViewBindings.findChildViewById(rootView, id);
      if (goodNotFound == null) {
        break missingId;
      }

      id = R.id.goodsProperties;
      LinearLayout goodsProperties = ViewBindings.findChildViewById(rootView, id);
      if (goodsProperties == null) {
        break missingId;
      }

      id = R.id.goodsPropertiesList;
      RecyclerView goodsPropertiesList = ViewBindings.findChildViewById(rootView, id);
      if (goodsPropertiesList == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.mainContent;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.noFeedback;
      TextView noFeedback = ViewBindings.findChildViewById(rootView, id);
      if (noFeedback == null) {
        break missingId;
      }

      id = R.id.pageScrollView;
      NestedScrollView pageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pageScrollView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The progress id comes from another module's R class, so the layout must use that same id.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.similar_goods;
      View similarGoods = ViewBindings.findChildViewById(rootView, id);
      if (similarGoods == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is found, and it can throw its own
      // NullPointerException for a view missing inside the carousel layout.
      LayoutCarouselGoodsBinding binding_similarGoods = LayoutCarouselGoodsBinding.bind(similarGoods);

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPriceOld;
      TextView textPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (textPriceOld == null) {
        break missingId;
      }

      id = R.id.textPricePerUnit;
      TextView textPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (textPricePerUnit == null) {
        break missingId;
      }

      id = R.id.text_search_advice;
      TextView textSearchAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textSearchAdvice == null) {
        break missingId;
      }

      id = R.id.text_search_result;
      TextView textSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (textSearchResult == null) {
        break missingId;
      }

      // The same shared toolbar id is used here, but the view is taken as a Toolbar itself rather
      // than wrapped in a nested binding as in the delivery-time and list layouts.
      id = ru.eltebex.common_gui.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new FragmentGoodItemDetailsBinding((CoordinatorLayout) rootView, addToCartButton,
          appbar, buttonAddToFavorite, buttonSeeMore, chipSelectionView, commentsListRv,
          contentIcon, countOfFeedback, discountText, goodNotFound, goodsProperties,
          goodsPropertiesList, indicator, mainContent, noFeedback, pageScrollView, pager, progress,
          rating, ratingLayout, binding_similarGoods, textDescription, textName, textPriceOld,
          textPricePerUnit, textSearchAdvice, textSearchResult, toolbar, toolbarTitle);
    }
    // Example: if rating is absent, the first eighteen lookups pass, id equals R.id.rating, and
    // the message ends with its full resource name while the remaining ten are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
