/*
 * Gives typed access to the layout_cart_edit_order_info views, rooted in a ConstraintLayout. bind
 * checks eight child views by id in a fixed order and throws on the first missing one. The
 * constructor then keeps the root and five of those children in public fields. blockTitle,
 * orderWeightDivider and orderWeightTitle must exist in the layout, yet are not reachable through
 * this object. inflate creates the tree and always ends in bind.
 */
package ru.lorrator.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.cart.R;

public final class LayoutCartEditOrderInfoBinding {
    /**
     * The view that was bound; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final ImageView editOrderInfo;

    public final TextView maxItemCount;

    public final TextView maxItemCountTitle;

    public final TextView maxOrderWeight;

    public final TextView orderWeight;

    /**
     * Receives the root and all eight looked-up views but stores only six of its nine arguments.
     * blockTitle, orderWeightDivider and orderWeightTitle are dropped here.
     */
    public LayoutCartEditOrderInfoBinding(ConstraintLayout rootView, TextView blockTitle, ImageView editOrderInfo, TextView maxItemCount, TextView maxItemCountTitle, TextView maxOrderWeight, TextView orderWeight, TextView orderWeightDivider, TextView orderWeightTitle) {
        this.rootView = rootView;
        this.editOrderInfo = editOrderInfo;
        this.maxItemCount = maxItemCount;
        this.maxItemCountTitle = maxItemCountTitle;
        this.maxOrderWeight = maxOrderWeight;
        this.orderWeight = orderWeight;
    }

    /**
     * Inflates detached, then adds the view to parent by hand when asked, which needs a non-null
     * parent. The result always goes through bind, so missing views fail here too.
     */
    public static LayoutCartEditOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cart_edit_order_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCartEditOrderInfoBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when the chain stops, the message names
        // that lookup's view. For example, if every view up to maxOrderWeight is found but
        // orderWeight is not, the message names orderWeight. The two later views are then never
        // looked for.
        int id = R.id.blockTitle;
        TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (blockTitle != null) {
            id = R.id.editOrderInfo;
            ImageView editOrderInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editOrderInfo != null) {
                id = R.id.maxItemCount;
                TextView maxItemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (maxItemCount != null) {
                    id = R.id.maxItemCountTitle;
                    TextView maxItemCountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (maxItemCountTitle != null) {
                        id = R.id.maxOrderWeight;
                        TextView maxOrderWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (maxOrderWeight != null) {
                            id = R.id.orderWeight;
                            TextView orderWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (orderWeight != null) {
                                id = R.id.orderWeightDivider;
                                TextView orderWeightDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (orderWeightDivider != null) {
                                    id = R.id.orderWeightTitle;
                                    TextView orderWeightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (orderWeightTitle != null) {
                                        // The root is cast only after all eight children are
                                        // found. A root of another type therefore fails with
                                        // ClassCastException instead of the missing-view message.
                                        return new LayoutCartEditOrderInfoBinding(
                                                (ConstraintLayout) rootView,
                                                blockTitle,
                                                editOrderInfo,
                                                maxItemCount,
                                                maxItemCountTitle,
                                                maxOrderWeight,
                                                orderWeight,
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
        // getResourceName turns the failing id back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the bound root, the same object that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
