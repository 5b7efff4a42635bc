/*
 * Shows a list of partner promotion banners and opens the screen each banner points to. The view
 * model comes from the host activity, so the list and the routes live there, and the fragment
 * observes two LiveData streams tied to its view lifecycle. Each list emission rebuilds the
 * adapter, whose click callback is the view model's partnerPromoClick. Each route is dispatched by
 * subclass to promo details, a goods catalog, a product page or an external viewer.
 */
package ru.torletor.lentochka.presentation.action.partnersActions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.action.PromoActionVerticalAdapter
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.BannerMain
import ru.lorrator.entity.pojo.PromoactionList
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentPartnerPromoBinding

class PartnersPromoActionsFragment : BaseFragment(), PromoActionVerticalAdapter.OnActionClickListener {
    /**
     * Holds the binding only while the view exists; it is cleared in onDestroyView so the fragment
     * does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentPartnerPromoBinding? = null

    /**
     * Throws IllegalStateException through checkNotNull if read before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentPartnerPromoBinding
        get() = checkNotNull(_binding)

    private val viewModel: PartnersPromoActionsViewModel by activityViewModels()

    override fun onActionClick(promoAction: PromoactionList.Promoaction) {
        ActionDetailsFragment
            .newInstance(promoAction.Id, false)
            .also(::startFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        _binding = FragmentPartnerPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsImpl.logViewPartnerPromoEvent()

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbarLayout.toolbar)

        binding.toolbarLayout.toolbarTitle.text = getString(R.string.partner_promotions)
        binding.toolbarLayout.toolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back)

        // Observers use viewLifecycleOwner so they stop with the view and are not added twice when
        // the view is recreated.
        viewModel.partnerPromoList.observe(viewLifecycleOwner) { partnersList ->
            updatePromoActions(partnersList)
        }

        viewModel.partnerPromoNavigation.observe(viewLifecycleOwner) { route ->
            onPartnerPromoRoute(route)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onPartnerPromoRoute(route: PartnerPromoRoute) {
        val banner = route.banner
        // Exhaustive over the sealed class, so a new route subclass needs a branch here;
        // ProductSet and Promoaction both open promo details.
        when (route) {
            is PartnerPromoRoute.ProductSet -> startPromoaction(banner)
            is PartnerPromoRoute.Catalog -> startCatalog(banner)
            is PartnerPromoRoute.GoodDetails -> startGoodsDetails(banner)
            is PartnerPromoRoute.Promoaction -> startPromoaction(banner)
            is PartnerPromoRoute.Landing -> startExternalWebViewLanding(banner)
        }
    }

    private fun startPromoaction(banner: BannerMain) {
        // The promo id comes from the banner; its title, id as a string and the view model's
        // selectedPosition go along as banner context with the fixed place best_price.
        val promoaction = PromoactionList.Promoaction(true, banner.PromoactionId)
        ActionDetailsFragment.newInstance(
            promoActionId = promoaction.Id,
            promoActionName = banner.Title,
            bannerPlace = "best_price",
            bannerId = banner.Id.toString(),
            bannerNumber = viewModel.selectedPosition
        ).also(::startFragment)
    }

    private fun startCatalog(banner: BannerMain) {
        // Requires the banner to carry a goods category id; a null id throws at the !! before any
        // navigation.
        GoodsFragment.newInstance(
            goodsSubcategories = null,
            title = banner.Title,
            categoryId = banner.GoodsCategoryId!!.toInt()
        ).also(::startFragment)
    }

    private fun startGoodsDetails(banner: BannerMain) {
        // The two paths treat a missing GoodsItemId differently: the router path passes an empty
        // string, the fragment path throws at the !!.
        if (newUiPdpAvailable) {
            // Arguments are positional: item id first, then PROMO as source, the selected
            // position, banner id and title, an empty local goods map and a false flag, with null
            // in the other slots.
            val arguments = GoodsDetailsArguments(
                banner.GoodsItemId.orEmpty(),
                null, null, null, null, null, null, null, null,
                ProductPageSource.PROMO,
                viewModel.selectedPosition,
                banner.Id.toString(),
                banner.Title,
                null,
                null,
                emptyMap<String, LocalGoods>(),
                null,
                null,
                null,
                false,
                null
            )
            router.navigate(GoodsNavigationCommand.OpenGoodsDetails(arguments = arguments))
        } else {
            GoodItemDetailsFragment.newInstance(
                goodsItemId = banner.GoodsItemId!!,
                source = "best_price",
                bannerName = banner.Title,
                bannerId = banner.Id.toString(),
                bannerPlace = "best_price",
                bannerNumber = viewModel.selectedPosition,
                setId = null
            ).also(::startFragment)
        }
    }

    private fun startExternalWebViewLanding(banner: BannerMain) {
        // Hands the banner's Href to whatever app handles ACTION_VIEW for that URI.
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(banner.Href)
        }.also(::startActivity)
    }

    private fun updatePromoActions(partnersList: List<BannerMain>) {
        // A new adapter is built for every list emission instead of updating the current one.
        val adapter = PartnersPromoAdapter(partnersList, viewModel::partnerPromoClick)
        binding.promoActionsView.adapter = adapter

        // The progress indicator is hidden once a list arrives; nothing in this class shows it
        // again.
        showProgress(false)
    }

    private fun showProgress(visible: Boolean) {
        if (visible) {
            binding.progressImage.visible()
        } else {
            binding.progressImage.gone()
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the activity-scoped view model.
         */
        fun newInstance() = PartnersPromoActionsFragment()
    }
}
