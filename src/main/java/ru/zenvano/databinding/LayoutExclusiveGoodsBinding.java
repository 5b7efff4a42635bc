/*
 * Binds a LinearLayout root that holds a show-all TextView, a RecyclerView and a ProgressBar. bind
 * requires all three children and casts the root to a LinearLayout, which the constructor also
 * receives as exclusiveGoodsCarousel.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutExclusiveGoodsBinding {
  @NonNull
  public final TextView btnShowAllExclusiveGoods;

  @NonNull
  public final LinearLayout exclusiveGoodsCarousel;

  @NonNull
  public final RecyclerView listSpecialGoods;

  public LayoutExclusiveGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShowAllExclusiveGoods, @NonNull LinearLayout exclusiveGoodsCarousel,
      @NonNull RecyclerView listSpecialGoods, @NonNull ProgressBar specialGoodsProgress) {
    this.btnShowAllExclusiveGoods = btnShowAllExclusiveGoods;
    this.exclusiveGoodsCarousel = exclusiveGoodsCarousel;
    this.listSpecialGoods = listSpecialGoods;
  }

  @NonNull
  public static LayoutExclusiveGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnShowAllExclusiveGoods;
      TextView btnShowAllExclusiveGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllExclusiveGoods == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search does not cover the root
      // itself. A root that is not a LinearLayout fails here with ClassCastException, before the
      // later lookups run.
      LinearLayout exclusiveGoodsCarousel = (LinearLayout) rootView;

      id = R.id.listSpecialGoods;
      RecyclerView listSpecialGoods = ViewBindings.findChildViewById(rootView, id);
      if (listSpecialGoods == null) {
        break missingId;
      }

      // specialGoodsProgress is checked like the other children, so bind throws if it is absent.
      id = R.id.specialGoodsProgress;
      ProgressBar specialGoodsProgress = ViewBindings.findChildViewById(rootView, id);
      if (specialGoodsProgress == null) {
        break missingId;
      }

      return new LayoutExclusiveGoodsBinding((LinearLayout) rootView, btnShowAllExclusiveGoods,
          exclusiveGoodsCarousel, listSpecialGoods, specialGoodsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
