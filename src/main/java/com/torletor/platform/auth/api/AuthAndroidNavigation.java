/*
 * Navigation actions for the auth screens. Forward moves take the calling Fragment plus a phone
 * number or URL, while back and exit take no arguments.
 */
package com.torletor.platform.auth.api;

import androidx.fragment.app.Fragment;

public interface AuthAndroidNavigation {
    void back();
    void exit();
    void navigateToEnterPhone(Fragment callerFragment, String phoneNumber);
    void navigateToEnterSms(Fragment callerFragment, String phoneNumber);
    void navigateToWeb(Fragment callerFragment, String url);
}
