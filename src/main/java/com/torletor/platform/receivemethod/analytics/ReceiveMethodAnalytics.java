/*
 * Declares the analytics events the receive-method screens report; most take no arguments, while
 * others take a shown-source enum, a GeoPopupAnswer, address parts, field flags or an error
 * reason.
 */
package com.torletor.platform.receivemethod.analytics;

import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource;
import com.torletor.platform.receivemethod.geopopup.GeoPopupAnswer;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource;

public interface ReceiveMethodAnalytics {
    void viewMap(SelectOnMapShownSource source);
    void findLocation();
    /**
     * The address arrives as four separate strings; this interface sets no rule for null or empty
     * parts, so each implementation must decide how to handle them.
     */
    void outsideTheArea(
            String city,
            String street,
            String house,
            String apartment
    );
    void unknownAddress();
    void viewAddress(MyAddressesShownSource source);
    void addressDetailsShown(AddressDetailsShownSource source);
    void addressMissionShown();
    void confirmAddress();
    /**
     * Takes one boolean per named field; the meaning of true is not fixed here, so callers and
     * implementations must agree on it.
     */
    void confirmAddressPressed(
            boolean street,
            boolean house,
            boolean intercom,
            boolean entrance
    );
    void confirmAddressContinue();
    void confirmAddressSuccess();
    void confirmAddressError(String reason);
    void geoPopupShown();
    void geoPopupPressed(GeoPopupAnswer answer);
    void searchAddressShown();
    void searchAddressPressed();
}
