/*
 * Maps each address and receive-method screen event from the ReceiveMethodAnalytics interface onto
 * exactly one Analytics.logEvent call with a fixed snake_case event name. Events that carry data
 * add parameters in the trailing lambda. Enum sources and answers are sent as their lowercased
 * constant names, so renaming an enum constant changes the logged value. The class keeps no state
 * of its own, so its methods can be called in any order.
 */
package ru.torletor.receiveMethod.analytics

import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.geopopup.GeoPopupAnswer
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import java.util.Locale
import ru.lorrator.core.analytics.Analytics

class ReceiveMethodAnalyticsImpl(
    private val analytics: Analytics
) : ReceiveMethodAnalytics {
    override fun addressDetailsShown(source: AddressDetailsShownSource) {
        analytics.logEvent("address_details_shown"){
            // Locale.ROOT keeps the lowercasing independent of the device language, so an
            // upper-case constant name always logs as the same lower-case text.
            put("source", source.name.lowercase(Locale.ROOT))
        }
    }

    override fun addressMissionShown() {
        analytics.logEvent("address_mission_shown")
    }

    override fun confirmAddress() {
        analytics.logEvent("confirm_address")
    }

    override fun confirmAddressContinue() {
        analytics.logEvent("confirm_address_continue")
    }

    override fun confirmAddressError(errorMessage: String) {
        analytics.logEvent("confirm_address_error") {
            // Only a non-empty message is attached; with an empty one the event is logged without
            // an error_message parameter.
            if (errorMessage.isNotEmpty()) {
                put("error_message", errorMessage)
            }
        }
    }

    override fun confirmAddressPressed(isHousePrivate: Boolean, entrance: Boolean, floor: Boolean, courierComment: Boolean) {
        analytics.logEvent("confirm_address_pressed") {
            // Each flag becomes its own boolean parameter, and isHousePrivate is logged under the
            // shorter key private.
            put("private", isHousePrivate)
            put("entrance", entrance)
            put("floor", floor)
            put("courier_comment", courierComment)
        }
    }

    override fun confirmAddressSuccess() {
        analytics.logEvent("confirm_address_success") {
            put("source", "")
        }
    }

    override fun findLocation() {
        analytics.logEvent("find_location")
    }

    override fun geoPopupPressed(geoPopupAnswer: GeoPopupAnswer) {
        analytics.logEvent("geo_popup_pressed") {
            put("answer", geoPopupAnswer.name.lowercase(Locale.ROOT))
        }
    }

    override fun geoPopupShown() {
        analytics.logEvent("geo_popup_shown")
    }

    override fun outsideTheArea(cartId: String, locality: String, street: String, house: String) {
        analytics.logEvent("outside_the_area") {
            // The three parts are joined with a comma and a space, e.g. locality Town, street
            // Main, house 5 gives "Town, Main, 5"; blank parts still keep their separators.
            put("address", "$locality, $street, $house")
        }
    }

    override fun viewMap(source: SelectOnMapShownSource) {
        analytics.logEvent("view_map") {
            put("source", source.name.lowercase(Locale.ROOT))
        }
    }

    override fun searchAddressPressed() {
        analytics.logEvent("search_address_pressed")
    }

    override fun searchAddressShown() {
        analytics.logEvent("search_address_shown")
    }

    override fun unknownAddress() {
        analytics.logEvent("unknown_address")
    }

    override fun viewAddress(source: MyAddressesShownSource) {
        analytics.logEvent("view_address") {
            put("source", source.name.lowercase(Locale.ROOT))
        }
    }

    companion object
}
