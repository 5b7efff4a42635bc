/*
 * Shows a list of loyalty categories, lets the user pick some and apply the choice, and reloads
 * the list on swipe. onViewCreated binds the views and sends every user action to the view model:
 * a category tap, apply, refresh and close. The view model's LiveData streams drive the adapter's
 * list, the apply button's enabled state, the progress view, the inline error and the alerts. A
 * successful apply shows a confirmation and goes back.
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyCategoriesAdapter
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.LoyaltyCategory
import ru.zenvano.android.utkonoid.R

class LoyaltyCategoriesFragment : BaseFragment() {

    /**
     * Scoped to the fragment rather than its view, so a loaded list outlives view recreation,
     * which the null check before the first load relies on.
     */
    private val viewModel: LoyaltyCategoriesViewModel by viewModels()
    /**
     * Created once per fragment and reattached to each new RecyclerView whenever onViewCreated
     * runs again.
     */
    private val loyaltyCategoriesAdapter: LoyaltyCategoriesAdapter = LoyaltyCategoriesAdapter()
    /**
     * Assigned in onViewCreated, so calling onCategoriesError or onProgressChanged before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var refresh: SwipeRefreshLayout
    lateinit var progress: View
    lateinit var applyCategories: View
    lateinit var error: AppCompatTextView
    companion object {
        fun newInstance(): Fragment {
            return LoyaltyCategoriesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_loyalty_categories,
            group,
            false
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        loyaltyCategoriesAdapter.setOnCategoryClickListener(viewModel::onCategoryClicked)
        error = view.findViewById(R.id.error)
        progress = view.findViewById(R.id.progress)
        applyCategories = view.findViewById(R.id.apply)
        applyCategories.setOnClickListener {
            viewModel.applyCategories()
        }
        refresh = view.findViewById(R.id.refresh)
        refresh.setOnRefreshListener {
            viewModel.loadCategories()
            // The swipe spinner is hidden at once, and loading is then shown only through the
            // separate progress view.
            refresh.isRefreshing = false
        }
        view.findViewById<AppCompatTextView>(R.id.toolbar_title).text =
            getString(R.string.favorite_loyalty_categories)
        view.findViewById<RecyclerView>(R.id.loyalty_categories).adapter =
            loyaltyCategoriesAdapter
        view.findViewById<View>(R.id.closeButton)
            .setOnClickListener { v: View? ->
            this@LoyaltyCategoriesFragment.requireActivity().onBackPressed()
        }
        // Fetches only when no list is held yet, so a view rebuilt after rotation reuses the
        // cached list.
        if (viewModel.loyaltyCategories.value == null) {
            viewModel.loadCategories()
        }
        viewModel.loyaltyCategories.observe(viewLifecycleOwner) { loyaltyCategories: List<LoyaltyCategory> ->
            loyaltyCategoriesAdapter.submitList(
                loyaltyCategories
            )
        }
        viewModel.isNecessaryAmountCategoriesSelected
            .observe(viewLifecycleOwner) { categoriesApplied ->
                applyCategories.isEnabled = categoriesApplied as Boolean
            }
        // The emitted Boolean is ignored, and every emission is treated as a successful apply.
        viewModel.onCategoriesApplied
            .observe(viewLifecycleOwner) { onCategoriesApplied: Boolean ->
                onLoyaltyCategoriesApplied()
            }
        viewModel.progress.observe(viewLifecycleOwner) { progress: Boolean ->
            onProgressChanged(
                progress
            )
        }
        viewModel.categoriesError.observe(viewLifecycleOwner) { error: String? ->
            onCategoriesError(
                error
            )
        }
        // Apply failures appear as an alert, while load failures go to the inline error text.
        viewModel.categoriesAppliedError.observe(viewLifecycleOwner) { message: String ->
            showAlertMessage(
                message
            )
        }
    }

    /**
     * The text stays visible until the next load starts, because only onProgressChanged(true)
     * hides it.
     */
    fun onCategoriesError(error: String?) {
        this.error.text = error
        this.error.visible()
    }

    fun onProgressChanged(progress: Boolean) {
        if (progress) {
            applyCategories.isEnabled = false
            this.progress.visible()
            this.error.gone()
        } else {
            // The selection stream must already hold a value when loading ends, otherwise !!
            // throws.
            applyCategories.isEnabled = viewModel.isNecessaryAmountCategoriesSelected.value!!
            this.progress.gone()
        }
    }

    /**
     * The confirmation is shown before the activity's back handling leaves this screen.
     */
    fun onLoyaltyCategoriesApplied() {
        showInfoMessage(getString(R.string.applied_categories_message))
        requireActivity().onBackPressed()
    }
}
