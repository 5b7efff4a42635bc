/*
 * Checks that a shimmer placeholder for a profile header contains three required children, then
 * keeps its ShimmerFrameLayout root for callers through getRoot. bind throws a
 * NullPointerException naming the first required ID, in the order avatar, data, name, that it
 * cannot find.
 */
package ru.zenvano.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.zenvano.android.utkonoid.R;

public final class PlaceholderProfileHeaderLoadingBinding {
    public final ShimmerFrameLayout rootView;

    public PlaceholderProfileHeaderLoadingBinding(ShimmerFrameLayout rootView, View placeholderAvatar,
                                                  View placeholderData, View placeholderName) {
        this.rootView = rootView;
    }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * With both placeholder_avatar and placeholder_name absent, only placeholder_avatar appears in
     * the error, because the first failed lookup breaks out of the labeled block.
     */
    public static PlaceholderProfileHeaderLoadingBinding bind(View view) {
        int id;
        missingId:
        {
            id = R.id.placeholder_avatar;
            View placeholderAvatar = ViewBindings.findChildViewById(view, id);
            if (placeholderAvatar == null) {
                break missingId;
            }

            id = R.id.placeholder_data;
            View placeholderData = ViewBindings.findChildViewById(view, id);
            if (placeholderData == null) {
                break missingId;
            }

            id = R.id.placeholder_name;
            View placeholderName = ViewBindings.findChildViewById(view, id);
            if (placeholderName == null) {
                break missingId;
            }
            // The root is cast to ShimmerFrameLayout only after all three children are found; a
            // root of another type ends in ClassCastException, not the missing-view error.
            return new PlaceholderProfileHeaderLoadingBinding((ShimmerFrameLayout) view,
                    placeholderAvatar, placeholderData, placeholderName);
        }
        // Resolves the int ID kept in id into its full resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
