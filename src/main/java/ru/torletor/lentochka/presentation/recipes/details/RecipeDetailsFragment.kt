/*
 * Shows one recipe's details: title, complexity, servings, image, and ingredient and step lists
 * the user can switch between. Input comes through the two newInstance factories as Bundle
 * arguments, and onAttach copies them into fields. The presenter is built from recipe and
 * recipeId, loads the data and answers through the RecipeDetailsView methods. The binding exists
 * only between onCreateView and onDestroyView, so view access is valid only in that window.
 */
package ru.torletor.lentochka.presentation.recipes.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.squareup.picasso.Picasso
import ru.zenvano.android.utkonoid.R
import ru.torletor.lentochka.adapter.RecipeIngredientsAdapter
import ru.torletor.lentochka.adapter.RecipeStepsAdapter
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.entity.pojo.RecipeCookingList
import ru.lorrator.entity.pojo.RecipeIngredientList
import ru.lorrator.entity.pojo.RecipeList.Recipe
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.databinding.FragmentRecipeDetailsBinding

class RecipeDetailsFragment : BaseFragment(), RecipeDetailsView {

    @InjectPresenter
    internal lateinit var presenter: RecipeDetailsPresenter

    /**
     * The presenter binder calls this. It reads recipe and recipeId at call time, so only values
     * already set reach the presenter.
     */
    @ProvidePresenter
    fun provideRecipeDetailsPresenter(): RecipeDetailsPresenter = RecipeDetailsPresenter(recipe, recipeId)

    var recipe: Recipe? = null
    var recipeId: String? = null
    var recipeName: String? = null
    private var _binding: FragmentRecipeDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    val binding: FragmentRecipeDetailsBinding get() = _binding!!
    /**
     * Set in onAttach only when arguments exist, or by a factory. Reading it before either throws.
     */
    lateinit var callSource: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Deeplink instances carry no recipe, so this stays null until the presenter's load
            // calls updateUI.
            recipe = it.getSerializable("recipe") as Recipe?
            recipeId = arguments?.getString("recipeId", "")
            recipeName = arguments?.getString("recipeName", "")
            callSource = it.getString("source", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("recipe", recipe)
        outState.putString("recipeId", recipeId)
        outState.putString("recipeName", recipeName)
        outState.putSerializable("ingredients", presenter.ingredients)
        outState.putSerializable("steps", presenter.steps)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRecipeDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back)

        // After recreation, the saved recipe and id replace the argument values. recipeName and
        // callSource keep what onAttach read.
        savedInstanceState?.let {
            recipeId = it.getString("recipeId")
            recipe = it.getSerializable("recipe") as Recipe?
        }

        // Logs a view event every time the view is created, including after recreation.
        presenter.sendViewRecipeEvent(recipeId, recipeName, callSource)

        // The adapters are seeded with what the presenter already holds, so a recreated view shows
        // the lists without reloading. Ingredients start visible and steps start hidden.
        recipeIngredientsAdapter = RecipeIngredientsAdapter { }
        recipeIngredientsAdapter.addRecipeIngredients(presenter.ingredients)
        binding.ingredientsListView.apply {
            adapter = recipeIngredientsAdapter
            addItemDecoration(DividerItemDecoration(binding.ingredientsListView.context, DividerItemDecoration.VERTICAL))
        }.visible()
        recipeStepsAdapter = RecipeStepsAdapter {}
        recipeStepsAdapter.addRecipeIngredients(presenter.steps)
        binding.stepsListView.apply {
            adapter = recipeStepsAdapter
            addItemDecoration(DividerItemDecoration(binding.stepsListView.context, DividerItemDecoration.VERTICAL))
        }.gone()

        // The presenter turns its marking list into goods ids and calls back navigateToGoods.
        binding.buttonBuyIngredients.setOnClickListener {
            presenter.showGoods()
        }
        binding.buttonIngrediends.setOnClickListener { showIngredients() }
        binding.buttonSteps.setOnClickListener { showSteps() }

        // With no recipe, the alert appears only when there is no id either. With an id, the
        // presenter's load may call updateUI later.
        recipe?.let { updateUI(it) } ?: run { if (recipeId == null) {
            showAlert()
        } }
    }

    lateinit var recipeIngredientsAdapter: RecipeIngredientsAdapter
    lateinit var recipeStepsAdapter: RecipeStepsAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showIngredients() {
        binding.ingredientsListView.visible()
        binding.stepsListView.gone()
        // Collapses the app bar, animated, on each switch.
        binding.appbar.setExpanded(false, true)
    }

    fun showSteps() {
        binding.ingredientsListView.gone()
        binding.stepsListView.visible()
        binding.appbar.setExpanded(false, true)
    }

    /**
     * Stores the recipe so navigateToGoods can pass its name, then fills the header. The servings
     * string gets both the raw NumberPersons and AppUtils.getPersonCount of its Int value.
     */
    override fun updateUI(recipe: Recipe) {
        this.recipe = recipe
        binding.toolbarTitle.text = recipe.Name
        binding.recipeNameTextView.text = recipe.Name
        binding.recipeDifficult.text = resources.getString(R.string.complexity_of_the_recipe, recipe.complexity)
        binding.recipePersons.text = resources.getString(R.string.dish_on, recipe.NumberPersons, AppUtils.getPersonCount(recipe.NumberPersons.toInt()))
        Picasso.get().load(recipe.imageResampleUrl).into(binding.recipeImage)
    }

    override fun navigateToGoods(goodsIds: String) {
        startFragment(RecipeBuyFragment.newInstance(goodsIds, recipeId, recipe?.Name))
    }

    override fun showIngredients(ingredients: ArrayList<RecipeIngredientList>) {
        recipeIngredientsAdapter.addRecipeIngredients(ingredients)
    }

    override fun showSteps(steps: ArrayList<RecipeCookingList>) {
        recipeStepsAdapter.addRecipeIngredients(steps)
    }

    override fun showProgress(show: Boolean) {
        binding.fragmentRecipeDetailsProgress.progress.visibleOrGone(show)
    }

    fun showAlert() {
        baseActivity?.showAlertMessage(resources.getString(R.string.failed_to_load_recipe))
    }

    companion object {
        /**
         * The fields are set directly and also stored in arguments, because arguments survive
         * recreation and onAttach reads them back.
         */
        fun newInstance(recipe: Recipe, source: String): RecipeDetailsFragment = RecipeDetailsFragment().apply {
            this.recipe = recipe
            this.recipeId = recipe.Id
            this.recipeName = recipe.Name
            this.callSource = source
            val args = Bundle()
            args.putSerializable("recipe", recipe)
            args.putString("recipeId", recipeId)
            args.putString("recipeName", recipeName)
            args.putString("source", callSource)
            arguments = args
        }

        /**
         * Deeplink entry: only the id is known, so recipe stays null until the presenter's load
         * finishes.
         */
        fun newInstance(recipeId: String): RecipeDetailsFragment = RecipeDetailsFragment().apply {
            this.recipeId = recipeId
            this.callSource = "deeplink"
            val args = Bundle()
            args.putString("recipeId", recipeId)
            args.putString("source", callSource)
            arguments = args
        }
    }
}
