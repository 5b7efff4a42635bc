/*
 * Shows the goods from the user's scan history as a vertical list with dividers, loaded by a
 * ScanHistorySearchRequest that calls back into this fragment. goodsItems is the list handed to
 * the RVGoodsAdapter. The search callback clears and refills it in place and then calls swapData,
 * and the list is saved to and restored from the instance state. Cart counts are applied to those
 * items on resume and whenever a CartLookupEvent arrives on the main thread. Mini-card callbacks
 * lead to product details, favorites (or authorization when logged out), the cart, preorder,
 * alternatives or a notification dialog.
 */
package ru.torletor.lentochka.presentation.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.ScanHistorySearchRequest
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentScanHistoryGoodsBinding
import timber.log.Timber

/**
 * Класс - отображает список товаров из истории сканирования
 */
class ScanHistoryGoodsFragment : BaseFragment(), GoodsMiniCardListener, ScanHistorySearchRequest.ScanHistorySearchListener,
    FavoriteItemModifyRequest.FavoriteItemModifyListener {

    /**
     * Set in onCreateView. Reading `binding` while this is null throws.
     */
    private var _binding: FragmentScanHistoryGoodsBinding? = null
    private val binding get() = _binding!!

    /**
     * lateinit: reading it before assignment throws. It is read only in onCartLookupComplete.
     */
    lateinit var cartUtils: ICartUtils
    private var mGoodsAdapter: RVGoodsAdapter? = null

    /**
     * Replaced by the restored list in onViewCreated before updateView builds the adapter. After
     * that it is only cleared and refilled, never reassigned.
     */
    private var goodsItems = ArrayList<GoodsItem>()
    private var numCount: Int = 1

    private val sortingState = SortingState("sorting_in_search")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken from resources before super.onCreate, then overwritten by the saved value when
        // state is restored.
        numCount = resources.getInteger(R.integer.main_grid_colum_count)
        super.onCreate(savedInstanceState)
        // сбрасываем настройки сортировки при каждом запуске
        SettingsManager.setInt("sorting_in_search", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        _binding = FragmentScanHistoryGoodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity: AppCompatActivity? = activity as? AppCompatActivity
        activity?.setSupportActionBar(binding.localToolbar)

        binding.localToolbarTitle.text = getString(R.string.title_fragment_scan_history)
        binding.localToolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back)

        // Restoring before updateView makes the adapter start with the saved goods. The load below
        // still runs and replaces them when it completes.
        if (savedInstanceState != null) {
            numCount = savedInstanceState.getInt("numCount")
            goodsItems = savedInstanceState.getSerializable("goods") as ArrayList<GoodsItem>
        }

        updateView()
        loadScanHistoryGoods()
    }

    /**
     * Uses the "sorting_in_search" setting reset to 0 in onCreate. The outcome arrives in
     * onScanHistorySearchComplete or onScanHistorySearchError, and both hide the progress.
     */
    private fun loadScanHistoryGoods() {
        showProgress()
        val request = ScanHistorySearchRequest(this)
        request.setSortingState(sortingState)
        request.get()
    }

    override fun onResume() {
        super.onResume()
        // Uses the application's cartUtils, while the event handler uses the injected field.
        LentaApplication.app.cartUtils.setGoodsCountAsCart(goodsItems)
    }

    private fun updateView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.gridViewCategory.layoutManager = layoutManager

        if (context != null) {
            // requireContext is only reached after the null check, so it cannot throw here.
            val itemDecor = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            binding.gridViewCategory.addItemDecoration(itemDecor)
        }

        mGoodsAdapter = RVGoodsAdapter(goodsItems, this, 1, analytics)
        mGoodsAdapter?.showSaleUnitPrice(false)
        mGoodsAdapter?.showAlternativeButton(true)
        mGoodsAdapter?.setSource("scan_history")
        binding.gridViewCategory.adapter = mGoodsAdapter
    }

    //Переход на страницу с данными о товаре
    override fun onGoodClick(item: Any, source: String?, position: Int) {
        val goodsItem = item as GoodsItem

        // The flag picks the navigation-command screen. Otherwise the older details fragment is
        // opened with only the id, source and position.
        if (newUiPdpAvailable) {
            // The price is cost converted with toInt and shifted two decimal places, so 12345
            // becomes 123.45. A null cost gives a null price. hasStamps is true when the item has
            // any promo chip prices.
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        goodsId = goodsItem.Id,
                        category = null,
                        categoryId = null,
                        subcategory = null,
                        subcategoryId = null,
                        itemName = goodsItem.Name,
                        itemPrice = goodsItem.prices.cost?.let { property -> BigDecimal(property.toInt()).movePointLeft(2) },
                        itemRating = goodsItem.rating.toFloat(),
                        reviewsAmount = goodsItem.votes,
                        productPageSource = ProductPageSource.SCANNER,
                        sourcePosition = position,
                        bannerId = null,
                        bannerName = null,
                        bannerNumber = null,
                        bannerPlace = null,
                        allPreviousLocalGoods = emptyMap(),
                        recipeId = null,
                        recipeName = null,
                        setId = null,
                        hasStamps = goodsItem.promoChipsPrices
                            .isNotEmpty(),
                        initialSnackbarThrowable = null
                    )
                )
            )
        } else {
            startFragment(
                GoodItemDetailsFragment.newInstance(
                    goodsItemId = goodsItem.Id,
                    source = "scan_history",
                    sourcePosition = position
                )
            )
        }
    }

    override fun onAdulthoodUnconfirmedViewDetails(
        goodsItem: GoodsItem,
        source: String?,
        position: Int
    ) {
        navigateToGoodDetailsWithAdultConfirmation(
            goodsItem,
            "scan_history",
            position
        )
    }


    override fun onFavoriteClick(item: GoodsItem) {
        // When logged in, the request's result arrives in onFavoriteItemModifyComplete. Otherwise
        // the auth view is logged and AuthorizationActivity opens with the ADD_FAVORITE source, or
        // nothing happens if the context is gone.
        if (isLoggedIn()) {
            FavoriteItemModifyRequest(this).modify(item)
        } else {
            AnalyticsImpl.logViewAuthCodeAuthorization("favorites")
            context?.let {
                val intent = AuthorizationActivity.newIntent(it, EnterPhoneSource.ADD_FAVORITE)
                startActivity(intent)
            }
        }
    }

    override fun onAddToCart(item: GoodsItem) {
        LentaApplication.app.cartUtils.itemModify(item)
    }

    override fun onPreorderButtonClick(item: GoodsItem, position: Int) {
        // Checked in order: preorder first, then non-empty alternatives, then the notification
        // dialog. So a preorder item never shows alternatives. The preorder and notification
        // dialogs only open through navigateToPrivateSection.
        if (item.preorder) {
            baseActivity?.navigateToPrivateSection({
                val fm = childFragmentManager
                PreorderFragment.newInstance(item).show(fm, fm.javaClass.name)
            }, "scan_history/preorder")
        } else if (item.AlternativesGoodsIds.isNotEmpty()) {
            startFragment(AlternativeGoodsFragment.newInstance(item))
        } else {
            baseActivity?.navigateToPrivateSection({
                // Unlike the preorder dialog, this one goes on the parent fragment manager with
                // this fragment as its target.
                val fm = fragmentManager
                fm?.let {
                    val dialogFragment =
                        CreateNotificationFragment.newInstance(item, position)
                    dialogFragment.setTargetFragment(this, 100)
                    dialogFragment.show(it, it.javaClass.name)
                }
            }, "scan_history/create_notification")
        }
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    /**
     * Shown before each request and hidden by dismissProgress in both callbacks.
     */
    private fun showProgress() {
        try {
            binding.progress.visibility = View.VISIBLE
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    private fun dismissProgress() {
        try {
            binding.progress.visibility = View.GONE
        } catch (e: java.lang.IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * The empty layout is visible only when goodsItems has no entries. After an error, the
     * previous or restored items decide this.
     */
    fun showEmptyResultIfNessesary() {
        try {
            // если пусто, то выводим сообщение
            if (goodsItems.size > 0) {
                binding.layoutEmpty.visibility = View.GONE
            } else {
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * The list is refilled before the empty check and swapData, so both see the new contents.
     */
    override fun onScanHistorySearchComplete(goodsItemList: GoodsItemList) {
        dismissProgress()
        goodsItems.clear()
        goodsItems.addAll(goodsItemList.GoodsItemList)
        showEmptyResultIfNessesary()
        mGoodsAdapter?.swapData()
    }

    /**
     * The list keeps its previous contents. Only the progress and the empty view are updated.
     */
    override fun onScanHistorySearchError(error: String) {
        dismissProgress()
        showEmptyResultIfNessesary()
    }

    companion object {
        fun newInstance(): ScanHistoryGoodsFragment {
            return ScanHistoryGoodsFragment()
        }
    }

    override fun onFavoriteItemModifyComplete(goodItemId: String) {
        // Redraws every row, not just the item whose favorite state changed.
        mGoodsAdapter?.notifyDataSetChanged()
    }

    /**
     * The goods are stored as a Serializable ArrayList under "goods". onViewCreated reads them
     * back with an unchecked cast.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("numCount", numCount)
        outState.putSerializable("goods", goodsItems)
    }

    /**
     * Delivered on the main thread. It applies cart counts to the current items through the
     * injected cartUtils and then refreshes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookupComplete(event: CartLookupEvent?) {
        cartUtils.setGoodsCountAsCart(goodsItems)
        mGoodsAdapter?.let {
            it.swapData()
        }
    }

}
