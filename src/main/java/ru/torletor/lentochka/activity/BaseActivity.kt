/*
 * Base activity that puts shared behaviour under the app's screens: the bottom tab bar and its
 * cart badge, fragment navigation, login gating and the handling of results from outside
 * activities. Results from Google Pay, the WebView file chooser, the VelroVioSDK tips form and the
 * card.io scanner come back through onActivityResult, which picks a branch by private request
 * code. EventBus subscribers are live only between onStart and onStop. They react to network
 * errors, login requests, order clicks and cart lookups, and cart state from cartUtils drives the
 * badge, the tab title and cartTabInfoFlow. Subclasses must assign the lateinit fields before
 * onCreate and call afterCreate once the layout is set, because it finds views by id.
 */
package ru.torletor.lentochka.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.navigation.Router
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.velrovio.sdk.VelroVioSDK
import ru.velrovio.sdk.TipsConfiguration
import ru.velrovio.sdk.TipsData
import ru.brivitor.flow_navigation.FragmentNavigationEffects
import ru.torletor.core.events.CardScanEvent
import ru.torletor.for_customers.online_store.base.flow_navigation.TabNavigationActivity
import ru.torletor.for_customers.online_store.initialization.InitializationActivity
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.ServicesPaymentClientImpl
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.fragment.info.WebViewDialogFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment
import ru.torletor.lentochka.presentation.order.GenerateQRCodeFragment
import ru.torletor.lentochka.presentation.order.TipsViewModel
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderDialogFragment
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment
import ru.torletor.lentochka.stories.Stories
import ru.torletor.lentochka.utils.openBigLentaAppDialog
import ru.torletor.lentochka.utils.restartApp
import ru.lorrator.cart.domain.IntervalsUseCase
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.UserUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.base.IBaseActivity
import ru.lorrator.core.base.moxytemp.MvpAppCompatActivity
import ru.lorrator.core.dialog.AreYouAdultDialogListener
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.GooglePayErrorEvent
import ru.lorrator.core.events.OrderClickEvent
import ru.lorrator.core.events.OrderCreatedEvent
import ru.lorrator.core.events.OrderIconClickEvent
import ru.lorrator.core.events.UserNeedLoginEvent
import ru.lorrator.core.events.UserUpdatedEvent
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.utils.convertToPrice
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.showMessage
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.CartTabInfo
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.api.ClientError
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.events.CustomErrorEvent
import ru.lorrator.network.events.NetworkErrorEvent
import ru.lorrator.network.events.RequestErrorEvent
import ru.lorrator.prefs.PreferencesSecApi
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

/**
 * Базовая Activity приложения.
 *
 * Реализует общие функции, необходимые остальным:
 * отображение таб-бара, вызов авторизации
 */
