package ru.lorrator.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.cart.R;

/**
 * Holds the children of item_shopping_cart_goods. root is the inflated FrameLayout itself, which
 * is also what bind() receives.
 */
public final class ItemShoppingCartGoodsBinding {
    public final LinearLayout dataLayout;

    public final RecyclerView list;

    public final FrameLayout root;

    public final TextView title;

    public final FrameLayout titleFrame;

    public ItemShoppingCartGoodsBinding(FrameLayout frameLayout, LinearLayout linearLayout, RecyclerView recyclerView, FrameLayout frameLayout2, TextView textView, FrameLayout frameLayout3) {
        this.dataLayout = linearLayout;
        this.list = recyclerView;
        this.root = frameLayout2;
        this.title = textView;
        this.titleFrame = frameLayout3;
    }

    public static ItemShoppingCartGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so bind() receives the item root rather than
        // parent. When attachToParent is true, parent must be non-null.
        View root2 = inflater.inflate(R.layout.item_shopping_cart_goods, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static ItemShoppingCartGoodsBinding bind(View rootView) {
        // id always holds the view being sought, so the exception names the first one missing. The
        // checks run in this order: dataLayout, list, title, titleFrame.
        int id = R.id.dataLayout;
        LinearLayout dataLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (dataLayout2 != null) {
            id = R.id.list;
            RecyclerView list2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list2 != null) {
                // rootView must be a FrameLayout. Otherwise ClassCastException is thrown, but only
                // after dataLayout and list have been found.
                FrameLayout frameLayout = (FrameLayout) rootView;
                id = R.id.title;
                TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title2 != null) {
                    id = R.id.titleFrame;
                    FrameLayout titleFrame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (titleFrame2 != null) {
                        return new ItemShoppingCartGoodsBinding((FrameLayout) rootView, dataLayout2, list2, frameLayout, title2, titleFrame2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
