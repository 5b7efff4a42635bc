/*
 * Checks that a shimmer loading placeholder contains five required child views, then wraps its
 * ShimmerFrameLayout root, which callers get through getRoot. The children are looked up only to
 * confirm they exist, and the instance keeps only the root. bind searches the IDs in a fixed order
 * and throws a NullPointerException naming the first one that is not present.
 */
package ru.zenvano.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.zenvano.android.utkonoid.R;

public final class PlaceholderLoyaltyLoadingBinding {
    /**
     * The view given to bind, cast to ShimmerFrameLayout, so callers can use the shimmer API on it
     * without casting again.
     */
    public final ShimmerFrameLayout rootView;

    public PlaceholderLoyaltyLoadingBinding(ShimmerFrameLayout rootView, View placeholderCardInfo,
                                            View placeholderCategories, View placeholderLevel,
                                            View placeholderTitle, View points) {
        this.rootView = rootView;
    }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * The search order is card info, categories, level, title, points. If both placeholder_level
     * and points are missing, the error names placeholder_level, because the search stops at the
     * first failure.
     */
    public static PlaceholderLoyaltyLoadingBinding bind(View view) {
        int id;
        missingId:
        {
            id = R.id.placeholder_card_info;
            View placeholderCardInfo = ViewBindings.findChildViewById(view, id);
            if (placeholderCardInfo == null) {
                break missingId;
            }
            id = R.id.placeholder_categories;
            View placeholderCategories = ViewBindings.findChildViewById(view, id);
            if (placeholderCategories == null) {
                break missingId;
            }
            id = R.id.placeholder_level;
            View placeholderLevel = ViewBindings.findChildViewById(view, id);
            if (placeholderLevel == null) {
                break missingId;
            }
            id = R.id.placeholder_title;
            View placeholderTitle = ViewBindings.findChildViewById(view, id);
            if (placeholderTitle == null) {
                break missingId;
            }
            id = R.id.points;
            View points = ViewBindings.findChildViewById(view, id);
            if (points == null) {
                break missingId;
            }
            // The root cast comes last, so a root that is not a ShimmerFrameLayout passes all five
            // child checks and then throws ClassCastException.
            return new PlaceholderLoyaltyLoadingBinding((ShimmerFrameLayout) view, placeholderCardInfo,
                    placeholderCategories, placeholderLevel, placeholderTitle, points);
        }
        // id is the ID from the failed lookup step, so the message names exactly one missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
