/*
 * Runs the checkout screen. Clicks and fragment results pass the user's choice of address,
 * delivery interval, payment type, replacement action and promo code into CheckoutViewModel, and
 * its LiveData and flows write the resulting state back into the views. Spinner states feed the
 * buy controls: each switch to Pass re-checks whether all three selectors are ready. Placing an
 * order goes createOrder → (optional address save) → submitOrder → vm.createOrder, and the order
 * that comes back is kept in createdOrder. Later payment callbacks (fragment result, paymentUrl,
 * paymentError and EventBus subscriber methods) read createdOrder to pick the payment or result
 * screen.
 */
package ru.torletor.lentochka.presentation.checkout

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.fragment.order.OrderPaymentFragment
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment
import ru.torletor.lentochka.payment.presentation.SDKPaymentFragment
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeFragment
import ru.torletor.lentochka.presentation.map.AddressDetailDialogFragment
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsFragment
import ru.torletor.lentochka.presentation.suggestAddCard.SuggestCardAddingDialogFragment
import ru.torletor.lentochka.utils.toAnalyticsTitle
import ru.torletor.lentochka.utils.cardIcon
import ru.torletor.lentochka.utils.detectCardProvider
import ru.torletor.lentochka.utils.formatPan
import ru.torletor.lentochka.utils.isGooglePay
import ru.lorrator.cart.presentation.OnbordingContenState
import ru.lorrator.cart.presentation.PaymentOnboardingBottomSheetFragment
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.cart_api.IncreasedDemandSource
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.PaymentResult
import ru.lorrator.core.events.GooglePayConfirmationEvent
import ru.lorrator.core.events.GooglePayErrorEvent
import ru.lorrator.core.events.OrderCreatedEvent
import ru.lorrator.core.events.PayWithAddingCardEvent
import ru.lorrator.core.events.PayWithoutAddingCardEvent
import ru.lorrator.core.events.UserAddressAddEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.getDeliveryDateTimeToTitle
import ru.lorrator.core.utils.deliveryTitleWithDateTime
import ru.lorrator.core.utils.fromHtml
import ru.lorrator.core.utils.getCostForGooglePay
import ru.lorrator.core.utils.addSpaces
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.core.utils.displayWidth
import ru.lorrator.core.utils.launchOnLifeCycleStart
import ru.lorrator.core.utils.setLentaContent
import ru.lorrator.core.view.ZenvanoPromocodeView
import ru.lorrator.core.view.ZenvanoSpinner
import ru.lorrator.core.view.compose.CartPriceView
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.entity.pojo.ReplacementAction
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.network.api.requests.FullAddress
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentCheckoutBinding
import timber.log.Timber

/**
 * Hilt injects cartUtils and addressUtils during attach, so onCreate and onViewCreated can read
 * both.
 */
@AndroidEntryPoint
class CheckoutFragment : Hilt_CheckoutFragment() {

	/**
	 * Set in onCreateView and cleared in onDestroyView; between those points only _binding is
	 * usable.
	 */
	internal var _binding: FragmentCheckoutBinding? = null
	/**
	 * Throws NullPointerException when the view is gone, so any callback that can outlive the view
	 * must test _binding first.
	 */
	internal val b get() = _binding!!
	internal val vm by viewModels<CheckoutViewModel>()
	@Inject lateinit var cartUtils: ICartUtils
	public val app: LentaApplication get() = LentaApplication.app
	/**
	 * Cart cost seen on the previous cart emission. Zero means there is no baseline yet, so
	 * checkChangesInCart shows no alert on the first load or right after an order is created.
	 */
	private var totalCostWithoutPromoCode = 0.0
	/**
	 * Gates the "clarify delivery address" mode in initCreateOrderButton, which applies only once
	 * addresses are known.
	 */
	private var addressesLoaded = false
	/**
	 * Set by onOrderAdded; the payment callbacks below read it, and several of them do nothing
	 * while it is null.
	 */
	private var createdOrder: Order? = null
	@Inject lateinit var addressUtils: AddressUtils
	/**
	 * Raised when the view model reports the address saved; onCartLookupComplete consumes it once
	 * to submit the order that the save deferred.
	 */
	private var isAddressChanged = false

	/**
	 * Has no injection annotation here, so it must be assigned before the collector in onCreate
	 * starts, or reading it throws UninitializedPropertyAccessException.
	 */
	lateinit var paymentOnboardingFlow: MutableSharedFlow<OnbordingContenState>

	/**
	 * A null address cache reads as an empty list, so callers only need isEmpty checks.
	 */
	private val userAddressList get() = addressUtils.addresses ?: listOf()

	/**
	 * The bottom navigation is hidden while checkout is visible and shown again in onStop.
	 */
	override fun onStart() {
		super.onStart()
		baseActivity?.hideBottomNavigationView()
	}

