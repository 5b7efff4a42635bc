/*
 * Binds a LinearLayout root that may contain up to three button layouts, each with its own binding
 * from ru.lorrator.core.databinding. bind never throws for a missing button: each absent one
 * leaves its field null. Callers must therefore null-check buttonFavorites, buttonOrderHistory and
 * buttonPastPurchase before use.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.databinding.ButtonMainFavoritesBinding;
import ru.lorrator.core.databinding.ButtonMainOrderHistoryBinding;
import ru.lorrator.core.databinding.ButtonMainPastPurchasesBinding;
import ru.zenvano.android.utkonoid.R;

public final class LayoutMainHotLinksBinding {
  /**
   * This is null when the bound tree has no child with R.id.buttonFavorites.
   */
  @Nullable
  public final ButtonMainFavoritesBinding buttonFavorites;

  @Nullable
  public final ButtonMainOrderHistoryBinding buttonOrderHistory;

  @Nullable
  public final ButtonMainPastPurchasesBinding buttonPastPurchase;

  @NonNull
  public final LinearLayout mainHotLinks;

  public LayoutMainHotLinksBinding(@NonNull LinearLayout rootView,
      @Nullable ButtonMainFavoritesBinding buttonFavorites,
      @Nullable ButtonMainOrderHistoryBinding buttonOrderHistory,
      @Nullable ButtonMainPastPurchasesBinding buttonPastPurchase,
      @NonNull LinearLayout mainHotLinks) {
    this.buttonFavorites = buttonFavorites;
    this.buttonOrderHistory = buttonOrderHistory;
    this.buttonPastPurchase = buttonPastPurchase;
    this.mainHotLinks = mainHotLinks;
  }

  @NonNull
  public static LayoutMainHotLinksBinding bind(@NonNull View rootView) {
    int id;
    ButtonMainFavoritesBinding buttonFavorites;
    id = R.id.buttonFavorites;
    View buttonFavorites_ = ViewBindings.findChildViewById(rootView, id);
    if (buttonFavorites_ == null) {
      buttonFavorites = null;
    } else {
      buttonFavorites = ButtonMainFavoritesBinding.bind(buttonFavorites_);
    }

    ButtonMainOrderHistoryBinding buttonOrderHistory;
    id = R.id.buttonOrderHistory;
    View buttonOrderHistory_ = ViewBindings.findChildViewById(rootView, id);
    if (buttonOrderHistory_ == null) {
      buttonOrderHistory = null;
    } else {
      buttonOrderHistory = ButtonMainOrderHistoryBinding.bind(buttonOrderHistory_);
    }

    ButtonMainPastPurchasesBinding buttonPastPurchase;
    id = R.id.buttonPastPurchase;
    View buttonPastPurchase_ = ViewBindings.findChildViewById(rootView, id);
    if (buttonPastPurchase_ == null) {
      buttonPastPurchase = null;
    } else {
      buttonPastPurchase = ButtonMainPastPurchasesBinding.bind(buttonPastPurchase_);
    }

    // The root must be a LinearLayout. Otherwise the cast throws ClassCastException, after the
    // three optional lookups have run.
    LinearLayout mainHotLinks = (LinearLayout) rootView;

    return new LayoutMainHotLinksBinding((LinearLayout) rootView, buttonFavorites,
        buttonOrderHistory, buttonPastPurchase, mainHotLinks);
  }
}
