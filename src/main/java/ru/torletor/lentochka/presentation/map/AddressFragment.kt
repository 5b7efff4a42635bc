/*
 * Lets the user pick a delivery address on a map by dragging a pin, searching through a suggest
 * dialog, or using the device location. Each pin position is sent to the view model for reverse
 * geocoding, and one second later the delivery areas inside the visible bounding box are reloaded.
 * LiveData results from the view model drive the map view: a full address triggers a delivery
 * check, areas are drawn as polygons, and zone items fill the zone panel. Confirming an address
 * saves it directly in FIRST mode, or opens the detail dialog in ADD and EDIT mode. The result
 * leaves through TabSurfingActivity, a fragment result plus EventBus event, or back navigation.
 */
package ru.torletor.lentochka.presentation.map

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.VisibleRegionUtils
import com.yandex.runtime.Error

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.system.exitProcess

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment
import ru.torletor.lentochka.presentation.map.suggestion.SuggestDialogFragment
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment
import ru.torletor.lentochka.presentation.useraddresslist.AddressViewModel
import ru.torletor.lentochka.utils.getBackNavigationListener
import ru.torletor.lentochka.utils.getBaseActivity
import ru.torletor.lentochka.utils.openBigLentaAppDialog
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.events.UserAddressAddEvent
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.utils.hideKeyboard
import ru.lorrator.core.utils.showMessage
import ru.lorrator.entity.pojo.Area
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.entity.pojo.UserAddressList
import ru.lorrator.entity.pojo.ZoneItem
import ru.lorrator.network.GlobalVariables
import ru.lorrator.network.api.requests.FullAddress
import ru.lorrator.settings.SettingsManager

import ru.zenvano.android.utkonoid.R

import timber.log.Timber

/**
 * Фрагмент для отображения, изменения и добавления адресов на карте.
 */
@AndroidEntryPoint
class AddressFragment : Hilt_AddressFragment(), LocationManager.LocationReceiverClient {
    private lateinit var lentaMapView: LentaMapView
    private lateinit var locationManager: LocationManager
    private var suggestDialogFragment: SuggestDialogFragment? = null
    private var supportFragmentManager: FragmentManager? = null
    private val viewModel: AddressViewModel by viewModels()
    /**
     * Stays FIRST when the arguments carry no "actionType" entry.
     */
    private var actionType: ActionType = ActionType.FIRST
    /**
     * Read from the "userAddress" argument, which newInstance does not set. When present, the
     * screen opens on that address instead of requesting the device location.
     */
    private var userAddress: UserAddress? = null
    private var deliveryPolygons: DeliveryPolygons = DeliveryPolygons()
    /**
     * Stored once because each evaluation of a bound reference creates a new object. Adding in
     * onResume and removing in onPause must receive the same instance for the removal to match.
     */
    private val onBackPressedListener = this::onBackPressed
    /**
     * Set by the suggest dialog callback and cleared in onFullAddressReceive, so only the address
     * that follows a suggestion pick is animated.
     */
    private var isQueryAddressFromSuggest = false

    @Inject lateinit var addressUtils: AddressUtils
    @Inject lateinit var cartUtils: ICartUtils
    @Inject lateinit var analytics: Analytics

