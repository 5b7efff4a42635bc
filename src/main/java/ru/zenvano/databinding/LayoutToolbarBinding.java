/*
 * Binds an AppBarLayout containing a Toolbar, a plain View and two text views, drawing their IDs
 * from two R classes. bind casts the root and checks the four children in order, throwing with the
 * first missing ID's resource name. Otherwise it builds the holder with the root passed twice.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.eltebex.common_gui.R;

public final class LayoutToolbarBinding {
    public final Toolbar toolbar;
    /** Стрелка выпадающего списка. */
    public final TextView toolbarSpinner;
    /** Заголовок тулбара. */
    public final TextView toolbarTitle;

    public LayoutToolbarBinding(AppBarLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar, View toolbarShadow, TextView toolbarSpinner, TextView toolbarTitle) {
        this.toolbar = toolbar;
        this.toolbarSpinner = toolbarSpinner;
        this.toolbarTitle = toolbarTitle;
    }

    public static LayoutToolbarBinding bind(@NonNull View view) {
        // The cast precedes all lookups, so a root that is not an AppBarLayout fails with
        // ClassCastException even if all children exist.
        AppBarLayout appbar = (AppBarLayout) view;
        // R here is imported from ru.eltebex.common_gui, so the toolbar ID belongs to that
        // library. The other three IDs come from the app's own R by full name.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = ru.zenvano.android.utkonoid.R.id.toolbarShadow;
            // Required like the rest; because it is found as a plain View, any view type carrying
            // this ID passes.
            View toolbarShadow = ViewBindings.findChildViewById(view, id);
            if (toolbarShadow != null) {
                id = ru.zenvano.android.utkonoid.R.id.toolbarSpinner;
                TextView toolbarSpinner = ViewBindings.findChildViewById(view, id);
                if (toolbarSpinner != null) {
                    id = ru.zenvano.android.utkonoid.R.id.toolbar_title;
                    TextView toolbarTitle = ViewBindings.findChildViewById(view, id);
                    if (toolbarTitle != null) {
                        // Reached only when all four children were found, in the order toolbar,
                        // shadow, spinner, title.
                        return new LayoutToolbarBinding(appbar, appbar, toolbar,
                            toolbarShadow, toolbarSpinner, toolbarTitle);
                    }
                }
            }
        }
        // Whether the ID comes from the library or from the app, id here is the one whose lookup
        // just returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
