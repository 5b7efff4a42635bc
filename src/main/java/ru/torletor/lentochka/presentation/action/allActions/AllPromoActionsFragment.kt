/*
 * Shows every promo action as a banner list that re-renders on each list emitted by the view
 * model, and opens an action's details on tap. onCreateView inflates the binding, onViewCreated
 * logs a view event, sets up the toolbar and subscribes to the view model's list and error
 * streams, and onDestroyView drops the binding. Each list update builds a new adapter, sizes its
 * banners and picks a grid or linear layout from the column count the width calculation leaves in
 * spanCount.
 */
package ru.torletor.lentochka.presentation.action.allActions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.action.PromoActionVerticalAdapter
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.entity.pojo.PromoactionList
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentAllPromoactionsBinding

import unnamed.PromoActionsViewModel

class AllPromoActionsFragment : BaseFragment(), PromoActionVerticalAdapter.OnActionClickListener {

    private val viewModel: PromoActionsViewModel by viewModels()

    private var _binding: FragmentAllPromoactionsBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Overwritten by calculateActionBannerWidthInPx on every list update.
     */
    private var spanCount = 3

    companion object {
        fun newInstance() = AllPromoActionsFragment()
    }

    override fun onActionClick(promoAction: PromoactionList.Promoaction) {
        val productId = promoAction.Id
        startFragment(ActionDetailsFragment.newInstance(productId, false))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        _binding = FragmentAllPromoactionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsImpl.logViewPromoactionListEvent()

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.toolbarTitle.text = getString(R.string.title_fragment_all_actions)
        binding.toolbarLayout.toolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back)

        // Both observers are bound to the view lifecycle, so updates stop with the view.
        viewModel.promoActions.observe(viewLifecycleOwner, Observer { promoActions -> updatePromoActions(promoActions) })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { errorMessage -> showToast(errorMessage) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showToast(errorMessage: String?) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        // An error also ends the loading state, so the progress image does not stay visible.
        showProgress(false)
    }

    private fun updatePromoActions(promoActions: ArrayList<PromoactionList.Promoaction>?) {
        // Without a context the adapter is null and the list is cleared.
        val adapter = context?.let {
            PromoActionVerticalAdapter(it, promoActions, this)
        }
        // Must run before the spanCount check below, because it sets spanCount.
        val bannerWidth = calculateActionBannerWidthInPx()
        // Banners keep a 710:300 aspect ratio
        val bannerHeight = bannerWidth * 300 / 710
        adapter?.setBannerSize(bannerWidth, bannerHeight)
        if (spanCount > 1) {
            binding.promoActionsView.layoutManager = GridLayoutManager(context, spanCount)
        } else {
            binding.promoActionsView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        binding.promoActionsView.adapter = adapter
        showProgress(false)
    }

    // Picks the largest column count (at most 3) whose banners are still at least the minimum width
    private fun calculateActionBannerWidthInPx(): Int {
        val resources = context?.resources
        val metrics = resources?.displayMetrics
        val dpWidth = metrics?.density ?: 1f
        val widthPixels = metrics?.widthPixels ?: 360
        val itemMinWidth = 344
        val margin = 16
        var bannerWidth : Float
        // Starts at 4 so the first pass tries 3 columns.
        spanCount = 4
        do {
            spanCount--
            bannerWidth = (widthPixels - (margin + spanCount * margin) * dpWidth)/spanCount
        } while ((bannerWidth < itemMinWidth * dpWidth) && (spanCount > 1))
        // Width is truncated to whole pixels.
        return bannerWidth.toInt()
    }

    private fun showProgress(show: Boolean) {
        binding.progressImage.visibleOrGone(show)
    }
}
