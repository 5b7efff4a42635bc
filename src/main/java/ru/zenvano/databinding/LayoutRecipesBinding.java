/*
 * Binds a LinearLayout holding a progress bar, a text button and a RecyclerView. bind requires all
 * three children in that order and throws with the first missing ID's resource name; otherwise it
 * returns a holder whose recipesLayout is the root view itself.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutRecipesBinding {

    @NonNull
    public final TextView buttonShowRecipes;

    /** Список рецептов. */
    @NonNull
    public final RecyclerView listRecipes;

    @NonNull
    public final LinearLayout recipesLayout;

    public LayoutRecipesBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar recipesProgress,
            @NonNull TextView buttonShowRecipes,
            @NonNull RecyclerView listRecipes,
            @NonNull LinearLayout recipesLayout
    ) {
        this.buttonShowRecipes = buttonShowRecipes;
        this.listRecipes = listRecipes;
        this.recipesLayout = recipesLayout;
    }

    @NonNull
    public static LayoutRecipesBinding bind(@NonNull View view) {
        // The progress bar is checked first, so its absence is reported even if the button and the
        // list are also missing.
        int id = R.id.RecipesProgress;
        ProgressBar recipesProgress = ViewBindings.findChildViewById(view, id);
        if (recipesProgress != null) {
            id = R.id.buttonShowRecipes;
            TextView buttonShowRecipes = ViewBindings.findChildViewById(view, id);
            if (buttonShowRecipes != null) {
                id = R.id.listRecipes;
                RecyclerView listRecipes = ViewBindings.findChildViewById(view, id);
                if (listRecipes != null) {
                    // No lookup happens here: recipesLayout is the root cast again, so it and the
                    // root argument are the same object.
                    LinearLayout recipesLayout = (LinearLayout) view;
                    return new LayoutRecipesBinding((LinearLayout) view, recipesProgress, buttonShowRecipes, listRecipes, recipesLayout);
                }
            }
        }
        // id holds whichever of the three IDs was assigned last, which is the first one not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