open class BaseActivity :
        MvpAppCompatActivity(),
        IBaseActivity,
        View.OnClickListener,
        AreYouAdultDialogListener {

    /**
     * Used only by startCatalog to send catalog goods-listing commands.
     */
    lateinit var router: Router

    /**
     * Read in onCreate right after super.onCreate, so a subclass must assign it before that point,
     * or reading the lateinit property throws.
     */
    override lateinit var navigator: Navigator

    lateinit var prefSecurity: PreferencesSecApi

    /**
     * Lazy, so the value is fixed on first read. If that read happens before layout, or while the
     * menu is null, it stays 0 for the life of the activity. hideBottomNavigationView,
     * showBottomNavigationView and setupInsets all depend on it.
     */
    val buttonMenuHeight by lazy { buttonMenu?.height ?: 0 }
    /**
     * Activity-scoped view models from the androidx viewModels delegate, created on first access.
     * onCreate is the first to touch baseActivityViewModel.
     */
    val tipsViewModel by viewModels<TipsViewModel>()
    val baseActivityViewModel by viewModels<BaseActivityViewModel>()

    /**
     * These lateinit dependencies are read by the methods below without checks, so they must be
     * assigned before any of those methods run.
     */
    lateinit var backendApi: BackendApi
    lateinit var cartUtils: ICartUtils
    lateinit var userUtils: UserUtils
    lateinit var monitoring: Monitoring<*>
    lateinit var analytics: Analytics
    /**
     * Stores an action to run after a login that happens in AuthorizationActivity. onStart invokes
     * it if the user is then logged in, and clears it in every case.
     */
    private var authorizationCallback: (() -> Unit)? = null

    /**
     * The three views stay null until setupBottomNavigationView looks them up. Every user either
     * null-checks them or uses safe calls.
     */
    private var bottomNavigationView: BottomNavigationView? = null
    protected var parentContainer: FrameLayout? = null
    protected var buttonMenu: LinearLayout? = null

    /**
     * -1 means no cart lookup has been seen yet. onCartLookupEvent replaces it with the first
     * position count so the first event never looks like growth.
     */
    private var positionCount = -1
    /**
     * Carries the cart tab's count text and price label. Only updateBottomBarCart emits into it,
     * and as a StateFlow it keeps only the latest value.
     */
    var cartTabInfoFlow: MutableStateFlow<CartTabInfo> = MutableStateFlow(CartTabInfo())

    // ValueCallback для загрузки файлов
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Mirrors the view model's authorization LiveData. A null value counts as false. It is passed
     * to analytics when the support chat opens.
     */
    protected var isUserAuthorized: Boolean = false
    lateinit var intervalUseCase: IntervalsUseCase
    /**
     * Once set to true by a push-sourced rate dialog, it blocks every later startRateOrderDialog
     * call. Nothing in this class sets it back to false.
     */
    override var isStartRateOrderFromPush = false

    /**
     * Collapses the menu by animating its layout height from the cached full height down to 0,
     * requesting a layout on each frame. At the end the view is set to gone, so the layout height
     * stays 0 until showBottomNavigationView grows it again.
     */
    override fun hideBottomNavigationView() {
        // Returns early when setupBottomNavigationView has not found the menu, so the !! calls
        // inside the listeners cannot meet null.
        if (buttonMenu == null) return
        ValueAnimator.ofInt(buttonMenuHeight, 0).apply {
            addUpdateListener { animation ->
                buttonMenu!!.layoutParams.height = animation.animatedValue as Int
                buttonMenu!!.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    buttonMenu!!.gone()
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    /**
     * Returns early if the menu is missing or already at full height. For example, after a hide
     * the height is 0, so it animates from 0 back up to the cached buttonMenuHeight.
     */
    override fun showBottomNavigationView() {
        if (buttonMenu == null || buttonMenu?.height == buttonMenuHeight) return
        ValueAnimator.ofInt(0, buttonMenuHeight).apply {
            addUpdateListener { animation ->
                buttonMenu!!.layoutParams.height = animation.animatedValue as Int
                buttonMenu!!.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The menu was left gone by the hide animation, so it is made visible as the
                    // growth starts; otherwise the growing height would not be shown.
                    buttonMenu!!.visible()
                }

                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit

            })
            start()
        }
    }

    override fun onAreYouAdultDialogNegativeClick(fragment: DialogFragment) {
        super<AreYouAdultDialogListener>.onAreYouAdultDialogNegativeClick(fragment)
    }

    /**
     * Stores the WebView file-chooser callback. onActivityResult delivers the RC_FILE_CHOOSER
     * result to it once and then clears it, and passing null drops a pending callback.
     */
    fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback = filePathCallback
    }

    /**
     * Hands this activity to the navigator before anything else, then asks the view model for a
     * cart lookup. EventBus is not registered yet at this point; that happens in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator.setNavigationActivity(this)
        baseActivityViewModel.cartLookup()
    }

    /**
     * Not called from onCreate. Subclasses call it after setting their content view, because it
     * looks up views by id and observes LiveData with this activity as owner.
     */
    fun afterCreate() {
        // The boolean resource can differ by configuration qualifier. When it is true the
        // orientation is left free; otherwise it is locked to portrait.
        requestedOrientation = if (resources.getBoolean(R.bool.changeOrientation)) {
            SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            // Always use vertical orientation for Handsets
            SCREEN_ORIENTATION_PORTRAIT
        }

        // Initialize GooglePay payment form
        ServicesPaymentClientImpl.isReadyToPay(this)

        resources.displayMetrics

        // The setupInsets layout listener reads parentContainer and buttonMenu, which
        // setupBottomNavigationView assigns here.
        setupBottomNavigationView()
        setupInsets()

        AnalyticsImpl.setUserData(userUtils.user, cartUtils.cart)

        // Collects global events for as long as lifecycleScope lives. After each UserUpdatedEvent
        // it refreshes the analytics user and cart and the Stories user id.
        lifecycleScope.launch {
            GlobalEvents.onEventProcessed.collect {
                if (it is UserUpdatedEvent) {
                    analytics.setUserData(userUtils.user, cartUtils.cart)
                    Stories.updateUserId(userUtils.userId)
                }
            }
        }

        // The view model emits a triple of recipient name, phone and request code, and the request
        // code decides whether the picker or the courier branch handles the result.
        tipsViewModel.onItemClick.observe(this) { triple ->
            val clientName = triple.first
            val phone = triple.second
            val requestCode = triple.third
            startVelroVioForm(clientName, phone, requestCode)
        }

        // Only an explicit false triggers reopenApp, which clears settings and restarts
        // initialization; a null value marks the user as unauthorized without restarting.
        baseActivityViewModel.isUserAuthorized.observe(this) { isUserAuthorized ->
            this.isUserAuthorized = isUserAuthorized == true
            if (isUserAuthorized == false) reopenApp()
        }
    }

    /**
     * The toolbar Up button acts as back. If back handling throws, the error is logged and default
     * menu handling runs instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return try {
            val id = item.itemId
            when (id) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Any failure while launching, including a null orderId rejected by !!, is caught and reported
     * to monitoring as a GooglePay payment failure. A successful launch returns through
     * onActivityResult under RC_GOOGLE_PAY.
     */
    override fun startGooglePay(orderId: String?) {
        try {
            ServicesPaymentClientImpl.startPayment(
                this,
                RC_GOOGLE_PAY,
                orderId!!
            )
        } catch (ex: Exception) {
            ToolsModule.provideMonitoring().paymentProcessFailed(
                paymentType = "GooglePay",
                orderId = "orderId is unknown",
                message = "${ex.message} when trying to launch  google pay"
            )
        }
    }

    /**
     * The phone must be exactly 12 characters and start with "+7". For example, "+7" followed by
     * ten digits passes, while an 11-character number starting with 8 fails and shows an alert.
     * Only length and prefix are checked.
     */
    open fun startVelroVioForm(clientName: String?, recipientPhone: String, requestCode: Int) {
        if (recipientPhone.length == 12 && recipientPhone.take(2) == "+7") { // проверка корректности номера телефона
            // A null or empty clientName falls back to a role label: the picker string for the
            // picker request code, and the courier string for any other code.
            val recipientName = if (clientName.isNullOrEmpty()) {
                if (requestCode == VELROVIO_PICKER_REQUEST_CODE) {
                    getString(R.string.picker)
                } else {
                    getString(R.string.courier)
                }
            } else {
                clientName
            }

            val data = TipsData(
                phone = recipientPhone, //телефон получателя
                recipientName = recipientName, //ФИО получателя
                storeCode = VELROVIO_STORE_CODE
            )
            val configuration = TipsConfiguration(data)
            // Launches the SDK form for a result. onActivityResult matches the same requestCode to
            // route success or cancellation to the picker or courier handling.
            VelroVioSDK.getInstance().start(configuration, this, requestCode)
        } else {
            showAlertMessage(getString(R.string.not_correct_phone_number))
        }
    }

    /**
     * Configures card.io to require cardholder name and expiry, scan the expiry, hide its logo,
     * and skip both the confirmation screen and manual entry. onActivityResult only parses the
     * result when requestCode equals CARD_SCAN_REQUEST_CODE; any other code goes to super.
     */
    override fun startScanCardForm(requestCode: Int) {
        val scanIntent = Intent(this, CardIOActivity::class.java)

        scanIntent.putExtra("io.card.payment.requireCardholderName", true)
        scanIntent.putExtra("io.card.payment.requireExpiry", true)
        scanIntent.putExtra("io.card.payment.scanExpiry", true)
        scanIntent.putExtra("io.card.payment.hideLogo", true)
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false)
        scanIntent.putExtra("io.card.payment.suppressConfirmation", true)
        scanIntent.putExtra("io.card.payment.suppressManual", true)

        startActivityForResult(scanIntent, requestCode)
    }

    /**
     * Dispatches on request code, and every handled branch returns, so super only receives codes
     * this class does not own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of start Google Pay
        if (requestCode == RC_GOOGLE_PAY) {
            // The payment client's error code is checked before the standard codes. Any other
            // result code apart from CANCELED and OK is ignored.
            if (resultCode == ServicesPaymentClientImpl.errorCode()) {
                val errorText = ServicesPaymentClientImpl.processPaymentError(data)
                EventBus.getDefault().post(GooglePayErrorEvent(errorText))
            } else when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    EventBus.getDefault().post(GooglePayErrorEvent(getString(R.string.payment_is_cancelled)))
                }
                Activity.RESULT_OK -> {
                    ServicesPaymentClientImpl.processPayment(data)
                }
            }

            return
        }

        if (requestCode == RC_FILE_CHOOSER) {
            // With no pending callback the result is dropped. The field is cleared only after a
            // successful delivery; if parsing or delivery throws, the error is logged and the
            // callback stays stored.
            val filePathCallback = filePathCallback ?: return
            try {
                filePathCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                )
                this.filePathCallback = null
            } catch (ex: Exception) {
                Timber.e(ex)
            }

            return
        }

        // Declared as a var outside the lambda because the let block below assigns it.
        var status: VelroVioSDK.TransactionStatus? = null

        // Result of tips payment
        if (requestCode == VELROVIO_PICKER_REQUEST_CODE || requestCode == VELROVIO_COURIER_REQUEST_CODE) {
            // The extra may be missing or of another type; status is set only when it is a
            // TransactionStatus.
            data?.getSerializableExtra(VelroVioSDK.IntentKeys.TransactionStatus.name)
                .let {
                    if (it is VelroVioSDK.TransactionStatus) { // Получаем код транзакции
                        status = it
                    }
                }

            // Succeeded records a successful tip for the picker or the courier and may show a
            // thank-you message. Cancelled only logs the cancellation. Any other status, or no
            // status at all, does nothing, but the branch still returns.
            status?.let {
                if (it == VelroVioSDK.TransactionStatus.Succeeded) {
                    if (requestCode == VELROVIO_PICKER_REQUEST_CODE) {
                        tipsViewModel.onPickerTipsSendSuccess()
                        if (tipsViewModel.needShowInfoMessage()) {
                            showInfoMessage(getString(R.string.picker_gratitude_message))
                        }
                    } else {
                        tipsViewModel.onCourierTipsSendSuccess()
                        if (tipsViewModel.needShowInfoMessage()) {
                            showInfoMessage(getString(R.string.courier_gratitude_message))
                        }
                    }
                } else if (it == VelroVioSDK.TransactionStatus.Cancelled) {
                    if (requestCode == VELROVIO_PICKER_REQUEST_CODE) {
                        tipsViewModel.logTipPickerCancelled()
                    } else {
                        tipsViewModel.logTipCourierCancelled()
                    }
                }
            }

            return
        }

        if (requestCode == CARD_SCAN_REQUEST_CODE) {
            // A missing extra, for example after the user backs out, still emits a CardScanEvent,
            // with null, so listeners always get a reply.
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                val scanResult = data.getParcelableExtra<CreditCard>("io.card.payment.scanResult")
                GlobalEvents.onEventProcessed.tryEmit(CardScanEvent(scanResult))
            } else {
                GlobalEvents.onEventProcessed.tryEmit(CardScanEvent(null))
            }

            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Null or empty messages are ignored. The message shows on mainContainer in light blue, and
     * nothing happens if that view is absent.
     */
    override fun showInfoMessage(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            val view = findViewById<View>(R.id.mainContainer)
            view?.showMessage(
                message!!,
                R.color.lightblue
            )
        }
    }

    open fun showInfoMessage(@StringRes resId: Int) {
        showInfoMessage(getString(resId))
    }

    /**
     * Same as showInfoMessage but in the light red alert colour.
     */
    override fun showAlertMessage(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            val view = findViewById<View>(R.id.mainContainer)
            view?.showMessage(message!!, R.color.styleLightRed)
        }
    }

    /**
     * Each EventBus subscriber below runs on the main thread and only while the activity is
     * registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNeedLogin(userNeedLoginEvent: UserNeedLoginEvent) {
        startAuth(userNeedLoginEvent.source)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestErrorEvent(requestErrorEvent: RequestErrorEvent) {
        checkErrors(
            requestErrorEvent.answer.requestResult,
            requestErrorEvent.answer.error
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkErrorEvent(networkErrorEvent: NetworkErrorEvent) {
        checkErrors(networkErrorEvent.error, networkErrorEvent.description)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomErrorEvent(customErrorEvent: CustomErrorEvent) {
        checkErrors(customErrorEvent.error, customErrorEvent.description)
    }

    /**
     * Opens the order's detail screen after a fixed 300 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveOrderClick(orderClickEvent: OrderClickEvent) {
        val order = orderClickEvent.order
        // с задержкой в 300мс
        Handler(Looper.getMainLooper()).postDelayed({
            startFragment(OrderDetailsFragment.newInstance(order))
        }, 300)
    }

    /**
     * After 300 ms it picks a screen. A delivered order with feedback opens details, and a
     * delivered order without feedback opens rating with a cancel button and source "main_page". A
     * dropped food box opens the QR screen from the top, and every other status opens details. A
     * null order does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActiveOrderIconClick(orderIconClickEvent: OrderIconClickEvent) {
        val order = orderIconClickEvent.order
        order?.let {
            // с задержкой в 300мс
            Handler(Looper.getMainLooper()).postDelayed({
                if (order.getOrderStatusCode() == Order.StatusCodeItem.DELIVERED.code) {
                    if (order.feedBack) {
                        // показ просмотр завершенного заказа
                        startFragment(OrderDetailsFragment.newInstance(order))
                    } else {
                        // показ оценить заказ
                        startRateOrder(order, true, "main_page")
                    }
                } else if (order.status.code == Order.StatusCodeItem.FOODBOX_DROPPED.code) {
                    // показ получить Фудбокс
                    val fragment = GenerateQRCodeFragment.newInstance(
                        order.FoodboxReceiveQr,
                        order.FoodboxReceiveCode
                    )
                    startFragmentFromTopToBottom(fragment)
                } else {
                    // показ детали активного заказа
                    startFragment(OrderDetailsFragment.newInstance(order))
                }
            }, 300)
        }
    }

    /**
     * Only a call with source "push" sets the latch. For example, a main-page call followed by a
     * push call shows both dialogs, while a push call followed by any other call shows only the
     * first.
     */
    fun startRateOrderDialog(order: Order, source: String) {
        if (!isStartRateOrderFromPush) {
            if (source == PUSH_SOURCE) {
                isStartRateOrderFromPush = true
            }
            AnalyticsImpl.logEvaluateOrderPressed(source)
            val orderRateFragment = RateOrderDialogFragment.newInstance(order)
            orderRateFragment.show(
                supportFragmentManager,
                RateOrderDialogFragment::class.java.simpleName
            )
        }
    }

    /**
     * Analytics logging is skipped when the feedback popup experiment is TEST. If showing the
     * fragment throws, for example after the state is saved, the error goes to monitoring.
     */
    override fun startRateOrder(order: Order, isShowCancelButton: Boolean, source: String, rating: Int) {
        try {
            if (FeatureProvider.expFeedbackPopupNew.value != ExpValues.TEST) {
                AnalyticsImpl.logEvaluateOrderPressed(source)
            }
            val orderRateFragment = RateOrderFragment.newInstance(order, isShowCancelButton, rating)
            orderRateFragment.show(
                supportFragmentManager,
                RateOrderFragment::class.java.simpleName
            )
        } catch (e: Exception) {
            monitoring.navigationError("javaClass", e.message)
        }

    }

    /**
     * Maps client errors to user feedback. STATUS_ERROR shows the server's description only when
     * it is non-empty. UNAUTHORIZED clears settings and restarts initialization. A null error, and
     * any other value, is ignored.
     */
    fun checkErrors(error: ClientError?, description: String?) {
        when (error) {
            ClientError.CONNECTION_ERROR -> showAlertMessage(getString(R.string.not_internet_connection))
            ClientError.STATUS_ERROR -> if (!TextUtils.isEmpty(description)) showAlertMessage(description)
            ClientError.INTERNAL_SERVER_ERROR, ClientError.JSON_ERROR -> showAlertMessage(getString(R.string.json_error_message))
            ClientError.UNAUTHORIZED -> reopenApp()
            else -> Unit
        }
    }

    /**
     * Starts InitializationActivity without finishing this activity. By default it first clears
     * settings through the view model.
     */
    fun reopenApp(needLogout: Boolean = true) {
        if (needLogout) baseActivityViewModel.clearSettings()
        startActivity(InitializationActivity.newIntent(this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonCancel -> finish()
        }
    }

    /**
     * After an order is created the cart is looked up again to refresh its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderCreated(orderCreatedEvent: OrderCreatedEvent?) {
        baseActivityViewModel.cartLookup()
    }

    /**
     * Runs these steps in order: refresh analytics, check the address (which may restart and
     * finish), handle notices, update the bar, then compare position counts. The first
     * alcohol-interval or net-weight notice shows an alert, and the first free-delivery notice
     * shows info. Either one returns early and skips the bar update and positionCount for that
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartLookupEvent(cartLookupEvent: CartLookupEvent) {
        AnalyticsImpl.setUserData(LentaApplication.app.userUtils.user, cartUtils.cart)

        val cartList = cartLookupEvent.cart

        checkUserAddress(cartList)

        if (!cartUtils.isEmptyCart) {
            for (cartNotice in cartUtils.cartNotices) {
                if ((cartNotice.Class == "cart_exception_position_alcohol_interval")
                    || (cartNotice.Class == "cart_exception_restriction_excess_net_weight")
                ) {
                    showAlertMessage(cartNotice.Description)
                    return
                }
                if (cartNotice.Class == "cart_exception_delivery_free") {
                    showInfoMessage(cartNotice.Description)
                    return
                }
            }
        }
        updateBottomBarCart()
        // Example: the first event with 3 positions sets positionCount to 3, so 3 < 3 is false. A
        // later event with 5 positions and a changed store then shows the restart dialog.
        if (positionCount == -1) positionCount = cartUtils.positionCount
        // The dialog is only possible when the "mission" setting exists and is not "common". The
        // missing value defaults to "common".
        if (SettingsManager.getString("mission", "common") != "common") {
            if (positionCount < cartUtils.positionCount && cartUtils.isTKChanged()) {
                openBigLentaAppDialog(
                    this,
                    supportFragmentManager,
                    cartUtils.cart.deliveryStore.changeData?.title,
                    cartUtils.cart.deliveryStore.changeData?.description,
                    getString(R.string.understood),
                    true
                ) {
                    restartApp(this)
                }
            }
        }

        // Stored after every event that reaches this point, so growth is always measured against
        // the previous lookup.
        positionCount = cartUtils.positionCount
    }

    /**
     * Refreshes the bar only when the list holds at least one cart; a null or empty list is
     * ignored.
     */
    override fun updateMenuCartView(orderList: CartList?) {
        if (orderList?.cartList?.firstOrNull() != null) updateBottomBarCart()
    }

    /**
     * goodsCount sums inCartCount over the present goods; for example, counts 2 and 3 give 5. When
     * the total cost including delivery is 0 or less, the flow gets an empty count and the plain
     * cart label; otherwise it gets the count and the formatted price.
     */
    override fun updateBottomBarCart(isMissionChanged: Boolean) {
        var goodsCount = 0
        for (i in cartUtils.presentGoods) goodsCount += i.inCartCount
        val totalPriceWithDelivery = cartUtils.getTotalCostWithDeliveryPrice()
        val cartItem = bottomNavigationView?.menu?.findItem(R.id.action_cart)
        val badgeGoodsCount: TextView? =
            bottomNavigationView?.findViewById(R.id.badgeGoodsCount)

        // Lazy, so the string is resolved only if a branch below reads it, and at most once per
        // call.
        val cartText by lazy { getString(R.string.title_activity_shopping_cart) }

        lifecycleScope.launch {
            cartTabInfoFlow.emit(
                CartTabInfo(
                    cartCount = if (totalPriceWithDelivery > 0) {
                        goodsCount.toString()
                    } else {
                        ""
                    },
                    cartPrice = if (totalPriceWithDelivery > 0) {
                        totalPriceWithDelivery.convertToPrice()
                    } else {
                        cartText
                    },
                )
            )
        }

        // если Доконфигурация заказа
        if (cartUtils.cart.isOrderUpdating) {
            // In order-update mode the edit icon and plain label are used, and the badge always
            // shows the count, even 0, before the method returns.
            cartItem?.setIcon(R.drawable.main_menu_selector_cart_edit)
            cartItem?.title = cartText
            badgeGoodsCount?.text = "$goodsCount"
            badgeGoodsCount?.visible()
            return
        }

        cartItem?.setIcon(R.drawable.main_menu_selector_cart)
        if (totalPriceWithDelivery > 0) {
            // The font shrinks from 10 to 8 once the count passes 99, so three digits fit the
            // badge.
            badgeGoodsCount?.textSize = if (goodsCount > 99) 8F else 10F
            badgeGoodsCount?.text = "$goodsCount"
            badgeGoodsCount?.visible()
            // The title shows the price only when isMissionChanged is true; otherwise it keeps the
            // cart label even with goods present.
            cartItem?.title = if (isMissionChanged) totalPriceWithDelivery.convertToPrice() else cartText
        } else {
            badgeGoodsCount?.text = ""
            badgeGoodsCount?.gone()
            cartItem?.title = cartText
        }
    }

    /**
     * Open hook so subclasses can intercept activity launches.
     */
    open fun onStartActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * The cast is a precondition of every startFragment and openFragment overload: a subclass that
     * is not a TabNavigationActivity throws ClassCastException here. A null controller makes the
     * call a no-op.
     */
    fun startFragment(
            targetFragment: Fragment,
            animation: FragmentNavigationEffects?
    ) {
        (this as TabNavigationActivity<*>).fragmentNavigationController?.navigateForward(
            targetFragment,
            false,
            animation
        )
    }

    /**
     * The flag decides whether the navigation adds a back-stack entry. No animation is passed.
     */
    fun startFragment(
        targetFragment: Fragment,
        withoutBackStack: Boolean
    ) {
        (this as TabNavigationActivity<*>).fragmentNavigationController?.navigateForward(
            targetFragment,
            withoutBackStack,
            null
        )
    }

    /**
     * Forwards a destination name along with the animation.
     */
    fun startFragment(
        targetFragment: Fragment,
        animation: FragmentNavigationEffects?,
        destination: String?
    ) {
        (this as TabNavigationActivity<*>).fragmentNavigationController?.navigateForward(
            targetFragment,
            false,
            animation,
            destination
        )
    }

    /**
     * Same as the animation overload of startFragment, but it calls navigateForwardAdd.
     */
    fun openFragment(
        targetFragment: Fragment,
        animation: FragmentNavigationEffects?
    ) {
        (this as TabNavigationActivity<*>).fragmentNavigationController?.navigateForwardAdd(
            targetFragment,
            false,
            animation
        )
    }

    /**
     * The cast of null selects the animation overload, because a bare null would be ambiguous with
     * the String? destination overload. Only IllegalStateException is caught and reported; a
     * ClassCastException from the cast still propagates.
     */
    override fun startFragment(targetFragment: Fragment) {
        try {
            startFragment(targetFragment, null as? FragmentNavigationEffects?)
        } catch (e: IllegalStateException) {
            monitoring.navigationError("javaClass", e.message)
        }
    }

    override fun startFragment(targetFragment: Fragment, destination: String?) {
        try {
            startFragment(targetFragment, null, destination)
        } catch (e: IllegalStateException) {
            monitoring.navigationError("javaClass", e.message)
        }
    }

    /**
     * Calls the Boolean overload with true, so no back-stack entry is kept.
     */
    open fun startFragmentWithoutBackstack(targetFragment: Fragment) {
        startFragment(targetFragment, true)
    }

    override fun openFragment(targetFragment: Fragment) {
        try {
            openFragment(targetFragment, null as? FragmentNavigationEffects?)
        } catch (e: IllegalStateException) {
            monitoring.navigationError("javaClass", e.message)
        }
    }

    /**
     * The tag is the class's simple name, so two dialogs of the same class share a tag. Failures
     * are logged, while the tagged overload below lets them propagate.
     */
    open fun showDialog(dialog: DialogFragment) {
        try {
            dialog.show(
                supportFragmentManager,
                dialog.javaClass.simpleName
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    open fun showDialog(dialog: DialogFragment, tag: String) {
        dialog.show(
            supportFragmentManager, tag
        )
    }

    /**
     * Dismisses only when the fragment under the tag exists and is a DialogFragment; otherwise it
     * does nothing.
     */
    open fun dismissDialog(tag: String) {
        val dialog: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (dialog is DialogFragment) dialog.dismiss()
    }

    /**
     * An exit animation of 0 leaves the outgoing fragment without animation.
     */
    override fun startFragmentFromRightToLeft(targetFragment: Fragment) {
        val transaction = FragmentNavigationEffects(
            enterAnimation = R.anim.transform_right_to_left_out,
            exitAnimation = 0,
            popEnterAnimation = R.anim.transform_left_to_right_in,
            popExitAnimation = R.anim.transform_left_to_right_out
        )
        startFragment(targetFragment, transaction)
    }

    override fun startFragmentFromTopToBottom(targetFragment: Fragment) {
        val transaction = FragmentNavigationEffects(
            enterAnimation = R.anim.transform_top_to_bottom_in,
            exitAnimation = 0,
            popEnterAnimation = 0,
            popExitAnimation = 0
        )
        startFragment(targetFragment, transaction)
    }

    override fun startFragmentFromBottomToTop(targetFragment: Fragment) {
        val transaction = FragmentNavigationEffects(
            enterAnimation = R.anim.transform_bottom_to_top_in,
            exitAnimation = 0,
            popEnterAnimation = 0,
            popExitAnimation = 0
        )
        startFragment(targetFragment, transaction)
    }

    /**
     * Hides the bottom menu before navigating; nothing in this method shows it again when the
     * fragment is popped.
     */
    override fun startFullScreenFragmentFromBottomToTop(targetFragment: Fragment) {
        hideBottomNavigationView()
        val transaction = FragmentNavigationEffects(
            enterAnimation = R.anim.transform_bottom_to_top_in,
            exitAnimation = 0,
            popEnterAnimation = 0,
            popExitAnimation = R.anim.transform_top_to_bottom_out
        )
        startFragment(targetFragment, transaction)
    }

    open fun startFullScreenFragment(targetFragment: Fragment) {
        val transaction = FragmentNavigationEffects(
            enterAnimation = R.anim.transform_right_to_left_out,
            exitAnimation = R.anim.transform_to_left_out,
            popEnterAnimation = R.anim.transform_left_to_right_in,
            popExitAnimation = R.anim.transform_left_to_right_out
        )
        startFragment(targetFragment, transaction)
    }

    /**
     * Passes no effects, so both the transition and pop animations fall back to none.
     */
    override fun startFragmentWithoutAnimation(targetFragment: Fragment) {
        startFragment(targetFragment, null as? FragmentNavigationEffects?)
    }

    /**
     * Walks the view tree recursively. Every non-EditText view gets a touch listener that hides
     * the keyboard and returns false, so the touch is not consumed. This replaces any touch
     * listener those views already had.
     */
    fun setupKeyboardHideable(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard(this)
                false
            }
        }

        //If a layout container, iterate over children to seed listeners
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val innerView = view.getChildAt(index)
                setupKeyboardHideable(innerView)
            }
        }
    }

    /**
     * Переход на авторизацию и вернуться в приватный раздел
     *
     * @param source источник перехода на авторизацию
     */
    open fun startAuth(source: String?) {
        // Passes no callback, so after a successful login onStart has nothing extra to run.
        navigateToPrivateSection(null, source)
    }

    /**
     * When logged in, the callback runs at once. Otherwise the source is saved as "last_screen",
     * the callback is kept for onStart, and the source is matched against the lowercase names of
     * EnterPhoneSource constants. If nothing matches, the !! throws, the error goes to monitoring
     * and no login screen opens, but the callback stays stored.
     */
    override fun navigateToPrivateSection(authorizationCallback: (() -> Unit)?, source: String?) {
        if (isLoggedIn()) {
            authorizationCallback?.invoke()
        } else {
            try {
                SettingsManager.setString("last_screen", source)
                this.authorizationCallback = authorizationCallback
                var _source: EnterPhoneSource? = null
                for (src in EnterPhoneSource.values()) {
                    if (src.name.lowercase(Locale.ROOT) == source) {
                        _source = src
                        break
                    }
                }
                startActivity(AuthorizationActivity.newIntent(this, _source!!))
            } catch (e: Exception) {
                monitoring.navigationError("Private Section", e.message)
            }
        }
    }

    /**
     * With the new PDP experiment off, it selects the catalog tab if needed, then opens the
     * listing for a non-zero group. With the experiment on, group 0 only switches tabs and any
     * other group only opens the listing. Group 42, for example, is passed as "42".
     */
    override fun startCatalog(group: Int) {
        if (!FeatureProvider.expNewUiPdp.value.isEnabled) {
            bottomNavigationView?.let { bnv ->
                if (bnv.selectedItemId != R.id.action_catalog) {
                    bnv.selectedItemId = R.id.action_catalog
                }
            }
            if (group != 0) router.navigate(
                CatalogNavigationCommand.OpenGoodsListing(
                    "", group.toString(), null, null, null, null, null, null, null
                )
            )
        } else {
            if (group == 0) {
                (this as TabNavigationActivity<*>).switchToTab(R.id.action_catalog)
            } else {
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        "", group.toString(), null, null, null, null, null, null, null
                    )
                )
            }
        }
    }

    /**
     * Setting selectedItemId makes the bottom navigation behave as if the cart tab were tapped; it
     * is skipped when that tab is already selected.
     */
    override fun startShoppingCart() {
        bottomNavigationView?.let { bnv ->
            if (bnv.selectedItemId != R.id.action_cart) {
                bnv.selectedItemId = R.id.action_cart
            }
        }
    }

    /**
     * Checkout opens full screen only when isFullscreen is true, either at once for a logged-in
     * user or from onStart after login. With false, the callback does nothing.
     */
    override fun openCheckoutOrAuthScreen(isFullscreen: Boolean) {
        navigateToPrivateSection(
            authorizationCallback = {
                if (isFullscreen) {
                    try {
                        val fragment: Fragment = CheckoutFragment.newInstance()
                        startFullScreenFragment(fragment)
                    } catch (e: NullPointerException) {
                        Timber.e(e)
                    }
                }
            }, source = "checkout"
        )
    }

    /**
     * Takes the menu view as the first child of the bottom navigation and the items at positions 2
     * and 3, then inflates the two badge layouts and attaches them. If the child structure
     * differs, the as? casts give null and nothing is attached.
     */
    fun setupBottomNavigationView() {
        bottomNavigationView = findViewById(R.id.bottom_navigator)
        buttonMenu = findViewById(R.id.button_menu)
        parentContainer = findViewById(R.id.mainContainer)

        bottomNavigationView?.let {
            val menu = it.getChildAt(0) as? BottomNavigationMenuView
            val profileItem = menu?.getChildAt(3) as? BottomNavigationItemView
            val cartItem = menu?.getChildAt(2) as? BottomNavigationItemView

            val profileBadge = LayoutInflater.from(this)
                .inflate(R.layout.bottom_navigation_profile_badge, profileItem, false)
            val cartBadge = LayoutInflater.from(this)
                .inflate(R.layout.bottom_navigation_cart_badge, profileItem, false)

            cartItem?.addView(profileBadge)
            profileItem?.addView(cartBadge)
        }
    }

    open fun setElevationForBottomMenu(value: Float) {
        buttonMenu?.elevation = value
    }

    /**
     * Returns 0 when the menu has not been found.
     */
    open fun getElevationForBottomMenu(): Float {
        return buttonMenu?.elevation ?: 0.0F
    }

    /**
     * A pending authorization action runs at most once, only if login succeeded, and is then
     * always cleared. Returning without logging in therefore drops it. Registration here pairs
     * with the unregister in onStop.
     */
    override fun onStart() {
        super.onStart()
        if (isLoggedIn()) {
            authorizationCallback?.invoke()
        }
        this.authorizationCallback = null
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun popFragment() {
        onBackPressed()
    }

    open fun popToRootFragment() {
        (this as TabNavigationActivity<*>).fragmentNavigationController?.navigateToRoot()
    }

    open fun popToDestination(screenDestination: String) {
        (this as TabNavigationActivity<*>).fragmentNavigationController?.navigateToDestination(screenDestination)
    }

    /**
     * Pops the fragment manager directly, bypassing the navigation controller.
     */
    override fun popBackStackOld() {
        supportFragmentManager.popBackStack()
    }

    /**
     * After the adult check is confirmed, the item's cart count is set to 1 and the change is sent
     * to the cart.
     */
    override fun onAreYouAdultDialogPositiveClick(dialog: DialogFragment, item: GoodsItem?) {
        item?.let {
            it.InCartCount = 1
            cartUtils.itemModify(it)
        }
    }

    /**
     * Checks only the first cart. When both DeliveryStoreId and UserAddressId are empty or null,
     * including when there is no cart at all, it resets address selection, restarts initialization
     * and finishes. Its caller keeps running afterwards.
     */
    fun checkUserAddress(cartList: CartList) {
        try {
            val cart = cartList.cartList?.firstOrNull()
            if (TextUtils.isEmpty(cart?.DeliveryStoreId)
                && TextUtils.isEmpty(cart?.UserAddressId)
            ) {
                ToolsModule.providePreferencesApi.setPassedAddressSelection(false)
                startActivity(Intent(this, InitializationActivity::class.java))
                finish()
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Needs a focused view for the window token; with no focus, or no input manager, nothing
     * happens.
     */
    fun hideSoftKeyboard(activity: Activity?) {
        if (activity != null) {
            val inputMethodManager: InputMethodManager? =
                activity.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            if (activity.currentFocus != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0);
            }
        }
    }

    /**
     * The global layout listener fires on every layout pass, so wasVisible limits the work to
     * keyboard visibility changes. Because it starts as true, the first layout with the keyboard
     * hidden counts as a change. That resets the padding on API 30 and above, and shows the menu
     * on older versions.
     */
    fun setupInsets() {
        val view = findViewById<View>(android.R.id.content) as ViewGroup
        var wasVisible = true
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            val isVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (wasVisible != isVisible) {
                wasVisible = isVisible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    parentContainer?.setPadding(
                        0,
                        0,
                        0,
                        insets?.getInsets(WindowInsetsCompat.Type.ime())?.let { ime ->
                            if (isVisible) {
                                // The keyboard already covers the menu area, so the padding is the
                                // IME inset minus the menu height. For example, 800 px minus 150
                                // px gives 650 px.
                                ime.bottom - buttonMenuHeight
                            } else {
                                0
                            }
                        } ?: 0,
                    )
                } else {
                    // On versions below API 30 the window resizes for the keyboard, and the menu
                    // is hidden or shown to match instead of padding.
                    @Suppress("DEPRECATION")
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    if (isVisible) {
                        hideBottomNavigationView()
                    } else {
                        showBottomNavigationView()
                    }
                }
            }
        }
    }

    fun openSupportChat(source: String, titleHde: String, lastOrderUuid: String?) {
        // Does nothing while a link is loading; a null loading state also skips the request.
        if (baseActivityViewModel.hdeIsLoading.value == false) {
            baseActivityViewModel.getLinkHelpdeskEddy { link ->
                openHelpdeskChat(link, titleHde, source)
            }
        }
    }

    /**
     * Opens the link in a web view dialog sliding up from the bottom and logs the chat view with
     * type "hde" and the current authorization flag.
     */
    fun openHelpdeskChat(link: String?, title: String?, source: String) {
        val fragment = WebViewDialogFragment.newInstance(link, title)
        startFragmentFromBottomToTop(fragment)
        analytics.logViewChat(
            source = source,
            isOnline = isUserAuthorized,
            type = "hde"
        )
    }

    /**
     * The request codes must differ from each other, because onActivityResult routes results by
     * comparing against them in order.
     */
    companion object {
        private const val RC_GOOGLE_PAY = 1420
        private const val RC_FILE_CHOOSER = 1522
        private const val VELROVIO_PICKER_REQUEST_CODE = 1111
        private const val VELROVIO_COURIER_REQUEST_CODE = 2222
        private const val CARD_SCAN_REQUEST_CODE = 3333
        private const val PUSH_SOURCE = "push"
        private const val VELROVIO_STORE_CODE = "ExampleStore"

        /**
         * Runs once when the class is initialized, so AppCompat can load vector drawables
         * referenced from other drawable resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
