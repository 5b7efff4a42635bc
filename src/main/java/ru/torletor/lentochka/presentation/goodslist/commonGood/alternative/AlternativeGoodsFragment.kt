/*
 * Shows the goods offered as alternatives to one product, with that product's image as a header
 * and a button that leads to its category. The product arrives through the fragment arguments in
 * onAttach. onViewCreated builds the list and joins the product's alternative ids into one
 * comma-separated string for the view model. The view model's alternativeGoods LiveData, observed
 * from onCreate, feeds onGoodsItemLoaded, which refills goodsItemList, the list the adapter reads
 * from. Favorite, category and cart results call back into the listener methods here, which
 * refresh the adapter or hide the progress indicator.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.alternative

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.events.CartItemModifiedEvent
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.GoodsCategorySearchRequest
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.lorrator.settings.SettingsManager
import ru.lorrator.storage.NetworkStorageApi
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentAlternativeGoodsBinding
import timber.log.Timber
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the adapter's card listener and the listener interfaces of the favorite, item search
 * and category search requests, so their results arrive as calls on this fragment.
 */
@AndroidEntryPoint
class AlternativeGoodsFragment : Hilt_AlternativeGoodsFragment(), GoodsMiniCardListener, GoodsItemSearchRequest.GoodsItemSearchListener, FavoriteItemModifyRequest.FavoriteItemModifyListener,
    GoodsCategorySearchRequest.GoodsCategorySearchListener {

    /**
     * Nullable backing field, so callbacks that can arrive after the view is gone can test it with
     * ?. instead of reading binderLayout.
     */
    private var _binderLayout: FragmentAlternativeGoodsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    val binderLayout: FragmentAlternativeGoodsBinding get() = _binderLayout!!

    /**
     * Product whose alternatives are listed; onAttach reassigns it from the arguments, so it is
     * also set after the fragment is recreated from saved state.
     */
    var goodsItem: GoodsItem? = null
    /**
     * Rebuilt from an empty string on every onViewCreated, so ids from an earlier view are not
     * appended again.
     */
    var ids: String? = null
    /**
     * Last category search result, kept so showGoodsCategory can read it.
     */
    private var goodsCategoryList: GoodsCategoryList? = null

    @Inject
    internal lateinit var networkStorageApi: NetworkStorageApi

    private val viewModel: AlternativeGoodsViewModel by viewModels()

    /**
     * This same instance is handed to the adapter, so it is changed in place and never replaced.
     */
    val goodsItemList: ArrayList<GoodsItem> = ArrayList()
    private var mGoodsAdapter: RVGoodsAdapter? = null

    companion object {
        /**
         * The argument key must match the one read back in onAttach.
         */
        fun newInstance(item: GoodsItem): AlternativeGoodsFragment {
            val f = AlternativeGoodsFragment()
            f.goodsItem = item
            val args = Bundle()
            args.putSerializable("mGoodsItem", f.goodsItem)
            f.arguments = args
            return f
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val args = arguments
        if (args != null) {
            goodsItem = args.getSerializable("mGoodsItem") as GoodsItem
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the lifecycle owner here, not the view. The position argument is not
        // read by onGoodsItemLoaded, so 0 is passed.
        viewModel.alternativeGoods.observe(this, { onGoodsItemLoaded(it, 0) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binderLayout = FragmentAlternativeGoodsBinding.bind(View.inflate(requireContext(), R.layout.fragment_alternative_goods, null))
        return binderLayout.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager: LinearLayoutManager

        with(binderLayout) {
            layoutToolbarDialog.apply {
                toolbarTitle.text = getString(R.string.title_fragment_alternative_goods)
                closeButton.setOnClickListener { requireActivity().onBackPressed() }
                closeIcon.setImageResource(ru.velrovio.sdk.R.drawable.ic_back)
            }

            orderButton.setOnClickListener { goodsItem?.let { loadCategoryList(it.GoodsCategoryId) } }

            // Tablets get a grid whose column count comes from resources and is also given to the
            // adapter. Phones get a vertical list with dividers.
            if (resources.getBoolean(R.bool.isTablet)) {
                val columnCount = resources.getInteger(R.integer.alternative_goods_grid_column_count)
                mGoodsAdapter = RVGoodsAdapter(goodsItemList, this@AlternativeGoodsFragment, 0, analytics)
                manager = GridLayoutManager(requireContext(), columnCount)
                mGoodsAdapter?.setNumColumns(columnCount)
            } else {
                mGoodsAdapter = RVGoodsAdapter(goodsItemList, this@AlternativeGoodsFragment, 1, analytics)
                val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

                list.addItemDecoration(dividerItemDecoration)
            }

            mGoodsAdapter?.showSaleUnitPrice(false)
            mGoodsAdapter?.sourceAddToCart = "alternative"
            list.layoutManager = manager
            list.adapter = mGoodsAdapter
            list.isFocusable = false
            header.attachTo(list)

            // The header image loads only when the product has a resample URL template, and shows
            // a placeholder while it loads.
            if (goodsItem != null && goodsItem?.imageResampleUrlTemplate != null) {
                val url = goodsItem?.getImageUrl(GoodsItem.ImageSize.SIZE_200)
                Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.placeholder_good_photo)
                        .into(imageHeader)
            }
        }

        ids = ""
        if (goodsItem != null && goodsItem?.AlternativesGoodsIds != null) {
            for (id in goodsItem?.AlternativesGoodsIds!!) {
                // A separator is added only once ids holds something, so there is no leading
                // comma. For example, ids 12, 34, 56 give "12, 34, 56". A null list leaves ids
                // empty.
                if (!TextUtils.isEmpty(ids)) {
                    ids += ", "
                }
                ids += id
            }
        }

        // Runs on every onViewCreated, so the alternatives load again whenever the view is
        // recreated.
        viewModel.loadAlternativeGoods(ids)
    }

    override fun onFavoriteClick(item: GoodsItem) {
        // A logged-in user's change goes through FavoriteItemModifyRequest, and
        // onFavoriteItemModifyComplete refreshes the cards. Anyone else is logged for analytics
        // and sent to authorization with the ADD_FAVORITE source.
        if (isLoggedIn()) {
            FavoriteItemModifyRequest(this).modify(item)
        } else {
            AnalyticsImpl.logViewAuthCodeAuthorization("favorites")
            context?.let {
                startActivity(AuthorizationActivity.newIntent(it, EnterPhoneSource.ADD_FAVORITE))
            }
        }
    }


    override fun onAddToCart(item: GoodsItem) {
        LentaApplication.app.cartUtils.itemModify(item)
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    /**
     * The newUiPdpAvailable flag picks between router navigation and the older details fragment.
     * Both pass the clicked position and mark the source as similar or alternative goods.
     */
    override fun onGoodClick(item: Any, source: String?, position: Int) {
        val goodsItem = item as GoodsItem

        if (newUiPdpAvailable) {
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        goodsItem.Id,
                        null,
                        null,
                        null,
                        null,
                        goodsItem.Name,
                        goodsItem.prices.cost?.toInt()
                            ?.toBigDecimal()
                            ?.movePointLeft(2),
                        goodsItem.rating.toFloat(),
                        goodsItem.votes,
                        ProductPageSource.SIMILAR_PRODUCTS,
                        position,
                        null,
                        null,
                        null,
                        null,
                        emptyMap(),
                        null,
                        null,
                        null,
                        goodsItem.promoChipsPrices.isNotEmpty(),
                        null
                    )
                )
            )
        } else {
            startFragment(GoodItemDetailsFragment.newInstance(goodsItem.Id, "alternative", position))
        }
    }

    override fun onAdulthoodUnconfirmedViewDetails(item: GoodsItem, source: String?, position: Int) {
        navigateToGoodDetailsWithAdultConfirmation(item, "alternative", position)
    }

    //region overridden listeners
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartItemModified(ev: CartItemModifiedEvent?) {
        // Delivered on the main thread, so the adapter can redraw its cards straight away.
        mGoodsAdapter?.swapData()
    }

    override fun onGoodsItemLoaded(goodsItemList: GoodsItemList, position: Int) {
        // The lists are compared as sets, so order and duplicates are ignored and equality rests
        // on GoodsItem's equals and hashCode. For example, current [A, B] and loaded [B, A] count
        // as equal, and no refresh happens.
        if (HashSet(goodsItemList.GoodsItemList) != HashSet(this.goodsItemList)) {
            this.goodsItemList.clear()
            this.goodsItemList.addAll(goodsItemList.GoodsItemList)
            mGoodsAdapter?.swapData()
        }
    }

    /**
     * Shows progress until onGoodsCategoryLoaded or onGoodsCategorySearchError hides it.
     */
    fun loadCategoryList(categoryId: Int) {
        binderLayout.progress.visible()

        val request = GoodsCategorySearchRequest(this)
        request.search(categoryId)
    }

    override fun onGoodsCategoryLoaded(goodsCategoryList: GoodsCategoryList) {
        // The response may come after onDestroyView, so the binding is reached through ?. here.
        _binderLayout?.progress?.gone()
        this.goodsCategoryList = goodsCategoryList
        showGoodsCategory()
    }

    fun showGoodsCategory() {
        goodsCategoryList?.run {
            // A category with subcategories opens the catalog at the product's category. Otherwise
            // GoodsFragment opens with that empty list, the parent's name as title and the
            // parent's redirect category id.
            if (this.GoodsCategoryList.size > 0) {
                goodsItem?.run {
                    baseActivity?.startCatalog(GoodsCategoryId)
                }
            } else {
                val list = this.GoodsCategoryList
                val title = this.parent.Name
                val gcId = this.parent.getRedirectCategoryId().toInt()
                startFragment(GoodsFragment.newInstance(list, title, gcId))
            }
        }
    }

    override fun onGoodsCategorySearchError(err: String) {
        _binderLayout?.progress?.gone()
    }

    override fun onGoodsItemSearchError(terminalErrorMessage: String?) {
        // The error text goes to the activity as an alert. A NullPointerException thrown while
        // showing it is only logged.
        try {
            baseActivity?.showAlertMessage(terminalErrorMessage)
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    override fun onFavoriteItemModifyComplete(category: String?) {
        mGoodsAdapter?.swapData()
    }

    override fun onCheckSession(result: ZenvanoAnswer) {
        val token = result.session
        val newServerName = result.serverName
        // The token and server name are stored only when the returned session is not empty, so an
        // empty answer keeps the current session.
        if (token.isNotEmpty()) {
            run {
                networkStorageApi.setToken(token)
                SettingsManager.setString("server_name", newServerName)
            }
        }
    }

    //endregion

    override fun onDestroyView() {
        // The binding is released with the view, so binderLayout must not be used in later callbacks.
        _binderLayout = null
        super.onDestroyView()
    }

}
