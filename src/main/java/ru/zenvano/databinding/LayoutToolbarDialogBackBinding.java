/*
 * Binds a dialog toolbar layout by finding five child views by ID under a FrameLayout root, and
 * keeps the close button, title text and toolbar widget as final fields. bind checks the views in
 * a fixed order and stops at the first one that is absent. It throws an exception naming that ID,
 * so no binding is ever returned partly filled.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.inappstory.sdk.R;

public final class LayoutToolbarDialogBackBinding {
    public final AppCompatImageView closeButton;
    public final TextView toolbarTitle;
    public final Toolbar toolbarWidget;

    public LayoutToolbarDialogBackBinding(FrameLayout rootView, AppCompatImageView closeButton, FrameLayout toolbarFrame, View toolbarShadow, TextView toolbarTitle, Toolbar toolbarWidget) {
        this.closeButton = closeButton;
        this.toolbarTitle = toolbarTitle;
        this.toolbarWidget = toolbarWidget;
    }

    /**
     * Precondition: rootView must contain all five IDs, and it must itself be a FrameLayout. The
     * cast on the root is reached only after every lookup succeeds, so a root of another type
     * fails with ClassCastException rather than the missing-view message.
     */
    public static LayoutToolbarDialogBackBinding bind(View rootView) {
        // id is set before each lookup and left unchanged on failure, so when the nesting falls
        // through it still holds the ID that was not found.
        int id = R.id.closeButton;
        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton != null) {
            // The toolbar frame, shadow, title and widget IDs come from resource classes other
            // than the one the close button's ID comes from; the lookup treats them all alike as
            // plain ints.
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
                            return new LayoutToolbarDialogBackBinding((FrameLayout) rootView, closeButton, toolbarFrame, toolbarShadow, toolbarTitle, toolbarWidget);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int ID into its
        // full package:type/entry name, so the message shows a readable name instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
