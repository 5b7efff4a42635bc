package com.torletor.platform.auth.phone;

/**
 * Supplies the phone-entry view model; Factory creates each instance.
 */
public interface EnterPhoneComponent {
    public interface Factory {
        com.torletor.platform.auth.phone.EnterPhoneComponent create();
    }

    public interface ViewModel {
    }

    com.torletor.platform.auth.phone.EnterPhoneComponent.ViewModel getViewModel();
}
