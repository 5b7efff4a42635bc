/*
 * Checks a ConstraintLayout-rooted screen built around a map view and keeps references to its
 * parts. These include two floating action buttons, a pin and its shadow, overlay layers, an edit
 * field with an edit icon, an add-address layout and button, a street text and an included zones
 * layout. bind searches seventeen child IDs in a fixed order and throws a NullPointerException
 * naming the first one that is missing. The view found for the included layout is passed to
 * LayoutZonesBinding.bind, so its children are reached through that nested binding, not through
 * this class. The constructor only stores references; it does not configure any view.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.zenvano.android.utkonoid.R;

public final class ViewLentaMapBinding {
    public final ConstraintLayout rootView;

    public final Button buttonAddAddress;

    public final View clickableLayer;

    public final View dimmingLayer;

    public final CardView enterButton;

    public final FloatingActionButton fabBack;

    public final FloatingActionButton fabFindMyLocation;

    public final EditText houseEditText;

    public final ImageView iconEdit;

    /**
     * A nested binding, not a view; the view it wraps is the one found under
     * include_zones_in_address.
     */
    public final LayoutZonesBinding includeZonesInAddress;

    public final ConstraintLayout layoutAddAddress;

    /**
     * The MapView from the Yandex MapKit library, reached only through this reference; this class
     * does nothing with it beyond the lookup.
     */
    public final MapView mapView;

    public final View pin;

    public final View pinShadow;

    public final TextView textStreet;

    public ViewLentaMapBinding(ConstraintLayout rootView, TextView address,
                                Button buttonAddAddress, View clickableLayer,
                                View dimmingLayer, View divider,
                                CardView enterButton, FloatingActionButton fabBack,
                                FloatingActionButton fabFindMyLocation, FrameLayout frameAddAddress,
                                EditText houseEditText, ImageView iconEdit,
                                LayoutZonesBinding includeZonesInAddress, ConstraintLayout layoutAddAddress,
                                MapView mapView, View pin, View pinShadow, TextView textStreet) {
        this.rootView = rootView;
        this.buttonAddAddress = buttonAddAddress;
        this.clickableLayer = clickableLayer;
        this.dimmingLayer = dimmingLayer;
        this.enterButton = enterButton;
        this.fabBack = fabBack;
        this.fabFindMyLocation = fabFindMyLocation;
        this.houseEditText = houseEditText;
        this.iconEdit = iconEdit;
        this.includeZonesInAddress = includeZonesInAddress;
        this.layoutAddAddress = layoutAddAddress;
        this.mapView = mapView;
        this.pin = pin;
        this.pinShadow = pinShadow;
        this.textStreet = textStreet;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The search order runs from address to textStreet. If mapView and textStreet are both absent,
     * only mapView is named, because the search stops at the first failure.
     */
    public static ViewLentaMapBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }
            id = R.id.buttonAddAddress;
            Button buttonAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddAddress == null) {
                break missingId;
            }
            id = R.id.clickableLayer;
            View clickableLayer = ViewBindings.findChildViewById(rootView, id);
            if (clickableLayer == null) {
                break missingId;
            }
            id = R.id.dimmingLayer;
            View dimmingLayer = ViewBindings.findChildViewById(rootView, id);
            if (dimmingLayer == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.enterButton;
            CardView enterButton = ViewBindings.findChildViewById(rootView, id);
            if (enterButton == null) {
                break missingId;
            }
            id = R.id.fabBack;
            FloatingActionButton fabBack = ViewBindings.findChildViewById(rootView, id);
            if (fabBack == null) {
                break missingId;
            }
            id = R.id.fabFindMyLocation;
            FloatingActionButton fabFindMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (fabFindMyLocation == null) {
                break missingId;
            }
            id = R.id.frameAddAddress;
            FrameLayout frameAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (frameAddAddress == null) {
                break missingId;
            }
            id = R.id.houseEditText;
            EditText houseEditText = ViewBindings.findChildViewById(rootView, id);
            if (houseEditText == null) {
                break missingId;
            }
            id = R.id.iconEdit;
            ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
            if (iconEdit == null) {
                break missingId;
            }
            // An include tag's ID is given to the root of the included layout, so this search
            // finds that root view.
            id = R.id.include_zones_in_address;
            View includeZonesInAddress = ViewBindings.findChildViewById(rootView, id);
            if (includeZonesInAddress == null) {
                break missingId;
            }
            // Anything LayoutZonesBinding.bind throws propagates out of this method before the
            // remaining lookups, from layoutAddAddress onward, run.
            LayoutZonesBinding binding_includeZonesInAddress = LayoutZonesBinding.bind(includeZonesInAddress);
            id = R.id.layoutAddAddress;
            ConstraintLayout layoutAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddAddress == null) {
                break missingId;
            }
            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            // This ID comes from the ru.velrovio.sdk R class, not the app's R, so the pin view
            // must carry that library ID in the layout.
            id = ru.velrovio.sdk.R.id.pin;
            View pin = ViewBindings.findChildViewById(rootView, id);
            if (pin == null) {
                break missingId;
            }
            id = R.id.pinShadow;
            View pinShadow = ViewBindings.findChildViewById(rootView, id);
            if (pinShadow == null) {
                break missingId;
            }
            id = R.id.textStreet;
            TextView textStreet = ViewBindings.findChildViewById(rootView, id);
            if (textStreet == null) {
                break missingId;
            }
            // The constructor receives the nested binding in place of the raw included view. The
            // root cast to ConstraintLayout happens here, after all seventeen children are found,
            // so a root of another type throws ClassCastException.
            return new ViewLentaMapBinding((ConstraintLayout) rootView, address, buttonAddAddress,
                    clickableLayer, dimmingLayer, divider, enterButton, fabBack, fabFindMyLocation, frameAddAddress,
                    houseEditText, iconEdit, binding_includeZonesInAddress, layoutAddAddress, mapView, pin, pinShadow, textStreet);
        }
        // id still holds the ID from the failed search step, and it resolves to that view's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