    companion object {
        fun newInstance(actionType: ActionType): AddressFragment {
            return AddressFragment().apply {
                arguments = Bundle().apply { putSerializable("actionType", actionType) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Casts assume the caller stored an ActionType and a UserAddress under these keys. A value
        // of another type throws ClassCastException.
        arguments?.run {
            getSerializable("actionType")?.let {
                actionType = it as ActionType
            }

            getSerializable("userAddress")?.let {
                userAddress = it as UserAddress
            }
        }

        // The permission launcher is registered in onCreate because activity result registration
        // has to happen before the fragment is started. Permission counts as granted when either
        // fine or coarse location is granted; a missing map entry counts as false.
        locationManager = LocationManager(requireContext(), this).also {
            it.setLocationResultLauncher(
                registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    ActivityResultCallback { result ->
                        it.onLocationPermissionResult(
                            result[Manifest.permission.ACCESS_FINE_LOCATION] ?: false ||
                                result[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
                        )
                    }
                )
            )
        }

        // Maps the last recorded screen to an analytics label. For example,
        // AddressDeliveryDialogFragment in a mode other than MAIN_PAGE gives "checkout", and the
        // default "unknown" gives "first_launch".
        val lastScreen = SettingsManager.getString("last_screen", "unknown")
        val caller = when (lastScreen) {
            MainPageFragment::class.java.simpleName -> "main_page"
            AddressDeliveryDialogFragment::class.java.simpleName -> {
                if (AddressDeliveryDialogFragment.CURRENT_MODE == AddressDeliveryDialogFragment.Mode.MAIN_PAGE) {
                    "main_page"
                } else {
                    "checkout"
                }
            }
            else -> "first_launch"
        }

        // If MapKit fails to initialize, the first-launch flow has no previous screen to return
        // to, so the process is ended; other callers are sent back instead.
        try {
            MapKitFactory.initialize(context)
        } catch (e: Exception) {
            Timber.e(e)
            view?.showMessage(getString(R.string.map_init_error), R.color.styleLightRed)

            if (caller == "first_launch") {
                exitProcess(-1)
            } else {
                requireActivity().onBackPressed()
            }
        }

        analytics.logViewMapEvent(caller)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return inflater.inflate(R.layout.fragment_address, container, false) as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lentaMapView = view.findViewById(R.id.lentaMapView)!!

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again when the view is recreated.
        observeToDataFromViewModel()
        setLentaMapView()

        // supportFragmentManager is set here because onStart has not run yet.
        // showAddressDetailDialog shows nothing while that field is null.
        userAddress?.let {
            supportFragmentManager = activity?.supportFragmentManager
            viewModel.setFullAddress(FullAddress(it))
            showAddressDetailDialog(actionType == ActionType.EDIT)
        }

        // launchAppTransaction may return null, in which case no transaction steps are recorded.
        viewModel.launchAppTransaction()?.run {
            finishChild("InitView")
            startChild("InitMaps")
        }
    }

    override fun onStart() {
        super.onStart()
        // The map is told the app was already open unless the previous screen was
        // "InitializationFragment".
        val isAppOpened = ToolsModule.providePreferencesApi.getPreviousScreen() != "InitializationFragment"
        lentaMapView.onStart(isAppOpened)
        // The pin listener is added on every start, and onStop does not remove it.
        lentaMapView.addPinListener(this::onPinPositionChanged)

        activity?.let { it.getBaseActivity()?.hideBottomNavigationView() }

        supportFragmentManager = activity?.supportFragmentManager
    }

    override fun onStop() {
        super.onStop()
        lentaMapView.onStop()
        activity?.let { it.getBaseActivity()?.showBottomNavigationView() }
        requireContext().hideKeyboard(lentaMapView)
    }

    /**
     * The map view is resumed before super.onResume, while onPause only detaches the back
     * listener.
     */
    override fun onResume() {
        lentaMapView.onResume()
        super.onResume()

        activity?.let { it.getBackNavigationListener() }?.addOnBackPressedListener(onBackPressedListener)
    }

    override fun onPause() {
        super.onPause()

        activity?.let { it.getBackNavigationListener() }?.removeOnBackPressedListener(onBackPressedListener)
    }

    /**
     * Back is consumed only while house-number entry is active: that mode is closed and true is
     * returned. Otherwise false lets normal back handling run.
     */
    private fun onBackPressed(): Boolean {
        val isHouseNumberSetBefore = lentaMapView.isHouseNumberSetMode()

        if (isHouseNumberSetBefore) {
            lentaMapView.onHouseNumberAddStopped()
        }

        return isHouseNumberSetBefore
    }

    private fun onAuthorizationButtonClick() {
        analytics.logLoginFromMapClicked()
        context?.let { startActivity(AuthorizationActivity.newIntent(it, EnterPhoneSource.MAP)) }
    }

    private fun observeToDataFromViewModel() {
        viewModel.onQueryAddressReceive().observe(viewLifecycleOwner) { it?.let(::onQueryAddressReceive) }
        viewModel.onReceiveFullAddress().observe(viewLifecycleOwner) { it?.let(::onFullAddressReceive) }
        viewModel.onReceiveDeliveryStatus().observe(viewLifecycleOwner, this::onReceiveDeliveryStatus)
        viewModel.onReceiveAreaDeliveryList().observe(viewLifecycleOwner) { it?.let(::drawPolygons) }
        viewModel.getOnMapResponseError().observe(viewLifecycleOwner) { it?.let(::onMapResponseError) }
        viewModel.onNewAddressAdded().observe(viewLifecycleOwner, this::onUserAddressAdded)
        viewModel.onGetZoneItems().observe(viewLifecycleOwner, this::onGetZones)
    }

    private fun setLentaMapView() {
        lentaMapView.setMapView(actionType == ActionType.EDIT)
        lentaMapView.addMapLoadedListener(this::onMapLoaded)
        lentaMapView.addSearchAddressListener(this::onSearchAddressClick)
        lentaMapView.addHouseNumberSetListener(this::onHouseNumberSet)
        lentaMapView.addAddressAddListener(this::onAddressAddClick)
        lentaMapView.addAuthorizationButtonListener(this::onAuthorizationButtonClick)
        lentaMapView.addFindMyLocationListener(this::onFindMyLocationClick)
        lentaMapView.addBackListener(this::onBackClick)
        lentaMapView.zoneItemClickListener(this::onZoneItemClick)
    }

    /**
     * Reverse geocoding starts at once, but delivery areas reload only after a one-second delay.
     * The map bounds are read when the reload runs, not when the pin moved. Each call launches its
     * own delayed reload, and lifecycleScope cancels pending ones when the fragment is destroyed.
     */
    private fun onPinPositionChanged(point: Point) {
        viewModel.getAddressByPoint(point)

        lifecycleScope.launch {
            delay(1000)
            getDeliveryAreaList()
        }
    }

    /**
     * The device location is requested only when no preset address exists and the fragment is at
     * least STARTED. A preset address therefore keeps its pin.
     */
    private fun onMapLoaded() {
        viewModel.launchAppTransaction()?.run {
            finishChild("InitMaps")
            startChild("DeliveryAreaListGet")
        }

        getDeliveryAreaList()

        if (userAddress == null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            locationManager.requestLocation()
        }
    }

    /**
     * A null box from deliveryPolygons means no area request is sent for the current corners.
     */
    private fun getDeliveryAreaList() {
        val boundedBox =
            deliveryPolygons.getMapBoundedBox(
                lentaMapView.topLeftPoint(),
                lentaMapView.bottomRightPoint()
            )

        if (boundedBox != null)
            viewModel.getDeliveryAreaList(boundedBox)
    }

    private fun onHouseNumberSet(houseNumber: String) {
        getAddressByQuery(houseNumber)
    }

    private fun onSearchAddressClick(address: String) {
        showSuggestDialog(address)
    }

    /**
     * The search is limited to the polygon of the current visible region.
     */
    private fun getAddressByQuery(address: String) {
        val polygon = VisibleRegionUtils.toPolygon(lentaMapView.getCurrentRegion())
        viewModel.getAddressByQuery(address, polygon)
    }

    /**
     * The cart is refreshed before confirming, so the analytics call in confirmOrShowDetailDialog
     * reads the application's cart after the refresh.
     */
    private fun onAddressAddClick() {
        LentaApplication.getApp().cartUtils.refreshCart()
        confirmOrShowDetailDialog()
    }

    /**
     * With a house number found, the pin moves there and house-number mode ends. Without one, an
     * active house-number mode asks whether to add the typed number anyway. Otherwise the pin just
     * moves to the returned point.
     */
    private fun onQueryAddressReceive(address: FullAddress) {
        if (address.houseNumber.isNotEmpty()) {
            onPinPositionChanged(Point(address.latitude, address.longitude))
            lentaMapView.onHouseNumberAddComplete()
        } else {
            if (lentaMapView.isHouseNumberSetMode()) {
                showNotFindAddressConfirmDialog()
            } else {
                onPinPositionChanged(Point(address.latitude, address.longitude))
            }
        }
    }

    /**
     * In EDIT mode the edited address keeps its existing Id, so the saved result refers to the
     * same record.
     */
    private fun onFullAddressReceive(address: FullAddress) {
        if (actionType == ActionType.EDIT && userAddress != null && userAddress?.Id != null) {
            address.id = userAddress!!.Id!!
        }

        // Delivery is checked by coordinates for every received address, before the map view is
        // updated.
        viewModel.checkDeliveryPossibility(Point(address.latitude, address.longitude))

        // New addresses animate only after a suggestion pick, and the flag is reset for the next
        // one. A preset address is never animated.
        if (userAddress == null) {
            lentaMapView.onAddressReceive(address, animate = isQueryAddressFromSuggest)
            isQueryAddressFromSuggest = false
        } else {
            lentaMapView.onAddressReceive(address, false)
        }
    }

    private fun onReceiveDeliveryStatus(isDeliveryGood: Boolean) {
        lentaMapView.onReceiveDeliveryStatus(isDeliveryGood)
    }

    private fun drawPolygons(area: List<Area>) {
        val polygons = deliveryPolygons.getDeliveryPolygons(area)
        lentaMapView.drawPolygons(polygons)
    }

    /**
     * Only errors raised while the network is flagged unavailable are handled: an alert is shown
     * and an open suggest dialog is notified. Other map errors are ignored.
     */
    private fun onMapResponseError(error: Error) {
        if (!GlobalVariables.isNetworkAvailable) {
            activity?.let {
                it.getBaseActivity()
                    ?.showAlertMessage(context?.getString(R.string.not_internet_connection))
            }
            suggestDialogFragment?.onNetworkNotAvailable()
        }
    }

    /**
     * FIRST mode leaves the address flow entirely. ADD and EDIT update the local list and return
     * to the caller.
     */
    private fun onUserAddressAdded(addressList: UserAddressList?) {
        if (actionType == ActionType.FIRST) {
            onFirstAddSuccess()
        } else {
            onAddSuccess(addressList)
        }
    }

    private fun onGetZones(zones: List<ZoneItem>?) {
        lentaMapView.setZonesInfo(zones)
    }

    /**
     * Marks the address selection step as passed, then opens TabSurfingActivity. Nothing happens
     * once the fragment is detached.
     */
    private fun onFirstAddSuccess() {
        if (context != null) {
            ToolsModule.providePreferencesApi.setPassedAddressSelection(true)

            context?.let { startActivity(TabSurfingActivity.newIntent(it)) }
        }
    }

    /**
     * The new address takes the Id of the first element in the returned list. For example, a
     * returned list whose first entry has Id "42" yields a target address with Id "42". A null or
     * empty list only shows the success message.
     */
    private fun onAddSuccess(addressList: UserAddressList?) {
        context?.let { view?.showMessage(it.getString(R.string.fragment_address_add_success)) }

        if (addressList != null && addressList.UserAddressList != null && addressList.UserAddressList!!.size > 0) {
            viewModel.getFullAddress()?.let {
                val userAddress = it.userAddressFormat.also { address ->
                    address.isTargetAddress = true
                    address.Id = addressList.UserAddressList!![0].Id
                }

                // Every cached address loses its target flag before the new one is inserted at
                // index 0, so only the new address is marked as target.
                addressUtils.addresses?.forEach { address -> address.isTargetAddress = false }
                addressUtils.addresses?.add(0, userAddress)

                // The Id is published both through EventBus and as a fragment result before going
                // back.
                EventBus.getDefault().post(UserAddressAddEvent(userAddress.Id))
                setFragmentResult("ADD_ADDRESS_REQUEST_KEY", bundleOf("address" to userAddress.Id))
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Runs only while attached to an activity. The result is set before navigating back, so the
     * listener receives it.
     */
    private fun onTargetAddressChanged(id: String) {
        activity?.let {
            setFragmentResult("EDIT_ADDRESS_REQUEST_KEY", bundleOf("address" to id))
            view?.showMessage(it.getString(R.string.fragment_address_edit_success))
            it.onBackPressed()
        }
    }

    /**
     * Отображение диалогового фрагмента с методом интерфейса для нажатия на найденный адрес
     */
    private fun showSuggestDialog(query: String) {
        // The listener raises isQueryAddressFromSuggest before forwarding the address. The
        // resulting onFullAddressReceive call therefore animates the map.
        val suggestDialog = SuggestDialogFragment.newInstance(query, lentaMapView.getVisibleRegionWrapper(),
            object : SuggestDialogFragment.SearchTextListener {
                override fun onSuggestQueryAddressReceive(fullAddress: FullAddress) {
                    isQueryAddressFromSuggest = true
                    viewModel.onFullAddressReceived(fullAddress)
                }
            }
        )

        // The dialog is shown and logged only when a fragment manager is known. It is stored in
        // either case, so network errors can reach it.
        supportFragmentManager?.let {
            suggestDialog.show(it, SuggestDialogFragment::class.java.simpleName)
            analytics.logViewSearchAddress()
        }

        suggestDialogFragment = suggestDialog
    }

    /**
     * Если дом по запросу не найден, пользователю предлагается добавить адрес
     * с введённым номером дома.
     */
    private fun showNotFindAddressConfirmDialog() {
        // The dialog cannot be dismissed without a button. Add closes house-number mode, writes
        // the typed number into the current address, then continues as if the add button was
        // pressed. Cancel only logs.
        with(AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)) {
            setCancelable(false)
            setMessage(R.string.we_dont_find_house)
            setPositiveButton(R.string.add) { _, _ ->
                this.context.hideKeyboard(lentaMapView)
                lentaMapView.onHouseNumberAddComplete()
                addHouseNumberToAddress(lentaMapView.getHouseNumber())
                confirmOrShowDetailDialog()
                analytics.logAddAddressPopupPressed("add")
            }
            setNegativeButton(R.string.cancel) { _, _ ->
                analytics.logAddAddressPopupPressed("cancel")
            }
            show()
            analytics.logAddAddressPopupShown()
        }
    }

    /*
    Действия:
    1. Если это первое добавление адреса, то адрес сохраняется
    2. Иначе вызываем диалог добавления или изменения адреса
     */
    private fun confirmOrShowDetailDialog() {
        // User and cart data are sent to analytics after either branch.
        if (actionType == ActionType.FIRST)
            viewModel.saveAddress()
        else
            showAddressDetailDialog(actionType == ActionType.EDIT)

        analytics.setUserData(LentaApplication.getApp().userUtils.user, LentaApplication.getApp().cartUtils.cart)
    }

    /**
     * Дополняет текущий адрес указанным номером дома, если номер не пустой
     */
    private fun addHouseNumberToAddress(houseNumber: String) {
        // Requires the view model to hold a full address, otherwise the !! throws
        // NullPointerException. An empty number leaves the address unchanged.
        viewModel.getFullAddress()!!.let {
            if (houseNumber.isNotEmpty()) {
                it.houseNumber = houseNumber
                it.refreshShortAddress()
            }
        }
    }

    /**
     * Nothing is shown when the view model has no full address or no fragment manager is set.
     * Added addresses go through the view model, which triggers onUserAddressAdded; edits go
     * straight to onTargetAddressChanged.
     */
    private fun showAddressDetailDialog(isEdit: Boolean) {
        analytics.logViewAddressDetails("map")
        viewModel.getFullAddress()?.let { address ->
            val fragment = AddressDetailDialogFragment.newInstance(
                address,
                isEdit,
                isFromMap = true,
                selectedZoneType = viewModel.selectedZoneType.value,
                listener = object : AddressDetailDialogFragment.AddressListener {
                    override fun onAddressAdded(addressList: UserAddressList) {
                        viewModel.onNewAddressAdded(addressList)
                    }

                    override fun onDetailAddressChanged(addressId: String) {
                        onTargetAddressChanged(addressId)
                    }
                })

            supportFragmentManager?.let {
                fragment.show(it, AddressDetailDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun onFindMyLocationClick() {
        with(analytics) { logFindLocationClick() }
        locationManager.requestLocation()
    }

    private fun onBackClick() {
        activity?.onBackPressed()
    }

    /**
     * An active zone is selected only once the current address has an Id; analytics reads the
     * first two zones' times and descriptions. An inactive zone opens an information dialog with
     * its modal title and text instead.
     */
    private fun onZoneItemClick(zoneItem: ZoneItem) {
        if (zoneItem.isActive) {
            viewModel.getFullAddress()?.let {
                if (it.userAddressFormat != null && it.userAddressFormat.Id != null) {
                    viewModel.selectedZoneType.postValue(zoneItem.type)
                    with(analytics) {
                        logDeliverMissionPressed(
                            "map",
                            "",
                            cartUtils.getCart().DeliveryStoreId,
                            zoneItem.type,
                            viewModel.zones.value?.get(0)?.timeDisplay,
                            viewModel.zones.value?.get(1)?.timeDisplay,
                            viewModel.zones.value?.get(0)?.description,
                            viewModel.zones.value?.get(1)?.description
                        )
                    }
                }
            }
        } else {
            requireContext().openBigLentaAppDialog(
                childFragmentManager, zoneItem.infoModalTitle,
                zoneItem.infoModalText, getString(R.string.understood),
                isBigLentaNeeded = true
            ) { }
        }

    }

    /**
     * A device location follows the same path as a manual pin move.
     */
    override fun onLocationReceived(location: Point) {
        onPinPositionChanged(location)
    }

    /**
     * Drops the activity's fragment manager reference so it is not held past destruction.
     */
    override fun onDestroy() {
        supportFragmentManager = null
        super.onDestroy()
    }

    /**
     * FIRST saves the address directly and then opens TabSurfingActivity. ADD and EDIT confirm
     * through the detail dialog, and only EDIT keeps the existing address Id.
     */
    enum class ActionType {
        FIRST, ADD, EDIT
    }
}
