/*
 * Shows a recipe's ingredient goods in a Compose listing and lets the user add them all to the
 * cart at once, acting as the Moxy view for RecipeBuyPresenter. The goods ids, recipe id and
 * recipe name come from the fragment arguments, are read in onAttach, and are handed to the
 * presenter when it is provided. The presenter's goods list and total count are written out on
 * save and put back in onViewCreated before presenter.onViewCreated runs. The ListingViewModel is
 * shared with the presenter: it gets the presenter's add-to-cart listener, and each list refresh
 * pushes presenter.goodsItems into it. Cart results come back through the view callbacks and a
 * main-thread CartLookupEvent handler, which hide the progress bar and resync counts.
 */
package ru.torletor.lentochka.presentation.recipes.buy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.listing.ListingViewModel
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.torletor.lentochka.view.compose.listing.GoodsListingComposeScreen
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.GoodsItem
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentRecipeBuyBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import javax.inject.Inject

class RecipeBuyFragment : Hilt_RecipeBuyFragment(), RecipeBuyView {

    @InjectPresenter
    lateinit var presenter: RecipeBuyPresenter

    @ProvidePresenter
    fun provideRecipeBuyPresenter(): RecipeBuyPresenter {
        // The presenter is built from whatever the three fields hold at that moment, so they must
        // already be filled from the arguments or it receives nulls.
        return RecipeBuyPresenter(goodsIds, recipeId, recipeName)
    }

    /**
     * Set by newInstance and again from the arguments in onAttach; goodsIds is also restored from
     * saved state in onViewCreated.
     */
    private var goodsIds: String? = null
    private var recipeId: String? = null
    private var recipeName: String? = null

    @Inject
    lateinit var cartUtils: ICartUtils

    val listingViewModel: ListingViewModel by viewModels()

