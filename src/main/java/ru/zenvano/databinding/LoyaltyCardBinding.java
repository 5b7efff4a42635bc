/*
 * Binds a loyalty card layout under a LinearLayout root, checking seventeen child IDs in a fixed
 * order and keeping the root and thirteen children as fields. One child is an included layout: its
 * view is found here and then handed to LayoutProfileLoyaltyCategoriesNotSelectedBinding.bind,
 * whose result becomes a nested binding field. A failed lookup ends binding with an exception
 * naming the first absent ID. A failure inside the nested bind propagates from that call instead.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LoyaltyCardBinding {
    public final AppCompatImageView barcode;
    public final ConstraintLayout cardContent;
    public final AppCompatTextView cardNumber;
    public final ComposeView composeViewCategories;
    public final AppCompatTextView forNextLevel;
    public final AppCompatTextView level;
    /**
     * A nested binding rather than a view; its own fields give access to the views inside the
     * included layout.
     */
    public final LayoutProfileLoyaltyCategoriesNotSelectedBinding loyaltyCategoriesNotSelected;
    public final AppCompatTextView loyaltyChips;
    /**
     * A ConstraintLayout Group, so it can be found by ID like any child view even though it is a
     * helper that references other views.
     */
    public final Group loyaltyContent;
    public final ConstraintLayout loyaltyDescription;
    public final AppCompatTextView loyaltyPoints;
    public final AppCompatTextView retry;
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    public final LinearLayout rootView;
    public final AppCompatImageView zoomOut;

    public LoyaltyCardBinding(LinearLayout rootView, AppCompatImageView barcode, AppCompatTextView barcodeTimer, ConstraintLayout cardContent, AppCompatTextView cardNumber, FrameLayout cardSection, AppCompatTextView cardTitle, ComposeView composeViewCategories, AppCompatTextView forNextLevel, AppCompatTextView level, LayoutProfileLoyaltyCategoriesNotSelectedBinding loyaltyCategoriesNotSelected, AppCompatTextView loyaltyChips, Group loyaltyContent, ConstraintLayout loyaltyDescription, AppCompatTextView loyaltyPoints, AppCompatTextView retry, AppCompatTextView usePoints, AppCompatImageView zoomOut) {
        this.rootView = rootView;
        this.barcode = barcode;
        this.cardContent = cardContent;
        this.cardNumber = cardNumber;
        this.composeViewCategories = composeViewCategories;
        this.forNextLevel = forNextLevel;
        this.level = level;
        this.loyaltyCategoriesNotSelected = loyaltyCategoriesNotSelected;
        this.loyaltyChips = loyaltyChips;
        this.loyaltyContent = loyaltyContent;
        this.loyaltyDescription = loyaltyDescription;
        this.loyaltyPoints = loyaltyPoints;
        this.retry = retry;
        this.zoomOut = zoomOut;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView is a LinearLayout containing all seventeen IDs, including the
     * included loyalty_categories_not_selected layout and whatever that nested binding requires.
     * Lookups run in a fixed nested order. id is reassigned before each one, so the message names
     * the earliest missing view in that order.
     */
    public static LoyaltyCardBinding bind(View rootView) {
        int id = R.id.barcode;
        AppCompatImageView barcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.barcode);
        if (barcode != null) {
            id = R.id.barcode_timer;
            // barcode_timer, card_section, card_title and use_points are required here, though the
            // binding keeps no field for them.
            AppCompatTextView barcodeTimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.barcode_timer);
            if (barcodeTimer != null) {
                id = R.id.card_content;
                ConstraintLayout cardContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.card_content);
                if (cardContent != null) {
                    id = R.id.card_number;
                    AppCompatTextView cardNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.card_number);
                    if (cardNumber != null) {
                        id = R.id.card_section;
                        FrameLayout cardSection = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.card_section);
                        if (cardSection != null) {
                            id = R.id.card_title;
                            AppCompatTextView cardTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.card_title);
                            if (cardTitle != null) {
                                id = R.id.composeViewCategories;
                                // A ComposeView is found like any other view; whatever it displays
                                // is set up elsewhere, not during binding.
                                ComposeView composeViewCategories = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.composeViewCategories);
                                if (composeViewCategories != null) {
                                    id = R.id.for_next_level;
                                    AppCompatTextView forNextLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.for_next_level);
                                    if (forNextLevel != null) {
                                        id = R.id.level;
                                        AppCompatTextView level = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.level);
                                        if (level != null) {
                                            id = R.id.loyalty_categories_not_selected;
                                            // The included layout is fetched as a plain View first
                                            // so that a missing include is reported through the
                                            // shared exception below, with id naming
                                            // loyalty_categories_not_selected.
                                            View loyaltyCategoriesNotSelectedView = ViewBindings.findChildViewById(rootView, R.id.loyalty_categories_not_selected);
                                            if (loyaltyCategoriesNotSelectedView != null) {
                                                // Delegates to the nested binding; if a view inside
                                                // the include is missing, that bind throws its own
                                                // exception naming its own ID, and this method does
                                                // not reach its own throw.
                                                LayoutProfileLoyaltyCategoriesNotSelectedBinding loyaltyCategoriesNotSelected = LayoutProfileLoyaltyCategoriesNotSelectedBinding.bind(loyaltyCategoriesNotSelectedView);
                                                // id is moved on only after the nested bind returns,
                                                // so any later failure names an ID from this layout,
                                                // not from the include.
                                                id = R.id.loyalty_chips;
                                                AppCompatTextView loyaltyChips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.loyalty_chips);
                                                if (loyaltyChips != null) {
                                                    id = R.id.loyalty_content;
                                                    // The cast to Group assumes the loyalty_content ID
                                                    // is on a Group in the layout; another view type
                                                    // here would throw ClassCastException.
                                                    Group loyaltyContent = (Group) ViewBindings.findChildViewById(rootView, R.id.loyalty_content);
                                                    if (loyaltyContent != null) {
                                                        id = R.id.loyalty_description;
                                                        ConstraintLayout loyaltyDescription = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.loyalty_description);
                                                        if (loyaltyDescription != null) {
                                                            id = R.id.loyalty_points;
                                                            AppCompatTextView loyaltyPoints = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.loyalty_points);
                                                            if (loyaltyPoints != null) {
                                                                id = R.id.retry;
                                                                AppCompatTextView retry = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.retry);
                                                                if (retry != null) {
                                                                    id = R.id.use_points;
                                                                    AppCompatTextView usePoints = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.use_points);
                                                                    if (usePoints != null) {
                                                                        id = R.id.zoom_out;
                                                                        AppCompatImageView zoomOut = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.zoom_out);
                                                                        if (zoomOut != null) {
                                                                            // Reached only when every lookup and the nested bind
                                                                            // succeeded; the root is cast to LinearLayout here,
                                                                            // after all checks.
                                                                            return new LoyaltyCardBinding((LinearLayout) rootView, barcode, barcodeTimer, cardContent, cardNumber, cardSection, cardTitle, composeViewCategories, forNextLevel, level, loyaltyCategoriesNotSelected, loyaltyChips, loyaltyContent, loyaltyDescription, loyaltyPoints, retry, usePoints, zoomOut);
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the last assigned id into package:type/entry form; for example,
        // a card whose zoom_out view is absent reports that entry after sixteen successful
        // lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
