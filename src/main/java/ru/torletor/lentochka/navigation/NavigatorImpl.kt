/*
 * NavigatorImpl carries out navigation requests by forwarding each one to a single BaseActivity
 * kept in a mutable field, so setNavigationActivity must run before any call does anything. Most
 * screen methods build a fragment through its newInstance factory. They then hand it to one of
 * four paths: a back-stack transition (startFragment), openFragment, a bottom-to-top transition,
 * or showDialog. Calls guarded by a safe call do nothing while no activity is set.
 * over18confirmation instead catches and logs the failure, and alertDialog builds its dialog
 * straight from the field.
 */
package ru.torletor.lentochka.navigation

import android.content.Intent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ru.torletor.lentochka.activity.BaseActivity
import ru.torletor.lentochka.dialog.CreateNotificationFragment
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment
import ru.torletor.lentochka.payment.presentation.CameraPermissionDialogFragment
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.mainpage.BannerCloseReasonDialogFragment
import ru.torletor.lentochka.presentation.map.AddressDetailDialogFragment
import ru.torletor.lentochka.presentation.map.AddressFragment
import ru.torletor.lentochka.presentation.order.OrderEditCancelConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment
import ru.torletor.lentochka.presentation.orderlist.OrderHistoryFragment
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.torletor.lentochka.presentation.shoppingcart.EditOrderInfoDialogFragment
import ru.torletor.lentochka.presentation.shoppingcart.IncreasedDemandDialogFragment
import ru.lorrator.core.base.IBaseActivity
import ru.lorrator.core.dialog.AreYouAdultDialogFragment
import ru.lorrator.core.dialog.AreYouAdultDialogListener
import ru.lorrator.core.dialog.BannerCloseReasonDialogListener
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.entity.pojo.UserAddressList
import ru.lorrator.network.api.requests.FullAddress
import ru.zenvano.android.utkonoid.R

import timber.log.Timber

/**
 * Реализация для расширения функций навигации [ru.lorrator.core.navigation.Navigator]
 *
 */
class NavigatorImpl : Navigator {


    /**
     * Stays null until setNavigationActivity runs. It is also null after that if the activity
     * passed in was not a BaseActivity.
     */
    var baseActivity: BaseActivity? = null

    override fun setNavigationActivity(activity: IBaseActivity) {
        // The safe cast turns any IBaseActivity that is not a BaseActivity into null. That clears
        // the field, so every later safe-call method becomes a no-op.
        baseActivity = activity as? BaseActivity
    }

    override fun startActivity(intent: Intent) {
        baseActivity?.onStartActivity(intent)
    }

    override fun pop() {
        // Goes through the activity's own back handling rather than popping a fragment directly.
        baseActivity?.onBackPressed()
    }

    override fun popToRootFragment() {
        baseActivity?.popToRootFragment()
    }

    override fun popToDestination(screenDestination: String) {
        baseActivity?.popToDestination(screenDestination)
    }

    override fun replace(fragment: Fragment) {
        baseActivity?.startFragment(fragment)
    }

    override fun replace(fragment: Fragment, tag: String) {
        baseActivity?.startFragment(fragment, tag)
    }

    override fun replaceWithoutHistory(fragment: Fragment) {
        baseActivity?.startFragmentWithoutBackstack(fragment)
    }

    override fun checkout() {
        // Checkout uses openFragment, unlike the other screen methods here, which use
        // startFragment variants.
        baseActivity?.openFragment(CheckoutFragment.newInstance())
    }

    override fun orderDetails(orderId: String) {
        baseActivity?.startFragment(OrderDetailsFragment.newInstance(orderId))
    }

    override fun ordersHistory() {
        baseActivity?.startFragment(OrderHistoryFragment.newInstance())
    }

    override fun goodDetails(goodsItem: GoodsItem, source: String, position: Int) {
        // Only the item's id reaches the details screen, together with the source and list
        // position. alternativeGoods, by contrast, receives the whole GoodsItem.
        baseActivity?.startFragment(GoodItemDetailsFragment.newInstance(goodsItem.id, source, position))
    }

    override fun alternativeGoods(good: GoodsItem) {
        baseActivity?.startFragment(AlternativeGoodsFragment.newInstance(good))
    }

    /**
     * The screenKey given here is the key that dismissDialog later uses to find and close the same
     * dialog.
     */
    override fun showDialog(fragment: DialogFragment, screenKey: String) {
        baseActivity?.showDialog(fragment, screenKey)
    }

    override fun dismissDialog(screenKey: String) {
        baseActivity?.dismissDialog(screenKey)
    }

    override fun createNotification(good: GoodsItem, position: Int) {
        baseActivity?.let {
            it.showDialog(CreateNotificationFragment.newInstance(good, position))
        }
    }

