/*
 * Hosts a MapKit map with a fixed centre pin and an address panel, and turns camera moves, address
 * results and button taps into calls on listener interfaces supplied by the owning screen.
 * Addresses arrive through onAddressReceive, which writes the street text and moves the camera. A
 * street without a house number ends in the ", ..." placeholder, and that suffix decides the
 * button label, the search text and entry into house-number mode. The host must forward
 * onStart/onStop, call setMapView and register the listeners before the user can trigger them,
 * because they are lateinit.
 */
package ru.torletor.lentochka.presentation.map

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.VisibleRegion
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.map.suggestion.VisibleRegionWrapper
import ru.torletor.lentochka.utils.getPhotoByPicasso
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.disable
import ru.lorrator.core.utils.dpToPx
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.launch
import ru.lorrator.core.utils.showKeyboard
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.AnimationHelper
import ru.lorrator.entity.pojo.ZoneItem
import ru.lorrator.network.api.requests.FullAddress
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.ViewLentaMapBinding

class LentaMapView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet) : FrameLayout(context, attributes) {

    /**
     * Inflated without a parent and attached in init through addView, so every child view is
     * reached through this binding.
     */
    private val binder = ViewLentaMapBinding.bind(inflate(context, R.layout.view_lenta_map, null))
    /**
     * Starts true (set in init) so the first address received is animated to street zoom.
     * getCameraZoom consumes and clears it.
     */
    private var isFindMyLocationClick = false
    /**
     * True while the pin is drawn lifted during a camera move. It keeps the lift and drop
     * animations from running twice in a row.
     */
    var isPinInTop: Boolean = false
    private var isEditMode: Boolean = false
    private var onMapLoadedCalled = false
    /**
     * Set after the first non-animated camera jump. From then on, later addresses take the
     * animated path even when checkFirst is false.
     */
    private var isMovedToFirstPosition = false
    /**
     * Kept in a field so removePinListener can detach the same instance. Calling removePinListener
     * before addPinListener throws, because the field is lateinit.
     */
    lateinit var cameraListener: CameraListener
    private lateinit var searchAddressListener: SearchAddressListener
    private lateinit var mapLoadedListener: MapLoadedListener
    private lateinit var findMyLocationListener: FindMyLocationListener
    private lateinit var backListener: BackListener
    private lateinit var houseNumberSetListener: HouseNumberSetListener
    private lateinit var addressAddListener: AddressAddListener
    private lateinit var authorizationButtonListener: AuthorizationButtonListener
    private lateinit var zonesListener: ZonesListener
    private var showBackButton = false
    /**
     * Makes the out-of-area analytics event fire once per stretch of unavailable delivery. It is
     * reset as soon as delivery is available again.
     */
    private var isOutsideTheAreaShown = false
    /**
     * Zone type the user last picked. setZonesInfo re-applies it to a fresh zone list, so the
     * selection survives a refresh.
     */
    private var selectedZoneType: String? = null
    /**
     * The watcher currently attached to the house-number field. Keeping it lets a repeated
     * onAddHouseNumberClick remove the old watcher instead of stacking another one.
     */
    private var houseNumberWatcher: TextWatcher? = null

