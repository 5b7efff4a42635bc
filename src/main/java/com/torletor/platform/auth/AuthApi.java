package com.torletor.platform.auth;

import com.lansatec.feature.api.Component;
import com.torletor.platform.auth.agreements.AgreementsComponent;
import com.torletor.platform.auth.phone.EnterPhoneComponent;
import com.torletor.platform.auth.sms.EnterSmsComponent;

/**
 * Public surface of the auth feature. Each getter returns the factory that builds one screen's
 * component: phone entry, SMS code or agreements.
 */
public interface AuthApi extends Component {

    EnterPhoneComponent.Factory getEnterPhoneComponentFactory();

    EnterSmsComponent.Factory getEnterSmsComponentFactory();

    AgreementsComponent.Factory getAgreementsComponentFactory();
}
