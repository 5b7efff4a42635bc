/*
 * Analytics callbacks for the phone and SMS login screens. They cover each screen being shown with
 * its source, the button clicks, and login success or failure, where failure carries the phone
 * number.
 */
package com.torletor.platform.auth.analytics;

import com.torletor.platform.auth.phone.EnterPhoneSource;
import com.torletor.platform.auth.sms.EnterSmsSource;

public interface AuthAnalytics {
    void enterPhoneScreenShown(EnterPhoneSource source);
    void confirmPhoneClicked();
    void changePhoneClicked();
    void pdCollectionClicked();
    void pdProcessingClicked();
    void loginSuccess();
    void loginError(String phone);
    void enterSmsScreenShown(EnterSmsSource source);
    void resendSmsClicked();
}
