/*
 * Binds an AppBarLayout that carries a Toolbar, two image buttons and a title text. bind casts the
 * root first, then looks up the four children in order. It either returns a holder with the found
 * views or throws with the first missing ID's resource name; the AppBarLayout is passed to the
 * constructor twice.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.zenvano.android.utkonoid.R;

public final class LayoutToolbarArrowDownBinding {
    public final Toolbar toolbarArrowDown;
    /** Кнопка выпадающего списка. */
    public final AppCompatImageView toolbarArrowSpinner;
    /** Кнопка поиска в тулбаре. */
    public final AppCompatImageView toolbarSearch;
    /** Заголовок тулбара. */
    public final TextView toolbarTitle;

    public LayoutToolbarArrowDownBinding(AppBarLayout rootView, AppBarLayout appBarLayout, Toolbar toolbarArrowDown, AppCompatImageView toolbarArrowSpinner, AppCompatImageView toolbarSearch, TextView toolbarTitle) {
        this.toolbarArrowDown = toolbarArrowDown;
        this.toolbarArrowSpinner = toolbarArrowSpinner;
        this.toolbarSearch = toolbarSearch;
        this.toolbarTitle = toolbarTitle;
    }

    public static LayoutToolbarArrowDownBinding bind(@NonNull View view) {
        // Casting before the lookups means a root of the wrong type fails with ClassCastException
        // before any child is checked, unlike the bindings here that cast last.
        AppBarLayout appbar = (AppBarLayout) view;
        int id = R.id.toolbar_arrow_down;
        // Every later lookup is nested inside this check, so a missing Toolbar is reported first
        // and no other child is searched.
        Toolbar toolbarArrowDown = ViewBindings.findChildViewById(view, id);
        if (toolbarArrowDown != null) {
            id = R.id.toolbarArrowSpinner;
            AppCompatImageView toolbarArrowSpinner = ViewBindings.findChildViewById(view, id);
            if (toolbarArrowSpinner != null) {
                id = R.id.toolbar_search;
                AppCompatImageView toolbarSearch = ViewBindings.findChildViewById(view, id);
                if (toolbarSearch != null) {
                    id = R.id.toolbar_title;
                    TextView toolbarTitle = ViewBindings.findChildViewById(view, id);
                    if (toolbarTitle != null) {
                        return new LayoutToolbarArrowDownBinding(appbar, appbar, toolbarArrowDown,
                            toolbarArrowSpinner, toolbarSearch, toolbarTitle);
                    }
                }
            }
        }
        // id names the first lookup that returned null, since each step reassigns it just before
        // searching.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
