/*
 * Binds the recipe purchase screen, whose root is a ConstraintLayout. bind requires an add-to-cart
 * text button, a ComposeView, a progress bar, a goods list and a toolbar. The progress bar and
 * toolbar are wrapped in nested bindings. inflate creates the tree detached, attaches it only when
 * asked, and then calls bind. If any required ID is absent, bind throws NullPointerException
 * naming it rather than returning a partly filled object.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.databinding.ViewProgressBarBinding;
import ru.zenvano.android.utkonoid.R;

public final class FragmentRecipeBuyBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonAddToCartIngredients;

  @NonNull
  public final ComposeView composeView;

  /**
   * A binding type from the core module's databinding package, wrapping the progress bar's own
   * layout.
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  @NonNull
  public final LayoutBaseFragmentToolbarBinding toolbarLayout;

  public FragmentRecipeBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonAddToCartIngredients, @NonNull ComposeView composeView,
      @NonNull ViewProgressBarBinding progressBar, @NonNull RecyclerView recipeGoodsList,
      @NonNull LayoutBaseFragmentToolbarBinding toolbarLayout) {
    // Assigns fields straight from the arguments with no checks; bind is what guarantees they are
    // non-null.
    this.rootView = rootView;
    this.buttonAddToCartIngredients = buttonAddToCartIngredients;
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params without attaching; addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipe_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeBuyBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so after a break it still names the view that was not found.
    int id;
    // Any break skips the return at the end of the block and reaches the throw.
    missingId: {
      id = R.id.buttonAddToCartIngredients;
      AppCompatTextView buttonAddToCartIngredients = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCartIngredients == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progress bar's root is wrapped at once, so the nested binding exists before the later
      // lookups run.
      ViewProgressBarBinding binding_progressBar = ViewProgressBarBinding.bind(progressBar);

      id = R.id.recipeGoodsList;
      RecyclerView recipeGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (recipeGoodsList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutBaseFragmentToolbarBinding binding_toolbarLayout = LayoutBaseFragmentToolbarBinding.bind(toolbarLayout);

      // The root must be a ConstraintLayout for this cast; any other type throws
      // ClassCastException.
      return new FragmentRecipeBuyBinding((ConstraintLayout) rootView, buttonAddToCartIngredients,
          composeView, binding_progressBar, recipeGoodsList, binding_toolbarLayout);
    }
    // For example, a layout lacking composeView stops with id equal to R.id.composeView, whose
    // resource name then appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
