/*
 * Binds a delivery-zones layout under a ConstraintLayout root, keeping the root and ten child
 * views as fields for two parallel zone blocks and two description texts. bind looks up eleven IDs
 * in a fixed order and builds the binding only when every one is present. Otherwise it throws an
 * exception naming the first missing ID. getRoot returns the same root view the binding was built
 * from.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutZonesBinding {
    /**
     * Held so getRoot can return it; this is the view bind received, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * The first and second zone groups mirror each other: a container, an image, a time text and a
     * title text each.
     */
    public final LinearLayout firstZoneLayout;
    public final ImageView firstZoneLayoutImage;
    public final TextView firstZoneLayoutTime;
    public final TextView firstZoneLayoutTitle;
    public final LinearLayout secondZoneLayout;
    public final ImageView secondZoneLayoutImage;
    public final TextView secondZoneLayoutTime;
    public final TextView secondZoneLayoutTitle;
    /**
     * Two description texts are kept separately; the layout must supply both even when only one is
     * shown.
     */
    public final TextView zonesDescription;
    public final TextView zonesDescriptionInAddress;

    public LayoutZonesBinding(ConstraintLayout rootView, LinearLayout firstZoneLayout, ImageView firstZoneLayoutImage, TextView firstZoneLayoutTime, TextView firstZoneLayoutTitle, LinearLayout secondZoneLayout, ImageView secondZoneLayoutImage, TextView secondZoneLayoutTime, TextView secondZoneLayoutTitle, TextView zonesDescription, TextView zonesDescriptionInAddress, LinearLayout zonesLayout) {
        this.rootView = rootView;
        this.firstZoneLayout = firstZoneLayout;
        this.firstZoneLayoutImage = firstZoneLayoutImage;
        this.firstZoneLayoutTime = firstZoneLayoutTime;
        this.firstZoneLayoutTitle = firstZoneLayoutTitle;
        this.secondZoneLayout = secondZoneLayout;
        this.secondZoneLayoutImage = secondZoneLayoutImage;
        this.secondZoneLayoutTime = secondZoneLayoutTime;
        this.secondZoneLayoutTitle = secondZoneLayoutTitle;
        this.zonesDescription = zonesDescription;
        this.zonesDescriptionInAddress = zonesDescriptionInAddress;
    }

    /**
     * Returns the root stored at construction; it is never null for a binding made by bind.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView is a ConstraintLayout that contains all eleven IDs below. The lookups
     * are nested so that each one runs only if the previous one succeeded. Because id is
     * reassigned just before each lookup, a failure always reports the earliest absent view in
     * this order and never a later one.
     */
    public static LayoutZonesBinding bind(View rootView) {
        // Starting with the first zone container means a layout missing both zone blocks reports
        // first_zone_layout, not a second-zone ID.
        int id = R.id.first_zone_layout;
        LinearLayout firstZoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.first_zone_layout);
        if (firstZoneLayout != null) {
            id = R.id.first_zone_layout_image;
            ImageView firstZoneLayoutImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.first_zone_layout_image);
            if (firstZoneLayoutImage != null) {
                id = R.id.first_zone_layout_time;
                TextView firstZoneLayoutTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_zone_layout_time);
                if (firstZoneLayoutTime != null) {
                    id = R.id.first_zone_layout_title;
                    TextView firstZoneLayoutTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_zone_layout_title);
                    if (firstZoneLayoutTitle != null) {
                        // The second zone is checked only after all four first-zone views succeed.
                        id = R.id.second_zone_layout;
                        LinearLayout secondZoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.second_zone_layout);
                        if (secondZoneLayout != null) {
                            id = R.id.second_zone_layout_image;
                            ImageView secondZoneLayoutImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.second_zone_layout_image);
                            if (secondZoneLayoutImage != null) {
                                id = R.id.second_zone_layout_time;
                                TextView secondZoneLayoutTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_zone_layout_time);
                                if (secondZoneLayoutTime != null) {
                                    id = R.id.second_zone_layout_title;
                                    TextView secondZoneLayoutTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_zone_layout_title);
                                    if (secondZoneLayoutTitle != null) {
                                        // The two description texts are checked after both zone
                                        // blocks.
                                        id = R.id.zones_description;
                                        TextView zonesDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.zones_description);
                                        if (zonesDescription != null) {
                                            id = R.id.zones_description_in_address;
                                            TextView zonesDescriptionInAddress = (TextView) ViewBindings.findChildViewById(rootView, R.id.zones_description_in_address);
                                            if (zonesDescriptionInAddress != null) {
                                                // zones_layout is the last required view; it is
                                                // checked but passed only to the constructor.
                                                id = R.id.zones_layout;
                                                LinearLayout zonesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.zones_layout);
                                                if (zonesLayout != null) {
                                                    // The root is cast to ConstraintLayout only here,
                                                    // after all eleven lookups, so a root of another
                                                    // type fails with ClassCastException instead of the
                                                    // missing-view message.
                                                    return new LayoutZonesBinding((ConstraintLayout) rootView, firstZoneLayout, firstZoneLayoutImage, firstZoneLayoutTime, firstZoneLayoutTitle, secondZoneLayout, secondZoneLayoutImage, secondZoneLayoutTime, secondZoneLayoutTitle, zonesDescription, zonesDescriptionInAddress, zonesLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int in id into a package:type/entry string; for instance, a
        // layout without the second zone image reports that entry's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