	override fun onStop() {
		super.onStop()
		baseActivity?.showBottomNavigationView()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A dialog restored after recreation has lost its listener, so it gets this screen's again.
		(childFragmentManager.findFragmentByTag(OrderAdditionalInfoFragment::class.simpleName) as? OrderAdditionalInfoFragment)
			?.listener = onSaveAdditionalInfoListener

		// Seeds the order's door-call flag and buyer note from the current cart, defaulting to
		// false and an empty note, together with the readiness flag of the app's
		// isReadyToPayByGooglePay.
		vm.setOrderAdditionalParameters(cartUtils.cart.Delivery?.DontCallDoor ?: false, cartUtils.cart.OrderBuyerNote.orEmpty(), app.isReadyToPayByGooglePay)

		// Null cart values are skipped; every non-null value re-runs the whole cart refresh in
		// onCartLookupComplete.
		launchOnLifeCycleStart {
			vm.cart.collect {
				if (it != null) onCartLookupComplete(it)
			}
		}

		// Every emission from the onboarding sheet starts order creation; the emitted content
		// state itself is ignored.
		launchOnLifeCycleStart { paymentOnboardingFlow.collect { vm.createOrder() } }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentCheckoutBinding.inflate(inflater, container, false)
		return b.root
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		observeToViewModel()
		// The view model observes the fragment lifecycle, not the view lifecycle.
		lifecycle.addObserver(vm)
		b.toolbar.toolbarTitle.text = getString(R.string.title_fragment_order_wizard)
		b.selectedAddressSpinner.setOnClickListener {
			AnalyticsImpl.logDeliveryAddressPressed()
			// A feature flag decides between the detail dialog for the current address and the
			// address list or map flow.
			if (FeatureProvider.expAddressCheckout.value.isEnabled) {
				showAddressDetailsDialog()
			} else {
				showSelectAddressDialog()
			}
		}
		b.selectedPaymentType.setOnClickListener {
			AnalyticsImpl.logPaymentMethodPressed("checkout")
			showSelectPaymentTypeDialog()
		}
		b.selectedDateAndTimeSpinner.setOnClickListener {
			AnalyticsImpl.logShipmentTimePressed("checkout")
			navigateToDeliveryTimeFragment()
		}
		b.selectedAnotherDeliveryTime.setOnClickListener {
			AnalyticsImpl.logShipmentTimePressed("checkout")
			navigateToDeliveryTimeFragment()
		}
		b.buttonEditAdditionalParams.setOnClickListener {
			showAdditionalInfo()
		}
		b.addCard.root.setOnClickListener {
			// The screen type is only an analytics label; the add-card result returns through the
			// addCardFormUrl or addCardBindInfo observers.
			val cardScreenType = if (FeatureProvider.expBindingSdkEnabled.value.isEnabled) "sdk" else "web_view"
			AnalyticsImpl.logAddNewCardPressed("checkout", cardScreenType)
			vm.addCreditCard()
		}
		b.promocode.setOnPromocodeListener(promoCodeListener)
		// A promo code already stored in the cart is shown as applied when the view is rebuilt.
		val promocodeText = cartUtils.currentPromocode
		if (promocodeText.isNotEmpty())
			b.promocode.refreshPromoCode(promocodeText, cartUtils.cartPromocodeActions, true)
		b.buttonEditAdditionalParams.gone()

		b.selectedReplacementAction.setOnClickListener {
			AnalyticsImpl.logReplacementMethodPressed()
			// Does nothing until the replacement actions have loaded.
			vm.replacementActions.value?.let { replacementActions ->
				val fragment = ReplacementActionsFragment.newInstance(replacementActions)
				baseActivity?.startFragmentFromRightToLeft(fragment)
			}
		}

		// When the address cache is empty, addresses are fetched and
		// restoreSelectedDeliveryAddress runs later from onUserAddressesLoaded; otherwise it runs
		// right away.
		addressesLoaded = false
		if (userAddressList.isEmpty()) {
			vm.getOpenCheckoutTransaction()?.startChild("InitView")
			getUserAddresses()
		} else {
			addressesLoaded = true
		}
		if (addressesLoaded) {
			restoreSelectedDeliveryAddress()
		}
		// Checking the private-house box hides the flat, entrance and floor block.
		b.isPrivateHouse.setOnCheckedChangeListener { _, isChecked ->
			b.addressHouseDetails.visibleOrGone(!isChecked)
		}

		b.courierNotice.enableMultiline()
		b.courierNotice.onTextChanged {
			// The view-model flag limits the edit analytics event to one per view-model lifetime,
			// even across view rebuilds.
			if (!vm.hasSentCourierNoteEdit) {
				vm.hasSentCourierNoteEdit = true
				analytics.logEditCourierNote()
			}
		}
		// Runs before addresses load, so at first the button is in its normal mode;
		// onUserAddressesLoaded re-runs it.
		initCreateOrderButton()
		setupFragmentListeners()
		refreshTotalPriceLayout()

		// The price view's callback asks the view model to recompute cartPriceState.
		b.totalPriceComposeView.setLentaContent {
			CartPriceView(vm.cartPriceState, false, requireContext().displayWidth()) { refreshTotalPriceLayout() }
		}

		b.toolbar.closeButton.setOnClickListener {
			requireActivity().onBackPressed()
		}
	}

	private fun observeToViewModel() {
		vm.getOpenCheckoutTransaction()?.finishChild("InitView")
		vm.deliveryIntervalProgress.observe(viewLifecycleOwner) { setSpinnerProgress(b.selectedDateAndTimeSpinner, it) }
		vm.deliveryAddressText.observe(viewLifecycleOwner, ::refreshUserAddress)
		vm.paymentTypeProgress.observe(viewLifecycleOwner) { setSpinnerProgress(b.selectedPaymentType, it) }
		vm.paymentTypeStatus.observe(viewLifecycleOwner, ::refreshPaymentTypeStatus)
		vm.paymentTypeInfoState.observe(viewLifecycleOwner, ::showPaymentTypeText)
		vm.selectedInterval.observe(viewLifecycleOwner, ::showDeliveryInterval)
		vm.error.observe(viewLifecycleOwner, ::showAlertMessage)
		vm.infoMessage.observe(viewLifecycleOwner, ::showInfoMessage)
		vm.paymentData.observe(viewLifecycleOwner, ::updateSelectedPaymentType)
		vm.addCardFormUrl.observe(viewLifecycleOwner, ::navigateToAddCreditCard)
		vm.addCardBindInfo.observe(viewLifecycleOwner) { it?.let(::navigateToAddCreditCard) }

		// The extra "another time" shortcut appears only with at least two intervals while the
		// delivery screen has not been visited. hasVisitedDeliveryScreen must already hold a
		// value, or the !! throws.
		vm.intervals.observe(viewLifecycleOwner) { deliveryIntervals ->
			b.selectedDateAndTimeSpinner.visibleOrGone(vm.hasIntervals())
			if (deliveryIntervals.orEmpty().size >= 2 && !vm.hasVisitedDeliveryScreen.value!!)
				b.selectedAnotherDeliveryTime.visible()
			else
				b.selectedAnotherDeliveryTime.gone()
		}

		// Once the delivery screen has been visited, the shortcut stays hidden; later interval
		// updates also keep it hidden.
		vm.hasVisitedDeliveryScreen.observe(viewLifecycleOwner) { hasVisited ->
			if (hasVisited)
				b.selectedAnotherDeliveryTime.gone()
		}

		// The action's second component is shown as the spinner text.
		vm.selectedReplacementAction.observe(viewLifecycleOwner) { action -> val title = action?.component2()
			b.selectedReplacementAction.setText(title)
		}
		vm.replacementActionsProgress.observe(viewLifecycleOwner) { isInProgress ->
			b.selectedReplacementAction.changeSpinnerState(if (isInProgress) SpinnerState.ProgressStart else SpinnerState.ProgressEnd)
		}
		vm.selectedAddress.observe(viewLifecycleOwner) { onSelectedAddressChanged(it) }
		// After an address save, the current interval is saved again for that address. The flag
		// makes the next cart emission submit the order.
		vm.addressSaved.observe(viewLifecycleOwner) {
			isAddressChanged = true
			vm.selectedInterval.value?.let {
				vm.saveAddressDeliveryInterval(it)
			}
		}
		vm.userAddressList.observe(viewLifecycleOwner) { onUserAddressesLoaded(it) }
		vm.paymentUrl.observe(viewLifecycleOwner) { onPaymentUrlChanged(it) }
		vm.paymentError.observe(viewLifecycleOwner) { onPaymentError(it) }
		vm.progress.observe(viewLifecycleOwner) { onProgressChanged(it) }
		vm.orderAdded.observe(viewLifecycleOwner) { it?.let(::onOrderAdded) }
		vm.intervalHasChangedDuringOrderCreation.observe(viewLifecycleOwner, ::showConfirmChangedIntervalDialog)

		// The balance comes from the app's loyalty program; an unparsable or missing value counts
		// as 0. A null response leaves the card unchanged.
		vm.loyaltyAvailablePoints.observe(viewLifecycleOwner) { appliablePoints ->
			val points = app.loyaltyProgram?.points?.toDoubleOrNull() ?: 0.0
			setupUseLoyaltyPointsCard(appliablePoints ?: return@observe, points)
		}
	}

