/*
 * Binds a list section header: a ConstraintLayout root holding a count text and a header text,
 * both found by ID and kept with the root as fields.
 */
package ru.zenvano.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class ListSectionHeaderBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView textGoodCount;
    public final AppCompatTextView textHeader;

    public ListSectionHeaderBinding(ConstraintLayout rootView, AppCompatTextView textGoodCount, AppCompatTextView textHeader) {
        this.rootView = rootView;
        this.textGoodCount = textGoodCount;
        this.textHeader = textHeader;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Both texts must be present; the count is checked first, so a layout missing both reports
     * textGoodCount.
     */
    public static ListSectionHeaderBinding bind(View rootView) {
        int id = R.id.textGoodCount;
        AppCompatTextView textGoodCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textGoodCount);
        if (textGoodCount != null) {
            id = R.id.textHeader;
            AppCompatTextView textHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textHeader);
            if (textHeader != null) {
                // The root cast happens only after both lookups succeed; a non-ConstraintLayout
                // root then throws ClassCastException.
                return new ListSectionHeaderBinding((ConstraintLayout) rootView, textGoodCount, textHeader);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
