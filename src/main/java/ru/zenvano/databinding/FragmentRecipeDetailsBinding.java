/*
 * Holds direct references to the views of the recipe details layout, so callers reach them without
 * repeated id lookups. A binding is made in one of two ways: inflate builds the layout and then
 * delegates to bind, or bind walks an existing view tree. bind resolves every required id in a
 * fixed order. It either builds the object through the constructor or throws with the name of the
 * first id it could not find. Once built, the final fields point at views inside the tree returned
 * by getRoot.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.lorrator.core.databinding.ViewProgressBarBinding;
import ru.zenvano.android.utkonoid.R;

public final class FragmentRecipeDetailsBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonBuyIngredients;

  @NonNull
  public final RadioButton buttonIngrediends;

  @NonNull
  public final RadioButton buttonSteps;

  @NonNull
  public final RecyclerView ingredientsListView;

  @NonNull
  public final AppCompatTextView recipeDifficult;

  @NonNull
  public final AppCompatImageView recipeImage;

  @NonNull
  public final AppCompatTextView recipeNameTextView;

  @NonNull
  public final AppCompatTextView recipePersons;

  @NonNull
  public final RecyclerView stepsListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Wraps the included progress layout, whose inner views are reached through this nested binding
   * rather than as fields of this class.
   */
  @NonNull
  public final ViewProgressBarBinding fragmentRecipeDetailsProgress;

  /**
   * Takes every view that bind requires, including the collapsing toolbar, the gradient view and
   * the radio group. Only some of them are kept as fields; the rest are accepted without being
   * stored.
   */
  public FragmentRecipeDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button buttonBuyIngredients,
      @NonNull RadioButton buttonIngrediends, @NonNull RadioButton buttonSteps,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ViewProgressBarBinding fragmentRecipeDetailsProgress,
      @NonNull RecyclerView ingredientsListView, @NonNull View mainGradientBottom,
      @NonNull AppCompatTextView recipeDifficult, @NonNull AppCompatImageView recipeImage,
      @NonNull AppCompatTextView recipeNameTextView, @NonNull AppCompatTextView recipePersons,
      @NonNull RecyclerView stepsListView, @NonNull RadioGroup toggle, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBuyIngredients = buttonBuyIngredients;
    this.buttonIngrediends = buttonIngrediends;
    this.buttonSteps = buttonSteps;
    this.fragmentRecipeDetailsProgress = fragmentRecipeDetailsProgress;
    this.ingredientsListView = ingredientsListView;
    this.recipeDifficult = recipeDifficult;
    this.recipeImage = recipeImage;
    this.recipeNameTextView = recipeNameTextView;
    this.recipePersons = recipePersons;
    this.stepsListView = stepsListView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the root passed to bind, the top of the inflated tree that holds every bound view.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so attaching happens at most once, below.
    View root = inflater.inflate(R.layout.fragment_recipe_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeDetailsBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, after a break out of the labeled block, it still
    // holds the id whose view was not found.
    int id;
    // Any missing view breaks out of this block; only a run that finds every view reaches the
    // return inside it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buttonBuyIngredients;
      Button buttonBuyIngredients = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyIngredients == null) {
        break missingId;
      }

      id = R.id.buttonIngrediends;
      RadioButton buttonIngrediends = ViewBindings.findChildViewById(rootView, id);
      if (buttonIngrediends == null) {
        break missingId;
      }

      id = R.id.buttonSteps;
      RadioButton buttonSteps = ViewBindings.findChildViewById(rootView, id);
      if (buttonSteps == null) {
        break missingId;
      }

      // The collapsing toolbar is not kept as a field, but removing it from the layout still makes
      // bind throw, because it is checked like every other view.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentRecipeDetailsProgress;
      View fragmentRecipeDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecipeDetailsProgress == null) {
        break missingId;
      }
      // The progress view is found as a plain View and then handed to the included layout's own
      // binding, which builds the nested binding from it.
      ViewProgressBarBinding binding_fragmentRecipeDetailsProgress = ViewProgressBarBinding.bind(fragmentRecipeDetailsProgress);

      id = R.id.ingredientsListView;
      RecyclerView ingredientsListView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsListView == null) {
        break missingId;
      }

      id = R.id.main_gradient_bottom;
      View mainGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainGradientBottom == null) {
        break missingId;
      }

      id = R.id.recipeDifficult;
      AppCompatTextView recipeDifficult = ViewBindings.findChildViewById(rootView, id);
      if (recipeDifficult == null) {
        break missingId;
      }

      id = R.id.recipeImage;
      AppCompatImageView recipeImage = ViewBindings.findChildViewById(rootView, id);
      if (recipeImage == null) {
        break missingId;
      }

      id = R.id.recipeNameTextView;
      AppCompatTextView recipeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipeNameTextView == null) {
        break missingId;
      }

      id = R.id.recipePersons;
      AppCompatTextView recipePersons = ViewBindings.findChildViewById(rootView, id);
      if (recipePersons == null) {
        break missingId;
      }

      id = R.id.stepsListView;
      RecyclerView stepsListView = ViewBindings.findChildViewById(rootView, id);
      if (stepsListView == null) {
        break missingId;
      }

      id = R.id.toggle;
      RadioGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // This id comes from the ru.eltebex.common_gui R class, so the toolbar in this layout must
      // carry that same id or the lookup returns null.
      id = ru.eltebex.common_gui.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all ids have been found.
      return new FragmentRecipeDetailsBinding((CoordinatorLayout) rootView, appbar,
          buttonBuyIngredients, buttonIngrediends, buttonSteps, collapsingToolbar,
          binding_fragmentRecipeDetailsProgress, ingredientsListView, mainGradientBottom,
          recipeDifficult, recipeImage, recipeNameTextView, recipePersons, stepsListView, toggle,
          toolbar, toolbarTitle);
    }
    // Reached only after a break. For example, if appbar is found but buttonBuyIngredients is not,
    // id is R.id.buttonBuyIngredients here. The message then ends with that view's full resource
    // name, of the form package:id/buttonBuyIngredients, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
