/*
 * Binds a dialog toolbar layout that also holds a tab host, checking nine child views under a
 * FrameLayout root in a fixed order. It keeps the close button frame, close icon, shadow and title
 * as final fields. Any missing view stops binding with an exception naming the first absent ID, so
 * a caller either gets a binding with every view present or none at all.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.inappstory.sdk.R;

public final class LayoutToolbarDialogBinding {
    /**
     * The close button here is a FrameLayout wrapper; the separate closeIcon image sits inside the
     * same layout.
     */
    public final FrameLayout closeButton;
    public final AppCompatImageView closeIcon;
    public final View toolbarShadow;
    public final TextView toolbarTitle;

    public LayoutToolbarDialogBinding(FrameLayout rootView, FrameLayout closeButton, AppCompatImageView closeIcon, FrameLayout tabcontent, TabHost tabhost, TabWidget tabs, FrameLayout toolbarFrame, View toolbarShadow, TextView toolbarTitle, Toolbar toolbarWidget) {
        this.closeButton = closeButton;
        this.closeIcon = closeIcon;
        this.toolbarShadow = toolbarShadow;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Precondition: rootView must contain the close button, close icon, tab host, platform tabs
     * and tabcontent, toolbar frame, shadow, title and toolbar widget. Each lookup runs only after
     * the previous one succeeded, so the order below is also the order in which failures are
     * reported.
     */
    public static LayoutToolbarDialogBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so the throw at the end can name
        // exactly which view was missing.
        int id = R.id.closeButton;
        FrameLayout closeButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton != null) {
            id = ru.zenvano.android.utkonoid.R.id.closeIcon;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ru.zenvano.android.utkonoid.R.id.closeIcon);
            if (closeIcon != null) {
                // tabcontent and tabs use the platform's android.R IDs, which are the IDs
                // TabHost.setup() looks for among its children, so the layout must keep those
                // exact IDs rather than app-defined ones.
                id = android.R.id.tabcontent;
                FrameLayout tabcontent = (FrameLayout) ViewBindings.findChildViewById(rootView, android.R.id.tabcontent);
                if (tabcontent != null) {
                    id = ru.zenvano.android.utkonoid.R.id.tabhost;
                    // The tab host itself uses an app-defined ID; only its tab strip and content
                    // frame rely on platform IDs.
                    TabHost tabhost = (TabHost) ViewBindings.findChildViewById(rootView, ru.zenvano.android.utkonoid.R.id.tabhost);
                    if (tabhost != null) {
                        id = android.R.id.tabs;
                        TabWidget tabs = (TabWidget) ViewBindings.findChildViewById(rootView, android.R.id.tabs);
                        if (tabs != null) {
                            id = ru.eltebex.common_gui.R.id.toolbar;
                            FrameLayout toolbarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, ru.eltebex.common_gui.R.id.toolbar);
                            if (toolbarFrame != null) {
                                id = ru.zenvano.android.utkonoid.R.id.toolbarShadow;
                                View toolbarShadow = ViewBindings.findChildViewById(rootView, ru.zenvano.android.utkonoid.R.id.toolbarShadow);
                                if (toolbarShadow != null) {
                                    id = ru.zenvano.android.utkonoid.R.id.toolbar_title;
                                    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, ru.zenvano.android.utkonoid.R.id.toolbar_title);
                                    if (toolbarTitle != null) {
                                        id = ru.zenvano.android.utkonoid.R.id.toolbarWidget;
                                        Toolbar toolbarWidget = (Toolbar) ViewBindings.findChildViewById(rootView, ru.zenvano.android.utkonoid.R.id.toolbarWidget);
                                        if (toolbarWidget != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the root is cast to FrameLayout here,
                                            // after the checks, so a wrong root type surfaces as
                                            // ClassCastException.
                                            return new LayoutToolbarDialogBinding((FrameLayout) rootView, closeButton, closeIcon, tabcontent, tabhost, tabs, toolbarFrame, toolbarShadow, toolbarTitle, toolbarWidget);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the last assigned id to its package:type/entry form. For example, a
        // layout lacking the shadow view fails here with that shadow entry's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
