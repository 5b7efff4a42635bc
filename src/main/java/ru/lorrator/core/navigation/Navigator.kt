/*
 * Declares the app's navigation surface: fragment replacement and back-stack popping, activity
 * launches, tagged dialogs, and named routes for goods, orders, addresses and support chat. The
 * host activity is passed in through setNavigationActivity, apart from the navigation calls
 * themselves.
 */
package ru.lorrator.core.navigation

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.lorrator.core.base.IBaseActivity
import ru.lorrator.core.dialog.AreYouAdultDialogListener
import ru.lorrator.core.dialog.BannerCloseReasonDialogListener
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.UserAddress

interface Navigator {

    fun replace(fragment: Fragment)
    /**
     * The tag lets a later popToDestination or lookup refer to this fragment by name.
     */
    fun replace(fragment: Fragment, tag: String)
    fun replaceWithoutHistory(fragment: Fragment)
    fun pop()
    fun popToRootFragment()
    fun popToDestination(destination: String)

    fun startActivity(activity: Intent)

    fun showDialog(fragment: DialogFragment, tag: String)
    /**
     * Dismissal finds the dialog by tag, so it must match the tag given to showDialog.
     */
    fun dismissDialog(tag: String)

    fun setNavigationActivity(activity: IBaseActivity)

    fun checkout()
    fun goodDetails(goodsItem: GoodsItem, source: String, position: Int)
    fun alternativeGoods(goods: GoodsItem)
    /**
     * Both the goods and the listener may be null.
     */
    fun over18confirmation(goods: GoodsItem?, listener: AreYouAdultDialogListener?)
    fun preorder(goods: GoodsItem)
    fun orderSuccess(
        order: Order,
        bonusAdded: String,
        isPropertyLoyalty: Boolean
    )

    fun cameraPermissionRequestDialog()
    fun ordersHistory()

    fun orderDetails(orderId: String)
    fun editOrderInfo()
    fun createNotification(goods: GoodsItem, position: Int)

    fun bannerCloseReason(listener: BannerCloseReasonDialogListener)

    fun increasedDemand()

    /**
     * Both callbacks default to doing nothing, so a caller may pass only the texts.
     */
    fun alertDialog(
        title: String,
        message: String,
        ok: String,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {}
    )

    fun map(source: String)
    /**
     * By default the address opens editable and is not returned to the caller.
     */
    fun addressDetails(address: UserAddress, editMode: Boolean = true, returnAddress: Boolean = false)

    fun orderEditCancelConfirmation()

    fun openSupportChat(
        source: String,
        titleHde: String,
        lastOrderUuid: String?
    )
}
