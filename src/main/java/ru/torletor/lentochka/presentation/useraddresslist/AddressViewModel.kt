/*
 * Drives an address-picking screen: it turns map points or typed queries into FullAddress values
 * through the map search SDK, offers autocomplete suggestions, checks whether delivery is possible
 * at a point and saves the chosen address as the target one. Search callbacks and network
 * listeners post results into private LiveData holders, which the screen observes through the cast
 * getters. deliveryFullAddress is the central shared state: point lookups or setFullAddress fill
 * it, and saveAddress reads it and sends nothing while it is null. A successful save chains into
 * setTargetAddress, which passes along the selectedZoneType filled by an earlier delivery check.
 */
package ru.torletor.lentochka.presentation.useraddresslist

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.SearchType
import com.yandex.mapkit.search.Session
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.SuggestType
import com.yandex.mapkit.search.ToponymObjectMetadata
import com.yandex.runtime.Error

import kotlin.math.min

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.entity.pojo.Area
import ru.lorrator.entity.pojo.AreaDeliveryList
import ru.lorrator.entity.pojo.UserAddressCheck
import ru.lorrator.entity.pojo.UserAddressList
import ru.lorrator.entity.pojo.ZoneItem
import ru.lorrator.entity.pojo.request.DeliveryAreaList
import ru.lorrator.monitoring.MonitoringTransaction
import ru.lorrator.network.api.requests.DeliveryAreaListGetRequest
import ru.lorrator.network.api.requests.FullAddress
import ru.lorrator.network.api.requests.UserAddressAddRequest
import ru.lorrator.network.api.requests.UserAddressCheckRequest
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R

import timber.log.Timber

class AddressViewModel: ViewModel() {

    /**
     * Upper bound on suggestions shown; requestSuggest takes the smaller of this and the response
     * size, so shorter responses are fine.
     */
    private val MAX_SUGGEST_ITEM_COUNT = 10
    /**
     * Holds the address that saveAddress sends, unlike queryAddress, which only reports query
     * results to the screen.
     */
    private val deliveryFullAddress = SingleLiveEvent<FullAddress?>()
    private val queryAddress = MutableLiveData<FullAddress?>()
    private val deliveryStatus = SingleLiveEvent<Boolean>()
    private val areaDeliveryList = MutableLiveData<List<Area>?>()
    private val targetAddressChanged = SingleLiveEvent<String>()
    private val suggestList = SingleLiveEvent<List<String>>()
    private val mapResponseError = SingleLiveEvent<Error?>()
    private val newAddressAdded = SingleLiveEvent<UserAddressList?>()
    /**
     * Zone type passed to setTargetAddress; the delivery check fills it only while it is still
     * null.
     */
    val selectedZoneType = SingleLiveEvent<String?>()
    val zones = MutableLiveData<List<ZoneItem>?>()

    private val addressUtils = LentaApplication.app.addressUtils

