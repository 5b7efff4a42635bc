/*
 * Binds a LinearLayout search bar by finding three required children in order: a plain View, an
 * image button and a text field. The first one missing makes bind throw with its resource name,
 * and the root is cast only after all three are found.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutSearchStringBinding {

    public final LinearLayout rootView;

    public final AppCompatImageView buttonBarcode;

    /** Поле поиска. */
    public final TextView searchTextView;

    public LayoutSearchStringBinding(
            LinearLayout rootView,
            View bottomLine,
            AppCompatImageView buttonBarcode,
            TextView searchTextView
    ) {
        this.rootView = rootView;
        this.buttonBarcode = buttonBarcode;
        this.searchTextView = searchTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchStringBinding bind(@NonNull View view) {
        int id = R.id.bottom_line;
        // Looked up as a plain View, so any view type carrying this ID passes the check; only its
        // absence fails.
        View bottomLine = ViewBindings.findChildViewById(view, id);
        if (bottomLine != null) {
            id = R.id.button_barcode;
            AppCompatImageView buttonBarcode = ViewBindings.findChildViewById(view, id);
            if (buttonBarcode != null) {
                id = R.id.search_textView;
                TextView searchTextView = ViewBindings.findChildViewById(view, id);
                if (searchTextView != null) {
                    // The root cast to LinearLayout runs last, so a root of another type fails
                    // with ClassCastException only after every child is found.
                    return new LayoutSearchStringBinding((LinearLayout) view, bottomLine, buttonBarcode, searchTextView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