	/**
	 * Chooses between two layouts of the points card. With the deducting-points experiment on and
	 * isUsePointAccess false, it shows the upsell text (missing amount and percent) and hides the
	 * balance rows. Otherwise it shows the plain balance. For example, 150.7 points gives a header
	 * of 150 in the upsell case, because toInt truncates, and the formatted double in the balance
	 * case.
	 */
	private fun setupUseLoyaltyPointsCard(appliablePoints: LoyaltyGetAppliablePointsResponseBody, availablePointsCount: Double) {
		val pointsAllowedBlock = {
			b.loyaltyUsePointsHeader.text = getString(R.string.loyalty_points_balance)
			b.loyaltyUsePointsBalance.text = getString(
			  R.string.loyalty_points_balance_count,
			  availablePointsCount)
		}

		val pointsWithUpSaleBlock = {
			b.loyaltyUsePointsHeader.text = getString(R.string.loyalty_points_pay_min_cost_title, availablePointsCount.toInt())
			b.loyaltyUsePointsPercent.text = getString(
			  R.string.loyalty_points_pay_min_cost_with_points_percent,
			  appliablePoints.deltaMinimalCost,
			  appliablePoints.percent)
			b.loyaltyUsePointsPercent.visible()
			b.loyaltyUsePointsExchangeRate.visible()
			b.loyaltyUsePointsBalanceCount.gone()
			b.loyaltyUsePointsBalance.gone()
		}

		val deductingPointsEnabledExp = FeatureProvider.expDeductingPoints.value

		if (deductingPointsEnabledExp.isEnabled && !appliablePoints.isUsePointAccess) {
			pointsWithUpSaleBlock()
		} else {
			pointsAllowedBlock()
		}


	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Must run before _binding is cleared, because addressEditableCriteria reads the input
		// views.
		vm.setEditAddressCriteria(addressEditableCriteria())
		vm.setSendViewCheckoutEvent(false)
		_binding = null
	}

	/**
	 * Mirrors the cart's promo code into the view; an empty code is shown as not applied.
	 */
	private fun onPromoCodeStateChanged() {
		val promocodeText = cartUtils.currentPromocode
		b.promocode.refreshPromoCode(promocodeText, cartUtils.cartPromocodeActions, promocodeText.isNotEmpty())
	}

	/**
	 * Both buttons turn off strict mode. "Select another" opens the interval screen, and OK
	 * submits the order with the changed interval.
	 */
	private fun showConfirmChangedIntervalDialog(message: String) {
		val builder = AlertDialog.Builder(requireContext())
		builder.setTitle(R.string.delivery_time_changed)
		builder.setMessage(fromHtml(message))
		builder.setPositiveButton(R.string.select_another_interval) { _, _ ->
			vm.isStrictMode = false
			AnalyticsImpl.logShipmentTimePressed("popup_delivery_changed")
			navigateToDeliveryTimeFragment()
		}
		builder.setNegativeButton(android.R.string.ok) { _, _ ->
			vm.isStrictMode = false
			submitOrder()
		}
		builder.create().show()
	}

	/**
	 * Receives edits from the additional-info dialog, including a dialog restored after recreation
	 * (see onCreate), and re-sends the Google Pay readiness flag with them.
	 */
	private val onSaveAdditionalInfoListener = OrderAdditionalInfoFragment.OnSaveAdditionalInfoListener {
		dontCallDoor, orderBuyerNote -> vm.setOrderAdditionalParameters(dontCallDoor, orderBuyerNote!!, app.isReadyToPayByGooglePay)
	}

	override fun onPause() {
		super.onPause()
		// Edits to flat, entrance, floor, note and private-house are handed to the view model each
		// time the screen pauses.
		vm.submitSelectedAddress(addressEditableCriteria())
	}

