/*
 * Declares the feature's navigation: four methods open a screen under a parent Fragment tagged
 * with a requestKey, one opens phone entry with an EnterPhoneSource, and three take no arguments.
 */
package com.torletor.platform.receivemethod.api;

import androidx.fragment.app.Fragment;

import com.torletor.platform.auth.phone.EnterPhoneSource;

public interface ReceiveMethodAndroidNavigation {
    void navigateToMyAddresses(Fragment parent, String requestKey);
    void navigateToEditAddress(Fragment parent, String requestKey);
    void navigateToSearchAddress(Fragment parent, String requestKey);
    void navigateToSelectOnMap(Fragment parent, String requestKey);
    void openAuthEnterPhone(EnterPhoneSource source);
    void backToCheckout();
    void back();
    void exit();
}
