/*
 * Contract that a host activity implements so fragments can navigate, show messages, and drive the
 * cart, bottom bar and checkout without knowing its concrete class. BaseFragment reaches it
 * through a safe cast of its activity, so any activity that does not implement it turns those
 * fragment calls into no-ops. BaseFragment also obtains its Navigator from it.
 */
package ru.lorrator.core.base

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Order

interface IBaseActivity {
    fun startFragment(fragment: Fragment)

    fun startFragment(fragment: Fragment, reason: String?)

    fun openFragment(fragment: Fragment)

    fun startFragmentFromBottomToTop(fragment: Fragment)

    fun startFullScreenFragmentFromBottomToTop(fragment: Fragment)

    fun startFragmentFromTopToBottom(fragment: Fragment)

    fun startFragmentFromRightToLeft(fragment: Fragment)

    fun startFragmentWithoutAnimation(fragment: Fragment)

    fun popFragment()

    fun popBackStackOld()

    fun onBackPressed()

    /**
     * rating defaults to 0 when omitted.
     */
    fun startRateOrder(order: Order, isShowCancelButton: Boolean, source: String, rating: Int = 0)

    fun showAlertMessage(message: String?)

    fun showInfoMessage(message: String?)

    fun startGooglePay(googlePayMerchantId: String?)

    fun hideBottomNavigationView()

    fun showBottomNavigationView()

    fun startShoppingCart()

    fun updateMenuCartView(cartList: CartList?)

    fun updateBottomBarCart(end_animation: Boolean = true)

    fun setSupportActionBar(toolbar: Toolbar?)

    fun openCheckoutOrAuthScreen(isFromCart: Boolean)

    fun startScanCardForm(requestCode: Int)

    fun startCatalog(catalogCode: Int)

    fun navigateToPrivateSection(action: (() -> Unit)?, reason: String?)

    val isStartRateOrderFromPush: Boolean

    val navigator: Navigator?
}
