/*
 * Binds the price and add-to-cart widget: a LinearLayout root with a counter button, a nested
 * add-to-cart layout and a price text. bind finds the counter button, then the nested view, which
 * it binds through ButtonAddToCartTopBinding. It then casts the root and finds the price text. The
 * root fills both rootView and pricePanel.
 */
package ru.lorrator.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;
import ru.lorrator.core.view.GoodCounterButton;

/**
 * ViewBinding для виджета цены и добавления в корзину.
 */
public final class ViewPriceGoodsDetailsBinding {
  public final LinearLayout rootView;

  public final GoodCounterButton buttonAddToCard;

  public final ButtonAddToCartTopBinding include;

  public final LinearLayout pricePanel;

  public final AppCompatTextView textPrice;

  public ViewPriceGoodsDetailsBinding(LinearLayout rootView,
      GoodCounterButton buttonAddToCard, ButtonAddToCartTopBinding include,
      LinearLayout pricePanel, AppCompatTextView textPrice) {
    this.rootView = rootView;
    this.buttonAddToCard = buttonAddToCard;
    this.include = include;
    this.pricePanel = pricePanel;
    this.textPrice = textPrice;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewPriceGoodsDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAddToCard;
      GoodCounterButton buttonAddToCard = (GoodCounterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCard == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the included layout lacks its icon
      // or text, before textPrice is checked here. It throws ClassCastException if the included
      // root is not a ConstraintLayout.
      ButtonAddToCartTopBinding binding_include = ButtonAddToCartTopBinding.bind(include);

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.textPrice;
      AppCompatTextView textPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new ViewPriceGoodsDetailsBinding(root, buttonAddToCard,
          binding_include, root, textPrice);
    }
    // id holds whichever lookup failed: buttonAddToCard, include or textPrice, in that order of
    // checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