	private fun setupFragmentListeners() {
		// Results are registered with this fragment as lifecycle owner, so they arrive only while
		// it is at least started.
		parentFragmentManager.setFragmentResultListener("REQUEST_KEY_SELECT_INTERVAL", this) { _, result ->
			val deliveryInterval = result.getSerializable("selected_interval") as? DeliveryInterval
			deliveryInterval?.let {
				vm.saveAddressDeliveryInterval(it)
				analytics.logSubmitShippingTime(it.intervalType.name, it.getDeliveryDateTimeToTitle(), it.Price.toString(), "checkout")
				// Marks the interval as the user's choice rather than one picked automatically.
				vm.setIntervalSelectionType("user_selected")
			}
		}
		parentFragmentManager.setFragmentResultListener("KEY_REQUEST_SELECT_REPLACEMENT_ACTION", this) { _, result ->
			val selectedReplacementAction: ReplacementAction? =
				result.getParcelable("replacement")
			selectedReplacementAction?.let {
				analytics.logSubmitReplacementMethod(it.toAnalyticsTitle(), "checkout")
				vm.saveReplacementAction(it)
			}
		}

		parentFragmentManager.setFragmentResultListener("REQUEST_KEY_SELECT_PAYMENT", this) { _, result ->
			val paymentTypeData = result.getSerializable("selected_payment") as PaymentTypeData?
			vm.setPaymentType(paymentTypeData)
			// Persists the chosen type id so later checkouts can restore it.
			SettingsManager.setString("payment_type_selected", vm.orderParameters.paymentType.typeId)
		}

		// Any result other than PaymentResult.Success, including null, opens the success screen in
		// its failed state; nothing happens without an order.
		parentFragmentManager.setFragmentResultListener("payment_result", this) { _, result ->
			val paymentResult = result.getParcelable<PaymentResult>("payment_result")
			if (createdOrder != null) {
				showOrderSuccess(createdOrder!!, paymentResult is PaymentResult.Success)
			}
		}
	}

	/**
	 * Opens the interval picker only when there are two or more intervals. It preselects the
	 * current interval, or the first one. Marking the screen as visited hides the shortcut.
	 */
	private fun navigateToDeliveryTimeFragment() {
		val enabledIntervals = vm.intervals.value
		if (enabledIntervals != null && enabledIntervals.size >= 2) {
			vm.hasVisitedDeliveryScreen.value = true
			val selectedInterval = if (vm.selectedInterval.value != null)
				vm.selectedInterval.value!!
			else enabledIntervals[0]
			enabledIntervals.let {
				val deliveryTimeFragment = DeliveryTimeFragment.newInstance(vm.intervals.value!!, selectedInterval)
				baseActivity?.startFragmentFromRightToLeft(deliveryTimeFragment)
			}
		}
	}

	internal fun onCartLookupComplete(cartList: CartList) {
		// A pending address save is resolved first: the flag is cleared before submitting so that
		// later emissions do not submit again.
		if (isAddressChanged) {
			isAddressChanged = false
			submitOrder()
		}
		// Runs before the price refresh, so the cost comparison uses the baseline from the
		// previous emission.
		checkChangesInCart()
		refreshCartNotice()
		refreshTotalPriceLayout()
		setupDeliveryInformation()
		onPromoCodeStateChanged()
		if (!cartUtils.isEmptyCart()) {
			refreshLoyalty()
		}
		vm.logViewCheckoutEvent()
	}

	private fun refreshLoyalty() {
		// Without a loyalty program nothing changes. With the experiment off, only the card number
		// is shown.
		app.loyaltyProgram?.let { loyaltyProgram ->

			val useLoyaltyPointsEnabledExp = FeatureProvider.expUseLoyaltyPoints.value

			if (useLoyaltyPointsEnabledExp.isEnabled) {
				b.loyaltyUsePointsCard.visible()
				val points = loyaltyProgram.points.toDoubleOrNull() ?: 0.0
				// Applicable points are requested only for a positive balance; the result arrives
				// through the loyaltyAvailablePoints observer.
				if (points > 0.0) {
					vm.loyaltyGetAppliablePoints()
				} else {
					b.loyaltyUsePointsHeader.text = getString(R.string.loyalty_points_zero_balance)
					b.loyaltyUsePointsBalance.text = getString(R.string.loyalty_points_zero_balance_info)
				}
			} else {
				b.loyaltyCardNumber.visible()
				b.loyaltyCardNumber.text = loyaltyProgram.cardNumber.addSpaces()
			}

		}
	}

	private fun setupDeliveryInformation() {
		// The increased-demand hint is updated only when the cart has delivery data; otherwise it
		// keeps its last state.
		if (cartUtils.cart.Delivery != null) {
			b.increasedDemandHint.visibleOrGone(cartUtils.isNeedShowIncreasedDemand(IncreasedDemandSource.CHECKOUT))
		}
	}

	private fun getUserAddresses() {
		b.selectedAddressSpinner.changeSpinnerState(SpinnerState.ProgressStart)
		vm.getUserAddresses()
	}

	/**
	 * A null list leaves addressesLoaded false but still stops the spinner progress. An empty list
	 * is reported to monitoring.
	 */
	private fun onUserAddressesLoaded(list: List<UserAddress>?) {
		if (list != null) {
			addressesLoaded = true
			restoreSelectedDeliveryAddress()
			initCreateOrderButton()
			if (list.isEmpty()) {
				monitoring.emptyAddresses()
			}
		}
		b.selectedAddressSpinner.changeSpinnerState(SpinnerState.ProgressEnd)
	}

	private fun showSelectAddressDialog() {
		// Without saved addresses the user goes to address details or the map instead of the
		// address list.
		if (userAddressList.isEmpty()) {
			showConfirmDeliveryAddress()
		} else {
			router.navigate(ReceiveMethodCommand.OpenMyAddresses(MyAddressesShownSource.CHECKOUT))
		}
	}

	private fun showAddressDetailsDialog() {
		// Does nothing when no address is selected.
		vm.selectedAddress.value?.let {
			val dialog = AddressDetailDialogFragment.newInstance(FullAddress(it), true, false, true)
			analytics.logViewAddressDetails("checkout")
			dialog.show(childFragmentManager, "javaClass")
		}
	}

	private fun showSelectPaymentTypeDialog() {
		// When the types are still loading and no address is selected, the address spinner is
		// flagged instead, because payment types depend on it. With an address selected, the click
		// does nothing.
		if (vm.isPaymentTypesLoaded()) {
			val fragment = PaymentMethodsFragment.newInstance(PaymentMethodsFragment.Mode.SELECT)
			baseActivity?.startFragmentFromRightToLeft(fragment)
		} else
			if (vm.selectedAddress.value == null) {
			b.selectedAddressSpinner.changeSpinnerState(SpinnerState.Error)
		}
	}

