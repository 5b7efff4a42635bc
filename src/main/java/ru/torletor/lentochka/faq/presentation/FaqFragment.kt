/*
 * Shows a list of FAQ entries, either the top-level categories or one page found by page id or by
 * URL. The factory methods store the search value and mode in the arguments. onViewCreated reads
 * them back, hands them to the view model before asking it to load, and observes its loading, FAQ
 * and error data. updateUI picks an adapter based on the view model's mode. Clicking an article
 * opens a new instance of this fragment by page id, and clicking a hyperlink sends the URL to an
 * ACTION_VIEW intent.
 */
package ru.torletor.lentochka.faq.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.faq.presentation.adapter.FaqAdapter
import ru.torletor.lentochka.faq.presentation.adapter.FaqSubcategoriesAdapter
import ru.lorrator.entity.pojo.Faq
import ru.eltebex.common_gui.visibleGone
import ru.zenvano.databinding.FragmentFaqBinding

@AndroidEntryPoint
class FaqFragment : Hilt_FaqFragment() {

    companion object {

        /**
         * The click listener below uses this to open each nested page, so every drill-down goes by
         * id.
         */
        fun newInstanceByPageId(pageId: String?): FaqFragment {
            return FaqFragment().apply {
                arguments = getArgs(pageId, FaqSearchMode.BY_ID)
            }
        }

        fun newInstanceByUrl(url: String?): FaqFragment {
            return FaqFragment().apply {
                arguments = getArgs(url, FaqSearchMode.BY_URL)
            }
        }

        /**
         * These keys must match the ones read in onViewCreated, and the mode is stored as a
         * Serializable.
         */
        private fun getArgs(
            param: String?,
            mode: FaqSearchMode,
        ) = Bundle().apply {
            putString("ARG_SEARCH_PARAM", param)
            putSerializable("ARG_SEARCH_MODE", mode)
        }
    }


    private val viewModel by viewModels<FaqViewModel>()

    private var _binder: FragmentFaqBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binder get() = _binder!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binder = FragmentFaqBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep references to the destroyed view
        // hierarchy.
        _binder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.toolbar.closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        AnalyticsImpl.logViewFaqEvent()

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // not when the fragment is.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            updateLoading(isLoading)
        }
        viewModel.faq.observe(viewLifecycleOwner) { faq ->
            updateUI(faq)
        }
        viewModel.error.observe(viewLifecycleOwner, ::showAlertMessage)

        // Without arguments, the view model keeps mode NONE and the load below requests the root
        // category list.
        if (arguments != null) {
            val mode = requireArguments().getSerializable("ARG_SEARCH_MODE") as FaqSearchMode
            val param = requireArguments().getString("ARG_SEARCH_PARAM")
            viewModel.setupSearchParams(mode, param)
        }
        // This runs after the search settings are applied, and it runs again each time the view is
        // recreated.
        viewModel.loadFaq()
    }

    private fun updateLoading(isLoading: Boolean) {
        binder.progress.visibility = visibleGone(isLoading)
    }

    private fun updateUI(faq: Faq): Unit = with(binder) {
        toolbar.toolbarTitle.text = "Вопросы и ответы"
        // BY_ID and BY_URL both count as subcategory searches. If Children or Page is null,
        // updateUI returns before any adapter is set.
        if (viewModel.isSubcategorySearch()) {
            // на экране с подкатегориями
            if (faq.Children == null) return
            if (faq.Page == null) return
            // Only URL mode builds the subcategory adapter from the article list and the page
            // title. BY_ID falls through to FaqAdapter with the whole Faq.
            if (viewModel.subcategory() == FaqSearchMode.BY_URL) {
                val pageArticleList = faq.Children!!.PageArticleList
                val title = faq.Page!!.Title
                val adapter = FaqSubcategoriesAdapter(pageArticleList, title)

                adapter.setOnFaqItemClickListener(onFaqItemClickListener)
                list.adapter = adapter

            } else {
                list.adapter = FaqAdapter(requireContext(), faq).apply {
                    setOnFaqItemClickListener(onFaqItemClickListener)
                }
            }

        } else {
            // на экране с категориями FAQ
            list.adapter = FaqAdapter(requireContext(), faq).apply {
                setOnFaqItemClickListener(onFaqItemClickListener)
            }
        }
    }

    /**
     * This is set when the fragment is constructed, so it already exists when updateUI attaches it
     * to either adapter.
     */
    private val onFaqItemClickListener = object : FaqAdapter.OnFaqItemClickListener {

        override fun onFaqItemClick(pageArticle: Faq.PageArticle) {
            // Each article click pushes a fresh BY_ID fragment, so nested pages stack one per
            // level.
            val fragment = newInstanceByPageId(pageArticle.Id)
            baseActivity?.startFragmentFromRightToLeft(fragment)
        }

        override fun onFaqHyperlinkClick(url: String) {
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(viewIntent)
        }
    }
}
