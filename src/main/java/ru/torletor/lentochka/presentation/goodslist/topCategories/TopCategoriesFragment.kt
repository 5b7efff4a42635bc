/*
 * Shows a vertical list of goods categories and sends the chosen category's Id back through a
 * fragment result, then pops itself. The category list and current category come in through
 * arguments set by newInstance and are read in onCreateView. In onViewCreated, saved state
 * replaces them, and onSaveInstanceState writes them back. The toolbar hides its title and shows
 * the current category name in its spinner text, and tapping that text only pops the fragment.
 */
package ru.torletor.lentochka.presentation.goodslist.topCategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.velrovio.sdk.R
import ru.torletor.lentochka.adapter.CategoryAdapter
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.entity.pojo.GoodsCategoryList.GoodsCategory
import ru.zenvano.databinding.FragmentTopCategoriesBinding
import timber.log.Timber

class TopCategoriesFragment : BaseFragment() {
    private var _binding: FragmentTopCategoriesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * since _binding is null there.
     */
    val binding get() = _binding!!

    private var categories: ArrayList<GoodsCategory> = ArrayList()
    var currentCategory: GoodsCategory? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)

        arguments?.let {
            categories = it.getSerializable(CATEGORIES) as ArrayList<GoodsCategory>
            // newInstance always stores a non-null current category, which this non-null cast
            // depends on.
            currentCategory = it.getSerializable(CURRENT_CATEGORY) as GoodsCategory
        }
        _binding = FragmentTopCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over arguments, so after recreation the list and current category are
        // the ones last saved, not the originals.
        savedInstanceState?.let {
            currentCategory = it.getSerializable(CURRENT_CATEGORY) as GoodsCategory?
            categories = it.getSerializable(CATEGORIES) as ArrayList<GoodsCategory>
        }

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbarLayout.toolbar)
        }
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_back)
        with(binding.toolbarLayout) {
            toolbarTitle.visibility = View.GONE
            toolbarSpinner.visibility = View.VISIBLE
            toolbarSpinner.text = currentCategory?.Name
            // Pop failures here are only logged, never rethrown; both NullPointerException and
            // IllegalStateException are swallowed.
            toolbarSpinner.setOnClickListener {
                try {
                    baseActivity?.popFragment()
                } catch (e: NullPointerException) {
                    Timber.e(e)
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                }
            }
        }

        binding.topCategoriesList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter gets the current category's Id, or 0 when there is none.
        binding.topCategoriesList.adapter =
            CategoryAdapter(CategoryAdapter.CategoryListener { category ->
                category?.let {
                    setFragmentResult(
                        TOP_CATEGORIES_KEY,
                        bundleOf(TOP_CATEGORY_ID to it.Id)
                    )
                }
                // Popped after setFragmentResult so the result is already set when the previous
                // fragment returns.
                baseActivity?.popFragment()
            }, categories, currentCategory?.Id ?: 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(CATEGORIES, categories)
        outState.putSerializable(CURRENT_CATEGORY, currentCategory)
    }

    companion object {
        private const val CATEGORIES = "categories"
        private const val CURRENT_CATEGORY = "currentCategory"
        /**
         * A listener for this result must use the same request key, and read the Id under
         * topCategoryId.
         */
        private const val TOP_CATEGORIES_KEY = "topCategoriesKey"
        private const val TOP_CATEGORY_ID = "topCategoryId"

        fun newInstance(currentCategory: GoodsCategory, categories: ArrayList<GoodsCategory>): TopCategoriesFragment {
            return TopCategoriesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CATEGORIES, categories)
                    putSerializable(CURRENT_CATEGORY, currentCategory)
                }
            }
        }
    }
}