    /**
     * SearchFactory.initialize must run before getInstance; the let discards its result and only
     * enforces that order.
     */
    private var searchManager: SearchManager = SearchFactory.initialize(LentaApplication.app.applicationContext).let {
        SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED)
    }
    /**
     * One suggest session is created per ViewModel and reused by every requestSuggest call.
     */
    private var suggestSession: SuggestSession = searchManager.createSuggestSession()

    var hasSentCourierNoteEdit = false

    /**
     * Reverse-geocodes a point and keeps only the first result. An empty result posts nothing,
     * while a result that toAddress cannot convert posts null. The entrance label string is
     * removed from entranceNumber everywhere it occurs, leaving the rest of the text, spaces
     * included.
     */
    fun getAddressByPoint(point: Point) {
        searchManager.submit(point, null, SEARCH_OPTIONS, object : Session.SearchListener {
            override fun onSearchResponse(response: Response) {
                response.collection.children.firstOrNull()?.let { geoObject -> deliveryFullAddress.postValue(geoObject.toAddress()?.apply { entranceNumber = entranceNumber.replace(LentaApplication.app.applicationContext.getString(R.string.entrance), "") }) }
            }

            override fun onSearchError(error: Error) = onErrorOccur(error)
        })
    }

    /**
     * Same flow as getAddressByPoint, but searches text inside region and posts to queryAddress,
     * so deliveryFullAddress is left untouched.
     */
    fun getAddressByQuery(query: String, region: Geometry) {
        searchManager.submit(query, region, SEARCH_OPTIONS, object : Session.SearchListener {
            override fun onSearchResponse(response: Response) {
                response.collection.children.firstOrNull()?.let { geoObject -> queryAddress.postValue(geoObject.toAddress()?.apply { entranceNumber = entranceNumber.replace(LentaApplication.app.applicationContext.getString(R.string.entrance), "") }) }
            }

            override fun onSearchError(error: Error) = onErrorOccur(error)
        })
    }

    fun requestSuggest(query: String, box: BoundingBox) {
        suggestSession.suggest(query, box, SUGGEST_SEARCH_OPTIONS, object : SuggestSession.SuggestListener {
            override fun onResponse(suggest: MutableList<SuggestItem>) {
                suggestList.postValue(mutableListOf<String>().apply {
                    // Example: 15 suggestions gives indices 0 to 9. Items with null or empty
                    // displayText are skipped, so fewer than 10 strings, or an empty list, may be
                    // posted.
                    for (i in 0 until min(MAX_SUGGEST_ITEM_COUNT, suggest.size)) {
                        suggest[i].displayText?.let { sugg ->
                            if (sugg.isNotEmpty()) {
                                add(sugg)
                            }
                        }
                    }
                })
            }

            override fun onError(error: Error) = onErrorOccur(error)
        })
    }

    fun getDeliveryAreaList(deliveryArea: DeliveryAreaList) {
        // The result arrives in deliveryAreaListGetListener, which updates areaDeliveryList.
        DeliveryAreaListGetRequest(deliveryAreaListGetListener).get(deliveryArea)
    }

    fun checkDeliveryPossibility(point: Point) {
        // The result arrives in checkAddressListener, which posts deliveryStatus and zones.
        UserAddressCheckRequest(checkAddressListener).check(point.latitude, point.longitude)
    }

    fun saveAddress() {
        // Analytics uses the current address even if sending is later skipped; the booleans only
        // say whether each text field was filled in.
        getFullAddress()?.let {
            AnalyticsImpl.logConfirmAddressPressed(
                it.isVacationHome,
                it.entranceNumber.isNotEmpty(),
                it.flatFloor.isNotEmpty(),
                it.information.isNotEmpty())
        }
        deliveryFullAddress.value?.also { deliveryFullAddress ->
            UserAddressAddRequest(object : UserAddressAddRequest.UserAddressAddListener {
                override fun onUserAddressAdded(addressList: UserAddressList?) {
                    newAddressAdded.postValue(addressList)
                    // The last entry of the returned list is the one treated as the new address
                    // and made the target.
                    addressList?.UserAddressList?.lastOrNull()?.Id?.let { addressId ->
                        setTargetAddress(addressId, selectedZoneType.value)
                    }
                    AnalyticsImpl.logConfirmAddressSuccess("address_details")
                }

                override fun onUserAddressModified(addressId: String?) {
                    // TextUtils.isEmpty is true for null as well, so the !! below cannot fail.
                    if (!TextUtils.isEmpty(addressId)) {
                        setTargetAddress(addressId!!, selectedZoneType.value)
                    }
                }

                override fun onUserAddressAddError(error: String?) {
                    AnalyticsImpl.logConfirmAddressError(error ?: "")
                    // Address-save failures reuse the map error stream with a lambda-built Error,
                    // so observers get a signal without SDK details.
                    mapResponseError.postValue(Error { true })
                }
            }).add(deliveryFullAddress)
        }
    }

    fun setTargetAddress(addressId: String, zoneType: String?) {
        viewModelScope.launch(SupervisorJob()) {
            val resp = ToolsModule.provideBackendApi().setTargetAddress(addressId, zoneType.orEmpty())

            // On a backend error nothing else happens: the mission setting is not stored,
            // addresses are not refreshed and targetAddressChanged is not fired.
            if (!resp.error.isNullOrEmpty()) {
                ToolsModule.provideMonitoring().changingDeliveryFailed(resp.error)
                GlobalEvents.onError.emit(resp.error ?: "Нет подключения к интернету. Проверьте соединение.")
                return@launch
            } else {
                // сохраняем выбранный тип зоны как mission
                SettingsManager.setString("mission", zoneType ?: "unknown")
            }

            // Reloads the address list so that addressUtils reflects the new target before the
            // screen is told.
            val resp2 = ToolsModule.provideBackendApi().userAddresses()

            if (resp2.error.isNullOrEmpty()) {
                // setValue is allowed here because viewModelScope runs on the main dispatcher; the
                // event fires only if the reload succeeded.
                addressUtils.addresses = resp2.result?.toMutableList()

                targetAddressChanged.setValue(addressId)
            }
        }
    }

    /**
     * Lets the screen push a result into the same stream that saveAddress updates.
     */
    fun onNewAddressAdded(addressList: UserAddressList?) = newAddressAdded.postValue(addressList)

    fun onFullAddressReceived(fullAddress: FullAddress) = queryAddress.postValue(fullAddress)

    /**
     * Exposes the mutable holders read-only; every getter below casts the same way.
     */
    fun onNewAddressAdded() = newAddressAdded as LiveData<UserAddressList>

    fun onQueryAddressReceive() = queryAddress as LiveData<FullAddress?>

    fun onReceiveFullAddress() = deliveryFullAddress as LiveData<FullAddress?>

    fun onReceiveDeliveryStatus() = deliveryStatus as LiveData<Boolean>

    fun onReceiveAreaDeliveryList() = areaDeliveryList as LiveData<List<Area>?>

    fun onGetZoneItems() = zones as LiveData<List<ZoneItem>?>

    /**
     * Reads the current value directly. It is null until a point lookup or setFullAddress supplies
     * one.
     */
    fun getFullAddress() = deliveryFullAddress.value

    fun setFullAddress(fullAddress: FullAddress) {
        deliveryFullAddress.setValue(fullAddress)
    }

    fun getOnTargetAddressChanged() = targetAddressChanged as LiveData<String>

    fun getOnReceiveSuggestList() = suggestList as LiveData<List<String>>

    fun getOnMapResponseError() = mapResponseError as LiveData<Error?>

    /**
     * The monitoring transaction is found by name; once it is renamed or ended elsewhere, this
     * lookup may return null.
     */
    fun launchAppTransaction(): MonitoringTransaction<*, *>? = ToolsModule.provideMonitoring().getActiveTransactions().firstOrNull { it.name == "LaunchUndefined" }

    /**
     * Every search and suggest failure goes through here: it notifies observers, cancels the
     * launch transaction if it is still active and logs the error.
     */
    fun onErrorOccur(error: Error) {
        mapResponseError.postValue(error)
        launchAppTransaction()?.let {
            ToolsModule.provideMonitoring().cancelTransaction(it)
        }
        Timber.e("onYandexMapSearchError $error")
    }

    companion object {
        /**
         * Both searches are limited to geo results, which matches toAddress reading
         * ToponymObjectMetadata.
         */
        val SEARCH_OPTIONS = SearchOptions().also { it.setSearchTypes(SearchType.GEO.value) }
        val SUGGEST_SEARCH_OPTIONS = SuggestOptions().setSuggestTypes(SuggestType.GEO.value)
    }

    /**
     * Pairs the toponym address with the first geometry point and returns null when either one is
     * missing, so callers never get a half-filled address.
     */
    fun GeoObjectCollection.Item.toAddress(): FullAddress? =
        (this.obj?.metadataContainer?.getItem(ToponymObjectMetadata::class.java)?.address to this.obj?.geometry?.firstOrNull()?.point).let { addressAndPoint ->
            if (addressAndPoint.first != null && addressAndPoint.second != null) {
                ru.lorrator.network.api.requests.FullAddress(
                    addressAndPoint.first!!,
                    addressAndPoint.second!!)
            } else {
                null
            }
        }

    private val checkAddressListener = object : UserAddressCheckRequest.UserAddressCheckListener {
        override fun onUserAddressCheckComplete(userAddressCheck: UserAddressCheck?) {
            // When the check result is null, both deliveryStatus and zones receive null.
            deliveryStatus.postValue(userAddressCheck?.canDelivery)
            zones.postValue(userAddressCheck?.zones)
            // Takes the type of the first selected zone; it stays null when no zone is selected.
            val zoneType = userAddressCheck?.zones
                ?.firstOrNull { it.isSelected }
                ?.type
            if (selectedZoneType.value == null) {
                selectedZoneType.postValue(zoneType)
            }
        }

        override fun onUserAddressCheckError(error: String) {
            // A failed check is reported as not deliverable, and zones keep their previous value.
            deliveryStatus.postValue(false)
        }
    }

    private val deliveryAreaListGetListener = object : DeliveryAreaListGetRequest.DeliveryAreaListGetListener {
        override fun onAreaListGet(deliveryAreaList: AreaDeliveryList?) {
            deliveryAreaList?.let { list ->
                if (list.areaDeliveryList != areaDeliveryList.value) {
                    areaDeliveryList.postValue(list.areaDeliveryList)
                    launchAppTransaction()?.let { transaction ->
                        transaction.finishChild("DeliveryAreaListGet")
                        // The transaction is renamed before it is finished, so it is recorded
                        // under LaunchMap instead of LaunchUndefined.
                        transaction.name = "LaunchMap"
                        ToolsModule.provideMonitoring().finishTransaction(transaction)
                    }
                }
            }
        }

        override fun onAreaListError(error: String) {
            // A failed area load ends the launch transaction as cancelled rather than finished.
            launchAppTransaction()?.let {
                ToolsModule.provideMonitoring().cancelTransaction(it)
            }
        }
    }
}