    override fun preorder(good: GoodsItem) {
        baseActivity?.let {
            it.showDialog(PreorderFragment.newInstance(good))
        }
    }

    override fun orderEditCancelConfirmation() {
        baseActivity?.let {
            it.showDialog(OrderEditCancelConfirmationDialogFragment.newInstance())
        }
    }

    override fun orderSuccess(order: Order, orderStatus: String, isChangingNumberCheck: Boolean) {
        baseActivity?.let {
            it.startFragmentFromBottomToTop(OrderSuccessFragment.newInstance(order, orderStatus, isChangingNumberCheck))
        }
    }

    override fun increasedDemand() {
        baseActivity?.let {
            it.showDialog(IncreasedDemandDialogFragment.newInstance())
        }
    }

    override fun bannerCloseReason(dialogListener: BannerCloseReasonDialogListener) {
        // The listener is set on the new instance before it is shown. The dialog object is created
        // even when no activity is set; it is just never shown.
        val dialog = BannerCloseReasonDialogFragment.newInstance()
        dialog.listener = dialogListener
        baseActivity?.let {
            it.showDialog(dialog)
        }
    }

    override fun editOrderInfo() {
        baseActivity?.let {
            it.showDialog(EditOrderInfoDialogFragment.newInstance())
        }
    }

    override fun addressDetails(
        address: UserAddress,
        isEdit: Boolean,
        isCheckout: Boolean
    ) {
        // The UserAddress is wrapped in FullAddress for the dialog, while its zoneType is also
        // passed on its own as the selected zone.
        val addressDetailDialogFragment = AddressDetailDialogFragment.newInstance(
            FullAddress(address),
            isEdit,
            isCheckout,
            selectedZoneType = address.zoneType,
            listener = object : AddressDetailDialogFragment.AddressListener {
                override fun onDetailAddressChanged(addressId: String) {
                    // Adds no behaviour of its own; it only runs the interface's default
                    // implementation.
                    super.onDetailAddressChanged(addressId)
                }

                override fun onAddressAdded(userAddressList: UserAddressList) {
                    // The activity is read from the field when the callback fires, so the success
                    // message goes to whichever activity is current at that moment.
                    baseActivity?.showInfoMessage(R.string.fragment_address_edit_success)
                }
            })
        baseActivity?.let {
            it.showDialog(addressDetailDialogFragment)
        }
    }

    override fun map(source: String) {
        // Always opens the address screen in ADD mode with the bottom-to-top transition, whatever
        // source is given.
        baseActivity?.startFragmentFromBottomToTop(
            AddressFragment.newInstance(
                AddressFragment.ActionType.ADD
            )
        )
    }

    override fun over18confirmation(
        item: GoodsItem?,
        listener: AreYouAdultDialogListener?
    ) {
        try {
            val confirmationDialogFragment = AreYouAdultDialogFragment.newInstance(item)
            // Without an explicit listener, the current activity is used as the dialog's listener.
            if (listener != null) {
                confirmationDialogFragment.setListener(listener)
            } else {
                confirmationDialogFragment.setListener(baseActivity)
            }
            // Unlike the other dialogs, this one is shown directly on supportFragmentManager,
            // tagged with the class's simple name. With no activity set, the !! throws, and the
            // catch below handles it.
            confirmationDialogFragment.show(
                baseActivity!!.supportFragmentManager,
                AreYouAdultDialogFragment::class.java.simpleName
            )
        } catch (exception: Exception) {
            // Any exception is only logged, so the caller gets no sign that the confirmation was
            // not shown.
            Timber.e(exception)
        }
    }

    override fun alertDialog(
        message: String,
        positiveButtonMessage: String,
        negativeButtonMessage: String,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
    ) {
        // Wraps the activity in AlertDialogTheme. Each button ignores the dialog and button
        // arguments and just calls its lambda; the dialog is not kept, so callers cannot dismiss
        // it in code.
        AlertDialog.Builder(ContextThemeWrapper(baseActivity, R.style.AlertDialogTheme))
            .setMessage(message)
            .setPositiveButton(positiveButtonMessage)
            { dialog, whichButton -> onPositiveClick() }
            .setNegativeButton(negativeButtonMessage)
            { dialog, whichButton -> onNegativeClick() }
            .show()
    }

    override fun cameraPermissionRequestDialog() {
        baseActivity?.let {
            val fragment = CameraPermissionDialogFragment.newInstance()
            // Being non-cancelable means back presses and outside touches do not close the
            // permission dialog; it closes only through its own controls.
            fragment.isCancelable = false

            it.showDialog(fragment)
        }
    }


    override fun openSupportChat(
        source: String,
        titleHde: String,
        lastOrderUuid: String?
    ) {
        // The source, title and optional last order uuid are passed to the activity unchanged.
        baseActivity?.openSupportChat(source, titleHde, lastOrderUuid)
    }

}
