/*
 * Binds a CardView layout by looking up four required text children in a fixed order and returning
 * a holder of the root and the found views. bind stops at the first child it cannot find and
 * throws an exception carrying that child's resource name. The cast of the root happens only after
 * every lookup succeeds.
 */
package ru.zenvano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutProfileLoyaltyCategoriesNotSelectedBinding {

    public final CardView rootView;

    @NonNull
    public final AppCompatTextView chooseCategories;

    @NonNull
    public final AppCompatTextView chooseCategoriesDescription;

    @NonNull
    public final AppCompatTextView moreAboutLoyaltyCategories;

    public LayoutProfileLoyaltyCategoriesNotSelectedBinding(
        @NonNull CardView rootView,
        @NonNull AppCompatTextView chooseCategories,
        @NonNull AppCompatTextView chooseCategoriesDescription,
        @NonNull AppCompatTextView loyaltyCategoriesDescriptionTitle,
        @NonNull AppCompatTextView moreAboutLoyaltyCategories
    ) {
        this.rootView = rootView;
        this.chooseCategories = chooseCategories;
        this.chooseCategoriesDescription = chooseCategoriesDescription;
        this.moreAboutLoyaltyCategories = moreAboutLoyaltyCategories;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProfileLoyaltyCategoriesNotSelectedBinding bind(@NonNull View view) {
        // Each lookup reassigns id before searching, so when a step fails id still names that
        // step. For example, if choose_categories is present but choose_categories_description is
        // missing, the message reports choose_categories_description and the last two lookups
        // never run.
        int id = R.id.choose_categories;
        AppCompatTextView chooseCategories = ViewBindings.findChildViewById(view, id);
        if (chooseCategories != null) {
            id = R.id.choose_categories_description;
            AppCompatTextView chooseCategoriesDescription = ViewBindings.findChildViewById(view, id);
            if (chooseCategoriesDescription != null) {
                id = R.id.loyalty_categories_description_title;
                // This child is required like the others: if it is missing, bind throws with its
                // resource name.
                AppCompatTextView loyaltyCategoriesDescriptionTitle = ViewBindings.findChildViewById(view, id);
                if (loyaltyCategoriesDescriptionTitle != null) {
                    id = R.id.more_about_loyalty_categories;
                    AppCompatTextView moreAboutLoyaltyCategories = ViewBindings.findChildViewById(view, id);
                    if (moreAboutLoyaltyCategories != null) {
                        // The CardView cast comes after all four lookups, so a wrong root type
                        // surfaces as ClassCastException only when every child was found.
                        return new LayoutProfileLoyaltyCategoriesNotSelectedBinding((CardView) view, chooseCategories, chooseCategoriesDescription, loyaltyCategoriesDescriptionTitle, moreAboutLoyaltyCategories);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer ID into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
