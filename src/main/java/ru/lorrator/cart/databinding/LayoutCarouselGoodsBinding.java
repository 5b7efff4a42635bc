/*
 * Gives typed access to the views of the layout_carousel_goods layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind finds buttonShowOrders,
 * carouselGoods and carouselGoodsTitle in that order and throws for the first one that is absent.
 * The root is exposed twice: as rootView, which getRoot returns, and as layoutCarouselGoods.
 */
package ru.lorrator.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.cart.R;

public final class LayoutCarouselGoodsBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView buttonShowOrders;

    public final RecyclerView carouselGoods;

    public final AppCompatTextView carouselGoodsTitle;

    public final ConstraintLayout layoutCarouselGoods;

    public LayoutCarouselGoodsBinding(ConstraintLayout rootView, AppCompatTextView buttonShowOrders, RecyclerView carouselGoods, AppCompatTextView carouselGoodsTitle, ConstraintLayout layoutCarouselGoods) {
        this.rootView = rootView;
        this.buttonShowOrders = buttonShowOrders;
        this.carouselGoods = carouselGoods;
        this.carouselGoodsTitle = carouselGoodsTitle;
        this.layoutCarouselGoods = layoutCarouselGoods;
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is inflated detached
     * and then added to it by hand.
     */
    public static LayoutCarouselGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_carousel_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so the thrown message names the first missing child. The
     * root cast comes last, after all three children are found.
     */
    public static LayoutCarouselGoodsBinding bind(View rootView) {
        int id = R.id.buttonShowOrders;
        AppCompatTextView buttonShowOrders = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (buttonShowOrders != null) {
            id = R.id.carouselGoods;
            RecyclerView carouselGoods = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (carouselGoods != null) {
                id = R.id.carouselGoodsTitle;
                AppCompatTextView carouselGoodsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (carouselGoodsTitle != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

                    // The same ConstraintLayout fills both rootView and layoutCarouselGoods, so
                    // the two fields always refer to one object.
                    return new LayoutCarouselGoodsBinding(
                            constraintLayout,
                            buttonShowOrders,
                            carouselGoods,
                            carouselGoodsTitle,
                            constraintLayout
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