    init {
        // Forces the first address result to use the 17 zoom level in getCameraZoom.
        isFindMyLocationClick = true
        setClickableLayer()
        setFabFindMyLocation()
        addView(binder.root)
        // Tapping outside the house-number entry while it is dimmed is treated like the back
        // action.
        binder.dimmingLayer.setOnClickListener {
            backListener.onBackClick()
        }
        setClickableLayer()
        setFabFindMyLocation()

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets: WindowInsetsCompat ->

            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val systemImeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Whichever is taller wins. For example, a 48 px navigation bar with a 300 px keyboard
            // open gives 300 px, so the panel sits above the keyboard.
            val bottomPadding = maxOf(systemBarsInsets.bottom, systemImeInsets.bottom)

            // The enter button is placed just under the status bar by absolute y, not by padding.
            binder.enterButton.y = systemBarsInsets.top.toFloat()
            binder.root.setPadding(
                binder.root.paddingLeft, binder.root.paddingTop,
                binder.root.paddingRight, bottomPadding
            )

            insets
        }
    }

    /**
     * Switches the panel into house-number entry mode. The visible dimming layer is the mode flag
     * that isHouseNumberSetMode and onHouseNumberAddComplete check.
     */
    fun onAddHouseNumberClick() {
        setEnterButtonVisibility(false)
        gone(binder.fabFindMyLocation)
        gone(binder.iconEdit)
        gone(binder.clickableLayer)
        visible(binder.dimmingLayer)

        // This assumes the street text ends with the placeholder. For example, "Lenina, ..." (11
        // chars) becomes "Lenina," (first 7 chars).
        val edit = binder.textStreet.text
        // уберем " ..." из text street, оставив запятую перед номером дома
        binder.textStreet.text = edit.subSequence(0, edit.length - 4)

        val layoutParams = binder.textStreet.layoutParams as ConstraintLayout.LayoutParams
        // Makes room for the house-number field. onHouseNumberAddComplete restores 16 dp.
        layoutParams.bottomMargin = dpToPx(27)

        visible(binder.houseEditText)
        binder.houseEditText.requestFocus()
        // Clearing the field after the watcher swap would leave the button disabled anyway,
        // because the button starts disabled when this mode is entered from setButtonAddAddress.
        binder.houseEditText.text?.clear()

        houseNumberWatcher?.let { binder.houseEditText.removeTextChangedListener(it) }
        val watcher = object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val number = text.toString().trim()
                // The "ready" button is enabled only while the trimmed number is non-empty, so
                // typing only spaces keeps it disabled.
                binder.buttonAddAddress.isEnabled = number.isNotEmpty()
            }

            override fun afterTextChanged(editable: Editable?) {}
        }
        binder.houseEditText.addTextChangedListener(watcher)
        houseNumberWatcher = watcher
        context.showKeyboard()
    }

    /**
     * Must be paired with onStop. It forwards the lifecycle to both the map view and the MapKit
     * singleton, and it remembers whether the back button may be shown so the camera listener can
     * restore it later.
     */
    fun onStart(showBackButton: Boolean) {
        this.showBackButton = showBackButton
        binder.mapView.onStart()
        MapKitFactory.getInstance().onStart()

        visible(binder.pin)

        binder.enterButton.setOnClickListener {
            authorizationButtonListener.onAuthorizationButtonClick()
        }

        if (showBackButton)
            visible(binder.fabBack)
        else
            gone(binder.fabBack)
        binder.fabBack.setOnClickListener {
            backListener.onBackClick()
        }
    }

    fun onResume() {
        // Shows the enter button only when the user is not logged in; setEnterButtonVisibility
        // hides it otherwise.
        setEnterButtonVisibility(true)
    }

    /**
     * Hides the pin and detaches the camera listener before stopping MapKit. This needs
     * addPinListener to have run first.
     */
    fun onStop() {
        gone(binder.pin)
        removePinListener()
        binder.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * A missing house number makes the street text end with ", ...". The rest of the view reads
     * that suffix as "house number still needed".
     */
    fun onAddressReceive(
        address: FullAddress,
        checkFirst: Boolean = true,
        animate: Boolean = false
    ) {
        if (address.houseNumber.isNotEmpty()) {
            onNewAddressReceive(checkFirst, animate, address, address.shortAddress, true)
        } else {
            onNewAddressReceive(checkFirst, animate, address, address.shortAddress + ", ...", false)
        }
    }

    /**
     * With checkFirst true, or once an initial jump has happened, the camera animates over 0.5 s.
     * It does so only for a full address, after a find-my-location tap, or when animate is
     * requested; otherwise it stays put. With checkFirst false before any jump, the camera jumps
     * straight to the point at zoom 17.
     */
    private fun onNewAddressReceive(
        checkFirst: Boolean,
        animate: Boolean,
        it: FullAddress,
        textStreet: String,
        hasHusNumber: Boolean
    ) {
        binder.textStreet.text = textStreet
        // The label is refreshed only while the button is enabled, so a disabled "ready" or
        // out-of-area label is left as it is.
        if (binder.buttonAddAddress.isEnabled) setTextForButtonAddAddress()
        val point = Point(it.latitude, it.longitude)
        if (checkFirst || isMovedToFirstPosition) {
            if (hasHusNumber || isFindMyLocationClick || animate)
                moveCameraWithAnimate(point, getCameraZoom(), 0.5f)
        } else {
            moveCamera(point)
        }
    }

    /**
     * Only the first two zones are displayed. Each zone's layout shows selection from isSelected,
     * while its title and image are drawn in the selected state when the zone is inactive;
     * inactive zones also get the attention icon instead of their own.
     */
    fun setZonesInfo(zones: List<ZoneItem>?) {
        // если нет зон, только 1 зона или нет эксперимента — скрываем блок зон
        if ((zones.isNullOrEmpty() || zones.size == 1) || FeatureProvider.expMissionMvp.value != ExpValues.TEST) {
            gone(binder.includeZonesInAddress.root)
        } else {
            // Re-marks the zones so that only the one whose type matches the remembered choice is
            // selected.
            selectedZoneType?.let {
                zones.forEach {
                    it.isSelected = it.type == selectedZoneType
                }
            }

            with(binder.includeZonesInAddress) {
                visible(root)
                gone(zonesDescription)
                visible(zonesDescriptionInAddress)
                val zone1 = zones.first()
                firstZoneLayout.setOnClickListener {
                    // Inactive zones cannot be selected, but the listener below is still told
                    // about the tap.
                    if (zone1.isActive) {
                        firstZoneLayout.isSelected = true
                        secondZoneLayout.isSelected = false
                        firstZoneLayoutTitle.isSelected = false
                        firstZoneLayoutImage.isSelected = false

                        selectedZoneType = zone1.type
                        zonesDescriptionInAddress.text = zone1.description
                    }

                    zonesListener.onZoneItemClick(zone1)
                }
                firstZoneLayoutTitle.text = zone1.name
                firstZoneLayoutTime.text = zone1.timeDisplay
                firstZoneLayout.isSelected = zone1.isSelected
                firstZoneLayoutTitle.isSelected = !zone1.isActive
                firstZoneLayoutImage.isSelected = !zone1.isActive
                getPhotoByPicasso(
                    if (zone1.isActive) zone1.icon else null,
                    R.drawable.ic_attention,
                    firstZoneLayoutImage as AppCompatImageView
                )
                val zone2 = zones[1]
                secondZoneLayout.setOnClickListener {
                    if (zone2.isActive) {
                        secondZoneLayout.isSelected = true
                        firstZoneLayout.isSelected = false
                        secondZoneLayoutTitle.isSelected = false
                        secondZoneLayoutImage.isSelected = false

                        zonesDescriptionInAddress.text = zone2.description
                        selectedZoneType = zone2.type
                    }

                    zonesListener.onZoneItemClick(zone2)
                }
                secondZoneLayoutTitle.text = zone2.name
                secondZoneLayoutTime.text = zone2.timeDisplay
                secondZoneLayout.isSelected = zone2.isSelected
                secondZoneLayoutTitle.isSelected = !zone2.isActive
                secondZoneLayoutImage.isSelected = !zone2.isActive
                getPhotoByPicasso(
                    if (zone2.isActive) zone2.icon else null,
                    R.drawable.ic_attention,
                    secondZoneLayoutImage as AppCompatImageView
                )
                // Shows the first zone's description if it is selected; otherwise it falls back to
                // the second zone's description.
                zonesDescriptionInAddress.text =
                    if (zones.first().isSelected) zones.first().description else zones[1].description
            }
        }
    }

    /**
     * Removes every existing map object first, so each call fully replaces what is drawn. Entries
     * with null colour data keep the map's default polygon styling.
     */
    fun drawPolygons(polygons: HashMap<Polygon, DeliveryPolygons.AreaColorData?>) {
        binder.mapView.map.mapObjects.clear()
        polygons.entries.forEach { (polygon, colorData) ->
            val polygonMapObject = binder.mapView.map.mapObjects.addPolygon(polygon)
            colorData?.let {
                polygonMapObject.fillColor = colorData.fillColor
                polygonMapObject.strokeColor = colorData.strokeColor
                polygonMapObject.strokeWidth = 4f
            }
        }
    }

    /**
     * Picks the animation target zoom. A pending find-my-location tap gives 17 and clears the
     * flag, so only the next call gets 17. Otherwise the current zoom is kept but raised to at
     * least 9: for example, 5 becomes 9 and 12 stays 12.
     */
    private fun getCameraZoom(): Float {
        val defaultZoom = 9.0f
        val selectedZoom = 17.0f

        return when {
            isFindMyLocationClick -> {
                isFindMyLocationClick = false
                selectedZoom
            }
            binder.mapView.map.cameraPosition.zoom < defaultZoom -> {
                defaultZoom
            }
            else -> {
                binder.mapView.map.cameraPosition.zoom
            }
        }
    }

    /**
     * Registers the loaded callback and also calls onMapLoaded after 100 ms as a fallback. The
     * guard in onMapLoaded ensures whichever comes first runs once. Rotation is disabled and the
     * add-address button is wired here.
     */
    fun setMapView(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        val map = binder.mapView.map
        binder.mapView.launch {
            map.setMapLoadedListener { onMapLoaded() }
            delay(100)
            onMapLoaded()
        }
        map.isRotateGesturesEnabled = false
        setButtonAddAddress()
    }

    /**
     * Runs at most once per view, notifying mapLoadedListener. Outside edit mode it animates to
     * DEFAULT_POINT at zoom 9 over the default 1 s.
     */
    fun onMapLoaded() {
        if (!onMapLoadedCalled) {
            onMapLoadedCalled = true
            mapLoadedListener.onMapLoaded()
            if (!isEditMode)
                moveCameraWithAnimate(DEFAULT_POINT, 9.0f)
        }
    }

    private fun setEnterButtonVisibility(show: Boolean) {
        val card = binder.enterButton
        // A logged-in user never sees the enter button, whatever show is.
        when {
            isLoggedIn() -> gone(card)
            show -> visible(card)
            else -> gone(card)
        }
    }

    fun setFabFindMyLocation() {
        binder.fabFindMyLocation.setOnClickListener {
            // Marks the next camera move as user-requested so getCameraZoom uses 17 and
            // onNewAddressReceive animates.
            isFindMyLocationClick = true
            findMyLocationListener.onFindMyLocationClick()
        }
    }

    fun setClickableLayer() {
        binder.clickableLayer.setOnClickListener {
            // Sends the street text without the placeholder. For example, "Lenina, ..." is
            // searched as "Lenina".
            var searchAddress = binder.textStreet.text.toString()
            // если в адресе есть ', ...', то обрезаем это при поиске нового адреса
            if (searchAddress.endsWith(", ...")) {
                searchAddress = searchAddress.removeSuffix(", ...")
            }
            searchAddressListener.onSearchAddressClick(searchAddress)
        }
    }

    fun moveCameraWithAnimate(
            point: Point,
            zoom: Float,
            duration: Float = 1.0f
    ) {
        binder.mapView.map.move(
                CameraPosition(point, zoom, 0f, 0f),
                Animation(Animation.Type.SMOOTH, duration), null
        )
    }

    /**
     * Jumps without animation and records that the first position was reached. This changes how
     * onNewAddressReceive treats later addresses.
     */
    fun moveCamera(
        point: Point,
        zoom: Float = 17.0f
    ) {
        binder.mapView.map.move(CameraPosition(point, zoom, 0f, 0f))
        isMovedToFirstPosition = true
    }

    /**
     * Dispatches on the button's current label, which works as its state. add_address and
     * change_address both report onAddressAddClick. add_house_number switches the label to ready,
     * disables the button and enters house-number mode. ready submits the combined address.
     */
    fun setButtonAddAddress() {
        setTextForButtonAddAddress()
        val button = binder.buttonAddAddress
        button.setOnClickListener {
            when {
                button.text == button.context.getText(R.string.add_address) -> {
                    addressAddListener.onAddressAddClick()
                }
                button.text == button.context.getText(R.string.change_address) -> {
                    addressAddListener.onAddressAddClick()
                }
                button.text == button.context.getText(R.string.add_house_number) -> {
                    button.disable()
                    button.setText(R.string.ready)
                    onAddHouseNumberClick()
                    AnalyticsImpl.logHouseNumberPressed()
                }
                button.text == button.context.getText(R.string.ready) -> {
                    onHouseNumberSet()
                }
            }
        }
    }

    /**
     * Chooses the label in this order: the out-of-area text when unavailable, add_house_number
     * when the street still has the placeholder, then change_address in edit mode, and add_address
     * otherwise.
     */
    private fun setTextForButtonAddAddress(isAvailable: Boolean = true) {
        val button = binder.buttonAddAddress

        val text = if (!isAvailable) {
            context.getString(R.string.fragment_address_delivery_status_wrong)
        } else {
            if (binder.textStreet.text.contains(", ...")) {
                context.getText(R.string.add_house_number)
            } else {
                if (isEditMode) context.getText(R.string.change_address)
                else context.getText(R.string.add_address)
            }
        }

        button.text = text
    }

    /**
     * Joins the trimmed street and house number with a space. For example, "Lenina," and " 5 "
     * become "Lenina, 5".
     */
    fun onHouseNumberSet() {
        val street = binder.textStreet.text.toString().trim()
        val houseNumber = binder.houseEditText.text!!.trim()
        houseNumberSetListener.onHouseNumberSet("$street $houseNumber")
    }

    /**
     * Returns the trimmed field text, or "" when the field is empty or null.
     */
    fun getHouseNumber() =
        binder.houseEditText.text?.let { if (it.isEmpty()) "" else binder.houseEditText.text.toString().trim() } ?: ""

    /**
     * Does nothing unless house-number mode is active. Otherwise it restores the controls hidden
     * by onAddHouseNumberClick and the 16 dp margin.
     */
    fun onHouseNumberAddComplete() {
        if (binder.dimmingLayer.isVisible) {
            gone(binder.dimmingLayer)
            setEnterButtonVisibility(true)
            visible(binder.fabFindMyLocation)
            visible(binder.iconEdit)
            visible(binder.clickableLayer)
            gone(binder.houseEditText)
            val layoutParams = binder.textStreet.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = dpToPx(16)
        }
    }

    fun onHouseNumberAddStopped() {
        // Read before onHouseNumberAddComplete hides the dimming layer, since isHouseNumberSetMode
        // depends on that layer. Reading it afterwards would always give false.
        val restorePlaceholder = isHouseNumberSetMode() && !binder.textStreet.text.endsWith(", ...")
        onHouseNumberAddComplete()
        // Appends " ..." to the trimmed street. For example, "Lenina," becomes "Lenina, ...",
        // which brings back the add_house_number label logic.
        if (restorePlaceholder) binder.textStreet.text = "${binder.textStreet.text} ..."
        binder.buttonAddAddress.isEnabled = true
        binder.buttonAddAddress.setText(R.string.add_house_number)
    }

    fun isHouseNumberSetMode() = binder.dimmingLayer.isVisible

    /**
     * Builds and registers the camera listener that drives the pin animation and hides or shows
     * the controls. The pin position is reported to pinListener only after a gesture-driven move
     * settles.
     */
    fun addPinListener(
        pinListener: PinListener
    ) {
        val binding = binder
        cameraListener = object : CameraListener {
            private var job: Job? = null

            override fun onCameraPositionChanged(
                map: Map,
                cameraPosition: CameraPosition,
                cameraUpdateReason: CameraUpdateReason,
                finished: Boolean
            ) {
                if (!isPinInTop) {
                    AnimationHelper.startPinAnimation(binder.pin, binder.pinShadow, true)
                    isPinInTop = true
                }
                // Every camera event cancels the pending delayed restore, so only the last
                // finished move within 500 ms takes effect.
                job?.cancel()
                when {
                    finished -> {
                        if (isPinInTop) {
                            AnimationHelper.startPinAnimation(binder.pin, binder.pinShadow, false)
                            isPinInTop = false
                        }
                        // Controls reappear only if they were hidden, with the back button shown
                        // per the flag from onStart.
                        job = launch {
                            delay(500)
                            if (binding.fabFindMyLocation.visibility == View.GONE) {
                                setEnterButtonVisibility(true)
                                visible(binding.fabFindMyLocation)
                                visible(binding.layoutAddAddress)
                                if (showBackButton)
                                    visible(binding.fabBack)
                                else
                                    gone(binding.fabBack)
                            }
                            // Programmatic moves, such as those from onAddressReceive, are not
                            // reported back, so an address result does not trigger another lookup.
                            if (cameraUpdateReason == CameraUpdateReason.GESTURES) {
                                pinListener.onPinPositionChanged(cameraPosition.target)
                            }
                        }
                    }
                    // Controls are hidden only for moves caused by the user's gestures, and only
                    // once, while the panel is still visible.
                    binding.layoutAddAddress.isVisible -> {
                        if (cameraUpdateReason == CameraUpdateReason.GESTURES) {
                            setEnterButtonVisibility(false)
                            gone(binding.fabFindMyLocation)
                            gone(binding.layoutAddAddress)
                            gone(binding.fabBack)
                        }
                    }
                }
            }
        }
        binding.mapView.map.addCameraListener(cameraListener)
    }

    /**
     * Enables the button and sets its label from availability. The analytics event is logged only
     * on the first unavailable result after an available one.
     */
    fun onReceiveDeliveryStatus(isDeliveryAvailable: Boolean) {
        binder.buttonAddAddress.isEnabled = isDeliveryAvailable
        setTextForButtonAddAddress(isDeliveryAvailable)
        if (!isDeliveryAvailable && !isOutsideTheAreaShown) {
            isOutsideTheAreaShown = true
            AnalyticsImpl.logViewOutsideTheAreaShown("")
        }
        if (isDeliveryAvailable) isOutsideTheAreaShown = false
    }

    /**
     * Both corner helpers read the map view's focus region, not the whole screen.
     */
    fun topLeftPoint(): Point = binder.mapView.focusRegion.topLeft

    fun bottomRightPoint(): Point = binder.mapView.focusRegion.bottomRight

    /**
     * Converts the focus region's four corners into latitude/longitude pairs in the order
     * top-left, top-right, bottom-left, bottom-right.
     */
    fun getVisibleRegionWrapper(): VisibleRegionWrapper {
        val region = getCurrentRegion()
        return VisibleRegionWrapper(
            Pair(region.topLeft.latitude, region.topLeft.longitude),
            Pair(region.topRight.latitude, region.topRight.longitude),
            Pair(region.bottomLeft.latitude, region.bottomLeft.longitude),
            Pair(region.bottomRight.latitude, region.bottomRight.longitude)
        )
    }

    fun getCurrentRegion(): VisibleRegion {
        return binder.mapView.focusRegion
    }

    fun removePinListener() {
        binder.mapView.map.removeCameraListener(cameraListener)
    }

    fun addSearchAddressListener(listener: SearchAddressListener) {
        this.searchAddressListener = listener
    }

    fun addMapLoadedListener(listener: MapLoadedListener) {
        this.mapLoadedListener = listener
    }

    fun addHouseNumberSetListener(listener: HouseNumberSetListener) {
        this.houseNumberSetListener = listener
    }

    fun addAddressAddListener(listener: AddressAddListener) {
        this.addressAddListener = listener
    }

    fun addAuthorizationButtonListener(listener: AuthorizationButtonListener) {
        this.authorizationButtonListener = listener
    }

    fun addFindMyLocationListener(listener: FindMyLocationListener) {
        this.findMyLocationListener = listener
    }

    fun addBackListener(listener: BackListener) {
        this.backListener = listener
    }

    /**
     * Unlike the other setters, this one is not named add…, but it likewise replaces the single
     * stored listener.
     */
    fun zoneItemClickListener(listener: ZonesListener) {
        this.zonesListener = listener
    }

    companion object {
        /**
         * Camera target used by onMapLoaded when the view is not in edit mode.
         */
        private val DEFAULT_POINT = Point(55.752319, 37.623534)
    }

    fun interface SearchAddressListener {
        fun onSearchAddressClick(textForSearchAddress: String)
    }

    fun interface MapLoadedListener {
        fun onMapLoaded()
    }

    fun interface HouseNumberSetListener {
        /**
         * Receives the street text and house number joined by a space.
         */
        fun onHouseNumberSet(fullAddress: String)
    }

    fun interface AddressAddListener {
        fun onAddressAddClick()
    }

    fun interface AuthorizationButtonListener {
        fun onAuthorizationButtonClick()
    }

    fun interface PinListener {
        /**
         * Receives the camera target after a gesture-driven move has settled.
         */
        fun onPinPositionChanged(point: Point)
    }

    fun interface FindMyLocationListener {
        fun onFindMyLocationClick()
    }

    fun interface BackListener {
        fun onBackClick()
    }

    fun interface ZonesListener {
        fun onZoneItemClick(zoneItem: ZoneItem)
    }
}
