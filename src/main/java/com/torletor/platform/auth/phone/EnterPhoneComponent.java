/*
 * Phone-entry component built by a no-argument factory; it exposes a view model.
 */
package com.torletor.platform.auth.phone;

public interface EnterPhoneComponent {
    public interface Factory {
        EnterPhoneComponent create();
    }

    public interface ViewModel {
    }

    ViewModel getViewModel();
}
