package ru.lorrator.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.cart.R;

/**
 * Binding for layout_cart_edit_order_info. It exposes five views, yet bind() requires eight.
 * blockTitle, orderWeightDivider and orderWeightTitle must also exist, and all three must be
 * TextViews, or binding fails.
 */
public final class LayoutCartEditOrderInfoBinding {
    public final ConstraintLayout rootView;

    public final ImageView editOrderInfo;

    public final TextView maxItemCount;

    public final TextView maxItemCountTitle;

    public final TextView maxOrderWeight;

    public final TextView orderWeight;

    /**
     * Arguments are positional and several share the type TextView. Swapping two of them compiles
     * fine but binds the wrong views. The order is root, blockTitle, editOrderInfo, maxItemCount,
     * maxItemCountTitle, maxOrderWeight, orderWeight, orderWeightDivider, orderWeightTitle.
     */
    public LayoutCartEditOrderInfoBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = constraintLayout;
        this.editOrderInfo = imageView;
        this.maxItemCount = textView2;
        this.maxItemCountTitle = textView3;
        this.maxOrderWeight = textView4;
        this.orderWeight = textView5;
    }

    public static LayoutCartEditOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind() receives this layout's root, not parent. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_cart_edit_order_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCartEditOrderInfoBinding bind(View rootView) {
        // id follows each lookup so the exception reports the first missing view. The order is
        // blockTitle, editOrderInfo, maxItemCount, maxItemCountTitle, maxOrderWeight, orderWeight,
        // orderWeightDivider, orderWeightTitle.
        int id = R.id.blockTitle;
        TextView blockTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (blockTitle2 != null) {
            id = R.id.editOrderInfo;
            ImageView editOrderInfo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editOrderInfo2 != null) {
                id = R.id.maxItemCount;
                TextView maxItemCount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (maxItemCount2 != null) {
                    id = R.id.maxItemCountTitle;
                    TextView maxItemCountTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (maxItemCountTitle2 != null) {
                        id = R.id.maxOrderWeight;
                        TextView maxOrderWeight2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (maxOrderWeight2 != null) {
                            id = R.id.orderWeight;
                            TextView orderWeight2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (orderWeight2 != null) {
                                id = R.id.orderWeightDivider;
                                TextView orderWeightDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (orderWeightDivider != null) {
                                    id = R.id.orderWeightTitle;
                                    TextView orderWeightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (orderWeightTitle != null) {
                                        // The root must be a ConstraintLayout. The cast runs only
                                        // after all eight children are found.
                                        return new LayoutCartEditOrderInfoBinding(
                                                (ConstraintLayout) rootView,
                                                blockTitle2,
                                                editOrderInfo2,
                                                maxItemCount2,
                                                maxItemCountTitle2,
                                                maxOrderWeight2,
                                                orderWeight2,
                                                orderWeightDivider,
                                                orderWeightTitle
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
