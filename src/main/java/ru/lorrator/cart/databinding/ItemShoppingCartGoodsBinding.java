/*
 * Gives typed access to the views of the item_shopping_cart_goods layout. inflate builds the view
 * tree and hands it to bind. bind looks up four required children by id in a fixed order and fails
 * on the first one it cannot find. The resulting object only holds the found views in public final
 * fields. There is no getRoot; the root itself is exposed through the root field.
 */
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

public final class ItemShoppingCartGoodsBinding {
    public final LinearLayout dataLayout;

    public final RecyclerView list;

    public final FrameLayout root;

    public final TextView title;

    public final FrameLayout titleFrame;

    /**
     * rootView and root arrive from bind as the same view; only the root argument is stored.
     */
    public ItemShoppingCartGoodsBinding(FrameLayout rootView, LinearLayout dataLayout, RecyclerView list, FrameLayout root, TextView title, FrameLayout titleFrame) {
        this.dataLayout = dataLayout;
        this.list = list;
        this.root = root;
        this.title = title;
        this.titleFrame = titleFrame;
    }

    /**
     * Inflates without attaching, then adds the view by hand when attachToParent is true, so
     * parent must be non-null in that case. Either way, the view goes through bind.
     */
    public static ItemShoppingCartGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shopping_cart_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShoppingCartGoodsBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so a failed check reports exactly that
        // view. For example, if dataLayout and list are found but title is missing, the message
        // names title.
        int id = R.id.dataLayout;
        LinearLayout dataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (dataLayout != null) {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                // The cast runs only after dataLayout and list are found. A root that is not a
                // FrameLayout therefore fails here with ClassCastException rather than with the
                // missing-view message.
                FrameLayout root = (FrameLayout) rootView;
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.titleFrame;
                    FrameLayout titleFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (titleFrame != null) {
                        return new ItemShoppingCartGoodsBinding((FrameLayout) rootView, dataLayout, list, root, title, titleFrame);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