    private var _binding: FragmentRecipeBuyBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because _binding is cleared there.
     */
    val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Argument values overwrite the fields that newInstance set directly. After the fragment
        // is recreated, the arguments are the only source for them.
        arguments?.let {
            goodsIds = it.getString("goodsIds")
            recipeId = it.getString("recipeId")
            recipeName = it.getString("recipeName")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString("goodsIds", goodsIds)
            // Goods list and total count are saved so that onViewCreated can hand them back to the
            // presenter. recipeId and recipeName are saved too, but they are read back from the
            // arguments instead.
            putSerializable("goods", presenter.goodsItems)
            putString("recipeId", recipeId)
            putString("recipeName", recipeName)
            putInt("totalCount", presenter.totalItemCount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // View state changes need no handling on this screen
        listingViewModel.viewState.observe(viewLifecycleOwner) { }
        // Routes add-to-cart actions from the Compose listing to the presenter's listener.
        listingViewModel.setAddToCartListener(presenter.addToCardListener)
        _binding = FragmentRecipeBuyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Aligns the goods' counts with the cart through cartUtils, then pushes the list to the
        // view model, so quantities are current when the screen comes back into view.
        LentaApplication.app.cartUtils.setGoodsCountAsCart(presenter.goodsItems)
        notifyAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so it repeats each time the view is recreated.
        presenter.sendBuyRecipeIngredients(recipeId, recipeName)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.toolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back)
        binding.toolbarLayout.toolbarTitle.text =
            requireContext().getString(R.string.fragment_recipe_ingredients_title)

        // Restoring happens before presenter.onViewCreated below, so the presenter starts from the
        // saved goods and count. A missing "goods" entry leaves presenter.goodsItems unchanged,
        // and a missing "goodsIds" becomes an empty string.
        savedInstanceState?.let {
            goodsIds = it.getString("goodsIds", "")
            presenter.totalItemCount = it.getInt("totalCount")
            (it.getSerializable("goods") as ArrayList<GoodsItem>?)?.let { goodsItems ->
                presenter.goodsItems = goodsItems
            }
        }

        binding.buttonAddToCartIngredients.setOnClickListener {
            // Does nothing while the goods list is null or empty.
            presenter.goodsItems?.takeIf { it.isNotEmpty() }?.let {
                addIngredientsToCart()
            }
        }

        presenter.onViewCreated(listingViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun refreshCart() {
        LentaApplication.app.cartUtils.refreshCart()
    }

    override fun refreshTotalPricePanel(cartList: CartList) {
        try {
            // The positions count comes from the first cart entry and the cost from the list
            // total. A null cartList raises NullPointerException before the cart is touched; it is
            // logged and the cart is left unchanged.
            val positionsCount = cartList.cartList!!.first().PositionsCount
            val cart = LentaApplication.app.cartUtils.getCart()
            cart.PositionsCount = positionsCount
            cart.TotalCost = cartList.totalCost
            baseActivity?.updateBottomBarCart()
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    //для слушания кликов
    override fun prepareListView() {
        // Taps that the presenter routes to openDialog open the product details with an adult
        // check, using source "recipe".
        presenter.openDialog = { item, position ->
            navigateToGoodDetailsWithAdultConfirmation(item, "recipe", position)
        }
        with(binding.composeView) {
            visible()
            // Disposes the composition when the view tree lifecycle is destroyed, matching the
            // binding release in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LentaTheme {
                    // Called during composition, so it runs again whenever this content
                    // recomposes.
                    listingViewModel.updateGoodsList(presenter.goodsItems)
                    GoodsListingComposeScreen(listingViewModel, presenter.listeningGoodsListener)
                }
            }
        }
    }

    override fun notifyAdapter() {
        listingViewModel.updateGoodsList(presenter.goodsItems)
    }

    override fun showAlert(error: String) {
        baseActivity?.showAlertMessage(error)
    }

    override fun showAlert(resId: Int) {
        baseActivity?.showAlertMessage(resources!!.getString(resId))
    }

    override fun showProgress(show: Boolean) {
        val progressBar = binding.progressBar.progress
        if (show) progressBar.visible() else progressBar.gone()
    }

    /**
     * Shows progress before the request. The progress bar is hidden by cartChangeRecipeSuccess,
     * cartChangeRecipeError or onCartLookupComplete. With a null recipeId the ingredients are not
     * sent.
     */
    fun addIngredientsToCart() {
        presenter.sendAddRecipeIngredientsToCart(recipeId, recipeName)
        showProgress(true)
        recipeId?.let { presenter.sendIngredientsToCart(it) }
    }

    override fun cartChangeRecipeSuccess() {
        showInfoMessage(resources.getString(R.string.fragment_recipe_buy_ingredients_added_to_cart))
        showProgress(false)
        // Uses the injected cartUtils, while the other cart calls go through
        // LentaApplication.app.cartUtils.
        cartUtils.refreshCart()
    }

    override fun cartChangeRecipeError(errorMessage: String?) {
        showProgress(false)

        // Falls back to a generic error string when the presenter passes no message.
        showAlertMessage(errorMessage ?: resources.getString(R.string.fragment_recipe_buy_error_unknown))
    }

    override fun adultConfirmation(goodsItem: GoodsItem, source: String?, position: Int) {
        super.navigateToGoodDetailsWithAdultConfirmation(goodsItem, source, position)
    }

    override fun navigateToGoodItemsDetails(goodsItem: GoodsItem, source: String, position: Int) {
        // The new product page gets its arguments through a navigation command. The price is cost
        // truncated to Int and shifted two decimal places left, so a cost of 12999 becomes 129.99.
        // The early return keeps the legacy details fragment from opening as well.
        if (newUiPdpAvailable) {
            val commandToOpenPdp = GoodsNavigationCommand.OpenGoodsDetails(
                GoodsDetailsArguments(
                    goodsId = goodsItem.id,
                    category = null,
                    categoryId = null,
                    subcategory = null,
                    subcategoryId = null,
                    itemName = goodsItem.Name,
                    itemPrice = goodsItem.prices.cost?.toInt()?.toBigDecimal()?.movePointLeft(2),
                    itemRating = goodsItem.rating.toFloat(),
                    reviewsAmount = goodsItem.votes,
                    productPageSource = ProductPageSource.RECIPE,
                    sourcePosition = position,
                    bannerId = null,
                    bannerName = null,
                    bannerNumber = null,
                    bannerPlace = null,
                    allPreviousLocalGoods = emptyMap(),
                    recipeId = recipeId,
                    recipeName = recipeName,
                    setId = null,
                    hasStamps = goodsItem.promoChipsPrices.isNotEmpty(),
                    initialSnackbarThrowable = null
                )
            )
            router.navigate(commandToOpenPdp)
            return
        }
        startFragment(GoodItemDetailsFragment.newInstance(goodsItem.id, "recipe", position))
    }

    override fun navigateToPreorder(goodsItem: GoodsItem) {
        PreorderFragment.newInstance(goodsItem).run {
            // Inside run, javaClass is PreorderFragment's class, so that class name is the dialog
            // tag. The dialog is hosted by this fragment's child manager.
            show(this@RecipeBuyFragment.childFragmentManager, javaClass.name)
        }
    }

    override fun navigateToAuthorization() {
        AnalyticsImpl.logViewAuthCodeAuthorization("favorites")
        context?.let {
            startActivity(AuthorizationActivity.newIntent(it, EnterPhoneSource.ADD_FAVORITE))
        }
    }

    override fun navigateToAlternativeGoods(goodsItem: GoodsItem) {
        startFragment(AlternativeGoodsFragment.newInstance(goodsItem))
    }

    override fun navigateToCreateNotification(goodsItem: GoodsItem, position: Int) {
        try {
            CreateNotificationFragment.newInstance(goodsItem, position).run {
                // Hosted by the parent fragment manager. An IllegalStateException from show, such
                // as after state has been saved, is logged instead of crashing.
                show(this@RecipeBuyFragment.parentFragmentManager, javaClass.name)
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun showAreYou18Dialog(goodsItem: GoodsItem) {
        // Delegates to the two-argument overload with null as the second argument.
        showAreYou18Dialog(goodsItem, null)
    }

    /**
     * EventBus delivers this on the main thread. It hides the progress bar, resyncs the goods
     * counts with the cart and refreshes the listing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookupComplete(cartLookupEvent: CartLookupEvent) {
        showProgress(false)
        LentaApplication.app.cartUtils.setGoodsCountAsCart(presenter.goodsItems)
        notifyAdapter()
    }

    companion object {
        /**
         * Sets the id fields directly and also stores all three values in the arguments so they
         * survive recreation. recipeName is only placed in the arguments, so it becomes available
         * in onAttach.
         */
        fun newInstance(
            goodsIds: String,
            recipeId: String?,
            recipeName: String?
        ): RecipeBuyFragment = RecipeBuyFragment().apply {
            this.goodsIds = goodsIds
            this.recipeId = recipeId

            Bundle().apply {
                putString("goodsIds", goodsIds)
                putString("recipeId", recipeId)
                putString("recipeName", recipeName)
            }.also {
                arguments = it
            }
        }
    }
}
