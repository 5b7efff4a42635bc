/*
 * Factory builds the SMS-entry component from a phone number and an initial timeout; the component
 * exposes a view model.
 */
package com.torletor.platform.auth.sms;

public interface EnterSmsComponent {
    public interface Factory {
        EnterSmsComponent create(String phoneNumber, long initialTimeout);
    }

    public interface ViewModel {
    }

    ViewModel getViewModel();
}
