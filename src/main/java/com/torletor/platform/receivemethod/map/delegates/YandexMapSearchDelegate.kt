/*
 * Resolves a map position or a URI through the online MapKit search manager and maps the first
 * result into a UserAddress. Each request replaces the stored session and gets its own listener,
 * which answers through onSuccess or onError. A result is layered onto
 * UserAddress.emptyUserAddress: coordinates come from the first geometry, then house, street,
 * locality and entrance come from the address components.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.search.Address
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.Session
import com.yandex.mapkit.search.ToponymObjectMetadata
import com.yandex.runtime.network.NetworkError

internal class YandexMapSearchDelegate(
    private val onSuccess: (UserAddress) -> Unit,
    private val onError: (YandexException) -> Unit
) {

    private val searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)

    /**
     * Only the most recent session is kept, so cancel reaches only the latest request.
     */
    private var session: Session? = null

    /**
     * @param userLocation - местоположение пользователя
     * */
    fun getAddress(mapView: MapView, userLocation: LatLng?) {
        val map = mapView.map

        val location = map.cameraPosition.target

        // Zoom is cut to an Int, so 15.7 becomes 15.
        val zoom = map.cameraPosition.zoom.toInt()

        val searchOptions = SearchOptions().apply {
            // A null userLocation leaves userPosition unset.
            userPosition = userLocation?.toYandexMapPoint()
        }

        session = searchManager.submit(location, zoom, searchOptions, getSearchListener())
    }

    fun getAddress(uri: String) {
        session = searchManager.resolveURI(uri, SearchOptions(), getSearchListener())
    }

    fun cancel() {
        session?.cancel()
    }

    private fun getSearchListener() = object : Session.SearchListener {
        override fun onSearchResponse(response: Response) {
            // Only the first child is used. An empty collection, or an item without an object,
            // returns emptyUserAddress as it is.
            val address = appendAddress(
                UserAddress.emptyUserAddress,
                response.collection.children.firstOrNull()
            )
            onSuccess(address)
        }

        override fun onSearchError(error: com.yandex.runtime.Error) {
            // Only NetworkError maps to Network; every other error becomes Other.
            onError(if (error is NetworkError) YandexException.Network else YandexException.Other)
        }

        /**
         * Адаптирует результаты от яндекса в нашу модель адреса
         * @param address - исходный адрес
         * @param item - результат поиска
         *
         * */
        private fun appendAddress(address: UserAddress, item: GeoObjectCollection.Item?): UserAddress {
            val geoObject = item?.obj ?: return address
            // With no geometry, the input address keeps its coordinates. A geometry without a
            // point sets latLng to null.
            val geometry = geoObject.geometry.firstOrNull()

            val addressWithPoint = if (geometry == null) {
                address
            } else {
                // point это координаты на карте
                address.copy(
                    latLng = geometry.point?.toLatLng()
                )
            }

            val container = geoObject.metadataContainer
            // Without toponym metadata, only the point is applied.
            val data = container.getItem(ToponymObjectMetadata::class.java) ?: return addressWithPoint

            val components = data.address.components
            // Components are folded in order, so a later component of the same kind overwrites an
            // earlier one. Only the first kind of each component is checked, so a component with
            // kinds [DISTRICT, LOCALITY] is ignored.
            return components.fold(addressWithPoint) { acc, component ->
                when (component.kinds.firstOrNull()) {
                    Address.Component.Kind.HOUSE -> {
                        acc.copy(
                            houseNumber = component.name
                        )
                    }
                    Address.Component.Kind.STREET -> {
                        acc.copy(
                            streetTitle = component.name
                        )
                    }
                    Address.Component.Kind.LOCALITY -> {
                        acc.copy(
                            townTitle = component.name
                        )
                    }
                    Address.Component.Kind.ENTRANCE -> {
                        acc.copy(
                            entranceNumber = component.name
                        )
                    }
                    else -> acc
                }
            }
        }
    }
}
