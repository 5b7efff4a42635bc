/*
 * Binds a trending-goods section whose root LinearLayout holds a show-all button text and a
 * RecyclerView list, keeping both children as fields.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutTrendGoodsBinding {
    public final TextView buttonShowAllTrendGoods;
    public final RecyclerView listTrendGoods;

    public LayoutTrendGoodsBinding(LinearLayout rootView, TextView buttonShowAllTrendGoods, RecyclerView listTrendGoods, LinearLayout trendGoods) {
        this.buttonShowAllTrendGoods = buttonShowAllTrendGoods;
        this.listTrendGoods = listTrendGoods;
    }

    /**
     * Both children must exist under rootView; on the first absent one, id still names it for the
     * exception below.
     */
    public static LayoutTrendGoodsBinding bind(View rootView) {
        int id = R.id.buttonShowAllTrendGoods;
        TextView buttonShowAllTrendGoods = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonShowAllTrendGoods);
        if (buttonShowAllTrendGoods != null) {
            id = R.id.listTrendGoods;
            RecyclerView listTrendGoods = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listTrendGoods);
            if (listTrendGoods != null) {
                // The root itself plays the trendGoods container role, so no lookup is done for
                // it; the cast happens only once both children were found.
                LinearLayout trendGoods = (LinearLayout) rootView;
                return new LayoutTrendGoodsBinding(trendGoods, buttonShowAllTrendGoods, listTrendGoods, trendGoods);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
