/*
 * Binds a LinearLayout that holds an image button, an ExpandableLayout and a RecyclerView. bind
 * looks them up in that order below the given view and throws with the first missing ID's resource
 * name. The root is cast to LinearLayout only once all three are found.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.view.ExpandableLayout;
import ru.zenvano.android.utkonoid.R;

public final class LayoutSubcategoriesBinding {
    /** Кнопка выбора подкатегорий. */
    public final AppCompatImageView buttonSubcategoryChoice;
    /** Раскрывающийся блок подкатегорий. */
    public final ExpandableLayout subcategoriesLayout;
    /** Список подкатегорий. */
    public final RecyclerView subcategoriesRecyclerView;

    /**
     * Every view argument has a distinct type, so a reordered call fails to compile rather than
     * binding the wrong view.
     */
    public LayoutSubcategoriesBinding(LinearLayout rootView, AppCompatImageView buttonSubcategoryChoice, ExpandableLayout subcategoriesLayout, RecyclerView subcategoriesRecyclerView) {
        this.buttonSubcategoryChoice = buttonSubcategoryChoice;
        this.subcategoriesLayout = subcategoriesLayout;
        this.subcategoriesRecyclerView = subcategoriesRecyclerView;
    }

    public static LayoutSubcategoriesBinding bind(@NonNull View view) {
        int id = R.id.buttonSubcategoryChoice;
        AppCompatImageView buttonSubcategoryChoice = ViewBindings.findChildViewById(view, id);
        if (buttonSubcategoryChoice != null) {
            id = R.id.subcategoriesLayout;
            // The ExpandableLayout is found by the same generic lookup as the plain widgets. If
            // the view under this ID is of another type, the assignment throws ClassCastException
            // rather than reaching the null check.
            ExpandableLayout subcategoriesLayout = ViewBindings.findChildViewById(view, id);
            if (subcategoriesLayout != null) {
                id = R.id.subcategoriesRecyclerView;
                RecyclerView subcategoriesRecyclerView = ViewBindings.findChildViewById(view, id);
                if (subcategoriesRecyclerView != null) {
                    // Reached only after all three lookups succeed; a root that is not a
                    // LinearLayout fails here with ClassCastException.
                    return new LayoutSubcategoriesBinding((LinearLayout) view,
                        buttonSubcategoryChoice, subcategoriesLayout, subcategoriesRecyclerView);
                }
            }
        }
        // id holds the ID of the lookup that returned null, since each step reassigns it just
        // before searching.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
