/*
 * Binds a collapsing toolbar layout whose root is itself an AppBarLayout. bind finds the
 * collapsing container, a download text, the toolbar and its title under that root, and keeps the
 * last three as fields. A missing child ends binding with an exception naming it.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.zenvano.android.utkonoid.R;

public final class LayoutToolbarDownloadBinding {
    public final TextView download;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    public LayoutToolbarDownloadBinding(AppBarLayout rootView, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, TextView download, Toolbar toolbar, TextView toolbarTitle) {
        this.download = download;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    public static LayoutToolbarDownloadBinding bind(View rootView) {
        // The root is cast before any lookup, so passing a view that is not an AppBarLayout fails
        // immediately with ClassCastException, even if all children exist.
        AppBarLayout appBar = (AppBarLayout) rootView;
        int id = R.id.collapsing_toolbar;
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
        if (collapsingToolbar != null) {
            id = R.id.download;
            TextView download = (TextView) ViewBindings.findChildViewById(rootView, R.id.download);
            if (download != null) {
                // The toolbar is looked up with an ID from a different resource class than its
                // siblings; it must still be a descendant of this root.
                id = ru.eltebex.common_gui.R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ru.eltebex.common_gui.R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.toolbar_title;
                    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                    if (toolbarTitle != null) {
                        // appBar is passed twice because the layout's root is the app bar itself:
                        // once as the root and once as the appbar view.
                        return new LayoutToolbarDownloadBinding(appBar, appBar, collapsingToolbar, download, toolbar, toolbarTitle);
                    }
                }
            }
        }
        // id holds whichever of the four IDs failed last, e.g. the download ID when the collapsing
        // toolbar was found but the download text was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
