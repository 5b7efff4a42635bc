/*
 * Shows a grid of recipes with a collapsible chip list of recipe categories above it, while the
 * presenter owns the recipe and category lists and their loading. The view is built in
 * onViewCreated: the toolbar and the views come first, then the catalog-view event, then the
 * subcategory chips, then the recipe grid. The presenter drives the screen back through the
 * RecipesView methods, such as refreshSubcategories, showRecipes and scrollToTop. A category id
 * passed in the arguments is applied once, on the first showRecipes call. Clicking a recipe opens
 * its details fragment, and reaching the end of the grid asks the presenter for the next page.
 */
package ru.torletor.lentochka.presentation.recipes.allRecipes;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.torletor.lentochka.adapter.RecipeAdapter;
import ru.torletor.lentochka.adapter.SubcategoryGoodsAdapter;
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsFragment;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.view.ExpandableLayout;
import ru.lorrator.core.view.chipslayoutmanager.ChipsLayoutManager;
import ru.lorrator.core.view.chipslayoutmanager.SpacingItemDecoration;
import ru.lorrator.core.view.decoration.GridDividerItemDecoration;
import ru.lorrator.entity.pojo.RecipeList;
import ru.zenvano.android.utkonoid.R;

public class RecipesFragment extends BaseFragment implements RecipesView {

    /**
     * Assigned by the generated presenters binder, and used from onViewCreated onward, so it must
     * be bound before the view is created.
     */
    public RecipesPresenter presenter;

    public RecipeAdapter recipeAdapter;
    public RecyclerView recipeListView;
    public View progressLoadNext;

    public ExpandableLayout subcategoriesLayout;
    public AppCompatImageView buttonSubcategoryChoice;
    public RecyclerView subcategoriesRecyclerView;
    public View dimLayout;

    public SubcategoryGoodsAdapter subcategoriesAdapter;

    /**
     * Holds the category id string taken from the arguments, or "" when there is none; it is
     * cleared once it has been applied.
     */
    public String categoryFromDeepLink;