	private fun showAdditionalInfo() {
		try {
			// The lookup by tag prevents a second copy of the dialog. IllegalStateException from
			// show, such as after state was saved, is only logged.
			val existingFragment = childFragmentManager.findFragmentByTag(OrderAdditionalInfoFragment::class.simpleName) as OrderAdditionalInfoFragment?
			if (existingFragment == null) {
				val fragment = OrderAdditionalInfoFragment.newInstance(onSaveAdditionalInfoListener, vm.orderParameters)
				fragment.show(childFragmentManager, OrderAdditionalInfoFragment::class.simpleName)
			}
		} catch (e: IllegalStateException) {
			Timber.e(e)
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onAddressAddEvent(event: UserAddressAddEvent) {
		event.addressId?.let { addressId ->
			onSelectUserAddress(addressId)
			vm.updateAddresses(addressId)
		}
	}

	private fun restoreSelectedDeliveryAddress() {
		// A non-loyal user with alcohol or tobacco in the cart gets the address selected in
		// addressUtils, skipping the fallbacks below.
		try {
			val user = app.userUtils.user
			if (user != null && !user.LoyalClient) {
				if ((cartUtils.cartHasAlcohol() || cartUtils.cartHasTobacco()) && userAddressList.isNotEmpty()) {
					onSelectUserAddress(addressUtils.selectedAddressId())
					return
				}
			}
		} catch (e:IndexOutOfBoundsException) {
			Timber.e(e)
		}

		/*
		Если адрес в вью модели не найден, попробуем его найти
		* */
		if (vm.selectedAddress.value != null) {
			// Only reloads intervals for the view model's own address object; it does not re-run
			// setSelectedAddress.
			onSelectUserAddress(vm.selectedAddress.value!!)
		} else {
			// With no stored id, the order of preference is the address selected in addressUtils,
			// then the last address in the list.
			if (vm.getSelectedDeliveryAddressId() == null) {
				var userAddressFound = false
				addressUtils.selectedAddress()?.let { userAddress ->
					userAddress.Id?.let { id ->
						userAddressFound = true
						onSelectUserAddress(id)
					}
				}
				if (!userAddressFound && userAddressList.isNotEmpty()) {
					// Берем последний адрес из списка
					userAddressList.last().Id?.let { addressId -> onSelectUserAddress(addressId) }
				}
			} else {
				vm.getSelectedDeliveryAddressId()?.let { addressId ->
					onSelectUserAddress(addressId)
				}
			}
		}
	}

	/**
	 * An id missing from the cached list only resets the spinner and changes nothing else.
	 */
	private fun onSelectUserAddress(addressId: String) {
		b.selectedAddressSpinner.changeSpinnerState(SpinnerState.Normal)
		userAddressList.firstOrNull { addr -> addr.Id == addressId }?.let { userAddress ->
			vm.setSelectedAddress(userAddress)
			vm.getAddressDeliveryIntervals(userAddress)
		}
	}

	/**
	 * Unlike the id overload, this one does not set the selected address; it only loads intervals
	 * for it.
	 */
	private fun onSelectUserAddress(address: UserAddress) {
		vm.getAddressDeliveryIntervals(address)
	}


	/**
	 * Setting Pass may enable the buy controls. The edit container has three layouts: fully
	 * hidden, note only, or all fields.
	 */
	private fun refreshUserAddress(addressString: String?) {
		b.selectedAddressSpinner.setText(addressString)
		b.selectedAddressSpinner.changeSpinnerState(SpinnerState.Pass)
		when {
			vm.isFullEditAddressInvisible() -> b.addressEditContainer.gone()
			vm.isOnlyNoticeVisible() -> {
				b.addressEditContainer.visible()
				b.addressEditContainerExceptNoticement.gone()
			}
			else -> {
				b.addressEditContainer.visible()
				b.addressEditContainerExceptNoticement.visible()
			}
		}
	}

	/**
	 * With addresses loaded but no full address, the button sends the user to complete the
	 * address. Otherwise it places orders: the Google Pay type shows the second flipper child, and
	 * every other type uses buttonCreateOrder.
	 */
	private fun initCreateOrderButton() {
		if (addressesLoaded && !addressUtils.hasFullAddress()) {
			b.buttonCreateOrder.setOnClickListener {
				showConfirmDeliveryAddress()
			}
			b.buttonCreateOrder.setText(R.string.clarify_delivery_address)
			b.buttonCreateOrder.isEnabled = true
		} else {
			b.layoutPhoneNotice.root.gone()
			b.buttonCreateOrder.text = getString(R.string.button_cart_create_order_initial_text)
			enableConfirmationControls(vm.hasIntervals())
			if (vm.orderParameters.paymentType != null && vm.orderParameters.paymentType.typeId.isGooglePay()) {
				b.orderButtonFlipper.displayedChild = 1
				b.googlePayButton.root.setOnClickListener { createOrder() }
			} else {
				b.orderButtonFlipper.displayedChild = 0
				b.buttonCreateOrder.setOnClickListener {
					// Types "1" and "302" go straight to createOrder, which still checks the flat.
					// Other types check the flat here and may first offer card binding.
					if (vm.orderParameters.paymentType == null || vm.orderParameters.paymentType.typeId == null) {
						showAlertMessage(getString(R.string.choose_payment_type))
						return@setOnClickListener
					}

					when(vm.orderParameters.paymentType.typeId) {
						"1", "302" ->
						{
							createOrder()
							return@setOnClickListener
						}
					}

					if (b.flatInput.getText().isBlank() && b.isPrivateHouse.isChecked.not()) {
						emptyFlatError()
						return@setOnClickListener
					}

					checkForSuggestPaymentMethodWithBindingDialog()
				}
			}
		}
	}

	/**
	 * Scrolls to the top over 700 ms so that the flat field with its error is in view.
	 */
	fun emptyFlatError() {
		b.flatInput.setError(getString(R.string.fragment_address_error_flat))
		b.scrollView.smoothScrollTo(0, 0, 700)
		b.flatInput.requestFocus()
	}

	private fun checkForSuggestPaymentMethodWithBindingDialog() {
		// The binding suggestion is shown only while the card_suggestion setting is false, binding
		// is available and the assigned card list is empty. Its answer comes back as
		// PayWithAddingCardEvent or PayWithoutAddingCardEvent.
		val bindingSuggested = SettingsManager.getBoolean("card_suggestion", false)
		if (!bindingSuggested && vm.isBindingAvailable()) {
			val hasCards = vm.assignedCards().isEmpty()
			if (hasCards) SuggestCardAddingDialogFragment.newInstance().show(childFragmentManager, SuggestCardAddingDialogFragment::class.simpleName)
			else createOrder()
		} else createOrder()
	}

	private fun showConfirmDeliveryAddress() {
		try {
			// With no saved addresses but an address selected in addressUtils, its details open;
			// in every other case the map opens.
			if (userAddressList.isEmpty() && addressUtils.selectedAddress() != null) {
				analytics.logViewAddressDetails("checkout")
				navigator?.addressDetails(addressUtils.selectedAddress()!!)
			} else {
				navigator?.map(SelectOnMapShownSource.CHECKOUT.name)
			}
		} catch (e: IllegalStateException) {
			Timber.e(e)
		}
	}

	private fun showDeliveryInterval(deliveryInterval: DeliveryInterval?) {
		// A null interval changes no spinner text, but the button state is still recomputed.
		if (deliveryInterval != null) {
			b.selectedDateAndTimeSpinner.changeSpinnerState(SpinnerState.Pass)

			val title =
				if (deliveryInterval.intervalType == DeliveryInterval.IntervalType.EXPRESS)
					getString(R.string.express_delivery_type)
				else
					getString(R.string.delayed_delivery_type)
			b.selectedDateAndTimeSpinner.setTitle(title)

			val dateTime = deliveryInterval.deliveryTitleWithDateTime(requireContext())

			b.selectedDateAndTimeSpinner.setText(dateTime)
		}
		initCreateOrderButton()
	}

	private fun showPaymentTypeText(paymentTypeInfoState: PaymentTypeInfoState) {
		b.selectedPaymentType.setText(paymentTypeInfoState.title)
		b.paymentTypeDescription.visibleOrGone(paymentTypeInfoState.isDescriptionVisible)
		b.paymentTypeDescription.text = fromHtml(paymentTypeInfoState.description.orEmpty())
	}

	private fun refreshPaymentTypeStatus(status: Int) {
		// Only -1 and 1 change the spinner; any other status just recomputes the button.
		if (status == -1) {
			b.selectedPaymentType.changeSpinnerState(SpinnerState.Error)
		}
		if (status == 1) {
			b.selectedPaymentType.changeSpinnerState(SpinnerState.Pass)
		}
		initCreateOrderButton()
	}

	/**
	 * A null URL is ignored.
	 */
	private fun navigateToAddCreditCard(formUrl: String?) {
		if (formUrl != null) {
			baseActivity?.startFragment(OrderPaymentFragment.newInstance(formUrl))
		}
	}

	private fun navigateToAddCreditCard(bindInfo: InitBindCardResponse) {
		var isOpened = false

		// When an order exists, the payment screen gets the order and opens from the bottom;
		// otherwise it opens with the bind info only.
		createdOrder?.let { order ->
			baseActivity?.let {
				val fragmentStarted = SDKPaymentFragment.newInstance(bindInfo, order)
				it.startFragmentFromBottomToTop(fragmentStarted)
				isOpened = true
			}
		}

		if (!isOpened)
			baseActivity?.startFragment(SDKPaymentFragment.newInstance(bindInfo))
	}

	private fun updateSelectedPaymentType(paymentTypeData: PaymentTypeData) {
		// Type "302" shows either the add-card row, when no cards are assigned, or the selected
		// card's masked number and icon. All other types hide both.
		if ("302" == paymentTypeData.typeId) {
			if (vm.assignedCards().isEmpty()) {
				b.creditCard
					.gone()
				b.addCard
					.root
					.visible()
			} else {
				b.creditCard.visible()
				b.addCard
					.root
					.gone()
				// A card id not found leaves the previous number and icon in place.
				vm.creditCard(paymentTypeData.cardId)?.let { creditCard ->
					b.creditCardNumber.text = creditCard.maskedPan.formatPan()
					b.creditCardIcon.setImageDrawable(creditCard.detectCardProvider().cardIcon(requireContext()))
				}
			}
		} else {
			b.creditCard.gone()
			b.addCard.root.gone()
		}
	}

	private fun setSpinnerProgress(spinner: ZenvanoSpinner, show: Boolean) {
		spinner.changeSpinnerState(if (show) SpinnerState.ProgressStart else SpinnerState.ProgressEnd)
	}

	private fun showProgress() {
		b.progressPromo.visible()
	}

	private fun hideProgress() {
		b.progressPromo.gone()
	}

	/**
	 * The view model recomputes the price state, and the compose price view redraws from it.
	 */
	private fun refreshTotalPriceLayout() {
		vm.updateCartPriceState()
	}

	private fun onSelectedAddressChanged(address: UserAddress?) {
		// Copies the saved flat, floor, entrance, note and private-house flag into the inputs,
		// overwriting any unsaved edits.
		if (address != null && _binding != null) {
			b.floorInput.setText(address.FlatFloor)
			b.flatInput.setText(address.FlatNumber)
			b.entranceInput.setText(address.EntranceNumber)
			b.courierNotice.setText(address.Information)
			b.isPrivateHouse.isChecked = address.IsVacationHome
		}
	}

	private fun showCartChangedAlert(isRemoved: Boolean) {
		val infoMessage = if (isRemoved) {
			getString(R.string.some_of_the_selected_products_not_available_for_delivery)
		} else {
			getString(R.string.have_been_changes_in_the_shopping_cart)
		}
		// The confirm action closes checkout and opens the cart; failures from a missing or
		// stopped activity are logged.
		navigator?.alertDialog(infoMessage, getString(R.string.open_shopping_cart), getString(R.string.cancel),
				{
					try {
						baseActivity?.onBackPressed()
						baseActivity?.startShoppingCart()
					} catch (e: NullPointerException) {
						Timber.e(e)
					} catch (e: IllegalStateException) {
						Timber.e(e)
					}
				})
	}

	private fun checkChangesInCart() {
		val totalCost = cartUtils.cart.cartCost
		// Alerts only when a baseline exists and the cost moved. For example, 1200.0 then 1100.0
		// triggers the alert, and any product with InStockCount 0 switches it to the "not
		// available" text. The baseline is updated on every call.
		if (totalCostWithoutPromoCode > 0 && totalCost != totalCostWithoutPromoCode) {
			var isRemoved = false
			cartUtils.cartGoods.forEach { product -> if (product.InStockCount == 0) isRemoved = true }
			showCartChangedAlert(isRemoved)
		}
		totalCostWithoutPromoCode = totalCost
	}

	private fun refreshCartNotice() {
		var showNotice = false
		// When several notices match, the later one's text replaces the earlier one. Any matched
		// class, including the alcohol one written into layoutPhoneNotice, shows
		// layoutCartNotice's container.
		for (notice in cartUtils.cartNotices) {
			when (notice.Class) {
				"cart_exception_validate_expire_any" -> {
					showNotice = true
					b.layoutCartNotice.textNotice.setText(fromHtml(notice.Description))
				}
				"cart_exception_cost_min" -> {
					showNotice = true
					b.layoutCartNotice.textNotice.setText(fromHtml(notice.Description))
				}
				"cart_exception_position_alcohol_stationary" -> {
					showNotice = true
					b.layoutPhoneNotice.textNotice.setText(fromHtml(notice.Description))
				}
			}
		}
		with(b.layoutCartNotice.rootContainer) {
			if (showNotice) visible() else gone()
		}
	}

	private val promoCodeListener = object : ZenvanoPromocodeView.OnPromocodeListener {
		override fun onButtonApplyClick(promocode: String) {
			// While the points switch is on, a promo code is refused unless the flag for using
			// points with promo codes is enabled.
			if (b.loyaltyUsePointsSwitch.isChecked && !FeatureProvider.isUsePointsWithPromoCodeEnabled.value) {
				b.promocode.showError(getString(R.string.loyalty_use_promocode_with_points_denied))
			} else {
				vm.onApplyPromoCode(promocode)
			}
		}

		override fun onButtonCancelClick() {
			vm.onClearPromoCode()
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onPayWithAddingCardConfirmed(event: PayWithAddingCardEvent) {
		// Accepting card binding switches to type "302" with no card id before creating the order.
		vm.setPaymentType(PaymentTypeData("302", null))
		createOrder()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onPayWithAddingCardDeclined(event: PayWithoutAddingCardEvent) {
		createOrder()
	}

	/**
	 * Checks run in this order: address, flat (skipped for private houses), interval, payment
	 * type. The first failure marks its control and stops.
	 */
	private fun createOrder() {
		if (!vm.isAddressSelected()) {
			if (userAddressList.isNotEmpty())
				b.selectedAddressSpinner.changeSpinnerState(SpinnerState.Error)
			else showConfirmDeliveryAddress()

			return
		}

		if (b.flatInput.getText().isBlank() && b.isPrivateHouse.isChecked.not()) {
			emptyFlatError()
			return
		}

		if (!vm.isDeliveryIntervalSelected()) {
			b.selectedDateAndTimeSpinner.changeSpinnerState(SpinnerState.Error)
			return
		}

		if (vm.orderParameters.paymentType == null) {
			b.selectedPaymentType.changeSpinnerState(SpinnerState.Error)
			return
		}

		if (!FeatureProvider.expCheckoutPaymentOnboarding.value.isEnabled) {
			showProgress()
		}
		// The controls stay disabled until vm.progress emits false.
		viewsEnableToggle(false)
		val editAddressCriteria = addressEditableCriteria()
		val isAddressChanged = vm.isAddressChanged(editAddressCriteria)
		// Edited address details are saved first and the method returns. The order is then
		// submitted from the addressSaved and cart path, and in that case the two alcohol flags
		// below are not reset.
		if (isAddressChanged) {
			vm.saveAddress(editAddressCriteria)
			return
		}
		submitOrder()

		AppUtils.setNotifiedAboutAlcoholDelivery(false)
		AppUtils.setPreferKeepAlcohol(false)
	}

	/**
	 * An empty id stands for "no address selected".
	 */
	private fun addressEditableCriteria() = AddressEditableCriteria(vm.selectedAddress.value?.Id ?: "", b.flatInput.getText(), b.entranceInput.getText(), b.floorInput.getText(), b.courierNotice.getText(), b.isPrivateHouse.isChecked)

	private fun submitOrder() {
		// With the onboarding experiment on and no assigned cards, the bottom sheet opens and its
		// flow later calls vm.createOrder. Otherwise the order is created right away.
		if (FeatureProvider.expCheckoutPaymentOnboarding.value.isEnabled && vm.assignedCards().isEmpty()) PaymentOnboardingBottomSheetFragment().show(
			childFragmentManager,
			PaymentOnboardingBottomSheetFragment.TAG,
		)
		else vm.createOrder()
	}


	private fun onOrderAdded(order: Order) {
		this.createdOrder = order
		// The baseline is reset so that the post-order cart refresh does not raise the
		// changed-cart alert.
		totalCostWithoutPromoCode = 0.0
		if (FeatureProvider.expPaymentSdkEnabled.value.isEnabled
			&& order.paymentTypeId.toString() == "302"
		) {
			// With the SDK experiment on, type "302" orders without assigned cards start card
			// adding. The bind info then reaches navigateToAddCreditCard, which finds createdOrder
			// already set.
			val assignedCards = vm.paymentTypeList
				.firstOrNull { it.id == "302" }
				?.assignedCards
			if (assignedCards.isNullOrEmpty()) {
				startPaymentDispatcherSDK()
			} else {
				startPaymentDispatcher(order)
			}
		} else {
			startPaymentDispatcher(order)
		}
	}

	private fun onProgressChanged(show: Boolean) {
		b.progressPromo.visibleOrGone(show)
		viewsEnableToggle(!show)
	}

	/**
	 * Google Pay takes priority, then card payment when a URL exists and the order can be paid.
	 * Otherwise the order is treated as successful.
	 */
	private fun startPaymentDispatcher(order: Order) {
		val paymentTypeId = vm.orderParameters.paymentType.typeId
		when {
			paymentTypeId.isGooglePay() -> baseActivity?.startGooglePay(order.getCostForGooglePay(paymentTypeId))
			(!TextUtils.isEmpty(order.paymentUrl) && order.canBePaid()) -> startCardPayment(order)
			else -> showOrderSuccess(order, true)
		}
	}

	private fun startPaymentDispatcherSDK() {
		vm.addCreditCard()
	}

	private fun showOrderSuccess(order: Order, isSuccess: Boolean) {
		// Checkout is popped before the result screen is pushed, and other screens are notified
		// through OrderCreatedEvent.
		try {
			baseActivity?.onBackPressed()
			val fragment = OrderSuccessFragment.newInstance(order, isSuccess)
			baseActivity?.startFragmentFromRightToLeft(fragment)
			EventBus.getDefault().post(OrderCreatedEvent())
		} catch (e: IllegalStateException) {
			Timber.e(e)
		} catch (n: NullPointerException) {
			Timber.e(n)
		}
	}

	private fun startCardPayment(order: Order) {
		val fragment = OrderPaymentFragment.newInstance(order)
		baseActivity?.onBackPressed()
		EventBus.getDefault().post(OrderCreatedEvent())
		baseActivity?.startFragmentFromBottomToTop(fragment)
	}

	/**
	 * Same sequence as startCardPayment, but the form opens at the given payment URL.
	 */
	private fun startACSFormPayment(order: Order, paymentUrl: String) {
		val fragment = OrderPaymentFragment.newInstance(order, 0, paymentUrl)
		baseActivity?.onBackPressed()
		EventBus.getDefault().post(OrderCreatedEvent())
		baseActivity?.startFragmentFromBottomToTop(fragment)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onGooglePayConfirmationEvent(event: GooglePayConfirmationEvent) {
		resumeGooglePay(event.token)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onGooglePayErrorEvent(event: GooglePayErrorEvent) {
		var message: String
		// Without an order, the failure is only reported. With one, the failed result screen
		// opens; both branches then pass the message to the view model.
		if (createdOrder == null) {
			message = "Order is null after google pay error on Checkout"
			monitoring.paymentProcessFailed(null, null, message)
		} else {
			message = "${event.message} on Checkout"
			showOrderSuccess(createdOrder!!, false)
			monitoring.paymentProcessFailed(createdOrder!!.paymentTypeId.toString(), createdOrder!!.Id, message)
		}
		vm.onCheckoutError(message, false)
	}

	private fun resumeGooglePay(paymentToken: String?) {
		// Ignored without an order; a null token is sent as an empty string.
		if (createdOrder != null) {
			showProgress()
			vm.googlePay(createdOrder!!.Id, createdOrder!!.paymentTypeId.toString(), paymentToken.orEmpty())
		}
	}


	private fun onPaymentUrlChanged(paymentUrl: String?) {
		hideProgress()
		// Copies the selected type id into the order before routing. A non-empty URL opens the
		// payment form; otherwise the success screen opens.
		createdOrder?.let { createdOrder ->
			createdOrder.paymentTypeId = vm.orderParameters.paymentType.typeId!!.toInt()
			if (!TextUtils.isEmpty(paymentUrl)) {
				startACSFormPayment(createdOrder, paymentUrl!!)
				return
			}
		}
		showOrderSuccess(createdOrder!!, true)
	}

	private fun onPaymentError(message: String?) {
		hideProgress()
		try {
			// The failed result screen opens even when createdOrder is null. The event is posted
			// whether or not an activity is attached.
			if (activity != null) {
				baseActivity?.onBackPressed()
				val fragment = OrderSuccessFragment.newInstance(createdOrder, false)
				baseActivity?.startFragmentFromRightToLeft(fragment)
			}
			EventBus.getDefault().post(OrderCreatedEvent())

		} catch (e: IllegalStateException) {
			Timber.e(e)
		}
	}

	private fun toggleBuyButton() {
		// Once all three spinners pass, the buy controls are enabled. They are disabled only while
		// the button shows the place_order text.
		if (isReadyToBuyNew()) {
			enableConfirmationControls(true)
		} else {
			if (b.buttonCreateOrder.text.toString() == getString(R.string.place_order)) {
				enableConfirmationControls(false)
			}
		}
	}

	private fun enableConfirmationControls(enable: Boolean) {
		b.buttonCreateOrder.isEnabled = enable
		b.googlePayButton.root.isEnabled = enable
	}

	private fun spinnersEnableToggle(enable: Boolean) {
		b.selectedDateAndTimeSpinner.isEnabled = enable
		b.selectedAddressSpinner.isEnabled = enable
		b.selectedAnotherDeliveryTime.isEnabled = enable
		b.selectedPaymentType.isEnabled = enable
		b.selectedReplacementAction.isEnabled = enable
	}

	private fun addressDetailsViewsEnableToggle(enable: Boolean) {
		with(b) {
			floorInput.isEnabled = enable
			entranceInput.isEnabled = enable
			flatInput.isEnabled = enable
			isPrivateHouse.isEnabled = enable
			courierNotice.isEnabled = enable
		}
	}

	/**
	 * Locks or unlocks every input on the screen at once, for example while an order is being
	 * created.
	 */
	internal fun viewsEnableToggle(enable: Boolean) {
		enableConfirmationControls(enable)
		spinnersEnableToggle(enable)
		addressDetailsViewsEnableToggle(enable)
	}

	private fun isReadyToBuyNew(): Boolean {
		// Ready means the address, payment and interval spinners are all in the Pass state.
		return b.selectedAddressSpinner.isPass && b.selectedPaymentType.isPass && b.selectedDateAndTimeSpinner.isPass
	}

	/**
	 * Pass also re-evaluates the buy controls. The other states only change the spinner's look.
	 */
	private fun ZenvanoSpinner.changeSpinnerState(state: SpinnerState) {
		when (state) {
			SpinnerState.Normal -> setNormal()
			SpinnerState.Pass -> {
				setPass()
				toggleBuyButton()
			}
			SpinnerState.Error -> setError()
			SpinnerState.ProgressStart -> showProgress()
			SpinnerState.ProgressEnd -> hideProgress()
		}
	}

	enum class SpinnerState {
		Normal,
		Pass,
		Error,
		ProgressStart,
		ProgressEnd
	}

	companion object {
		fun newInstance(): CheckoutFragment = CheckoutFragment()
	}
}