    /**
     * Opens the catalog with no preselected category; "source" is sent as the catalog-view
     * analytics event.
     */
    public static RecipesFragment newInstance(String type) {
        RecipesFragment fragment = new RecipesFragment();
        Bundle args = new Bundle();
        args.putString("source", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * categoryId must be a decimal integer string, because showRecipes parses it with
     * Integer.parseInt.
     */
    public static RecipesFragment newInstance(String type, String categoryId) {
        RecipesFragment fragment = new RecipesFragment();
        Bundle args = new Bundle();
        args.putString("source", type);
        args.putString("category", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recipes, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Installs the toolbar as the activity's action bar, so the back icon set above acts as
        // navigation.
        getBaseActivity().setSupportActionBar(toolbar);
        TextView toobarTitle = view.findViewById(R.id.toolbar_title);
        toobarTitle.setText(getString(R.string.title_activity_recipe));

        recipeListView = view.findViewById(R.id.list);

        progressLoadNext = view.findViewById(R.id.progressLoadNext);

        buttonSubcategoryChoice = view.findViewById(R.id.buttonSubcategoryChoice);
        subcategoriesRecyclerView = view.findViewById(R.id.subcategoriesRecyclerView);
        subcategoriesLayout = view.findViewById(R.id.subcategoriesLayout);

        dimLayout = view.findViewById(R.id.dimLayout);
        // Tapping the dimmed backdrop closes the expanded category list.
        dimLayout.setOnClickListener(v -> collapseSubcategories());

        if(getArguments() != null) {
            String source = getArguments().getString("source", "");
            presenter.sendViewRecipeCatalogEvent(source);
        }

        // Reads the arguments without a null check, so the fragment relies on one of the
        // newInstance factories having set them.
        categoryFromDeepLink = getArguments().getString("category", "");
        // Subcategories are set up before the grid, so subcategoriesAdapter exists before any
        // showRecipes call uses it.
        initSubcategories();
        initRecipesListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewResume();
    }

    @Override
    public void refreshSubcategories() {
        // Hides the whole category block while the presenter has no categories, for example before
        // the first page has loaded.
        subcategoriesLayout.setVisibility(presenter.getCategories().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void collapseSubcategories() {
        // Reverses expandSubcategories step for step: it hides the backdrop, points the arrow down
        // and collapses the layout.
        dimLayout.setVisibility(View.GONE);
        if(getContext() != null) {
            buttonSubcategoryChoice.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_catalog_arrow_down));
        }
        subcategoriesLayout.collapse();
    }

    @Override
    public void showProgressLoadNext(boolean isVisible) {
        progressLoadNext.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifySubcategoriesAdapter() {
        subcategoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTop() {
        recipeListView.scrollToPosition(0);
    }

    public final void initSubcategories() {
        // Tapping the category block toggles it open or closed according to its current state.
        subcategoriesLayout.setOnClickListener(view -> {
            if (subcategoriesLayout.isExpanded()) {
                collapseSubcategories();
            } else {
                expandSubcategories();
            }
        });

        // The adapter receives the presenter's own category list, so categories the presenter adds
        // later appear after notifySubcategoriesAdapter, and selections go back to the presenter
        // as the listener.
        subcategoriesAdapter = new SubcategoryGoodsAdapter(presenter, presenter.getCategories(), false);
        subcategoriesAdapter.setRootCategory(0);
        // Marks the presenter's current category as selected; it is 0 until a category is chosen.
        subcategoriesAdapter.setSelectedCategory(presenter.getCategoryId());
        ChipsLayoutManager layoutManager =  ChipsLayoutManager.newBuilder(requireContext())
                .setScrollingEnabled(true)
                .setOrientation(RecyclerView.VERTICAL)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
        // Forces left-to-right layout so the chip rows flow the same way in right-to-left locales.
        ViewCompat.setLayoutDirection(subcategoriesRecyclerView, ViewCompat.LAYOUT_DIRECTION_LTR);
        subcategoriesRecyclerView.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelOffset(R.dimen.dp10);
        // Uses the same dp10 gap horizontally and vertically between chips.
        subcategoriesRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacing));
        subcategoriesRecyclerView.setAdapter(subcategoriesAdapter);
    }

    public final void initRecipesListView() {
        // Computes the column count once and passes it to both the layout manager and the divider
        // decoration, so the dividers match the grid.
        int numberOfColumns = getNumberOfColumns();

        GridLayoutManager linearLayoutManager = new GridLayoutManager(requireContext(), numberOfColumns);
        recipeListView.setLayoutManager(linearLayoutManager);

        // The same drawable serves as both the vertical and the horizontal divider.
        Drawable dividerVertical = ContextCompat.getDrawable(requireContext(), R.drawable.grid_divider);
        Drawable dividerHorizontal = ContextCompat.getDrawable(requireContext(), R.drawable.grid_divider);
        recipeListView.addItemDecoration(new GridDividerItemDecoration(dividerVertical, dividerHorizontal, numberOfColumns));

        recipeAdapter = new RecipeAdapter(false, new RecipeAdapter.RecipeClickListener() {
            @Override
            public void onRecipeClick(RecipeList.Recipe recipe) {
                openRecipeDetailsFragment(recipe);
            }

            @Override
            public void onLoadNextRecipes() {
                presenter.onLoadNextRecipes();
            }
        });
        // Seeds the adapter with recipes the presenter already holds, so a recreated view shows
        // them at once without a new request.
        recipeAdapter.addRecipes(presenter.getRecipes());
        recipeListView.setAdapter(recipeAdapter);
    }

    @Override
    public void showRecipes(List<RecipeList.Recipe> recipes) {
        // The presenter passes its full accumulated list each time, not only the newest page.
        recipeAdapter.addRecipes(recipes);

        // The deep-link category is applied only on the first showRecipes call, because the field
        // is cleared to "" right after.
        if (!categoryFromDeepLink.equals("")) {
            subcategoriesAdapter.setSelectedCategory(Integer.parseInt(categoryFromDeepLink));
            // The adapter is asked to select the requested id and is then read back. If it reports
            // that id, needSelection is true, and the presenter loads the first category's id
            // instead of the requested one.
            boolean needSelection = Integer.parseInt(categoryFromDeepLink) == subcategoriesAdapter.getSelectedCategory();
            // Selecting a category makes the presenter clear its list and reload from offset 0.
            presenter.onSubcategorySelect(Integer.parseInt(categoryFromDeepLink), "", 0, needSelection);
            categoryFromDeepLink = "";
        }
    }

    public final void openRecipeDetailsFragment(RecipeList.Recipe recipe) {
        Bundle bundle = new Bundle();
        bundle.putString("source","recipe");
        // Replaces this fragment's arguments, so a view recreated on return sends "recipe" as the
        // catalog source and has no deep-link category.
        setArguments(bundle);
        startFragment(RecipeDetailsFragment.Companion.newInstance(recipe, "all_recipe"));
    }

    public final int getNumberOfColumns() {
        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();

        float itemWidthInDP = 180;
        int widthPixels = displayMetrics.widthPixels;
        float widthDpi = displayMetrics.density;

        // Divides the screen width in dp by a 180 dp item width and truncates. For example, 1080
        // px at density 2.625 is about 411 dp, and 411 / 180 gives 2 columns.
        int columnsCount = (int) ((widthPixels / widthDpi) / itemWidthInDP);

        // A screen narrower than 180 dp would give 0 columns, so it gets 1.
        return columnsCount == 0 ? 1 : columnsCount;
    }

    public final void expandSubcategories() {
        // Shows the backdrop behind the open list so that an outside tap can close it.
        dimLayout.setVisibility(View.VISIBLE);
        if(getContext() != null) {
            buttonSubcategoryChoice.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_catalog_arrow_up));
        }
        subcategoriesLayout.expand();
    }
}
